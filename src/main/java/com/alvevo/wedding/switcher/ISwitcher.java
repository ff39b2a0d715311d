/*
 * Contract shared by the switchers: item count, current index, and a step to the next item.
 */
package com.alvevo.wedding.switcher;

public interface ISwitcher {

	interface SwitcherClickListener {
		void onItemClick(int index);
	}

	int size();

	int getIndex();

	void next();
}
