package org.soltetec.stubs;

import com.quateno.backend.BackendHolder;
import com.quateno.backend.user.UserDatabase;
import com.quateno.car.CarManager;
import com.quateno.fueleconomy.FuelEconomyApp;
import com.quateno.resources.CarStore;

import org.soltetec.fuelEconomy.PluginApp;
import org.soltetec.fuelEconomy.TorqueFuelEconomy;

import java.nio.file.Paths;

/**
 * PluginApp on a device where the host app is installed: before the app starts, the Torque
 * stand-in is bound for the host's service, playing the readings file that the setting
 * fueleconomy.readings names, and the AWS replacement is up, as the backend's clients are made at
 * start. Each start is a new process, so what an earlier run left in the
 * app's singletons is dropped first.
 */
public class HostedPluginApp extends PluginApp {

    @Override
    public void onCreate() {
        try {
            AwsReplacementServer.start();
            String readings = System.getProperty("fueleconomy.readings");
            if (readings != null) {
                TorqueHost.fromFile(Paths.get(readings)).install(this);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        try {
            if (TorqueFuelEconomy.getInstance() != null) {
                TorqueFuelEconomy.getInstance().destroy();
            }
        } catch (RuntimeException leftFromAnEarlierRun) {
            // the earlier process's objects are gone with it
        }
        dropSingletons();
        super.onCreate();
    }

    /** Drops what an earlier app in this JVM left in the shared singletons, as a new process would. */
    public static void dropSingletons() {
        release();
        FuelEconomyApp.destroy();
        CarManager.reset();
        BackendHolder.reset();
        CarStore.release();
        try {
            java.lang.reflect.Field users = UserDatabase.class.getDeclaredField("instance");
            users.setAccessible(true);
            users.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
