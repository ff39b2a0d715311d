package com.alvevo.wedding.user.ui;

/**
 * One constant per partner requirement field. Reordering them changes their ordinal() values.
 */
public enum RequireInfoType {
    LOCATION,
    MIN_EDUCATION,
    AGE,
    HEIGHT,
    INCOME,
    PROPERTY,
    CAR
}
