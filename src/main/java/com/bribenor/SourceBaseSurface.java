package com.bribenor;

/**
 * A picture source a widget hands to the renderer. Part of the stand-in renderer: it keeps its size and whether
 * it is released, and draws nothing.
 */
public abstract class SourceBaseSurface {
    protected int width;
    protected int height;
    protected boolean released;

    public void release() {
        released = true;
    }
}
