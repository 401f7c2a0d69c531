/*
 * Receives scroll movement as pixel deltas since the previous position.
 */
package com.quateno.baselibrary.ui;

public interface ScrollListener {

	public void onScroll(int dx, int dy);

}
