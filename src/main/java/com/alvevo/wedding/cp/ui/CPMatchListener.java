package com.alvevo.wedding.cp.ui;

/**
 * Start and stop only; no result or matched-user data is delivered through it.
 */
public interface CPMatchListener {

    void onMatchStart();

    void onMatchStop();
}
