package com.alvevo.wedding.user.model;

/**
 * Posted when the signed-in user's detail is replaced by a newer one.
 */
public final class UserChangeEvent {
}
