package com.alvevo.wedding.party.input;

/**
 * Callback for the backspace action of the face view adapter.
 */
public interface FaceViewAdapterInterface {
    void onBackspace();
}
