/*
 * Notified with the window insets each time the view receives new ones.
 */
package com.quateno.baselibrary.ui.drawer;

import android.graphics.Rect;

public interface InsetsCallback {
    void onInsetsChanged(Rect insets);
}
