/*
 * Shows cars in a RecyclerView fed by cursor loader 0, with swipe-to-refresh, an empty-state view
 * and a floating add button capped by a car limit. Each finished load records the car count,
 * creates CarListAdapter on the first load or swaps its cursor on later loads, and stops the
 * refresh spinner. The loader is restarted after a successful sync, after a screen returns with
 * RESULT_OK, and after the adapter deletes a car through setupNavigationMenu.
 */
package com.quateno.car.ui.carlist;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.quateno.backend.sync.SyncListener;
import com.quateno.baselibrary.abed.AppInfo;
import com.quateno.baselibrary.abed.NavigationDrawerActivity;
import com.quateno.baselibrary.fps.ColorHelper;
import com.quateno.car.CacheTags;
import com.quateno.car.CarManager;
import com.quateno.car.CursorLoaderBase;
import com.quateno.car.DrawableIds;
import com.quateno.car.IntegerIds;
import com.quateno.car.LayoutResources;
import com.quateno.car.ViewIds;
import com.quateno.car.ui.carprofile.CarProfileActivityCarlife;
import com.quateno.car.ui.carprofile.CarProfileActivityPlugin;

public class CarListActivity extends NavigationDrawerActivity implements LoaderManager.LoaderCallbacks,
	SwipeRefreshLayout.OnRefreshListener
{
	private RecyclerView recyclerView;
	/**
	 * Row count of the latest loaded cursor; the add button checks it against the max_cars
	 * resource.
	 */
	int carCount = 0;
	boolean maxWarningShown = false;
	/**
	 * Null until the first load finishes; later loads only swap their cursor into it.
	 */
	CarListAdapter adapter;
	FloatingActionButton addButton;
	SwipeRefreshLayout refreshLayout;

	@Override
	public String[] getTitles()
	{
		return new String[]{CarManager.getString(CacheTags.activity_car_list_title), ""};
	}

	@Override
	public int getContentLayoutId()
	{
		return LayoutResources.nav_car_list_activity;
	}

	@Override
	public int getNavigationItemId()
	{
		return ViewIds.nav_cars;
	}

	private void setupViews(Bundle savedInstanceState)
	{
		recyclerView = (RecyclerView) findViewById(ViewIds.rv_cars);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));

		refreshLayout = (SwipeRefreshLayout)findViewById(ViewIds.swipe_refresh_layout);
		refreshLayout.setOnRefreshListener(this);

		// A fresh start initialises loader 0; after recreation setupNavigationMenu restarts it
		// instead, forcing a new query rather than reusing an earlier result.
		if (savedInstanceState == null)
			getSupportLoaderManager().initLoader(0, null, this);
		else
			setupNavigationMenu();
	}

	@Override
	public void onRefresh()
	{
		// Both sync outcomes post setRefreshing(false) to the layout's queue so the spinner stops
		// on the UI thread; only success queries the list again.
		CarManager.getBackendManager().startSync(new SyncListener()
		{
			@Override
			public void onSyncSucceeded()
			{
				getSupportLoaderManager().restartLoader(0, null, CarListActivity.this);

				refreshLayout.post(new Runnable()
				{
					@Override
					public void run()
					{
						refreshLayout.setRefreshing(false);
					}
				});
			}

			@Override
			public void onSyncFailed()
			{
				refreshLayout.post(new Runnable()
				{
					@Override
					public void run()
					{
						refreshLayout.setRefreshing(false);
					}
				});
			}
		});
	}

	private void navigateUp()
	{
		addButton = (FloatingActionButton) findViewById(ViewIds.fab);
		if (addButton != null)
		{
			addButton.setVisibility(View.VISIBLE);
			addButton.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View view)
				{
					int maxCars = getResources().getInteger(IntegerIds.max_cars);
					// At the limit every click shows the toast instead of opening the add screen.
					if (carCount >= maxCars)
					{
						ColorHelper.showToast(CarListActivity.this, CacheTags
							.car_list_activity_max_car);
						maxWarningShown = true;
					}
					else
					{
						// Hidden while the next screen is open; onActivityResult shows it again on
						// return.
						addButton.hide();

						final int REQUEST_CODE = 1;
						Intent dataCollectionIntent = new Intent(CarListActivity.this, setupDrawerToggle());
						int[] location = new int[2];
						view.getLocationOnScreen(location);

						// CarListAdapter uses the same request code 1 when it opens a car, and
						// onActivityResult treats both the same way because it ignores the code.
						startActivityForResult(dataCollectionIntent, REQUEST_CODE);
						overridePendingTransition(0, 0);
					}
				}
			});
		}
	}

	/**
	 * Runs when either screen started with request code 1 returns; the list reloads only on
	 * RESULT_OK, so a cancelled screen leaves the current data in place.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		//Show FAB again
		addButton.show();

		//Reload list
		if(resultCode == Activity.RESULT_OK)
			getSupportLoaderManager().restartLoader(0, null, this);

		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Picks the car profile activity by app variant: 11, 12 and 13 give CarProfileActivityPlugin,
	 * 15 and 25 give CarProfileActivityCarlife, and any other variant returns null.
	 */
	public Class setupDrawerToggle()
	{
		Class toggleActivity = null;

		switch (AppInfo.getAppVariant())
		{
			case 11:
			case 12:
			case 13:
				toggleActivity = CarProfileActivityPlugin.class;
				break;

			case 15:
			case 25:
				toggleActivity = CarProfileActivityCarlife.class;
				break;
		}

		return toggleActivity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		navigateUp();

		setupViews(savedInstanceState);
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args)
	{
		return new CursorLoaderBase(this) {
			@Override
			public Cursor queryCursor()
			{
				return CarManager.getCarDataManager().getCarsPendingUpload();
			}
		};
	}

	/**
	 * Restarts loader 0 so the list is queried again; CarListAdapter calls this after marking a
	 * car for deletion.
	 */
	public void setupNavigationMenu()
	{
		getSupportLoaderManager().restartLoader(0, null, this);
	}

	@Override
	public void onLoaderReset(Loader loader)
	{
	}

	@Override
	public void onLoadFinished(Loader loader, Object data)
	{
		onCarsLoaded(loader, (Cursor) data);
	}

	//Called when the list of cars has been loaded
	public void onCarsLoaded(Loader<Cursor> cursorLoader, Cursor data)
	{
		// For example, with max_cars at 5 and a cursor of 5 rows, the next add click shows the
		// limit toast instead of opening a screen.
		carCount = data.getCount();
		if (adapter == null)
		{
			showEmptyState(data.getCount() == 0);

			adapter = new CarListAdapter(data, this, recyclerView);
			// The observer keeps the empty view in step with later cursor swaps, because the
			// notifyDataSetChanged call in the else branch triggers onChanged.
			adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver()
			{
				@Override
				public void onChanged()
				{
					super.onChanged();
					showEmptyState(adapter.getItemCount() == 0);
				}
			});
			recyclerView.setAdapter(adapter);
		}
		else
		{
			adapter.swapCursor(data);
			adapter.notifyDataSetChanged();
		}

		refreshLayout.post(new Runnable()
		{
			@Override
			public void run()
			{
				refreshLayout.setRefreshing(false);
			}
		});
	}

	//Shows an empty view to indicate the list is empty
	public void showEmptyState(boolean isEmpty)
	{
		View emptyStateView = this.findViewById(ViewIds.empty_state);
		if (emptyStateView != null)
		{
			if (isEmpty)
			{
				//Show the empty view
				emptyStateView.setVisibility(View.VISIBLE);

				//Set tint for car icon
				ImageView imgEmpty = (ImageView) this.findViewById(ViewIds.img_empty);
				if (imgEmpty != null)
				{
					Drawable carIcon = ColorHelper.getDrawable(DrawableIds.ic_directions_car_black_48dp);
					// SRC_ATOP keeps the icon's shape and paints it in the fixed grey.
					carIcon.setColorFilter(Color.parseColor("#BDBDBD"), PorterDuff.Mode.SRC_ATOP);
					imgEmpty.setImageDrawable(carIcon);
				}
			}
			else
				emptyStateView.setVisibility(View.GONE);
		}
	}
}
