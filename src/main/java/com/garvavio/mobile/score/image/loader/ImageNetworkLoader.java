/*
 * Does the work of one image request off the main thread: it looks the request's cache key up on
 * disk, and otherwise downloads the bytes, decodes them at a reduced sample size and may write the
 * result back to disk. Every failure ends as null rather than an exception, since download catches
 * everything and decode catches running out of memory.
 */
package com.garvavio.mobile.score.image.loader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.garvavio.mobile.score.async.AsyncTask;
import com.garvavio.mobile.score.image.cache.CacheConfig;
import com.garvavio.mobile.score.image.param.ImageNetworkLoadParam;
import com.garvavio.mobile.score.image.utils.CacheKeyUtils;
import com.garvavio.mobile.score.image.utils.ImageSize;
import com.garvavio.mobile.score.image.utils.L;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Loads a bitmap from the disk cache first, then over HTTP, scaled down to the param's size when
 * one is given, and stores what it fetched on disk. Returns null when neither gives an image.
 */
public class ImageNetworkLoader implements AsyncTask<ImageNetworkLoadParam, Bitmap> {
    private static final int BUFFER_SIZE = 8 * 1024;

    private final CacheConfig config;

    public ImageNetworkLoader(CacheConfig config) {
        this.config = config;
    }

    @Override
    public Bitmap doAsyncTask(ImageNetworkLoadParam param) {
        // The disk cache is always read; enableDiskCache only controls the write below.
        Bitmap bitmap = config.diskCache.getImage(param.getCacheKey());
        if (bitmap != null) return bitmap;

        byte[] data = download(param);
        // An empty array means the download failed or the body was empty.
        if (data.length == 0) return null;
        bitmap = decode(data, param.getImageSize());
        if (bitmap != null && param.isEnableDiskCache()) {
            config.diskCache.putImage(param.getCacheKey(), bitmap);
        }
        return bitmap;
    }

    private Bitmap decode(byte[] data, ImageSize size) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // ImageSize.ZERO skips the bounds pass, so the image is decoded at full size.
        if (size.getWidth() > 0 && size.getHeight() > 0) {
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, options);
            int sample = 1;
            // The sample doubles while the halved image still covers the target on both sides. For
            // example, 1000x800 for a 200x150 target: sample 2 gives 500x400 and sample 4 gives
            // 250x200, while sample 8 would give 125 wide, so 4 is kept and the bitmap is 250x200.
            while (options.outWidth / (sample * 2) >= size.getWidth()
                    && options.outHeight / (sample * 2) >= size.getHeight()) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
        }
        try {
            return BitmapFactory.decodeByteArray(data, 0, data.length, options);
        } catch (OutOfMemoryError e) {
            L.e("OutOfMemory while decoding.", e);
            config.memCache.evictAll();
            return null;
        }
    }

    private byte[] download(ImageNetworkLoadParam param) {
        byte[] raw = new byte[0];
        L.d("Downloading image: " + CacheKeyUtils.getOriginalKey(param.getUrl(), param.getImageSize()));
        HttpURLConnection urlConnection = null;
        InputStream in = null;
        try {
            String imageUrl = param.getUrl();
            // Only the last path segment is URL-encoded, so "…/logos/a b.png" is requested as
            // "…/logos/a+b.png".
            String fileName = imageUrl.substring(imageUrl.lastIndexOf("/") + 1);
            String encodeUrl = imageUrl.substring(0, imageUrl.lastIndexOf("/")) + "/"
                    + URLEncoder.encode(fileName, "UTF-8");
            urlConnection = (HttpURLConnection) new URL(encodeUrl).openConnection();
            in = new BufferedInputStream(urlConnection.getInputStream(), BUFFER_SIZE);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] b = new byte[1024];
            int n;
            // read returns -1 at the end of the stream, which ends the loop.
            while ((n = in.read(b, 0, b.length)) > 0) {
                baos.write(b, 0, n);
            }
            raw = baos.toByteArray();
        } catch (Throwable e) {
            L.e("Error in downloadBitmap - " + e.getMessage(), e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    L.e("Cannot close InputStream.", e);
                }
            }
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return raw;
    }
}
