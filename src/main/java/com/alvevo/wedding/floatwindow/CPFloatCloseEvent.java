/*
 * Empty final class with no fields or methods; an instance carries nothing but its type.
 */
package com.alvevo.wedding.floatwindow;

public final class CPFloatCloseEvent {
	
}
