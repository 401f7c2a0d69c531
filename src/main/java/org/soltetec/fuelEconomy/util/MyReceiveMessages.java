/*
 * Routes host broadcasts for quitting and for the OBD link connecting or disconnecting to the
 * shared FuelEconomyState singleton. On quitting it clears both listeners first, then calls
 * PluginApp.quit().
 */
package org.soltetec.fuelEconomy.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quateno.fueleconomy.DataListener;
import com.quateno.fueleconomy.ConnectionListener;

import org.soltetec.fuelEconomy.PluginApp;
import org.soltetec.fuelEconomy.FuelEconomyState;

public class MyReceiveMessages extends BroadcastReceiver {

	@Override
    public void onReceive(Context context, Intent intent) {
    	String action = intent.getAction();
        if (action.equals("org.soltetec.torque.APP_QUITTING")) {
			if (FuelEconomyState.getInstance() != null) {
				// The casts pick which setListener overload gets null, since a bare null would be
				// ambiguous between them.
				FuelEconomyState.getInstance().setListener((DataListener) null);
				FuelEconomyState.getInstance().setListener((ConnectionListener) null);
			}
			// Runs even when no state instance exists.
			PluginApp.quit();
		} else if (action.equals("org.soltetec.torque.OBD_CONNECTED")) {
			if(FuelEconomyState.getInstance() != null)
				FuelEconomyState.getInstance().onConnected();
		} else if (action.equals("org.soltetec.torque.OBD_DISCONNECTED")) {
			if(FuelEconomyState.getInstance() != null)
				FuelEconomyState.getInstance().onDisconnected();
		}
    }
}
