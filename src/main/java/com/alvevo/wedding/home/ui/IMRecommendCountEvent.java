/*
 * Immutable event that carries one long duration and is compared by value: two events with equal
 * durations are equal and share a hash code.
 */
package com.alvevo.wedding.home.ui;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class IMRecommendCountEvent {
    private final long duration;

    public IMRecommendCountEvent(long duration) {
        this.duration = duration;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this != other) {
            if (other instanceof IMRecommendCountEvent) {
                IMRecommendCountEvent event = (IMRecommendCountEvent)other;
                if (this.duration == event.duration) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        long duration = this.duration;
        // Folds the 64-bit duration into 32 bits by XOR of its high and low halves, as
        // Long.hashCode does; a duration of 5 hashes to 5.
        return (int)(duration ^ duration >>> 32);
    }

    @Override
    @NotNull
    public String toString() {
        return "IMRecommendCountEvent(duration=" + this.duration + ')';
    }
}
