/*
 * Binds images to ImageViews. Each request shows the default drawable, then tries the memory
 * cache; for small-image URLs it first tries the big image in memory and on disk. Otherwise it
 * queues a load that waits delay milliseconds on a handler message, so a view that is cancelled
 * before then costs nothing. taskMap then merges requests with equal params so one load serves
 * every waiting view. View tags hold the pending item (KEY_ITEM_1), the running item (KEY_ITEM_2)
 * and the bitmap shown (image_item3), and cancalFetch uses them to undo a view's request.
 */
package com.garvavio.mobile.score.image.fetch;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.async.AsyncTask;
import com.garvavio.mobile.score.async.AsyncTaskManager;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.image.cache.CacheConfig;
import com.garvavio.mobile.score.image.param.ImageLoadParam;
import com.garvavio.mobile.score.model.ImageInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImageFetcher<T extends ImageLoadParam> implements AsyncTaskManager.AsyncTaskListener<T, Bitmap> {

    private static final int KEY_ITEM_1 = R.id.image_item1;
    private static final int KEY_ITEM_2 = R.id.image_item2;

	private static final int WHAT_FETCH = 1;

	/**
	 * Keyed by param, so equal params by T's equals and hashCode share one load; views are held
	 * weakly so a pending load does not keep them alive.
	 */
	private final Map<T, List<WeakReference<ImageView>>> taskMap = new HashMap<T, List<WeakReference<ImageView>>>();
	private final AsyncTaskManager<AsyncTask<T, Bitmap>, T, Bitmap> imageLoadManager;
	private final InternalHandler<T> handler = new InternalHandler<T>(this);
	/**
	 * Milliseconds before a queued load starts; 0 or less starts it at once.
	 */
	private long delay = 100;
	/**
	 * When true, fetchImage only sets the default image.
	 */
	private boolean hideImage = false;

    protected final CacheConfig config;
	
	public ImageFetcher(AsyncTaskManager<AsyncTask<T, Bitmap>, T, Bitmap> imageLoadManager, CacheConfig config,boolean hideImg) {
		this.imageLoadManager = imageLoadManager;
		this.imageLoadManager.registerListener(this);
		this.config = config;
		this.hideImage = hideImg;
	}
	
	public void setDelay(long delay) {
		this.delay = delay;
	}
	
	/**
	 * Drops queued and merged requests before shutting the manager; tags already set on views are
	 * left as they are.
	 */
	public void shutdown() {
		handler.removeMessages(WHAT_FETCH);
		taskMap.clear();
		imageLoadManager.shutdown();
	}
	
	private void displayImage(ImageView imageView, Bitmap bitmap, T param) {
		if (bitmap != null && !bitmap.isRecycled()) {
			Object tag = imageView.getTag(R.id.image_item4);
			// A view tagged with a list position only accepts a result whose listPosition matches:
			// a view reused for row 7 ignores a late bitmap loaded for row 3, while untagged views
			// always accept.
			if(tag==null || Tools.ParseInt(tag.toString())==param.listPosition){//验证是否是同一个对象，防止多次异步调用造成显示错误！
				imageView.setImageBitmap(bitmap);
				Tools.ImageResize(imageView, param.getContentWidth(), param.getMarginTopBottom());			
				imageView.setVisibility(View.VISIBLE);
			}
		}
	}

    public Bitmap fetchImageFromMemCache(T param) {
        String originalUrl = param.url;

        Bitmap bitmap;
        if (ImageInfo.IsSmallImage(param.url)) {
            // param.url is swapped to the big URL before the keys are computed, then checked in
            // memory and on disk.
            param.url = ImageInfo.GetBigImageUrl(originalUrl);
            bitmap = config.memCache.get(param.getCacheKey());
            if (bitmap != null) return bitmap;

            // check in disk cache
            bitmap = config.diskCache.getImage(param.getCacheKey());
            // A hit here returns with param.url still holding the big URL; otherwise the original
            // is restored and only the memory cache is checked for it.
            if (bitmap != null) return bitmap;
        }

        param.url = originalUrl;
        bitmap = config.memCache.get(param.getCacheKey());
        return bitmap;
    }

    public void fetchImage(ImageView imageView, T param, int defaultId) {
        fetchImage(imageView, param, defaultId, false);
    }

    public void fetchImage(ImageView imageView, T param, int defaultId, boolean fetchFromMemCacheOnly) {
        if (defaultId > 0) imageView.setImageResource(defaultId);
        if (hideImage) return;
        if (param.url == null) return;
        
        // Cancelling first stops an earlier request for this reused view from landing on top of
        // the new one.
        cancalFetch(imageView);
        
        //1.查找内存
        Bitmap cachedBitmap = fetchImageFromMemCache(param);
        if (cachedBitmap != null) {
            displayImage(imageView, cachedBitmap, param);
            imageView.setTag(R.id.image_item3, cachedBitmap);
            return;
        }
        if (fetchFromMemCacheOnly) return;

        //2.下载网络图片
        ImageItem<T> item = new ImageItem<T>(new WeakReference<ImageView>(imageView), param);
        if (delay > 0) {
            // The same item is the view tag and the message object, which lets cancalFetch remove
            // exactly this message.
            imageView.setTag(KEY_ITEM_1, item);
            Message message = new Message();
            message.what = WHAT_FETCH;
            message.obj = item;
            handler.sendMessageDelayed(message, delay);
        } else {
            doFetchImage(item);
        }
    }
	
	private void doFetchImage(ImageItem<T> item) {
		ImageView imageView = item.ref.get();
		if(imageView!=null){
			imageView.setTag(KEY_ITEM_2, item);
			// Only the first view waiting on a param submits a load; later views join its list and
			// are served by the same onTaskFinished.
			List<WeakReference<ImageView>> list = taskMap.get(item.param);
			if(list == null){
				list = new ArrayList<WeakReference<ImageView>>();
				list.add(item.ref);
				taskMap.put(item.param, list);
				
				imageLoadManager.add(item.param);
			}else{
				list.add(item.ref);
			}
		}
	}
	
	public void cancalFetch(ImageView imageView){
		//1.取消还未开始的任务
		ImageItem<T> item = (ImageItem<T>) imageView.getTag(KEY_ITEM_1);
		if(item!=null){
			imageView.setTag(KEY_ITEM_1, null);
			// Removes only the message whose obj is this same item instance.
			handler.removeMessages(WHAT_FETCH, item);
		}
		
		//2.取消已经开始的任务
		item = (ImageItem<T>) imageView.getTag(KEY_ITEM_2);
		if(item!=null){
			imageView.setTag(KEY_ITEM_2, null);

			List<WeakReference<ImageView>> list = taskMap.get(item.param);
			if(list == null) return;
			// WeakReference compares by identity, which works because doFetchImage stored this
			// same item.ref.
			list.remove(item.ref);
			if(list.isEmpty()){
				// When no view is left waiting, the load is withdrawn from the manager.
				imageLoadManager.remove(item.param);
				taskMap.remove(item.param);
			}
		}

        imageView.setTag(R.id.image_item3, null);
	}

	@Override
	public void onTaskFinished(T param, Bitmap result) {
        // The bitmap is cached even when every waiting view has been cancelled or collected.
        if (param.isEnableMemCache() && result != null) {
            config.memCache.put(param.getCacheKey(), result);
        }

		// Removing the entry lets a later request for an equal param start a new load.
		List<WeakReference<ImageView>> list = taskMap.remove(param);
		if(list != null){
			for(WeakReference<ImageView> ref : list){
				ImageView v = ref.get();
				if(v!=null){
					v.setTag(KEY_ITEM_2, null);
					if (result != null) {
                        displayImage(v, result, param);
                        v.setTag(R.id.image_item3, result);
                    }
				}
			}
		}
	}

	@Override
	public void onTaskError(T param, Exception e) {
		// Views keep the default image fetchImage set; only their tags are cleared.
		List<WeakReference<ImageView>> list = taskMap.remove(param);
		if(list != null){
			for(WeakReference<ImageView> ref : list){
				ImageView v = ref.get();
				if(v!=null){
					v.setTag(KEY_ITEM_2, null);
                    v.setTag(R.id.image_item3, null);
				}
			}
		}
	}
	
	private static class InternalHandler<T extends ImageLoadParam> extends Handler {
		
		/**
		 * Held weakly so queued messages do not keep a discarded fetcher alive.
		 */
		private final WeakReference<ImageFetcher<T>> ref;

		private InternalHandler(ImageFetcher<T> fetcher) {
			this.ref = new WeakReference<ImageFetcher<T>>(fetcher);
		}

		public void handleMessage(Message msg) {
			ImageFetcher<T> fetcher = ref.get();
			if (fetcher == null) return;
			
			switch (msg.what) {
			case WHAT_FETCH:
				ImageItem<T> item = (ImageItem<T>) msg.obj;
				ImageView v = item.ref.get();
				if(v!=null){
					// The pending tag is cleared before doFetchImage records the item under
					// KEY_ITEM_2.
					v.setTag(KEY_ITEM_1, null);
					fetcher.doFetchImage(item);
				}
				break;
			}
		}
	}
	
	/**
	 * Its ref instance is the one stored in taskMap lists, so cancalFetch can remove it by
	 * identity.
	 */
	private static class ImageItem<T extends ImageLoadParam> {
		private final WeakReference<ImageView> ref;
		private final T param;
		
		private ImageItem(WeakReference<ImageView> ref, T param) {
			this.ref = ref;
			this.param = param;
		}
	}
	

}
