/*
 * Checks BaseToolbarActivity's helpers through DialogScreen, a subclass that sets a layout, then
 * asks for a dialog-sized window, a screen kept on and a hidden action bar. The test reads back
 * the toolbar title, the window size and flags, and the bar's visibility. It also checks that the
 * home item finishes the screen.
 */
package com.quateno.baselibrary.abed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.quateno.baselibrary.IdResources;
import com.quateno.baselibrary.LayoutResources;
import com.quateno.baselibrary.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class BaseToolbarActivityTest {

    /** A dialog-like screen that keeps the screen on and hides its action bar. */
    public static class DialogScreen extends BaseToolbarActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(LayoutResources.nav_activity);
            setupDialogWindow();
            keepScreenOn();
            requestHideActionBar();
        }

        @Override
        public String[] getTitles() {
            return new String[]{"Dialog", ""};
        }
    }

    @Test
    public void titleDialogWindowHiddenBarAndUp() {
        DialogScreen screen = Robolectric.setupActivity(DialogScreen.class);
        assertEquals("Dialog", ((Toolbar) screen.findViewById(IdResources.actionbar)).getTitle().toString());

        DisplayMetrics dm = new DisplayMetrics();
        screen.getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = screen.getWindow().getAttributes();
        // The window takes 90% of each display side, cut to an int: a display 1080 pixels wide
        // would give 972.
        assertEquals((int) (dm.widthPixels * 0.9), params.width);
        assertEquals((int) (dm.heightPixels * 0.9), params.height);
        assertTrue((params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0);
        assertTrue((params.flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        // the light theme is mode 0, where a requested hide takes effect
        assertFalse(screen.getSupportActionBar().isShowing());

        // The up item is reported as handled and finishes the screen.
        assertTrue(screen.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        assertTrue(screen.isFinishing());
    }
}
