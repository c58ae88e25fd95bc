/*
 * Network form of the load param; its constructors differ only in which layout fields they set
 * besides url and size.
 */
package com.garvavio.mobile.score.image.param;

import com.garvavio.mobile.score.image.utils.ImageSize;

/**
 * 网络图片参数
 */
public class ImageNetworkLoadParam extends ImageLoadParam {

    public ImageNetworkLoadParam(String url, ImageSize imageSize) {
        super(url, imageSize);
    }

    /**
     * For images shown inside content: the width to lay out against and the top and bottom margin.
     */
    public ImageNetworkLoadParam(String url, ImageSize imageSize, int contentWidth, int marginTopBottom) {
        super(url, imageSize);
        this.contentWidth = contentWidth;
        this.marginTopBottom = marginTopBottom;
    }

    /**
     * For images in a list row, so the caller can tell which row a result belongs to.
     */
    public ImageNetworkLoadParam(String url, ImageSize imageSize, int listPosition) {
        super(url, imageSize);
        this.listPosition = listPosition;
    }
}
