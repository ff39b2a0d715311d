/*
 * Immutable value holding two int coordinates, two int settings named direct and align, and a long
 * time, all set once by the constructor. equals and hashCode both use all five fields, so two
 * events built from the same arguments are equal and hash alike, and toString prints each field by
 * name.
 */
package com.alvevo.wedding.floatwindow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CPFloatBubbleEvent {

	private final int x;

	private final int y;

	private final int direct;

	private final int align;

	private final long time;

	public CPFloatBubbleEvent(int x, int y, int direct, int align, long time) {
		this.x = x;
		this.y = y;
		this.direct = direct;
		this.align = align;
		this.time = time;
	}

	public final int getAlign() {
		return this.align;
	}

	public final int getDirect() {
		return this.direct;
	}

	public final long getTime() {
		return this.time;
	}

	public final int getX() {
		return this.x;
	}

	public final int getY() {
		return this.y;
	}

	@Override
	public boolean equals(@Nullable Object other) {
		if (this != other) {
			if (other instanceof CPFloatBubbleEvent) {
				CPFloatBubbleEvent event = (CPFloatBubbleEvent)other;
				if (this.x == event.x && this.y == event.y && this.direct == event.direct && this.align == event.align && this.time == event.time) {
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
		// Standard 31-multiplier fold over the int fields; for example x=1, y=2, direct=0, align=0
		// gives ((33*31+0)*31+0)*31 = 983103 before time is added.
		int hash = (((this.x * 31 + this.y) * 31 + this.direct) * 31 + this.align) * 31;
		long time = this.time;
		// XOR of the upper and lower 32 bits folds the long into an int, as Long.hashCode does;
		// int overflow in the sum simply wraps.
		return hash + (int)(time ^ time >>> 32);
	}

	@Override
	@NotNull
	public String toString() {
		return "CPFloatBubbleEvent(x=" + this.x + ", y=" + this.y + ", direct=" + this.direct + ", align=" + this.align + ", time=" + this.time + ")";
	}
}
