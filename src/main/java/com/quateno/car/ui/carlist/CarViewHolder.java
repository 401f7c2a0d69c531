/*
 * Holds the views of one car list row, looked up once per holder, so CarListAdapter can rebind
 * them without calling findViewById each time.
 */
package com.quateno.car.ui.carlist;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quateno.baselibrary.fps.ColorHelper;
import com.quateno.baselibrary.ui.widget.BaseViewHolder;
import com.quateno.car.ViewIds;

public class CarViewHolder extends BaseViewHolder
{
	private final TextView nameView;
	private final TextView yearPlateView;
	private final ImageView avatarView;
	private final Button selectButton;
	private final Button deleteButton;
	private final View carView;

	public CarViewHolder(View container)
	{
		super(container);
		nameView = (TextView) container.findViewById(ViewIds.txt_car_name);
		// The name view is styled here, once per holder, rather than on each bind.
		ColorHelper.applyStyle(nameView);

		yearPlateView = (TextView) container.findViewById(ViewIds.txt_year_plate);
		avatarView = (ImageView) container.findViewById(ViewIds.img_car_avatar);
		// CarListAdapter also searches for bt_selected in each attached row when it clears
		// selection styling.
		selectButton = (Button) container.findViewById(ViewIds.bt_selected);
		deleteButton = (Button) container.findViewById(ViewIds.bt_del);
		// carView is the area whose clicks open the car profile.
		carView = container.findViewById(ViewIds.car_view);
	}

	public View getCarView()
	{
		return carView;
	}

	public TextView getNameView()
	{
		return nameView;
	}

	public TextView getYearPlateView()
	{
		return yearPlateView;
	}

	public ImageView getAvatarView()
	{
		return avatarView;
	}

	public Button getSelectButton()
	{
		return selectButton;
	}

	public Button getDeleteButton()
	{
		return deleteButton;
	}
}
