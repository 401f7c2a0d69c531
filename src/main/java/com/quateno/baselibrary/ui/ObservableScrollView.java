/*
 * A ScrollView that forwards each scroll change to registered ScrollListener objects as horizontal
 * and vertical deltas. Registration ignores a listener that is already present, so each one is
 * notified once per change.
 */
package com.quateno.baselibrary.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import java.util.ArrayList;

public class ObservableScrollView extends ScrollView {

	private ArrayList<ScrollListener> scrollListeners = new ArrayList<ScrollListener>();
	
	public ObservableScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public int computeVerticalScrollRange()
	{
	    return super.computeVerticalScrollRange();
	}

    @Override
	protected void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
		super.onScrollChanged(left, top, oldLeft, oldTop);
		for (ScrollListener listener : scrollListeners) {
			// Deltas are new minus old position: top 120 after 100 gives dy 20, and scrolling up
			// gives negative values.
			listener.onScroll(left-oldLeft, top-oldTop);
		}
	}
	
	public void addScrollListener(ScrollListener listener) {
		if (!scrollListeners.contains(listener)) {
			scrollListeners.add(listener);
		}
	}

	public void removeScrollListener(ScrollListener listener) {
		if (scrollListeners.contains(listener)) {
			scrollListeners.remove(listener);
		}
	}
}
