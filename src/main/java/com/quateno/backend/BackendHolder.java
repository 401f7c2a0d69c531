/*
 * Holds one process-wide set of backend services: init builds a single instance with a SyncManager
 * wrapping the given service, the CarStore and an AnalyticsTracker, and the static getters hand
 * them out. Context, typefaces and navigation config come straight from BaseApplication and need
 * no instance. init must run before getSyncManager, getSyncService, getCarStore or
 * getAnalyticsTracker, because each of them dereferences the instance. reset clears the sync cache
 * and drops the instance, so the next init builds a fresh one.
 */
package com.quateno.backend;

import android.content.Context;
import android.graphics.Typeface;

import com.quateno.backend.analytics.AnalyticsTracker;
import com.quateno.backend.sync.SyncManager;
import com.quateno.backend.sync.SyncService;
import com.quateno.backend.user.UserDatabase;
import com.quateno.baselibrary.BaseApplication;
import com.quateno.baselibrary.abed.NavigationConfig;
import com.quateno.resources.CarStore;

public class BackendHolder
{
	private static BackendHolder instance;
	private SyncManager syncManager;
	private CarStore carStore;
	private AnalyticsTracker analyticsTracker;

	private BackendHolder(final SyncService service)
	{
		this.syncManager = new SyncManager(getContext(), service);
		this.carStore = CarStore.getInstance(getContext());

		if (analyticsTracker == null)
			analyticsTracker = new AnalyticsTracker();
	}

	public static void reset()
	{
		if (instance != null)
		{
			if (instance.syncManager != null)
				instance.syncManager.clearCache();

			instance.syncManager = null;
			instance.analyticsTracker = null;
		}

		instance = null;
	}

	public static void init(final SyncService service)
	{
		// A second init call is ignored, along with its service argument, until reset has run.
		if (instance == null)
			instance = new BackendHolder(service);
	}

	public static NavigationConfig getNavigationConfig()
	{
		return BaseApplication.getComponent();
	}

	public static AnalyticsTracker getAnalyticsTracker()
	{
		if (instance.analyticsTracker == null)
			instance.analyticsTracker = new AnalyticsTracker();

		return instance.analyticsTracker;
	}

	public static Typeface[] getTypefaces()
	{
		return BaseApplication.getTypefaces();
	}

	public static Context getContext()
	{
		return BaseApplication.getContext();
	}

	public static SyncManager getSyncManager()
	{
		return instance.syncManager;
	}

	public static SyncService getSyncService()
	{
		return instance.syncManager.getService();
	}

	public static CarStore getCarStore()
	{
		return instance.carStore;
	}

	public static UserDatabase getUserDatabase()
	{
		return UserDatabase.getInstance();
	}
}
