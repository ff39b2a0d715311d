/*
 * Single hook to apply whatever message filtering an implementer defines.
 */
package com.alvevo.wedding.home.ui;

public interface MessageFilter {
    void applyFilter();
}
