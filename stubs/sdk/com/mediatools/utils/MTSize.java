// Stand-in for the mediatools engine's MTSize: a width and height.
package com.mediatools.utils;

public class MTSize {
    public final int width;
    public final int height;

    public MTSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
