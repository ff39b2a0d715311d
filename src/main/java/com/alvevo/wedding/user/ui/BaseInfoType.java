/*
 * Nine constants whose ordinals follow declaration order, HEIGHT 0 through CAR 8.
 */
package com.alvevo.wedding.user.ui;

public enum BaseInfoType {
    HEIGHT,
    HOMETOWN,
    WEIGHT,
    EDUCATION,
    WORK,
    INCOME,
    MARRIAGE,
    PROPERTY,
    CAR
}
