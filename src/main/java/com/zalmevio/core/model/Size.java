package com.zalmevio.core.model;

/**
 * The pixel size of a New's image, used to keep its aspect ratio on screen.
 */
public class Size {
    public int width;
    public int height;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
