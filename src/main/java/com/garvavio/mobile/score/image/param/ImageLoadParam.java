/*
 * Describes one image load: the url and target size, which make up the cache key and equality,
 * plus layout and caching options that both leave out. Only url, size and class decide whether two
 * params are equal.
 */
package com.garvavio.mobile.score.image.param;

import com.garvavio.mobile.score.image.utils.CacheKeyUtils;
import com.garvavio.mobile.score.image.utils.ImageSize;

/**
 * What to load: url and target size, plus how the shown image is laid out (content width, top and
 * bottom margin, list position). Two params are equal when url and size are.
 */
public class ImageLoadParam {

    public String url;
    /**
     * -1 unless the list-position constructor of the subclass sets it.
     */
    public int listPosition = -1;
    protected final ImageSize imageSize;
    protected int contentWidth;
    protected int marginTopBottom;
    protected boolean enableMemCache = true;
    protected boolean enableDiskCache = true;

    public ImageLoadParam(String url, ImageSize imageSize) {
        this.url = url;
        // A null size becomes ZERO, so imageSize is never null, which equals, hashCode and
        // getCacheKey rely on.
        this.imageSize = imageSize == null ? ImageSize.ZERO : imageSize;
    }

    public String getUrl() {
        return url;
    }

    public ImageSize getImageSize() {
        return imageSize;
    }

    /**
     * The key is hashed again on every call, from the current url and size.
     */
    public String getCacheKey() {
        return CacheKeyUtils.generate(url, imageSize);
    }

    public int getContentWidth() {
        return contentWidth;
    }

    public int getMarginTopBottom() {
        return marginTopBottom;
    }

    public boolean isEnableMemCache() {
        return enableMemCache;
    }

    public boolean isEnableDiskCache() {
        return enableDiskCache;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact class is compared, so params of different subclasses with the same url and
        // size are not equal.
        if (o == null || o.getClass() != getClass()) return false;
        ImageLoadParam other = (ImageLoadParam) o;
        return (url == null ? other.url == null : url.equals(other.url)) && imageSize.equals(other.imageSize);
    }

    @Override
    public int hashCode() {
        // Built from the same two fields as equals, so equal params share a hash.
        return 31 * (url == null ? 0 : url.hashCode()) + imageSize.hashCode();
    }
}
