package org.soltetec.stubs;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;

import org.robolectric.Shadows;
import org.soltetec.torque.ipc.TorqueServiceStub;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the host OBD app's service (org.soltetec.torque/.remote.TorqueService), built on
 * the app's own TorqueServiceStub. It plays back the readings its user gives it: lines of
 * "seconds,pid,value" (pid in decimal or 0x hex), and "seconds,recording,1|0" for the host's
 * recording state. A PID reads the last value given for it up to the time since the host started
 * (the device's uptime clock); before any, it reads 0. It can send the host's broadcasts.
 */
public class TorqueHost extends TorqueServiceStub {

    public static final ComponentName COMPONENT =
            new ComponentName("org.soltetec.torque", "org.soltetec.torque.remote.TorqueService");

    private static final long RECORDING = -1;

    private static final class Entry {
        final long millis;
        final long pid;
        final float value;

        Entry(long millis, long pid, float value) {
            this.millis = millis;
            this.pid = pid;
            this.value = value;
        }
    }

    private final List<Entry> entries = new ArrayList<>();
    private final long startedAt = SystemClock.uptimeMillis();

    public TorqueHost(List<String> lines) {
        for (String line : lines) {
            String[] parts = line.trim().split("\\s*,\\s*");
            if (parts.length != 3 || line.trim().startsWith("#")) {
                continue;
            }
            long millis = Math.round(Double.parseDouble(parts[0]) * 1000);
            long pid = parts[1].equals("recording") ? RECORDING : Long.decode(parts[1]);
            entries.add(new Entry(millis, pid, Float.parseFloat(parts[2])));
        }
        entries.sort((a, b) -> Long.compare(a.millis, b.millis));
    }

    public static TorqueHost fromFile(Path readings) throws IOException {
        return new TorqueHost(Files.readAllLines(readings));
    }

    /** Makes this host the service that binds for the host's component. */
    public TorqueHost install(Application application) {
        Shadows.shadowOf(application).setComponentNameAndServiceForBindService(COMPONENT, this);
        return this;
    }

    public static void sendAppQuitting(Context context) {
        context.sendBroadcast(new Intent("org.soltetec.torque.APP_QUITTING"));
    }

    public static void sendObdConnected(Context context) {
        context.sendBroadcast(new Intent("org.soltetec.torque.OBD_CONNECTED"));
    }

    private synchronized float current(long pid) {
        long now = SystemClock.uptimeMillis() - startedAt;
        float value = 0;
        for (Entry entry : entries) {
            if (entry.millis > now) {
                break;
            }
            if (entry.pid == pid) {
                value = entry.value;
            }
        }
        return value;
    }

    private long[] pids() {
        Set<Long> pids = new LinkedHashSet<>();
        for (Entry entry : entries) {
            if (entry.pid != RECORDING) {
                pids.add(entry.pid);
            }
        }
        long[] result = new long[pids.size()];
        int i = 0;
        for (long pid : pids) {
            result[i++] = pid;
        }
        return result;
    }

    private String[] names() {
        long[] pids = pids();
        String[] names = new String[pids.length];
        for (int i = 0; i < pids.length; i++) {
            names[i] = "0x" + Long.toHexString(pids[i]);
        }
        return names;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean isRecording() {
        return current(RECORDING) != 0;
    }

    @Override
    public float getValueOf(long pid, boolean cacheit) {
        return current(pid);
    }

    @Override
    public long getTimestamp(long id) {
        return System.currentTimeMillis();
    }

    @Override
    public float getAverageValue(long id) {
        return current(id);
    }

    @Override
    public float[] getValues(String[] getList) {
        float[] values = new float[getList.length];
        for (int i = 0; i < getList.length; i++) {
            values[i] = current(Long.decode(getList[i]));
        }
        return values;
    }

    @Override
    public int registerPlugin(String pluginName, String version, boolean supportsBasicTrends) {
        return 1;
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public int getAppVersion() {
        return 1;
    }

    @Override
    public int getVersion() {
        return 1;
    }

    @Override
    public boolean isObdConnected() {
        return isRecording();
    }

    @Override
    public boolean isConnected() {
        return isRecording();
    }

    @Override
    public boolean setLogging(boolean recording) {
        return false;
    }

    @Override
    public double getDuration() {
        return (SystemClock.uptimeMillis() - startedAt) / 1000.0;
    }

    @Override
    public boolean addCustomPid(String name, String unit, String shortName, float min, float max, float target) {
        return false;
    }

    @Override
    public boolean addCustomPidWithFormula(String name, String unit, String shortName, float min, float max, float target, String formula) {
        return false;
    }

    @Override
    public boolean addCustomPids(String plugin, String[] name, String[] unit, String[] shortName, String[] pidID, float[] min, float[] max, String[] formula, String[] description) {
        return false;
    }

    @Override
    public int getPidCount() {
        return pids().length;
    }

    @Override
    public long[] getActivePids() {
        return pids();
    }

    @Override
    public long[] getPidIds() {
        return pids();
    }

    @Override
    public long[] getSupportedPids() {
        return pids();
    }

    @Override
    public String[] getAvailablePidNames() {
        return names();
    }

    @Override
    public String[] getLoggedPidNames() {
        return names();
    }

    @Override
    public String[] getEnabledPids() {
        return names();
    }

    @Override
    public long[] getPidIdsFor(String[] pidNames) {
        long[] ids = new long[pidNames.length];
        for (int i = 0; i < pidNames.length; i++) {
            ids[i] = Long.decode(pidNames[i]);
        }
        return ids;
    }

    @Override
    public String getPidShortName(long pid) {
        return "0x" + Long.toHexString(pid);
    }

    @Override
    public String getPidShortNameByKey(String pid) {
        return pid;
    }

    @Override
    public String getPidName(long id) {
        return getPidShortName(id);
    }

    @Override
    public String getPidNameByKey(String id) {
        return id;
    }

    @Override
    public String[] getPidNamesFor(String[] pids) {
        return pids.clone();
    }

    @Override
    public String getPidUnits(long id) {
        return "";
    }

    @Override
    public String getPidUnitsByKey(String id) {
        return "";
    }

    @Override
    public float getMinValue(long id) {
        return 0;
    }

    @Override
    public float getMaxValue(long id) {
        return 0;
    }

    @Override
    public int getLogLevel() {
        return 0;
    }

    @Override
    public String[] getPluginNames() {
        return new String[0];
    }

    @Override
    public String[] getPidsForGroup(String pluginName, String group) {
        return new String[0];
    }
}
