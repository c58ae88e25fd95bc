/*
 * Holds decoded GifDrawable objects in an LRU map keyed by string, and logs each removal, whether
 * by eviction or by replacement.
 */
package com.garvavio.mobile.score.image.cache.memory;

import android.support.v4.util.LruCache;

import com.garvavio.mobile.score.image.utils.L;

import pl.droidsonroids.gif.GifDrawable;

public class GifMemoryCache extends LruCache<String, GifDrawable> {

    public GifMemoryCache(int maxSize) {
        super(maxSize);
    }

    @Override
    protected int sizeOf(String key, GifDrawable value) {
        // Each entry weighs the byte count of one frame, so maxSize is a budget in bytes.
        return value == null ? 0 : value.getFrameByteCount();
    }

    @Override
    protected void entryRemoved(boolean evicted, String key, GifDrawable oldValue, GifDrawable newValue) {
        L.d("Remove image from memory cache: " + key);
    }
}
