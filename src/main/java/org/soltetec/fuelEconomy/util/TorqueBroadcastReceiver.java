/*
 * Reacts to Torque broadcasts. On quit it drops this plugin's chart and refresh listeners and
 * schedules the release. On OBD connection it sets up the session manager and starts trip logging
 * when a car is selected. Other actions are ignored.
 */
package org.soltetec.fuelEconomy.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.soltetec.fuelEconomy.PluginApp;
import org.soltetec.fuelEconomy.TorqueFuelEconomy;

public class TorqueBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// Listeners into this plugin are cleared before the app is released.
		if (action.equals("org.soltetec.torque.APP_QUITTING")) {
			if (TorqueFuelEconomy.getInstance()!=null) {
				TorqueFuelEconomy.getInstance().setChartListener(null);
				TorqueFuelEconomy.getInstance().setRefreshListener(null);
			}
			PluginApp.scheduleRelease();
		} else if (action.equals("org.soltetec.torque.OBD_CONNECTED")) {
			PluginApp.initSessionManager();
			if (PluginApp.getCurrentCar()!=null) {
				PluginApp.getTripLogger().tryStart();
			}
		}
			
	}

}
