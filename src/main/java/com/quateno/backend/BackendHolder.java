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

/**
 * Process-wide holder. Every getter that reads instance fields needs init() first, and before that
 * or after reset() it throws NullPointerException.
 */
public class BackendHolder
{
	private static BackendHolder instance;
	private SyncManager core;
	private CarStore helper;
	private AnalyticsTracker dataStore;

	private BackendHolder(final SyncService service)
	{
		this.core = new SyncManager(getContext(), service);
		this.helper = CarStore.getInstance(getContext());

		if (dataStore == null)
			dataStore = new AnalyticsTracker();
	}

	/**
	 * Clears the sync cache before dropping the references, so the next init() builds a fresh
	 * SyncManager.
	 */
	public static void reset()
	{
		if (instance != null)
		{
			if (instance.core != null)
				instance.core.clearCache();

			instance.core = null;
			instance.dataStore = null;
		}

		instance = null;
	}

	/**
	 * Does nothing once an instance exists, so a different service only takes effect after
	 * reset().
	 */
	public static void init(final SyncService service)
	{
		if (instance == null)
			instance = new BackendHolder(service);
	}

	public static NavigationConfig getBaseConfig()
	{
		return BaseApplication.getComponent();
	}

	public static AnalyticsTracker getDataStore()
	{
		// Recreates the tracker if it was nulled, but still needs a live instance.
		if (instance.dataStore == null)
			instance.dataStore = new AnalyticsTracker();

		return instance.dataStore;
	}

	public static Typeface[] getTypefaces()
	{
		return BaseApplication.getTypefaces();
	}

	public static Context getContext()
	{
		return BaseApplication.getContext();
	}

	public static SyncManager getCore()
	{
		return instance.core;
	}

	public static SyncService getConfig()
	{
		return instance.core.getService();
	}

	public static CarStore getHelper()
	{
		return instance.helper;
	}

	public static UserDatabase getUser()
	{
		return UserDatabase.getInstance();
	}
}
