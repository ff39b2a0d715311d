package com.alvevo.wedding.contact;

/**
 * Carries no fields, so subscribers can only react to its arrival and get no payment details from
 * it.
 */
public final class PayContactSuccessEvent {
    // empty event, just as a signal
}
