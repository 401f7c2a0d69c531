package org.soltetec.torque.ipc;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Served over Binder by TorqueServiceStub, each method under a fixed transaction code that both
 * sides must share.
 */
public interface ITorqueService extends IInterface
{

	/******************* Plugin Registration ***********************/

	/**
	 * Register a plugin with the Torque application
	 */
	int registerPlugin(String pluginName, String version, boolean supportsBasicTrends) throws RemoteException;

	/******************* Service Level method calls ***********************/
	/**
	 * Test to see if the service is ready 
	 * @return True if yes, false if not
	 */
	public boolean isReady() throws RemoteException;

	/**
	 * Return the version of Torque that is running
	 */
	public int getAppVersion() throws RemoteException;
	
	/**
	 * Return the version of the IPC interface
	 */
	int getVersion() throws RemoteException;
	
	
	
	/**
	 * Check to see if Torque is connected to the OBDII adapter
	 */
	boolean isObdConnected() throws RemoteException;
	
	/**
	 * Check to see if Torque is logging or not
	 */
	boolean isRecording() throws RemoteException;
	
	/**
	 * Set logging on or off
	 */
	boolean setLogging(boolean recording) throws RemoteException;

	/**
	 * Get the current trip duration
	 */
	double getDuration() throws RemoteException;
	
	
	/******************* PID making ***********************/
	boolean addCustomPid(String name, String unit, String shortName, float min, float max, float target) throws RemoteException;
	/**
	 * Like addCustomPid, plus a formula string. Transaction 30.
	 */
	boolean addCustomPidWithFormula(String name, String unit, String shortName, float min, float max, float target, String formula) throws RemoteException;
	/**
	 * The arrays are read in this order. Transaction 29.
	 */
	boolean addCustomPids(String plugin, String[] name, String[] unit, String[] shortName, String[] pidID, float[] min, float[] max, String[] formula, String[] description) throws RemoteException;
	
	/**
	 * Get the number of PIDs that are logging
	 */
	int getPidCount() throws RemoteException;

	
	/******************* Session level data ***********************/
	
	/**
	 * Return all of the currently enabled PIDs
	 */
	long[] getActivePids() throws RemoteException;

	/**
	 * Retrieve an array of all of the PIDs the user can log
	 */
	long[] getPidIds() throws RemoteException;
	
	/**
	 * Retrieve the names of the PIDs the user can log
	 */
	String[] getAvailablePidNames() throws RemoteException;	
	
	/**
	 * PID ids for the given names. Transaction 36.
	 */
	long[] getPidIdsFor(String[] pidNames) throws RemoteException;
	
	/**
	 * Gets a very short name for this sensor, intended for use with car gauges
	 */
	public String getPidShortName(long pid) throws RemoteException;

	
	/**
	 * Gets a very short name for this sensor, intended for use with car gauges
	 */
	public String getPidShortNameByKey(String pid) throws RemoteException;

	
	/**
	 * Get a user friendly PID name
	 * @param id The PID ID
	 * @return The user friendly name
	 */
	String getPidName(long id) throws RemoteException;
	
	/**
	 * Get a user friendly PID name
	 * @param id The PID key
	 * @return The user friendly name
	 */
	String getPidNameByKey(String id) throws RemoteException;

	/**
	 * Names for the given PID keys. Transaction 35.
	 */
	String[] getPidNamesFor(String[] pids) throws RemoteException;
	
	/**
	 * Gets the user defined units for this PID
	 * @param id The PID ID
	 */
	String getPidUnits(long id) throws RemoteException;

	/**
	 * Gets the user defined units for this PID
	 * @param id The PID key
	 */
	String getPidUnitsByKey(String id) throws RemoteException;

	/**
	 * The known minimum value of this PID
	 * @param id The PID ID
	 * @return The min value
	 */
	float getMinValue(long id) throws RemoteException;

	/**
	 * The known maximum value of this PID
	 * @param id The PID ID
	 * @return the maximum value
	 */
	float getMaxValue(long id) throws RemoteException;

	/**
	 * Return the list of supported PIDs
	 * @return The list of PIDs supported by the vehicle ECU
	 */
	long[] getSupportedPids() throws RemoteException;
	
	/**
	 * Returns if the OBD interface is connected to an ECU
	 */
	boolean isConnected() throws RemoteException;

	
	/****************** Logging level ********************/
	/**
	 * Return the current PID logging level
	 */
	public int getLogLevel() throws RemoteException;	

		
	/****************** Runtime PID data *****************/
	
	/**
	 * get the timestamp of the PID
	 * @param id The PID id
	 */
	long getTimestamp(long id) throws RemoteException;
	
	/**
	 * FuelEconomyPoller always passes cacheit as true. Transaction 2, with the flag sent as an
	 * int.
	 */
	float getValueOf(long pid, boolean cacheit) throws RemoteException;

	/**
	 * Transaction 27.
	 */
	public float getAverageValue(long id) throws RemoteException;

	/**
	 * Transaction 31.
	 */
	public String[] getLoggedPidNames() throws RemoteException;

	/**
	 * Return the names of all enabled plugins
	 */
	public String[] getPluginNames() throws RemoteException;

	/**
	 * Transaction 12, reading the plugin name and then the group.
	 */
	public String[] getPidsForGroup(String pluginName, String group) throws RemoteException;


	/**
	 * Return the enabled PIDs
	 */
	public String[] getEnabledPids() throws RemoteException;

	/**
	 * Takes string keys, not numeric ids, and returns floats. Transaction 34.
	 */
	public float[] getValues(String[] getList) throws RemoteException;

}
