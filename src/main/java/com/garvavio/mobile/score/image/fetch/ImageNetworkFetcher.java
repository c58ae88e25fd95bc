/*
 * Provides one shared ImageFetcher for network images, created on first use with CacheConfig's
 * instance and an ImageNetworkLoader. Its fetchImage overload builds the load param from a URL and
 * an optional view-based size.
 */
package com.garvavio.mobile.score.image.fetch;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.garvavio.mobile.score.async.AsyncTask;
import com.garvavio.mobile.score.async.AsyncTaskManager;
import com.garvavio.mobile.score.image.cache.CacheConfig;
import com.garvavio.mobile.score.image.loader.ImageNetworkLoader;
import com.garvavio.mobile.score.image.param.ImageNetworkLoadParam;
import com.garvavio.mobile.score.image.utils.ImageSize;

/**
 * 网络图片Fetcher
 */
public class ImageNetworkFetcher extends ImageFetcher<ImageNetworkLoadParam> {

    private static ImageNetworkFetcher INSTANCE;

    public static ImageNetworkFetcher getInstance() {
        // The unlocked check skips locking once created; initialize repeats it under the lock so
        // concurrent first calls build only one instance.
        if (INSTANCE == null) {
            initialize();
        }
        return INSTANCE;
    }

    private static synchronized void initialize() {
        if (INSTANCE == null) {
            INSTANCE = new ImageNetworkFetcher(CacheConfig.getInstance(), false);
        }
    }

    private ImageNetworkFetcher(CacheConfig config, boolean hideImg) {
        super(
                new AsyncTaskManager<AsyncTask<ImageNetworkLoadParam, Bitmap>, ImageNetworkLoadParam, Bitmap>(
                        new ImageNetworkLoader(config)
                ), config, hideImg
        );
    }

    public void fetchImage(ImageView imageView, String url, boolean autoCalculateSize, int defaultId) {
        ImageNetworkLoadParam param = new ImageNetworkLoadParam(url,
                autoCalculateSize ? ImageSize.calculate(imageView, config.maxImageSize) : ImageSize.ZERO);
        fetchImage(imageView, param, defaultId);
    }

}
