/*
 * Turns each ITorqueService call into one blocking Binder transaction on the binder passed to the
 * constructor. That binder is the only state, and every call shares it. Every method takes the
 * same steps: obtain a request and a reply Parcel, write the token and then the arguments,
 * transact under the method's fixed code, let readException rethrow any failure the service
 * reported, read the result, and recycle both parcels. Booleans travel as ints, 1 or 0 going out
 * and nonzero as true coming back. Arrays carry a length prefix, which Parcel also uses to carry
 * null.
 */
package org.soltetec.torque.ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The client side of ITorqueService across processes: each call writes the interface token and
 * its arguments in the order TorqueServiceStub.onTransact reads them, sends the transaction of
 * that method, and reads back the exception and the result.
 */
class TorqueServiceProxy implements ITorqueService {

    /**
     * Written first in every request. A receiving stub that checks the token compares it with its
     * own descriptor, so this string has to stay identical to the service side's, whatever this
     * class's package is.
     */
    private static final String DESCRIPTOR = "org.soltetec.torque.remote.ITorqueService";

    /**
     * Every method transacts on this binder and asBinder hands it out, so one proxy can serve any
     * number of calls without further setup.
     */
    private final IBinder remote;

    /**
     * Takes the binder as given with no check, so the first method call is the first contact with
     * the service.
     */
    TorqueServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    /**
     * Gives back the very binder passed to the constructor, never a new one.
     */
    @Override
    public IBinder asBinder() {
        return remote;
    }

    /**
     * Looks a unit up by string key instead of numeric id: the key is written as one string under
     * code 28, and the reply string is returned as read, null included.
     */
    @Override
    public String getPidUnitsByKey(String id) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeString(id);
            // Flag 0 makes this a two-way call, so transact blocks until the reply has been
            // written into _reply.
            remote.transact(28, _data, _reply, 0);
            // Has to precede reading the result: it consumes the exception header the service
            // writes first and rethrows a reported exception, so the result is never read on a
            // failed call.
            _reply.readException();
            return _reply.readString();
        } finally {
            // In finally, so both parcels go back to the pool even when transact or readException
            // throws; neither may be used after this.
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Writes name, version and the flag in that order under code 18, the flag as 1 or 0, and
     * returns the reply int unchanged.
     */
    @Override
    public int registerPlugin(String pluginName, String version, boolean supportsBasicTrends) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeString(pluginName);
            _data.writeString(version);
            _data.writeInt(supportsBasicTrends ? 1 : 0);
            remote.transact(18, _data, _reply, 0);
            _reply.readException();
            return _reply.readInt();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Sends the wanted recording state as 1 or 0 under code 16 and turns the int reply into a
     * boolean; any nonzero reply, 2 for example, gives true.
     */
    @Override
    public boolean setLogging(boolean recording) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeInt(recording ? 1 : 0);
            remote.transact(16, _data, _reply, 0);
            _reply.readException();
            return _reply.readInt() != 0;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Writes the plugin string, four string arrays, two float arrays and two more string arrays,
     * and the reading side must take them back in exactly this order under code 29. Each array
     * goes out with its own length, so arrays of different sizes are sent as they are.
     */
    @Override
    public boolean addCustomPids(String plugin, String[] name, String[] unit, String[] shortName, String[] pidID, float[] min, float[] max, String[] formula, String[] description) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeString(plugin);
            _data.writeStringArray(name);
            _data.writeStringArray(unit);
            _data.writeStringArray(shortName);
            _data.writeStringArray(pidID);
            _data.writeFloatArray(min);
            _data.writeFloatArray(max);
            _data.writeStringArray(formula);
            _data.writeStringArray(description);
            remote.transact(29, _data, _reply, 0);
            _reply.readException();
            return _reply.readInt() != 0;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Sends only the token, under code 20, and returns the reply int; getAppVersion is a separate
     * call under code 1.
     */
    @Override
    public int getVersion() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            remote.transact(20, _data, _reply, 0);
            _reply.readException();
            return _reply.readInt();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Sends all keys as one string array under code 34. createFloatArray builds a new array sized
     * from the reply's length prefix and gives null when the service wrote a null array.
     */
    @Override
    public float[] getValues(String[] getList) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeStringArray(getList);
            remote.transact(34, _data, _reply, 0);
            _reply.readException();
            return _reply.createFloatArray();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * No arguments, code 11; a nonzero reply int means true.
     */
    @Override
    public boolean isReady() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            remote.transact(11, _data, _reply, 0);
            _reply.readException();
            return _reply.readInt() != 0;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Code 25; returns the int exactly as the service wrote it, with no range check.
     */
    @Override
    public int getLogLevel() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            remote.transact(25, _data, _reply, 0);
            _reply.readException();
            return _reply.readInt();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Sends the id as a 64-bit long under code 26 and reads back a long, so neither value is
     * narrowed.
     */
    @Override
    public long getTimestamp(long id) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeLong(id);
            remote.transact(26, _data, _reply, 0);
            _reply.readException();
            return _reply.readLong();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Same request shape as getTimestamp but under code 27, with a float read back.
     */
    @Override
    public float getAverageValue(long id) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeLong(id);
            remote.transact(27, _data, _reply, 0);
            _reply.readException();
            return _reply.readFloat();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Writes the pid first and then the cache flag as 1 or 0 under code 2; the reading side has to
     * use the same order, or it would take the flag's bytes as part of the pid.
     */
    @Override
    public float getValueOf(long pid, boolean cacheit) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeLong(pid);
            _data.writeInt(cacheit ? 1 : 0);
            remote.transact(2, _data, _reply, 0);
            _reply.readException();
            return _reply.readFloat();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Numeric-id form under code 4; getPidNameByKey sends a string key under code 19 instead.
     */
    @Override
    public String getPidName(long id) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeLong(id);
            remote.transact(4, _data, _reply, 0);
            _reply.readException();
            return _reply.readString();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Numeric-id form under code 3; getPidShortNameByKey is the string-key form under code 13.
     */
    @Override
    public String getPidShortName(long pid) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeLong(pid);
            remote.transact(3, _data, _reply, 0);
            _reply.readException();
            return _reply.readString();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Batch form under code 35: one string array goes in and one comes out. The result's length is
     * whatever the service wrote, not necessarily that of pids.
     */
    @Override
    public String[] getPidNamesFor(String[] pids) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeStringArray(pids);
            remote.transact(35, _data, _reply, 0);
            _reply.readException();
            return _reply.createStringArray();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Writes pluginName, then group, under code 12 and rebuilds the string array from the reply.
     */
    @Override
    public String[] getPidsForGroup(String pluginName, String group) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeString(pluginName);
            _data.writeString(group);
            remote.transact(12, _data, _reply, 0);
            _reply.readException();
            return _reply.createStringArray();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Code 15; a separate query from isConnected, which uses code 24.
     */
    @Override
    public boolean isObdConnected() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            remote.transact(15, _data, _reply, 0);
            _reply.readException();
            return _reply.readInt() != 0;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * The addCustomPid layout with the formula string appended last, sent under code 30 instead of
     * 14.
     */
    @Override
    public boolean addCustomPidWithFormula(String name, String unit, String shortName, float min, float max, float target, String formula) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeString(name);
            _data.writeString(unit);
            _data.writeString(shortName);
            _data.writeFloat(min);
            _data.writeFloat(max);
            _data.writeFloat(target);
            _data.writeString(formula);
            remote.transact(30, _data, _reply, 0);
            _reply.readException();
            return _reply.readInt() != 0;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Code 36; the reply is rebuilt with createLongArray, so ids keep their full 64 bits.
     */
    @Override
    public long[] getPidIdsFor(String[] pidNames) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeStringArray(pidNames);
            remote.transact(36, _data, _reply, 0);
            _reply.readException();
            return _reply.createLongArray();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * String-key lookup under code 19; the reply string is returned as read.
     */
    @Override
    public String getPidNameByKey(String id) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeString(id);
            remote.transact(19, _data, _reply, 0);
            _reply.readException();
            return _reply.readString();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Code 5; the id goes as a long and the unit comes back as a string.
     */
    @Override
    public String getPidUnits(long id) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeLong(id);
            remote.transact(5, _data, _reply, 0);
            _reply.readException();
            return _reply.readString();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Code 6; the long id goes out and a float comes back.
     */
    @Override
    public float getMinValue(long id) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeLong(id);
            remote.transact(6, _data, _reply, 0);
            _reply.readException();
            return _reply.readFloat();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Code 7; the same shape as getMinValue, and only the code tells the two apart.
     */
    @Override
    public float getMaxValue(long id) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeLong(id);
            remote.transact(7, _data, _reply, 0);
            _reply.readException();
            return _reply.readFloat();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * No arguments, code 32; the reply is read as a string array.
     */
    @Override
    public String[] getPluginNames() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            remote.transact(32, _data, _reply, 0);
            _reply.readException();
            return _reply.createStringArray();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * No arguments, code 9. getSupportedPids (code 10) and getActivePids (code 8) have the same
     * shape, so only the code decides which list comes back.
     */
    @Override
    public long[] getPidIds() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            remote.transact(9, _data, _reply, 0);
            _reply.readException();
            return _reply.createLongArray();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Code 13; the key is written as one string.
     */
    @Override
    public String getPidShortNameByKey(String pid) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeString(pid);
            remote.transact(13, _data, _reply, 0);
            _reply.readException();
            return _reply.readString();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Code 23; this only reads a state, while setLogging changes one under code 16.
     */
    @Override
    public boolean isRecording() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            remote.transact(23, _data, _reply, 0);
            _reply.readException();
            return _reply.readInt() != 0;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Code 33; unlike the numeric id lists, this comes back as strings.
     */
    @Override
    public String[] getEnabledPids() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            remote.transact(33, _data, _reply, 0);
            _reply.readException();
            return _reply.createStringArray();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Writes three strings and then three floats under code 14; addCustomPidWithFormula sends the
     * same fields plus a formula.
     */
    @Override
    public boolean addCustomPid(String name, String unit, String shortName, float min, float max, float target) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeString(name);
            _data.writeString(unit);
            _data.writeString(shortName);
            _data.writeFloat(min);
            _data.writeFloat(max);
            _data.writeFloat(target);
            remote.transact(14, _data, _reply, 0);
            _reply.readException();
            return _reply.readInt() != 0;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Code 22; returns the reply int as is.
     */
    @Override
    public int getPidCount() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            remote.transact(22, _data, _reply, 0);
            _reply.readException();
            return _reply.readInt();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Code 21; the only call here that reads a double back.
     */
    @Override
    public double getDuration() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            remote.transact(21, _data, _reply, 0);
            _reply.readException();
            return _reply.readDouble();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Code 10; no arguments, and a long array comes back.
     */
    @Override
    public long[] getSupportedPids() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            remote.transact(10, _data, _reply, 0);
            _reply.readException();
            return _reply.createLongArray();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Code 17; the names come back as a string array.
     */
    @Override
    public String[] getAvailablePidNames() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            remote.transact(17, _data, _reply, 0);
            _reply.readException();
            return _reply.createStringArray();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Code 8; no arguments, and a long array comes back.
     */
    @Override
    public long[] getActivePids() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            remote.transact(8, _data, _reply, 0);
            _reply.readException();
            return _reply.createLongArray();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Code 24; a nonzero reply int means true.
     */
    @Override
    public boolean isConnected() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            remote.transact(24, _data, _reply, 0);
            _reply.readException();
            return _reply.readInt() != 0;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Code 1; returns the reply int unchanged.
     */
    @Override
    public int getAppVersion() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            remote.transact(1, _data, _reply, 0);
            _reply.readException();
            return _reply.readInt();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Code 31; the reply is read as a string array.
     */
    @Override
    public String[] getLoggedPidNames() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            remote.transact(31, _data, _reply, 0);
            _reply.readException();
            return _reply.createStringArray();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }
}
