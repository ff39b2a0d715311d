/*
 * Lists app state values, starting with None at ordinal zero.
 */
package com.alvevo.wedding.home.model;

public enum AppStatus {
    None,
    Normal,
    Live,
    CP,
    Background,
    SwitchBackground,
    SwitchNormal
}
