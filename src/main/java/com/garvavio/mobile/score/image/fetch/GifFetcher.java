/*
 * Shows GIFs in GifImageView widgets, taking them from the memory cache when present and otherwise
 * queuing a load on an AsyncTaskManager, optionally after a delay posted through a Handler.
 * taskMap joins requests with equal params so one load serves several views, which it holds only
 * through weak references. Each view's request state lives in its tags: KEY_ITEM_1 marks a delayed
 * request not yet queued, KEY_ITEM_2 a queued load, and image_item3 the drawable shown. fetchGif
 * first calls cancalFetch so a reused view drops its earlier request, and onTaskFinished or
 * onTaskError later clears the map entry and the views' tags.
 */
package com.garvavio.mobile.score.image.fetch;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.async.AsyncTask;
import com.garvavio.mobile.score.async.AsyncTaskManager;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.image.cache.CacheConfig;
import com.garvavio.mobile.score.image.param.ImageLoadParam;
import com.garvavio.mobile.score.image.utils.L;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class GifFetcher<T extends ImageLoadParam> implements AsyncTaskManager.AsyncTaskListener<T, GifDrawable> {

    private static final int WHAT_FETCH = 1;
    private static final int KEY_ITEM_1 = R.id.image_item1;
    private static final int KEY_ITEM_2 = R.id.image_item2;

    protected final CacheConfig config;
    private final AsyncTaskManager<AsyncTask<T, GifDrawable>, T, GifDrawable> gifLoadManager;
    /**
     * Keyed by the param itself, so requests share a load only when T's equals and hashCode match.
     */
    private final Map<T, List<WeakReference<GifImageView>>> taskMap = new HashMap<T, List<WeakReference<GifImageView>>>();
    /**
     * A Handler built without a Looper argument is bound to the looper of the thread that creates
     * this fetcher.
     */
    private final InternalHandler<T> handler = new InternalHandler<T>(this);

    /**
     * Milliseconds to wait before queuing a load; zero or less queues at once.
     */
    private long delay = 100L;
    private boolean hideImage;

    private static class GifItem<T extends ImageLoadParam> {
        private final WeakReference<GifImageView> ref;
        private final T param;

        private GifItem(WeakReference<GifImageView> ref, T param) {
            this.ref = ref;
            this.param = param;
        }
    }

    /**
     * Holds the fetcher weakly so a pending delayed message does not keep it alive; messages that
     * arrive after it is collected are dropped.
     */
    private static class InternalHandler<T extends ImageLoadParam>
            extends Handler {
        private final WeakReference<GifFetcher<T>> ref;

        private InternalHandler(GifFetcher<T> gifFetcher) {
            ref = new WeakReference<GifFetcher<T>>(gifFetcher);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            GifFetcher<T> p = ref.get();
            if (p == null) {
                return;
            }
            if (msg.what == WHAT_FETCH) {
                GifItem<T> gifGifItem = (GifItem<T>) msg.obj;
                GifImageView gifView = gifGifItem.ref.get();
                if (gifView != null) {
                    // The delayed stage is over, so its marker is cleared before the load is
                    // queued.
                    gifView.setTag(KEY_ITEM_1, null);
                    p.doFetchGif(gifGifItem);
                }
            }
        }
    }

    public GifFetcher(AsyncTaskManager<AsyncTask<T, GifDrawable>, T, GifDrawable> gifLoadManager,
                                CacheConfig config, boolean hideImage) {
        this.gifLoadManager = gifLoadManager;
        this.gifLoadManager.registerListener(this);
        this.config = config;
        this.hideImage = hideImage;
    }

    public void setDelay(long delay) {
        this.delay = delay;
    }

    public void shutdown() {
        handler.removeMessages(WHAT_FETCH);
        taskMap.clear();
        gifLoadManager.shutdown();
    }

    private void displayGif(GifImageView gifView, GifDrawable gif, T param) {
        if (gif != null && !gif.isRecycled()) {
            Object obj = gifView.getTag(R.id.image_item4);
            // A view carrying an image_item4 tag only takes a result for the same list row: a tag
            // that parses to 5 against a listPosition of 7 leaves the view unchanged, while an
            // untagged view always accepts.
            if (obj == null || Tools.ParseInt(obj.toString()) == param.listPosition) {
                gifView.setImageDrawable(gif);
                Tools.ImageResize(gifView, param.getContentWidth(), param.getMarginTopBottom());
                gifView.setVisibility(View.VISIBLE);
            }
        }
    }

    public GifDrawable fetchGifFromMemCache(T param) {
        return config.memCache_gif.get(param.getCacheKey());
    }

    public void fetchGif(GifImageView gifView, T param, int loadingImageResId) {
        fetchGif(gifView, param, loadingImageResId, false);
    }

    public void fetchGif(GifImageView gifView, T param, int loadingImageResId, boolean fromMemCache) {
        // The placeholder is set even when loading is disabled or the URL is null.
        if (loadingImageResId > 0) {
            gifView.setImageResource(loadingImageResId);
        }
        if (hideImage || param.url == null) {
            return;
        }
        cancalFetch(gifView);
        GifDrawable gif = fetchGifFromMemCache(param);
        if (gif != null) {
            L.d("get gif from cache success");
            displayGif(gifView, gif, param);
            gifView.setTag(R.id.image_item3, gif);
        } else {
            // With fromMemCache true, a cache miss ends here and no load is started.
            if (!fromMemCache) {
                L.d("not in cache, try get gif from other way");
                GifItem<T> gifGifItem = new GifItem<T>(new WeakReference<GifImageView>(gifView), param);
                if (delay > 0) {
                    gifView.setTag(KEY_ITEM_1, gifGifItem);
                    Message msg = new Message();
                    msg.what = WHAT_FETCH;
                    msg.obj = gifGifItem;
                    // The item is the message object, so cancalFetch can remove just this view's
                    // message.
                    handler.sendMessageDelayed(msg, delay);
                } else {
                    doFetchGif(gifGifItem);
                }
            }
        }
    }

    private void doFetchGif(GifItem<T> gifGifItem) {
        GifImageView gifView = gifGifItem.ref.get();
        if (gifView != null) {
            gifView.setTag(KEY_ITEM_2, gifGifItem);
            // The first view for a param creates the list and queues one load; later views only
            // join the list.
            List<WeakReference<GifImageView>> refs = taskMap.get(gifGifItem.param);
            if (refs == null) {
                refs = new ArrayList<WeakReference<GifImageView>>();
                refs.add(gifGifItem.ref);
                taskMap.put(gifGifItem.param, refs);
                gifLoadManager.add(gifGifItem.param);
            } else {
                refs.add(gifGifItem.ref);
            }
        }
    }

    public void cancalFetch(GifImageView gifView) {
        @SuppressWarnings("unchecked")
        GifItem<T> gifGifItem = (GifItem<T>) gifView.getTag(KEY_ITEM_1);
        if (gifGifItem != null) {
            gifView.setTag(KEY_ITEM_1, null);
            handler.removeMessages(WHAT_FETCH, gifGifItem);
        }
        @SuppressWarnings("unchecked")
        GifItem<T> gifGifItem2 = (GifItem<T>) gifView.getTag(KEY_ITEM_2);
        if (gifGifItem2 != null) {
            gifView.setTag(KEY_ITEM_2, null);
            List<WeakReference<GifImageView>> refs = taskMap.get(gifGifItem2.param);
            // Without a map entry, the method returns before clearing the image_item3 tag.
            if (refs == null) {
                return;
            }
            refs.remove(gifGifItem2.ref);
            // The load is withdrawn only when no other view still waits on it.
            if (refs.isEmpty()) {
                gifLoadManager.remove(gifGifItem2.param);
                taskMap.remove(gifGifItem2.param);
            }
        }
        gifView.setTag(R.id.image_item3, null);
    }

    @Override
    public void onTaskFinished(T param, GifDrawable result) {
        // Caching happens before the map lookup, so a result is stored even when no view is
        // waiting any more.
        if (param.isEnableMemCache() && result != null) {
            config.memCache_gif.put(param.getCacheKey(), result);
        }
        // Removing the list means a later request for the same param starts a new load.
        List<WeakReference<GifImageView>> refs = taskMap.remove(param);
        if (refs == null) {
            return;
        }
        for (WeakReference<GifImageView> ref : refs) {
            GifImageView gifView = ref.get();
            if (gifView != null) {
                gifView.setTag(KEY_ITEM_2, null);
                if (result != null) {
                    displayGif(gifView, result, param);
                    gifView.setTag(R.id.image_item3, result);
                }
            }
        }
    }

    @Override
    public void onTaskError(T param, Exception e) {
        // No retry is made; waiting views keep their placeholder and lose their request tags.
        List<WeakReference<GifImageView>> refs = taskMap.remove(param);
        if (refs == null) {
            return;
        }
        for (WeakReference<GifImageView> ref : refs) {
            GifImageView gifView = ref.get();
            if (gifView != null) {
                gifView.setTag(KEY_ITEM_2, null);
                gifView.setTag(R.id.image_item3, null);
            }
        }
    }
}
