/*
 * Callbacks for when an income animation starts and when it ends.
 */
package com.alvevo.wedding.cp.ui;

public interface IncomeAnimListener {
    void onAnimStart();

    void onAnimEnd();
}
