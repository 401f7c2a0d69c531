/*
 * Holds the navigation drawer's menu resource, home item id and profile details, plus a map from
 * menu item ids to the activity classes they open. NavigationDrawerActivity reads it in onCreate
 * and again on each navigation.
 */
package com.quateno.baselibrary.abed;

import java.util.HashMap;
import java.util.Map;

public class NavigationConfig {
    private Map<Integer, Class<? extends NavigationDrawerActivity>> activityClasses = new HashMap<Integer, Class<? extends NavigationDrawerActivity>>();
    private int menuResId;
    private int homeItemId;
    private LogoutCallback logoutCallback;
    private String imageUrl;
    private String userName;
    private String email;
    
    public NavigationConfig(int menuResId,
                            int homeItemId,
                            String userName,
                            String imageUrl,
                            String email,
                            Map<Integer, Class<? extends NavigationDrawerActivity>> activityClasses,
                            LogoutCallback logoutCallback) {
    	this.menuResId = menuResId;
    	this.homeItemId = homeItemId;
    	// Replaces the default empty map with the caller's map, so a null argument makes
    	// getActivityClass throw.
    	this.activityClasses = activityClasses;
    	this.logoutCallback = logoutCallback;
    	
    	this.setProfile(userName, imageUrl, email);
    }
    
    /**
     * Returns null for ids that are not in the map; the drawer then ignores that selection.
     */
    public Class getActivityClass(int itemId) { 
    	return activityClasses.get(itemId); 
    }
    
    public void logout() { 
    	logoutCallback.onLogout(); 
    }
    
    /**
     * Can be called again to change the profile, but the drawer header reads these values only
     * during its onCreate.
     */
    public void setProfile(String userName, String imageUrl, String email) {
		this.userName = userName;
		this.imageUrl = imageUrl;
		this.email = email;
	}

	public int getMenuResId() { 
		return menuResId; 
	}

	public int getHomeItemId() { 
    	return homeItemId; 
    }
    
    public String getUserName() {
		return userName;
	}

	public String getImageUrl() { 
		return imageUrl; 
	}
	
	public String getEmail() {
		return email;
	}
}
