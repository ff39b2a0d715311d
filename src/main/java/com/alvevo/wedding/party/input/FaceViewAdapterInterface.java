package com.alvevo.wedding.party.input;

/**
 * Asks a page adapter of the face view to redraw its grid from its list.
 */
public interface FaceViewAdapterInterface {
    void refresh();
}
