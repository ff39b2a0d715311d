/*
 * An event class with no fields, so only its arrival carries meaning.
 */
package com.alvevo.wedding.cp;

public final class CPMiniEvent {
}
