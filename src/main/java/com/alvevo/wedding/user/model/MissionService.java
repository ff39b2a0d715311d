/*
 * Final class with no fields or methods, so it cannot be subclassed.
 */
package com.alvevo.wedding.user.model;

public final class MissionService {
}
