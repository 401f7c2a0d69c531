package org.soltetec.stubs;

import android.os.Looper;

import com.quateno.backend.BackendHolder;
import com.quateno.backend.sync.SyncManager;
import com.quateno.backend.user.UserDatabase;
import com.quateno.car.CarManager;
import com.quateno.fueleconomy.FuelEconomyApp;
import com.quateno.resources.CarStore;

import org.soltetec.fuelEconomy.PluginApp;
import org.soltetec.fuelEconomy.TorqueFuelEconomy;

import java.nio.file.Paths;

import static org.robolectric.Shadows.shadowOf;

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
        awaitEarlierSync();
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

    /**
     * A sync that an earlier app left running ends with its process on a device; here its
     * background step could still post to the main looper after its runner is shut down, so it is
     * let finish first (for at most 5 s).
     */
    private static void awaitEarlierSync() {
        try {
            SyncManager earlier = BackendHolder.getSyncManager();
            java.lang.reflect.Field syncing = SyncManager.class.getDeclaredField("syncing");
            syncing.setAccessible(true);
            long end = System.currentTimeMillis() + 5000;
            while (earlier != null && syncing.getBoolean(earlier) && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        } catch (NullPointerException noEarlierApp) {
            // nothing was started before
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
