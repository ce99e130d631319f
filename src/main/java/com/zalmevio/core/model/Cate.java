package com.zalmevio.core.model;

/**
 * One news category from the sources endpoint: its display name and the origin that the home
 * endpoint takes as its source.
 */
public class Cate {
    public String name;
    public String origin;

    public String getName() {
        return name;
    }

    public String getOrigin() {
        return origin;
    }
}
