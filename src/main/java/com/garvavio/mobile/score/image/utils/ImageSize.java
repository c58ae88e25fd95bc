package com.garvavio.mobile.score.image.utils;

import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Target size of a loaded image; ZERO means the image is kept at its own size.
 */
public class ImageSize {

    public static final ImageSize ZERO = new ImageSize(0, 0);

    private final int width;
    private final int height;

    public ImageSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * The view's measured or laid-out size, each side capped by maxImageSize. A side that is not
     * known yet takes the cap.
     */
    public static ImageSize calculate(ImageView imageView, ImageSize maxImageSize) {
        int width = imageView.getWidth();
        int height = imageView.getHeight();
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        if (width <= 0 && params != null) width = params.width;
        if (height <= 0 && params != null) height = params.height;
        if (width <= 0 || width > maxImageSize.width) width = maxImageSize.width;
        if (height <= 0 || height > maxImageSize.height) height = maxImageSize.height;
        return new ImageSize(width, height);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ImageSize)) return false;
        ImageSize other = (ImageSize) o;
        return width == other.width && height == other.height;
    }

    @Override
    public int hashCode() {
        return 31 * width + height;
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
