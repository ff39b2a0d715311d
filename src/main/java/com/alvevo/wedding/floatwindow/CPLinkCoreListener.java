/*
 * Four callbacks: connected, disconnected, first preview frame, and error with an int code and a
 * nullable message.
 */
package com.alvevo.wedding.floatwindow;

import org.jetbrains.annotations.Nullable;

public abstract interface CPLinkCoreListener {
	public abstract void onConnected();

	public abstract void onDisconnected();

	public abstract void onPreviewFirstFrame();

	public abstract void onError(int code, @Nullable String message);
}
