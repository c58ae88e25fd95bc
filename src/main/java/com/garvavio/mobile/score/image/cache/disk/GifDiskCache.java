/*
 * Keeps raw GIF bytes on disk in a DiskLruCache holding one value per key, opened through open()
 * in a directory from CacheDirUtils with the app version as the cache version. If opening fails,
 * diskCache stays null, after which getGif returns null and putGif does nothing. getGif copies a
 * whole entry into memory and retries after OutOfMemoryError. putGif writes through an editor,
 * then commits and flushes, or aborts.
 */
package com.garvavio.mobile.score.image.cache.disk;

import android.content.Context;
import android.os.SystemClock;

import com.garvavio.mobile.score.common.Utils;
import com.garvavio.mobile.score.image.cache.CacheConfig;
import com.garvavio.mobile.score.image.utils.CacheDirUtils;
import com.garvavio.mobile.score.image.utils.L;
import com.jakewharton.disklrucache.DiskLruCache;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

public class GifDiskCache {
    /**
     * Every entry stores a single file, which both reads and writes address as index 0.
     */
    private static final int VALUE_COUNT = 1;
    private static final int OOM_ATTEMPT_DECODE_TIMES = 3;

    private File cacheDir;
    private DiskLruCache diskCache;

    private GifDiskCache() {
    }

    private GifDiskCache(Context context, int maxSize) {
        // Elapsed milliseconds are divided with integer math, so 1500 ms is logged as 1s.
        long time = System.currentTimeMillis();

        cacheDir = CacheDirUtils.getIndividualCacheDirectory(context);
        try {
            // DiskLruCache discards existing entries when the stored app version differs, so a new
            // app version starts with an empty cache.
            diskCache = DiskLruCache.open(cacheDir,
                    Utils.getAppVersion(context), VALUE_COUNT, maxSize);
        } catch (IOException e) {
            L.d("Can not create disk cache.");
        } finally {
            L.d("Disk cache init. spend time: " + (System.currentTimeMillis() - time) / 1000 + "s."
                        + " Cache dir is " + cacheDir.getAbsolutePath());
        }
    }

    public static GifDiskCache open(Context context, int maxSize) {
        return new GifDiskCache(context, maxSize);
    }

    public byte[] getGif(String key) {
        BufferedInputStream bis = null;
        DiskLruCache.Snapshot snapshot = null;
        // After an IOException the method falls through and returns this empty array. Callers
        // therefore get null for a missing cache or key, but a zero-length array for a failed
        // read.
        byte[] gifBytes = new byte[0];
        if (diskCache == null) {
            return null;
        }
        try {
            snapshot = diskCache.get(key);
            if (snapshot == null) {
                L.d("diskCache.get(key) == null");
                return null;
            } else {
                for (int i = 1; i <= OOM_ATTEMPT_DECODE_TIMES; i++) {
                    try {
                        if (i > 1 && bis != null) {
                            snapshot.close();
                            snapshot = diskCache.get(key);
                            if (snapshot == null) {
                                return null;
                            }
                        }
                        // Every attempt opens a new stream on value 0 of a fresh snapshot, so
                        // each retry reads the file from the start.
                        bis = new BufferedInputStream(snapshot.getInputStream(0), 8 * 1024);
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        byte[] b = new byte[1024];

                        int len = 0;
                        // Copies the entry in 1 KB chunks until read reports the end of the
                        // stream.
                        while ((len = bis.read(b, 0, b.length)) > 0) {
                            baos.write(b, 0, len);
                        }

                        gifBytes = baos.toByteArray();
                        if (gifBytes != null && gifBytes.length != 0) {
                            L.d("get gifBytes from disk success, key: " + key);
                        }
                        return gifBytes;
                    } catch (OutOfMemoryError e) {
                        L.e(i + ": OutOfMemory. exp:" + e.toString());
                        // Recovery grows with each attempt: the first failure requests a GC and
                        // sleeps 1 s, the second also empties the memory cache held by CacheConfig
                        // and sleeps 2 s, and the third is rethrown to the caller.
                        switch (i) {
                            case 1:
                                System.gc();
                                break;
                            case 2:
                                CacheConfig.getInstance().memCache.evictAll();
                                System.gc();
                                break;
                            case 3:
                                throw e;
                        }
                        SystemClock.sleep(i * 1000);
                    }
                }
            }
        } catch (IOException e) {
            L.d("Can not get snapshot for key: " + key);
        } finally {
            // Runs on every exit, including the returns inside the loop and the rethrown error, so
            // the last snapshot and stream are closed.
            if (snapshot != null) {
                snapshot.close();
            }
            if (bis != null) {
                try {
                    bis.close();
                } catch (IOException e) {
                    L.e("Can not close disk cache input stream.");
                }
            }
        }
        return gifBytes;
    }

    public void putGif(String key, byte[] gifBytes) {
        DiskLruCache.Editor editor = null;
        if (diskCache == null) {
            return;
        }
        try {
            // DiskLruCache returns null when another edit of the same key is still open, and then
            // the write is skipped.
            editor = diskCache.edit(key);
            if (editor == null) {
                return;
            }
            if (writeGif(gifBytes, editor)) {
                editor.commit();
                // flush writes the journal to disk right after the commit.
                diskCache.flush();
                L.d("put image to disk, key: " + key);
            } else {
                L.d("can not put image to disk, key: " + key);
                editor.abort();
            }
        } catch (IOException e) {
            L.d("can not get editor for disk, key: " + key);
            if (editor != null) {
                try {
                    editor.abort();
                } catch (IOException e1) {
                    L.d("can not abort editor disk.");
                }
            }
        }
    }

    /**
     * Returns true once the bytes are handed to the buffered stream without an IOException; an
     * error while closing, which also flushes the buffer, is only logged and leaves the result
     * true.
     */
    private boolean writeGif(byte[] gifBytes, DiskLruCache.Editor editor) {
        boolean success = false;
        BufferedOutputStream os = null;
        try {
            os = new BufferedOutputStream(editor.newOutputStream(0), 8 * 1024);
            os.write(gifBytes);
            L.d("write gif to disk success");
            success = true;
        } catch (IOException e) {
            L.d("write gif to disk exp: " + e);
        } finally {
            if (os != null) {
                try {
                    L.d("try buffer.close()");
                    os.close();
                } catch (IOException e) {
                    L.d("try buffer.close() exp: " + e);
                }
            }
        }
        return success;
    }
}
