/*
 * Binds each cursor row to a CarViewHolder as a Car, showing its icon, title and plate, and
 * highlights the select button of the car whose id matches the saved car id. Row clicks change
 * shared state through CarManager: select makes the car current, delete marks it for deletion and
 * asks the owning CarListActivity to reload, and tapping the card opens the variant-specific
 * profile screen. The adapter casts its Activity to CarListActivity on delete and card clicks, so
 * it needs that activity as its host.
 */
package com.quateno.car.ui.carlist;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.quateno.backend.BackendHolder;
import com.quateno.baselibrary.abed.AppInfo;
import com.quateno.baselibrary.fps.ColorHelper;
import com.quateno.baselibrary.ui.widget.BaseCursorAdapter;
import com.quateno.car.CacheTags;
import com.quateno.car.CarManager;
import com.quateno.car.CurrentCar;
import com.quateno.car.DrawableIds;
import com.quateno.car.LayoutResources;
import com.quateno.car.ViewIds;
import com.quateno.car.model.Car;

public class CarListAdapter extends BaseCursorAdapter
{
	RecyclerView recyclerView;
	Activity activity;

	public CarListAdapter(Cursor cursor, Activity activity, RecyclerView rc)
	{
		super(cursor, activity, rc);
		this.activity = activity;
		recyclerView = rc;
	}

	private void clearSelectedStyle(Button button)
	{
		button.setBackgroundDrawable(null);
		button.setTextColor(Color.GRAY);
	}

	private void applySelectedStyle(Button button)
	{
		button.setBackgroundDrawable(ColorHelper.getDrawable(DrawableIds.round_all_edittext_bg));
		button.setTextColor(Color.BLUE);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		return createCarViewHolder(parent, viewType);
	}

	//Creates view holders for the car list
	public CarViewHolder createCarViewHolder(ViewGroup parent, int viewType)
	{
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		int listItemLayout = LayoutResources.car_list_item;
		View view = inflater.inflate(listItemLayout, parent, false);

		return new CarViewHolder(view);
	}

	@Override
	public void bindViewHolder(RecyclerView.ViewHolder viewHolder, Cursor cursor, int position, int count)
	{
		bindCarView((CarViewHolder) viewHolder, cursor, position, count);
	}

	//Binds the view with data and sets click listeners
	public void bindCarView(final CarViewHolder holder, final Cursor cursor, final int position, final int count)
	{
		// Reads the row at the cursor's current position; car2 is the final reference that the
		// click listeners capture.
		Car car = new Car();
		car.init(cursor);
		final Car car2 = car;

		holder.getAvatarView().setImageDrawable(CurrentCar.getInstance().getCarIcon(car.getCarID()));
		String carTitle = CurrentCar.getInstance().getCarTitle(car);
		String carPlate = CurrentCar.getInstance().getDisplayName(car);

		if (AppInfo.isSecondaryBrand())
		{
			carTitle = ColorHelper.formatText(carTitle);
			carPlate = ColorHelper.formatText(carPlate);
		}

		holder.getNameView().setText(carTitle);
		holder.getYearPlateView().setText(carPlate);

		// Both buttons are reset before restyling because holders are reused across rows, so a
		// highlight left from an earlier bound car would otherwise carry over.
		clearSelectedStyle(holder.getSelectButton());
		clearSelectedStyle(holder.getDeleteButton());

		long selectedId = CurrentCar.getInstance().getSavedCarId();
		if (car.getCarID() == selectedId)
			applySelectedStyle(holder.getSelectButton());

		holder.getSelectButton().setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				//Reset all selected buttons to unselected
				for (int j = 0; j < recyclerView.getChildCount(); j++)
				{
					View rsView = recyclerView.getChildAt(j);
					Button rsBtn = (Button) rsView.findViewById(ViewIds.bt_selected);
					clearSelectedStyle(rsBtn);
				}

				//Set current select button
				applySelectedStyle(holder.getSelectButton());

				//Set current car to selected
				CarManager.getCurrentCarHolder().setCar(car2);
			}
		});

		holder.getDeleteButton().setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				//Delete car record
				CarManager.getCarDataManager().markForDeletion(car2.getCarID(), BackendHolder.getSyncManager().nextTimestamp(),
					BackendHolder.getSyncManager().getUserId());

				//If deleted car was the current car, reload
				if (CarManager.getCurrentCar() != null && CarManager.getCurrentCar().equals(car2))
					CarManager.getCurrentCarHolder().reload();

				((CarListActivity) activity).setupNavigationMenu();
			}
		});

		//Car view clicked - open the car's profile
		holder.getCarView().setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Fetches the car again by id from the data manager instead of putting the
				// row-built car2 into the intent extra.
				Car carSelected = CarManager.getCarDataManager().findCarById(car2.getCarID());

				//Open car profile page / activity
				Class<?> toggleActivity = ((CarListActivity)activity).setupDrawerToggle();
				Intent carProfileIntent = new Intent(activity, toggleActivity);
				carProfileIntent.putExtra(CarManager.getString(CacheTags.selected_car), carSelected);

				selectedPosition = count;
				// Request code 1 lands in CarListActivity.onActivityResult, which shows the FAB
				// again and reloads on RESULT_OK.
				activity.startActivityForResult(carProfileIntent, 1);
			}
		});
	}
}
