/*
 * Lets a caller query, enter and leave a hold-on state.
 */
package com.alvevo.wedding.live;

public interface HoldOnListener {

    boolean isHoldOn();

    void onHoldOn();

    void onHoldOff();

}
