/*
 * Server side of the Torque IPC interface. asInterface gives callers in the same process the local
 * object and wraps any other binder in a TorqueServiceProxy. onTransact receives each remote call
 * as a numeric code and checks the interface token. It then reads the arguments from the Parcel in
 * the order the caller wrote them, calls the matching ITorqueService method that a subclass
 * implements, and writes a no-exception header followed by the result. Codes and argument orders
 * form the wire protocol and must match on both sides.
 */
package org.soltetec.torque.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** Binder stub that unpacks incoming transactions and dispatches them to the
 * service methods. */
public abstract class TorqueServiceStub extends Binder 
implements ITorqueService {

	/** Cast an IBinder object into an ITorqueService interface, generating
     * a proxy if needed. */
    public static ITorqueService asInterface(IBinder obj) {
    	
    	// A null binder gives a null service rather than a proxy, so callers must check the
    	// result.
    	if (obj == null) return null;
        // queryLocalInterface returns non-null only when the binder was attached in this process
        // under this descriptor, which must equal the token checked in onTransact.
        IInterface iin = obj.queryLocalInterface("org.soltetec.torque.remote.ITorqueService");
           
        if ((iin!=null) && (iin instanceof ITorqueService)) {
            return (ITorqueService)iin;
        }
        
        // Any other binder is wrapped so that each method call is marshalled into a transaction.
        return new TorqueServiceProxy(obj);
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        
    	// Case order does not matter; only the numeric code selects the method, and each handled
    	// code returns true to mark the call as consumed.
    	switch (code) {
          
		case 28:
		{
			// enforceInterface throws SecurityException when the Parcel's leading token is not
			// this descriptor, before any argument is read.
			data.enforceInterface("org.soltetec.torque.remote.ITorqueService");
			String _result = getPidUnitsByKey(data.readString());
			// The no-exception header must come before the result, since the caller reads it first
			// to learn whether an exception follows.
			reply.writeNoException();
			reply.writeString(_result);
			return true;
  	   }	
    	
          
		case 18:
		{
			data.enforceInterface("org.soltetec.torque.remote.ITorqueService");
			// Java evaluates arguments left to right, so the two strings and the int are read in
			// the order they were written. Booleans travel as ints, and any nonzero value means
			// true.
			int _result = registerPlugin(data.readString(),data.readString(),data.readInt() != 0);
			reply.writeNoException();
			reply.writeInt(_result);
			return true;
  	   }	
    	
          
		case 16:
		{
			data.enforceInterface("org.soltetec.torque.remote.ITorqueService");
			boolean _result = setLogging(data.readInt() != 0);
			reply.writeNoException();
			// Boolean results go back as 1 or 0.
			reply.writeInt(_result?1:0);
			return true;
  	   }	
    	
          
		case 29:
		{
			data.enforceInterface("org.soltetec.torque.remote.ITorqueService");
			// One string and eight arrays are read strictly in parameter order; createStringArray
			// and createFloatArray return null when the caller wrote a null array.
			boolean _result = addCustomPids(data.readString(),data.createStringArray(),data.createStringArray(),data.createStringArray(),data.createStringArray(),data.createFloatArray(),data.createFloatArray(),data.createStringArray(),data.createStringArray());
			reply.writeNoException();
			reply.writeInt(_result?1:0);
			return true;
  	   }	
    	
          
		case 20:
		{
			data.enforceInterface("org.soltetec.torque.remote.ITorqueService");
			int _result = getVersion();
			reply.writeNoException();
			reply.writeInt(_result);
			return true;
  	   }	
    	
          
		case 34:
		{
			data.enforceInterface("org.soltetec.torque.remote.ITorqueService");
			// PID keys come in as a String array and values go out as a float array in a single
			// transaction.
			float[] _result = getValues(data.createStringArray());
			reply.writeNoException();
			reply.writeFloatArray(_result);
			return true;
  	   }	
    	
          
		case 11:
		{
			data.enforceInterface("org.soltetec.torque.remote.ITorqueService");
			boolean _result = isReady();
			reply.writeNoException();
			reply.writeInt(_result?1:0);
			return true;
  	   }	
    	
          
		case 25:
		{
			data.enforceInterface("org.soltetec.torque.remote.ITorqueService");
			// Each scalar result uses the Parcel writer for its Java type, and the caller must
			// read it back with the same type.
			int _result = getLogLevel();
			reply.writeNoException();
			reply.writeInt(_result);
			return true;
  	   }	
    	
          
		case 26:
		{
			data.enforceInterface("org.soltetec.torque.remote.ITorqueService");
			// PID ids travel as longs, so this readLong must pair with a writeLong on the calling
			// side.
			long _result = getTimestamp(data.readLong());
			reply.writeNoException();
			reply.writeLong(_result);
			return true;
  	   }	
    	
          
		case 27:
		{
			data.enforceInterface("org.soltetec.torque.remote.ITorqueService");
			float _result = getAverageValue(data.readLong());
			reply.writeNoException();
			reply.writeFloat(_result);
			return true;
  	   }	
    	
          
		case 2:
		{
			data.enforceInterface("org.soltetec.torque.remote.ITorqueService");
			// Reads the PID id and then the caching flag, matching getValueOf's parameter order.
			float _result = getValueOf(data.readLong(),data.readInt() != 0);
			reply.writeNoException();
			reply.writeFloat(_result);
			return true;
  	   }	
    	
          
		case 4:
		{
			data.enforceInterface("org.soltetec.torque.remote.ITorqueService");
			String _result = getPidName(data.readLong());
			reply.writeNoException();
			reply.writeString(_result);
			return true;
  	   }	
    	
          
		case 3:
		{
			data.enforceInterface("org.soltetec.torque.remote.ITorqueService");
			String _result = getPidShortName(data.readLong());
			reply.writeNoException();
			reply.writeString(_result);
			return true;
  	   }	
    	
          
		case 35:
		{
			data.enforceInterface("org.soltetec.torque.remote.ITorqueService");
			String[] _result = getPidNamesFor(data.createStringArray());
			reply.writeNoException();
			reply.writeStringArray(_result);
			return true;
  	   }	
    	
          
		case 12:
		{
			data.enforceInterface("org.soltetec.torque.remote.ITorqueService");
			String[] _result = getPidsForGroup(data.readString(),data.readString());
			reply.writeNoException();
			reply.writeStringArray(_result);
			return true;
  	   }	
    	
          
		case 15:
		{
			data.enforceInterface("org.soltetec.torque.remote.ITorqueService");
			boolean _result = isObdConnected();
			reply.writeNoException();
			reply.writeInt(_result?1:0);
			return true;
  	   }	
    	
          
		case 30:
		{
			data.enforceInterface("org.soltetec.torque.remote.ITorqueService");
			// Three strings, three floats, then the formula string: the reads follow the method
			// signature exactly.
			boolean _result = addCustomPidWithFormula(data.readString(),data.readString(),data.readString(),data.readFloat(),data.readFloat(),data.readFloat(),data.readString());
			reply.writeNoException();
			reply.writeInt(_result?1:0);
			return true;
  	   }	
    	
          
		case 36:
		{
			data.enforceInterface("org.soltetec.torque.remote.ITorqueService");
			// Maps a batch of PID names to numeric ids, written back as a long array.
			long[] _result = getPidIdsFor(data.createStringArray());
			reply.writeNoException();
			reply.writeLongArray(_result);
			return true;
  	   }	
    	
          
		case 19:
		{
			data.enforceInterface("org.soltetec.torque.remote.ITorqueService");
			String _result = getPidNameByKey(data.readString());
			reply.writeNoException();
			reply.writeString(_result);
			return true;
  	   }	
    	
          
		case 5:
		{
			data.enforceInterface("org.soltetec.torque.remote.ITorqueService");
			String _result = getPidUnits(data.readLong());
			reply.writeNoException();
			reply.writeString(_result);
			return true;
  	   }	
    	
          
		case 6:
		{
			data.enforceInterface("org.soltetec.torque.remote.ITorqueService");
			float _result = getMinValue(data.readLong());
			reply.writeNoException();
			reply.writeFloat(_result);
			return true;
  	   }	
    	
          
		case 7:
		{
			data.enforceInterface("org.soltetec.torque.remote.ITorqueService");
			float _result = getMaxValue(data.readLong());
			reply.writeNoException();
			reply.writeFloat(_result);
			return true;
  	   }	
    	
          
		case 32:
		{
			data.enforceInterface("org.soltetec.torque.remote.ITorqueService");
			String[] _result = getPluginNames();
			reply.writeNoException();
			reply.writeStringArray(_result);
			return true;
  	   }	
    	
          
		case 9:
		{
			data.enforceInterface("org.soltetec.torque.remote.ITorqueService");
			long[] _result = getPidIds();
			reply.writeNoException();
			reply.writeLongArray(_result);
			return true;
  	   }	
    	
          
		case 13:
		{
			data.enforceInterface("org.soltetec.torque.remote.ITorqueService");
			String _result = getPidShortNameByKey(data.readString());
			reply.writeNoException();
			reply.writeString(_result);
			return true;
  	   }	
    	
          
		case 23:
		{
			data.enforceInterface("org.soltetec.torque.remote.ITorqueService");
			boolean _result = isRecording();
			reply.writeNoException();
			reply.writeInt(_result?1:0);
			return true;
  	   }	
    	
          
		case 33:
		{
			data.enforceInterface("org.soltetec.torque.remote.ITorqueService");
			String[] _result = getEnabledPids();
			reply.writeNoException();
			reply.writeStringArray(_result);
			return true;
  	   }	
    	
          
		case 14:
		{
			data.enforceInterface("org.soltetec.torque.remote.ITorqueService");
			// Same layout as code 30, without the trailing formula string.
			boolean _result = addCustomPid(data.readString(),data.readString(),data.readString(),data.readFloat(),data.readFloat(),data.readFloat());
			reply.writeNoException();
			reply.writeInt(_result?1:0);
			return true;
  	   }	
    	
          
		case 22:
		{
			data.enforceInterface("org.soltetec.torque.remote.ITorqueService");
			int _result = getPidCount();
			reply.writeNoException();
			reply.writeInt(_result);
			return true;
  	   }	
    	
          
		case 21:
		{
			data.enforceInterface("org.soltetec.torque.remote.ITorqueService");
			// The trip duration is the only double in this interface and uses writeDouble.
			double _result = getDuration();
			reply.writeNoException();
			reply.writeDouble(_result);
			return true;
  	   }	
    	
          
		case 10:
		{
			data.enforceInterface("org.soltetec.torque.remote.ITorqueService");
			long[] _result = getSupportedPids();
			reply.writeNoException();
			reply.writeLongArray(_result);
			return true;
  	   }	
    	
          
		case 17:
		{
			data.enforceInterface("org.soltetec.torque.remote.ITorqueService");
			String[] _result = getAvailablePidNames();
			reply.writeNoException();
			reply.writeStringArray(_result);
			return true;
  	   }	
    	
          
		case 8:
		{
			data.enforceInterface("org.soltetec.torque.remote.ITorqueService");
			long[] _result = getActivePids();
			reply.writeNoException();
			reply.writeLongArray(_result);
			return true;
  	   }	
    	
          
		case 24:
		{
			data.enforceInterface("org.soltetec.torque.remote.ITorqueService");
			boolean _result = isConnected();
			reply.writeNoException();
			reply.writeInt(_result?1:0);
			return true;
  	   }	
    	
          
		case 1:
		{
			data.enforceInterface("org.soltetec.torque.remote.ITorqueService");
			// Reports the running Torque version, distinct from getVersion at code 20, which
			// reports the IPC interface version.
			int _result = getAppVersion();
			reply.writeNoException();
			reply.writeInt(_result);
			return true;
  	   }	
    	
          
		case 31:
		{
			data.enforceInterface("org.soltetec.torque.remote.ITorqueService");
			String[] _result = getLoggedPidNames();
			reply.writeNoException();
			reply.writeStringArray(_result);
			return true;
  	   }	
    	
          
        // Answers a descriptor query with no token check, so this case skips enforceInterface.
        case INTERFACE_TRANSACTION:
        {
            reply.writeString("org.soltetec.torque.remote.ITorqueService");
            return true;
        }

        }
        
        // Codes not listed here go to Binder's default handling, which returns false for codes it
        // does not recognise.
        return super.onTransact(code, data, reply, flags);
    }    
    
 
}
