/*
 * Downloads the raw bytes of a GIF over HTTP for the base loader's fallback path. The last path
 * segment of the URL is form-encoded and the whole body is read into memory. An OutOfMemoryError
 * during the read triggers up to two retries on a fresh connection, with memory relief and a
 * growing pause between them. Any other failure ends the download, and an empty array is returned.
 */
package com.garvavio.mobile.score.image.loader;

import android.os.SystemClock;

import com.garvavio.mobile.score.image.cache.CacheConfig;
import com.garvavio.mobile.score.image.param.ImageNetworkLoadParam;
import com.garvavio.mobile.score.image.utils.CacheKeyUtils;
import com.garvavio.mobile.score.image.utils.L;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class GifNetworkLoader extends BaseGifLoader<ImageNetworkLoadParam> {
	private static final int BUFFER_SIZE = 8 * 1024;
	/**
	 * Number of read attempts; the third OutOfMemoryError is rethrown instead of retried.
	 */
	private static final int OOM_ATTEMPT_DECODE_TIMES = 3;

	public GifNetworkLoader(CacheConfig config) {
		super(config);
	}

    @Override
    public byte[] loadGifFromOtherSource(ImageNetworkLoadParam param) {
        // Starts empty so every failure path returns a zero-length array, not null.
        byte[] rawGifBytes = new byte[0];
        L.d("Downloading gif: " + CacheKeyUtils.getOriginalKey(param.getUrl(), param.getImageSize()));
        HttpURLConnection urlConnection = null;
        InputStream in = null;
        ByteArrayOutputStream baos = null;
        try {
            String imageUrl = param.getUrl();
            // Only the part after the last slash is encoded, e.g. ".../img/a b.gif" becomes
            // ".../img/a+b.gif". A URL with no slash makes substring throw, which the outer catch
            // logs.
            String encodeProductName = imageUrl.substring(imageUrl.lastIndexOf("/") + 1);
            String encodeUrl = imageUrl.substring(0, imageUrl.lastIndexOf("/")) + "/"
                    + URLEncoder.encode(encodeProductName);
            urlConnection = (HttpURLConnection) new URL(encodeUrl).openConnection();
            for (int attempt = 1; attempt <= OOM_ATTEMPT_DECODE_TIMES; attempt++) {
                try {
                    // A connection's stream cannot be read twice, so a retry closes the old stream
                    // and opens a new connection.
                    if (attempt > 1) {
                        if (in != null) {
                            in.close();
                        }
                        urlConnection.disconnect();
                        urlConnection = (HttpURLConnection) new URL(encodeUrl).openConnection();
                    }
                    in = new BufferedInputStream(urlConnection.getInputStream(),
                            BUFFER_SIZE);
                    baos = new ByteArrayOutputStream();
                    byte[] b = new byte[1024];
                    int n;
                    while ((n = in.read(b, 0, b.length)) > 0) {
                        baos.write(b, 0, n);
                    }
                    rawGifBytes = baos.toByteArray();
                    // An empty body leaves the loop at once, without retrying, and the empty array
                    // is returned.
                    if(rawGifBytes==null) break;
                    if(rawGifBytes.length==0) break;
                    return rawGifBytes;
                } catch (OutOfMemoryError e) {
                    L.e(attempt + ": OutOfMemory.", e);
                    // The first failure only requests a GC, and the second also empties the memory
                    // cache. The third is rethrown to the outer catch, which logs it and returns
                    // the empty array.
                    switch (attempt) {
                        case 1:
                            System.gc();
                            break;
                        case 2:
                            config.memCache.evictAll();
                            System.gc();
                            break;
                        case 3:
                            throw e;
                    }
                    // Pauses 1 s after the first failure and 2 s after the second.
                    SystemClock.sleep(1000 * attempt);
                }
            }
        } catch (Throwable e) {
            L.e("Error in downloadBitmap - " + e.getMessage(), e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (final IOException e) {
                    L.e("Cannot close InputStream.", e);
                }
            }
            if (baos != null) {
                try {
                    baos.close();
                } catch (final IOException e) {
                    L.e("Cannot close ByteArrayOutputStream.", e);
                }
            }
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return rawGifBytes;
    }
}
