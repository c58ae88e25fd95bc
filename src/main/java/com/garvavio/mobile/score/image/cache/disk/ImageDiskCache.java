/*
 * Stores and reads bitmaps in a DiskLruCache under the app's individual cache directory, one
 * compressed file per key. open builds the instance. If the cache cannot be opened, diskCache
 * stays null and each public method returns early with null, false, 0 or no action. putImage
 * compresses through writeImage into an editor and commits only when that succeeds. getImage
 * decodes a snapshot stream and, on OutOfMemoryError, frees memory and retries up to three times.
 */
package com.garvavio.mobile.score.image.cache.disk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.SystemClock;

import com.garvavio.mobile.score.common.Utils;
import com.garvavio.mobile.score.image.cache.CacheConfig;
import com.garvavio.mobile.score.image.utils.CacheDirUtils;
import com.garvavio.mobile.score.image.utils.L;
import com.jakewharton.disklrucache.DiskLruCache;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;

/**
 * 磁盘缓存
 */
public class ImageDiskCache {

    /**
     * Each entry holds exactly one value, so streams are always opened at index 0.
     */
    private static final int VALUE_COUNT = 1;
    /**
     * Number of decode attempts in getImage; the error from the last attempt is rethrown rather
     * than retried.
     */
    private static final int OOM_ATTEMPT_DECODE_TIMES = 3;

    private File cacheDir;
    private DiskLruCache diskCache;
    private Bitmap.CompressFormat compressFormat;
    private int compressQuality;

    private ImageDiskCache() {
    }

    private ImageDiskCache(Context context, int diskCacheSize, Bitmap.CompressFormat compressFormat, int compressQuality) {
        long start = System.currentTimeMillis();

        cacheDir = CacheDirUtils.getIndividualCacheDirectory(context);
        try {
            int appVersion = Utils.getAppVersion(context);
            // DiskLruCache discards existing entries when appVersion changes, so an app update
            // starts with an empty cache; diskCacheSize is the byte limit kept by LRU eviction.
            diskCache = DiskLruCache.open(cacheDir, appVersion, VALUE_COUNT, diskCacheSize);
            // Format and quality are set only when opening succeeds; otherwise diskCache is null
            // and they are never read.
            this.compressFormat = compressFormat;
            this.compressQuality = compressQuality;
        } catch (IOException e) {
            L.d("Can not create disk cache.");
        } finally {
            L.d("Disk cache init. spend time: " + (System.currentTimeMillis() - start) / 1000 + "s. "
                    + "Cache dir is " + cacheDir.getAbsolutePath());
        }
    }

    public static ImageDiskCache open(Context context, int diskCacheSize, Bitmap.CompressFormat compressFormat, int compressQuality) {
        return new ImageDiskCache(context, diskCacheSize, compressFormat, compressQuality);
    }

    public void putImage(String key, Bitmap bitmap) {
        if (diskCache == null) return;
        DiskLruCache.Editor editor = null;
        try {
            // edit returns null while another edit on the same key is open, and then this put is
            // skipped.
            editor = diskCache.edit(key);
            if (editor == null) return;

            if (writeImage(bitmap, editor)) {
                // commit publishes the new file and flush writes the journal so the entry outlives
                // the process; on failure abort discards the partly written file.
                editor.commit();
                diskCache.flush();
                L.d("Put image to key: " + key);
            } else {
                L.d("Can not put image to key: " + key);
                editor.abort();
            }
        } catch (IOException e) {
            L.d("Can not get editor for key: " + key);
            // editor is null when edit itself threw, so there is nothing to abort.
            if (editor != null) {
                try {
                    editor.abort();
                } catch (IOException e1) {
                    L.d("Can not abort editor.");
                }
            }
        }
    }

    /**
     * Returns the result of Bitmap.compress, which is false when the bitmap could not be encoded;
     * an IOException while opening the stream also yields false.
     */
    private boolean writeImage(Bitmap bitmap, DiskLruCache.Editor editor) {
        boolean isSuccess = false;

        BufferedOutputStream out = null;
        try {
            out = new BufferedOutputStream(editor.newOutputStream(0), 8192);
            isSuccess = bitmap.compress(compressFormat, compressQuality, out);
        } catch (IOException e) {
            L.d("Can not get OutputStream from editor. " + e);
        } finally {
            if (out != null) {
                try {
                    L.e("try buffer.close()");
                    // Closing pushes the rest of the 8192-byte buffer into the editor's file, so
                    // it must happen before the caller commits; it runs whether or not compression
                    // succeeded.
                    out.close();
                } catch (IOException e) {
                    L.d("Exception caused when close BufferedOutputStream. " + e);
                }
            }
        }

        L.e("writeImage succeed: " + isSuccess);
        return isSuccess;
    }

    public Bitmap getImage(String key) {
        if (diskCache == null) return null;
        Bitmap bitmap = null;

        DiskLruCache.Snapshot snapshot = null;
        BufferedInputStream in = null;
        try {
            // A null snapshot means the key is not in the cache.
            snapshot = diskCache.get(key);
            if (snapshot == null) {
                L.d("diskCache.get(key) == null");
                return null;
            }

            in = new BufferedInputStream(snapshot.getInputStream(0), 8192);

            // Each retry reopens the snapshot because the failed decode has already consumed part
            // of the stream. Trace: attempt 1 fails, GC is requested, sleep 1000 ms; attempt 2
            // fails, the memory cache is emptied and GC requested, sleep 2000 ms; a failure on
            // attempt 3 is rethrown.
            for (int attempt = 1; attempt <= OOM_ATTEMPT_DECODE_TIMES; attempt++) {
                try {
                    if (attempt > 1) {
                        snapshot.close();
                        snapshot = diskCache.get(key);
                        // The entry can be evicted or removed during the wait, and a missing
                        // snapshot then ends the read with null.
                        if (snapshot == null) return null;
                        in = new BufferedInputStream(snapshot.getInputStream(0), 8192);
                    }
                    bitmap = BitmapFactory.decodeStream(in);
                    // A successful decode ends the loop, and so does a null result from data
                    // BitmapFactory cannot decode.
                    break;
                } catch (OutOfMemoryError e) {
                    L.e(attempt + ": OutOfMemory.", e);
                    switch (attempt) {
                        case 1:
                            System.gc();
                            break;
                        case 2:
                            CacheConfig.getInstance().memCache.evictAll();
                            System.gc();
                            break;
                        case 3:
                            // Rethrown before the sleep, so the third failure leaves getImage at
                            // once; finally still closes the snapshot and stream.
                            throw e;
                        default:
                            // nothing
                    }
                    // Wait some time while GC is working
                    SystemClock.sleep(attempt * 1000);
                }
            }
        } catch (IOException e) {
            L.d("Can not get snapshot for key: " + key);
        } finally {
            // Snapshot and stream are closed on every path, including the early returns and the
            // rethrown error.
            if (snapshot != null) {
                snapshot.close();
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    L.e("Can not close disk cache input stream.");
                }
            }
        }

        return bitmap;
    }

    public boolean contains(String key) {
        if (diskCache == null) return false;
        boolean res = false;
        DiskLruCache.Snapshot snapshot = null;

        try {
            // A snapshot is opened only to test presence and is closed without reading.
            snapshot = diskCache.get(key);
            res = snapshot != null;
        } catch (IOException e) {
            e.printStackTrace();
        } finally{
            if (snapshot != null) {
                snapshot.close();
            }
        }

        return res;
    }

    /**
     * DiskLruCache's delete() removes every entry and closes the cache, so the cache must be
     * opened again before further use.
     */
    public void clear() {
        if (diskCache == null) return;
        try {
            diskCache.delete();
            L.d("Clear disk cache.");
        } catch (IOException e) {
            L.d("Can not clear image cache.");
        }
    }
    
    public long size() {
        // Bytes currently stored, or 0 when the cache never opened.
        if (diskCache == null) return 0;
    	return diskCache.size();
    }

}
