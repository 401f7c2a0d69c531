/*
 * Base activity that applies the app theme before creation. In onPostCreate it installs the
 * layout's toolbar as the support action bar, with an up button that finishes the activity.
 * Subclasses supply the titles and can also hide the action bar, switch the navigation icon, size
 * the window as a dimmed dialog or keep the screen on.
 */
package com.quateno.baselibrary.abed;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.WindowManager;

import com.quateno.baselibrary.BaseApplication;
import com.quateno.baselibrary.DrawableResources;
import com.quateno.baselibrary.IdResources;
import com.quateno.baselibrary.fps.ColorHelper;

public abstract class BaseToolbarActivity extends AppCompatActivity {

	/**
	 * Only element 0 is read, as the toolbar title, so the array needs at least one element.
	 */
	public abstract String[] getTitles();
	
	/**
	 * Read once in onPostCreate, so requestHideActionBar only takes effect if it is called before
	 * that, for example in a subclass's onCreate.
	 */
	private boolean hideActionBar = false;
	
	private void setupToolbar() {
		Toolbar toolbar = (Toolbar)findViewById(IdResources.actionbar);
		
		if (toolbar != null) {
			toolbar.setTitle(getTitles()[0]);
			
			setSupportActionBar(toolbar);
			
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setHomeButtonEnabled(true);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Setup and theme run before super.onCreate so the theme is in place before the window and
		// views are created.
		BaseApplication.setupActivity(this);
		
		BaseApplication.applyTheme(this);
		
		super.onCreate(savedInstanceState);
	}

	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }
	
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		
		setupToolbar();
		
		if (hideActionBar && ColorHelper.getThemeMode() == 0) {
			getSupportActionBar().hide();
		}
	}
	
	protected void setNavigationIconDark(boolean state) {
		Toolbar toolbar = (Toolbar)findViewById(IdResources.actionbar);
		
		if (toolbar != null) {
			if (state)
				toolbar.setNavigationIcon(DrawableResources.ic_clear_black_24dp);
			else
				toolbar.setNavigationIcon(DrawableResources.ic_clear_white_24dp);
		}
	}	
	
	/**
	 * Sizes the window to 90% of the display in each dimension and dims what lies behind it by
	 * 0.4; for example, a 1080x1920 display gives a 972x1728 window. Assigning flags replaces
	 * every window flag set earlier, so keepScreenOn must be called after this method for its flag
	 * to remain.
	 */
	protected void setupDialogWindow() {		
    	DisplayMetrics dm = new DisplayMetrics();	    		
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		
		int height = dm.heightPixels;
		int width = dm.widthPixels;
		
		WindowManager.LayoutParams params = getWindow().getAttributes();
		
		params.width = (int)(width * 0.9);
		params.height = (int)(height * 0.9);
		params.alpha = 1.0f;
		params.dimAmount = 0.4f;
		params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		
		getWindow().setAttributes(params);
		setNavigationIconDark(true);
	}
	
	protected void requestHideActionBar() {
		this.hideActionBar = true;		
	}
	
	protected void keepScreenOn() {
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}
}
