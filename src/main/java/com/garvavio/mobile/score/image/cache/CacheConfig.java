/*
 * Lazily builds, once per process, the bitmap and GIF caches in memory and on disk from the
 * application context, along with the screen size used as the largest load size. The loaders read
 * these public fields directly.
 */
package com.garvavio.mobile.score.image.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.util.LruCache;
import android.util.DisplayMetrics;

import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.image.cache.disk.GifDiskCache;
import com.garvavio.mobile.score.image.cache.disk.ImageDiskCache;
import com.garvavio.mobile.score.image.cache.memory.GifMemoryCache;
import com.garvavio.mobile.score.image.utils.ImageSize;

/**
 * The shared image caches: bitmaps and GIFs in memory and on disk, and the largest size an image
 * is loaded at (the screen's).
 */
public class CacheConfig {

    /**
     * 50 MiB for PNG bitmaps on disk; GIFs get a separate 20 MiB below.
     */
    private static final int DISK_CACHE_SIZE = 50 * 1024 * 1024;
    private static final int DISK_CACHE_SIZE_GIF = 20 * 1024 * 1024;
    private static final int COMPRESS_QUALITY = 100;

    private static CacheConfig INSTANCE;

    public final LruCache<String, Bitmap> memCache;
    public final GifMemoryCache memCache_gif;
    public final ImageDiskCache diskCache;
    public final GifDiskCache diskCache_gif;
    public final ImageSize maxImageSize;

    /**
     * The first call fixes the caches and maxImageSize for the rest of the process.
     */
    public static synchronized CacheConfig getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new CacheConfig(ScoreApplication.getContext());
        }
        return INSTANCE;
    }

    private CacheConfig(Context context) {
        // An eighth of the heap for bitmaps and another for GIF frames, counted in bytes.
        int memSize = (int) (Runtime.getRuntime().maxMemory() / 8);
        memCache = new LruCache<String, Bitmap>(memSize) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                // The cost of a bitmap is its byte size. For example, a 100x80 ARGB_8888 bitmap
                // has 400 row bytes and costs 32000 of the budget, so a 64 MiB heap's 8 MiB holds
                // about 262 such images.
                return value.getRowBytes() * value.getHeight();
            }
        };
        memCache_gif = new GifMemoryCache(memSize);
        // PNG is lossless, so the quality value has no effect on it.
        diskCache = ImageDiskCache.open(context, DISK_CACHE_SIZE, Bitmap.CompressFormat.PNG, COMPRESS_QUALITY);
        diskCache_gif = GifDiskCache.open(context, DISK_CACHE_SIZE_GIF);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // The screen size is taken in the orientation the device has at first use.
        maxImageSize = new ImageSize(dm.widthPixels, dm.heightPixels);
    }
}
