/*
 * Two constants, None with ordinal 0 and Minimize with ordinal 1.
 */
package com.alvevo.wedding.floatwindow;

public enum  CPFloatState {
	None,
	Minimize
	;
}
