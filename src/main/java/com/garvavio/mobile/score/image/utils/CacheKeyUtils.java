package com.garvavio.mobile.score.image.utils;

/**
 * Cache keys of images: the url with the target size, hashed so that it suits DiskLruCache.
 */
public class CacheKeyUtils {

    /**
     * The readable key, for example "http://host/a.png_100x80".
     */
    public static String getOriginalKey(String url, ImageSize imageSize) {
        return url + "_" + imageSize;
    }

    public static String generate(String url, ImageSize imageSize) {
        try {
            return MD5Utils.md5Hex(getOriginalKey(url, imageSize).getBytes("UTF-8"));
        } catch (java.io.UnsupportedEncodingException e) {
            return MD5Utils.md5Hex(getOriginalKey(url, imageSize).getBytes());
        }
    }
}
