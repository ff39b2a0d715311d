/*
 * Supplies a round-trip time value that may be null, so callers must check it.
 */
package com.alvevo.wedding.cp.model;

import org.jetbrains.annotations.Nullable;

public interface CPHeartBeatListener {

    @Nullable
    Integer getRtt();
}
