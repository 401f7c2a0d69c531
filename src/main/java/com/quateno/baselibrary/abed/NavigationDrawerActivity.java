/*
 * Base activity that wraps a subclass's content layout in a navigation drawer. onCreate inflates a
 * fixed layout, takes the NavigationConfig from BaseApplication, puts the subclass content into
 * its container, builds the menu and fills the profile header. onPostCreate adds the drawer toggle
 * and fades the content in. Picking a different item fades the content out and starts the mapped
 * activity 250 ms later. Back on the home item logs out and finishes.
 */
package com.quateno.baselibrary.abed;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.NavigationView;
import android.support.v4.app.NavUtils;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quateno.baselibrary.BaseApplication;
import com.quateno.baselibrary.IdResources;
import com.quateno.baselibrary.LayoutResources;
import com.quateno.baselibrary.ResourceIdConstants;
import com.quateno.baselibrary.activation.LicenseManager;
import com.quateno.baselibrary.fps.ImageLoader;

public abstract class NavigationDrawerActivity extends BaseToolbarActivity
        implements NavigationView.OnNavigationItemSelectedListener {
	/**
	 * Must name an item that exists in the config's menu. It is checked at startup and compared
	 * with each selection and with the home id.
	 */
	public abstract int getNavigationItemId();
	/**
	 * Returning -1 leaves the content container empty.
	 */
	public abstract int getContentLayoutId();

    private DrawerLayout drawerLayout;
   
    private ActionBarDrawerToggle drawerToggle;
    private NavigationView navigationView;
    private NavigationConfig config;
    private CoordinatorLayout coordinatorLayout;
    private ViewGroup contentContainer;    
    private ImageLoader imageLoader;
    private Handler handler = new Handler();

    /**
     * The home item navigates up to the parent activity instead of starting a new one; ids with no
     * mapped class do nothing.
     */
    private void navigateTo(int itemId) {
        if (itemId == config.getHomeItemId()) {
            navigateUp();
        } else {
            Class activityClass = config.getActivityClass(itemId);
            if (activityClass != null) {
                startActivity(new Intent(this, activityClass));
            }
        }
    }

    private void setupDrawerToggle() {
        drawerToggle = new ActionBarDrawerToggle(this,
                drawerLayout,
                ResourceIdConstants.drawer_open_description,
                ResourceIdConstants.drawer_close_description);

        drawerLayout.setDrawerListener(drawerToggle);
        drawerToggle.syncState();
    }

    private void setupNavigationMenu() {
        // Clearing first stops a repeated call from duplicating the menu items.
        navigationView.getMenu().clear();
        navigationView.inflateMenu(config.getMenuResId());
        navigationView.getMenu().findItem(getNavigationItemId()).setChecked(true);
        navigationView.setNavigationItemSelectedListener(this);
    }

    private void navigateUp() {
        NavUtils.navigateUpFromSameTask(this);
    }

    /**
     * Starts fully transparent and animates to opaque over 250 ms; if there is no coordinator
     * layout, nothing happens.
     */
    private void fadeInContent() {
    	if (coordinatorLayout != null) {
	        coordinatorLayout.setAlpha(0f);
	        ViewCompat.animate(coordinatorLayout).alpha(1).setDuration(250);
    	}
    }

    /**
     * The 150 ms fade finishes before the 250 ms delayed navigation starts the next activity.
     */
    private void fadeOutContent() {
    	if (coordinatorLayout != null) {
    		ViewCompat.animate(coordinatorLayout).alpha(0).setDuration(150);
    	}
    }

    private void exitApp() {
    	config.logout();
        finish();
    }
    
    /**
     * Runs only when the config has a non-empty email. It then hides the first menu item and fills
     * header 0, showing the name only if it is non-empty and loading the image only if a URL is
     * set. imageLoader must already exist.
     */
    private void updateProfileHeader() {
    	String email = config.getEmail();
    	
    	if (email != null && email.length() != 0) {
	    	NavigationView nav = (NavigationView) findViewById(IdResources.navigationView);
	    	
	    	// hide the first menu item
	    	nav.getMenu().getItem(0).setVisible(false);

	        View header = nav.getHeaderView(0);
	        
	        ImageView coverImage = (ImageView) header.findViewById(IdResources.profile_cover_image);
	        ImageView profileImage = (ImageView) header.findViewById(IdResources.profile_image);
	        TextView profileName = (TextView) header.findViewById(IdResources.profile_name_text);
	        TextView profileEmail = (TextView) header.findViewById(IdResources.profile_email_text);
	        
	        // setup name
	        String name = config.getUserName();
	        if (name != null && name.length() != 0) {
	        	profileName.setVisibility(View.VISIBLE);
	        	profileName.setText(name);
	        }
	        else {
	        	profileName.setVisibility(View.GONE);
	        }
	        
	        // load image
	        String url = config.getImageUrl();
	        if (url != null && url.length() != 0) {
	        	imageLoader.load(url, profileImage);
	        }
	        
	        // setup email
	        if (email != null && email.length() != 0) {
	        	profileEmail.setText(email);
	        }
    	}
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
    }
    
    /**
     * An open drawer is only closed. Otherwise the home item logs out and finishes, and any other
     * item navigates up before the default back handling runs.
     */
    @Override
    public void onBackPressed() {
        if (!closeDrawerIfOpen()) {
            if (getNavigationItemId() == config.getHomeItemId()) {
                exitApp();
            } else {
                navigateUp();
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        drawerToggle.onConfigurationChanged(configuration);
    }
    
    /**
     * super.onCreate applies the theme before setContentView. imageLoader is created before
     * updateProfileHeader, which uses it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(LayoutResources.nav_activity);
        		
        config = BaseApplication.getComponent();

        coordinatorLayout = (CoordinatorLayout) findViewById(IdResources.coordinator);
        contentContainer = (ViewGroup)findViewById(IdResources.main_contentt);
        drawerLayout = (DrawerLayout) findViewById(IdResources.drawer);
        navigationView = (NavigationView) findViewById(IdResources.navigationView);

        int contentId = getContentLayoutId();
        
        if (contentId != -1) {
	        getLayoutInflater().inflate(contentId, contentContainer, true);
        }

        setupNavigationMenu();
        
        imageLoader = new ImageLoader(this);
        updateProfileHeader();
    }

    @Override
    public boolean onNavigationItemSelected(final MenuItem item) {
        // Reselecting the current item only closes the drawer. Any other item is checked and faded
        // out at once, and navigation waits 250 ms so the drawer close and the fade can play.
        final int id = item.getItemId();
        if (id != getNavigationItemId()) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    navigateTo(id);
                }
            }, 250);
            item.setChecked(true);
            fadeOutContent();
        }
        closeDrawerIfOpen();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Delegates only to the toggle, so the base class's finish-on-home handling is not reached
        // here; items the toggle does not handle get false.
        return drawerToggle.onOptionsItemSelected(item);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // super.onPostCreate installs the toolbar as the action bar first, so the toggle is built
        // against it.
        super.onPostCreate(savedInstanceState);
        setupDrawerToggle();
        fadeInContent();
    }

    /**
     * Returns true only when the drawer was open and has been told to close, which lets Back count
     * as consumed.
     */
    protected boolean closeDrawerIfOpen() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
            return true;
        }
        return false;
    }
    
    @Override
    protected void onResume() {
    	super.onResume();
    	
    	// Attaches this activity on every resume whenever a LicenseManager instance exists.
    	if (LicenseManager.getInstance() != null) {
    		LicenseManager.getInstance().attachActivity(this);
    	}
    }
}
