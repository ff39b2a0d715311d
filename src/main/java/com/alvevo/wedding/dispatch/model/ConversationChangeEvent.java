/*
 * Empty final class with no fields or methods; an instance carries nothing but its type.
 */
package com.alvevo.wedding.dispatch.model;

public final class ConversationChangeEvent {
}
