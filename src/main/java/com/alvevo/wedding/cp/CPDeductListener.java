package com.alvevo.wedding.cp;

import org.jetbrains.annotations.NotNull;

/**
 * Deduction callbacks: the remaining and elapsed seconds of the call, the duration text, a due
 * prompt, and the two ways charging stops.
 */
public interface CPDeductListener {
    void onRemaining(long remainingTime);

    void onDeductDue(long remainingTime);

    void onDurationText(@NotNull String text);

    void onElapsed(long elapsedTime);

    void onDeductStopped();

    void onBalanceShort();
}
