/*
 * Four-page car setup wizard for onboarding: model, fuel economy, fuel and id pages, each of whose
 * fragments validates its own input through isCurrentPageValid. currentPage, updated by
 * onPageSelected, picks both the header text and which fragment validates. On Done,
 * CarProfileSaver saves the car built from the four fragments, then the main fuel economy screen
 * opens and this one finishes.
 */
package org.soltetec.fuelEconomy;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Button;

import com.quateno.appintro.IntroActivity;
import com.quateno.appintro.IntroPageConfig;
import com.quateno.baselibrary.abed.AppInfo;
import com.quateno.baselibrary.fps.ColorHelper;
import com.quateno.car.CarManager;
import com.quateno.car.profileimport.ProfileImporter;
import com.quateno.car.ui.carprofile.CarProfileFEFragment;
import com.quateno.car.ui.carprofile.CarProfileFuelFragment;
import com.quateno.car.ui.carprofile.CarProfileIdFragment;
import com.quateno.car.ui.carprofile.CarProfileModelFragment;
import com.quateno.car.ui.carprofile.CarProfileMode;
import com.quateno.car.ui.carprofile.CarProfileSaver;

public class WelcomeCarSetup extends IntroActivity {




	private CarProfileSaver carSetupPresenter;
	private CarProfileFEFragment feFragment;
	private CarProfileModelFragment modelFragment;
	private CarProfileFuelFragment fuelFragment;
	private CarProfileIdFragment idFragment;
	/**
	 * Index of the selected page, 0 to 3; it stays 0 until the first selection callback.
	 */
	private int currentPage= 0;



	@Override
	public String[] getTitles() {
		return new String[]{"", ""};
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int pageNumber) {
		currentPage = pageNumber;
		updateBottomBar();


		// Every page uses the same header colour and only the title and description change; an
		// index outside 0 to 3 leaves the header as it was.
		int color = ColorHelper.getColor(R.color.setup_appbar);

		switch(currentPage) {
			case 0:
				setHeader(color, getString(R.string.setup_car_model_frag_title),getString(R.string.setup_car_model_frag_desc));
				break;
			case 1:
				setHeader(color, getString(R.string.setup_car_fe_frag_title),getString(R.string.setup_car_fe_frag_desc));
				break;
			case 2:
				setHeader(color, getString(R.string.setup_car_fuel_frag_title),getString(R.string.setup_car_fuel_frag_desc));
				break;
			case 3:
				setHeader(color,
						getString(R.string.setup_car_id_frag_title),getString(R.string.setup_car_id_frag_desc));
				break;
		}


	}

	@Override
	public void onNextPressed() {

	}



	@Override
	public void init(@Nullable Bundle savedInstanceState) {

		CarManager.bindActivity(this);


		// On first creation the fragments are new. After recreation the fragment manager already
		// holds them, so they are looked up by page tag and added again.
		if (savedInstanceState == null) {
			modelFragment = new CarProfileModelFragment();
			feFragment =  new CarProfileFEFragment();
			fuelFragment = new CarProfileFuelFragment();
			idFragment =   new CarProfileIdFragment();

			addSlide(modelFragment);
			addSlide(feFragment);
			addSlide(fuelFragment);
			addSlide(idFragment);
		} else {
			modelFragment = (CarProfileModelFragment) getSupportFragmentManager().findFragmentByTag(getFragmentTag(0));
			feFragment = (CarProfileFEFragment) getSupportFragmentManager().findFragmentByTag(getFragmentTag(1));
			fuelFragment = (CarProfileFuelFragment) getSupportFragmentManager().findFragmentByTag(getFragmentTag(2));
			idFragment = (CarProfileIdFragment) getSupportFragmentManager().findFragmentByTag(getFragmentTag(3));

			addSlide(modelFragment);
			addSlide(feFragment);
			addSlide(fuelFragment);
			addSlide(idFragment);
		}

		setSkipButtonEnabled(false);
		setIndicatorEnabled(true);
		setWizardMode(true);
		setPageTransitionDuration(30);
		setBottomColor(ColorHelper.getColor(R.color.setup_bottom));
		setPageConfig(new IntroPageConfig(R.id.title, R.id.description, R.id.image ));

		// Built only after all four fragments are resolved, because it receives them directly.
		carSetupPresenter = new CarProfileSaver(this,
				modelFragment, feFragment, fuelFragment, idFragment, CarProfileMode.SETUP);


		// Runs only on first creation, so recreating the activity does not show the import dialog
		// again.
		if (savedInstanceState == null && AppInfo.getAppVariant() == 11) {
			new ProfileImporter().showImportDialog(this, carSetupPresenter);
		}

		// A limit of 5 is more than the four pages, so every page stays alive and validation and
		// saving can read any fragment.
		viewPager.setOffscreenPageLimit(5); //5 pages on memory at a time.
		((Button)doneButton).setText("SAVE");

	}

	/**
	 * Validates only the fragment of the current page; any other index is reported as invalid.
	 */
	@Override
	public boolean isCurrentPageValid() {
		boolean valid;
		if(currentPage == 0) {
			valid = modelFragment.validateInput();
		} else if(currentPage == 1) {
			valid =  feFragment.validateInputs();
		} else if(currentPage == 2) {
			valid = fuelFragment.validateInputs();
		} else if(currentPage == 3) {
			valid = idFragment.validateInputs();
		} else {
			valid =  false;
		}

		return valid;

	}

	@Override
	public void onDonePressed() {
		// Saves first, then opens PluginActivity and finishes, so pressing back does not return to
		// the wizard.
		carSetupPresenter.saveCar();
		startActivity(new Intent(this, PluginActivity.class));
		finish();

	}




}
