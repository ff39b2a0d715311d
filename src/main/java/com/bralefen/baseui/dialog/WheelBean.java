/*
 * A serializable holder passed through fragment arguments: the wheel's entry texts and the index
 * to select first. getCurrentItem, setItems and setCurrentItem are alternate names for the same
 * two fields.
 */
package com.bralefen.baseui.dialog;

import java.io.Serializable;

/**
 * The entries of a wheel and the index shown first.
 */
public class WheelBean implements Serializable {
    private String[] strings;
    private int current;

    public WheelBean(String[] strings, int current) {
        this.strings = strings;
        this.current = current;
    }

    public String[] getStrings() {
        return strings;
    }

    public void setItems(String[] strings) {
        this.strings = strings;
    }

    public int getCurrent() {
        return current;
    }

    public int getCurrentItem() {
        return getCurrent();
    }

    public void setCurrentItem(int current) {
        this.current = current;
    }
}
