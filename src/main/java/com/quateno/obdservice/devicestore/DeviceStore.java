/*
 * Process-wide singleton that keeps the primary and the last-used Bluetooth device (address and
 * name) in private shared preferences, plus an in-memory enabled flag. init must run before
 * getInstance, which returns null until then. Construction loads the four strings and dispatches
 * the store on the main-thread bus. updateFrom changes only memory, and values reach preferences
 * only through save or store.
 */
package com.quateno.obdservice.devicestore;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.SharedPreferences;

import com.quateno.obdservice.DebugLog;
import com.quateno.obdservice.EmptyConfig;
import com.quateno.obdservice.connection.bluetooth.BluetoothConnector;
import com.quateno.obdservice.eventbus.EventBusHolder;

public class DeviceStore {

    private static DeviceStore instance = null;

    private boolean enabled;

    private String primaryAddress;
    private String primaryName;

    private String lastAddress;
    private String lastName;

    private SharedPreferences preferences;

    private DeviceStore() {
        Context context = EmptyConfig.getContext();
        EmptyConfig.getContext();
        preferences = context.getSharedPreferences("usr", Context.MODE_PRIVATE);

        // Dispatched through MainThreadDispatcher, so off the main thread this is posted and runs
        // after the constructor returns.
        EventBusHolder.getBus().dispatch(this);

        load();
    }

    public static void init() {
        if (instance == null)
            instance = new DeviceStore();
    }

    private void logEvent(String string) {
        DebugLog.getInstance().log(this,string);
    }

    public static DeviceStore getInstance() {
        return instance;
    }

    private void load() {
        logEvent("L14");
        // Missing keys load as empty strings, so these fields are non-null after load.
        primaryAddress = preferences.getString("y7", "");
        primaryName = preferences.getString("y9", "");

        lastAddress = preferences.getString("y0", "");
        lastName = preferences.getString("y3", "");
    }

    public void updateFrom(BluetoothConnector bluetoothConnector) {
        logEvent("L11" + bluetoothConnector.getDeviceName() + "," + bluetoothConnector.getDeviceAddress());
        // getName can return null; the null check in isLastDevice then makes every device fail to
        // match.
        lastAddress = bluetoothConnector.getDeviceAddress();
        lastName = bluetoothConnector.getDeviceName();
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isLastDevice(BluetoothDevice device) {
        // Both address and name must match, so a device whose name changed while its address
        // stayed the same is not recognised.
        return lastAddress != null && lastName != null && device != null && lastAddress.equals(device.getAddress()) && lastName.equals(device.getName());
    }

    public boolean isPrimaryDevice(BluetoothDevice device) {
        return primaryAddress != null && primaryName != null && device != null && primaryAddress.equals(device.getAddress()) && primaryName.equals(device.getName());
    }

    public void store() {
        save();
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void save() {
        logEvent("L13");
        // commit writes synchronously on the calling thread. The enabled flag is not written and
        // starts false in each new instance.
        preferences.edit()
                .putString("y7",primaryAddress)
                .putString("y9",primaryName)
                .putString("y0",lastAddress)
                .putString("y3",lastName)
                .commit();
    }
}
