/*
 * Holds three flags for the live room controls: meiyan, voice and the audio/video switch. They are
 * set once in the constructor and only read after that. Two instances are equal when all three
 * flags match, and the hash combines the flags to agree with that.
 */
package com.alvevo.wedding.live.ui;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LiveControlPermission {
    private boolean meiyan;
    private boolean voice;
    private boolean avSwitch;

    public LiveControlPermission(boolean meiyan, boolean voice, boolean avSwitch) {
        this.meiyan = meiyan;
        this.voice = voice;
        this.avSwitch = avSwitch;
    }

    public final boolean getAvSwitch() {
        return avSwitch;
    }

    public final boolean getMeiyan() {
        return meiyan;
    }

    public final boolean getVoice() {
        return voice;
    }

    /**
     * Identity gives true at once; otherwise the other object must be a LiveControlPermission
     * whose three flags all match.
     */
    @Override
    public boolean equals(@Nullable Object other) {
        if (this != other) {
            if (other instanceof LiveControlPermission) {
                LiveControlPermission permission = (LiveControlPermission)other;
                if (this.meiyan == permission.meiyan && this.voice == permission.voice && this.avSwitch == permission.avSwitch) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Each flag counts as 1 when true and 0 when false, combined in base 31. For example, meiyan
     * true, voice false, avSwitch true gives (1*31+0)*31+1 = 962.
     */
    @Override
    public int hashCode() {
        int meiyanHash = this.meiyan ? 1 : 0;
        int avSwitchHash = 1;
        if (meiyanHash != 0) {
            meiyanHash = 1;
        }

        int voiceHash = this.voice ? 1 : 0;
        if (voiceHash != 0) {
            voiceHash = 1;
        }

        int avSwitchValue = this.avSwitch ? 1 : 0;
        if (avSwitchValue == 0) {
            avSwitchHash = avSwitchValue;
        }

        return (meiyanHash * 31 + voiceHash) * 31 + avSwitchHash;
    }

    @Override
    @NotNull
    public String toString() {
        return "LiveControlPermission(meiyan=" + this.meiyan + ", voice=" + this.voice + ", avSwitch=" + this.avSwitch + ")";
    }
}
