/*
 * Implemented by anything that can report its current app bar offset.
 */
package com.alvevo.wedding.home.ui;

public interface AppBarOffsetAware {

    int getAppBarOffset();
}
