/*
 * Event class with no fields; only its type carries meaning.
 */
package com.alvevo.wedding.home.ui;

public final class MessageTabEvent {
}
