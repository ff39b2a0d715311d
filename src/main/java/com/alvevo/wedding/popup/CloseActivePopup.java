/*
 * An empty final class: no fields, no methods, no behavior.
 */
package com.alvevo.wedding.popup;

public final class CloseActivePopup {
}
