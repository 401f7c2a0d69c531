/*
 * Turns Torque sensor values into a fuel flow and a scaled speed for DataPoller. readValues picks
 * the source by channel index: raw MAF, a speed-density estimate, a throttle-based airflow
 * estimate, or the fuel-rate sensor. Airflow goes through fuelFlow, which uses the cached
 * vehicle's fuel type. Any RemoteException from the Torque service makes the reading null.
 */
package org.soltetec.fuelEconomy.sensor;

import com.quateno.fueleconomy.cache.VehicleCache;

import android.os.RemoteException;

import com.quateno.car.fuel.FuelType;

import org.soltetec.fuelEconomy.PluginApp;
import org.soltetec.fuelEconomy.TorqueFuelEconomy;

public class FuelEconomyPoller extends DataPoller {

	
	private boolean active=false;

	
	private float fuelFlow(float rawFlow) throws RemoteException {
		FuelType ft = PluginApp.getVehicleCache().getFuelType();
		// Divides air flow by density times stoichiometric ratio and multiplies by 3600; diesel is
		// also scaled by engine load. For example, rawFlow 2 with density times ratio 10 gives
		// 720, or 360 at 50 % load.
		float density = ft.density() * ft.stoichiometricRatio();		
		if (ft==FuelType.Diesel) {
			return rawFlow * 3600f * (readEngineLoad()/100f) / density;
		} else {
			return rawFlow * 3600f / density;			
		}

	}

	
	/**
	 * Read a sensor from Torque using the Torque IPC plugin API
	 */
	private float readSensor(long pid) throws RemoteException {
		return TorqueFuelEconomy.getInstance().getTorqueService().getValueOf(pid, true);
	}

	private void reset() {

	}

	private float readMafFlow() throws RemoteException {
		return fuelFlow(readMafRaw());
	}		
	
	private float readAirFlowSpeedDensity() throws RemoteException {
		float Vhat = PluginApp.getVehicleCache().getEfficiencyPercent() / 100f; 
		float R = 8.314f;
		float MM = 28.97f;

		// MM * (VE * (RPM * MAP / IAT / 120) * airPressure) / R
		float mixflow = MM * (Vhat*(readRpm() * readManifoldPressure() / readIntakeTemp() / 120f) * PluginApp.getVehicleCache().getEngineDisplacement()) / R;
		
		return fuelFlow(mixflow);
	}
	
	
	private float readAirFlowMaf() throws RemoteException {
		float ra = 1.184f;
		float v = PluginApp.getVehicleCache().getEngineDisplacement();
		float e = readThrottle() / 100f;
		float n = readRpm() / 60f;
		// d = 2 because a four-stroke engine draws its displacement once every two revolutions;
		// the throttle fraction stands in for volumetric efficiency.
		float d = 2;
		return fuelFlow(ra * v * e * n / d);
	}
	
	
	
	private float readSpeed() throws RemoteException {
		return readSensor(0x0d);
	}

	

	
	private float readFuelRate() throws RemoteException {
		return readSensor(0x5e);
	}
	
	private float readEngineLoad() throws RemoteException {
		return readSensor(0x04);
	}

	private float readThrottle() throws RemoteException {
		return readSensor(0x43);
	}
	
	private float readRpm() throws RemoteException {
		return readSensor(12);
	}

	private float readIntakeTemp() throws RemoteException {
		return 273.15f + readSensor(0x0f);
	}
	
	private float readManifoldPressure() throws RemoteException {
		float v = readSensor(0x0B);
		if (v==0f) {
			// MAP not working..
			v = readSensor(0x36100);
		}
		return v;
	}

	private float readMafRaw() throws RemoteException {
		return readSensor(16);
	}

	// Source picked by the auto channel (51): 50 = not yet decided, 52 = MAF, 53 = speed density
	private Channel mode = new Channel(50);
	
	@Override
	protected float[] readValues(Channel channel) {
		
		// Channel indexes not matched by the switch return {0, 0}.
		float[] values = new float[]{0,0};

		try {
			
		if (PluginApp.getTripLogger()==null || VehicleCache.getInstance()==null || PluginApp.getCurrentCar()==null) {
			return null;
		}
		
		reset();
		
		switch(channel.getIndex()) {
	
			case 52:
				values[0] = readMafFlow();
				values[1] = readSpeed() / 100f;
				
				break;
				
			case 53:
				values[0] = readAirFlowSpeedDensity();
				values[1] = readSpeed() / 100f;
				break;
				
			case 54:		
				values[0] = readAirFlowMaf();
				values[1] = readSpeed() / 100f;
				
				break;				
			
			case 55:
			
				values[0] = readFuelRate();
				values[1] = readSpeed() / 100f;
				
				break;
			case 51:
				
				
				// Detection runs only while the mode is undecided. MAF is tried first and speed
				// density second, and once a mode is chosen it stays fixed. If both read 0, the
				// flow is 0 and detection is retried on the next call.
				if (mode.getIndex()==50) {
					if (readMafFlow()!=0) {
						mode.setIndex(52);
					} else if (readAirFlowSpeedDensity()!=0) {
						mode.setIndex(53);
					}					
				}
				if (mode.getIndex()==52) {
					values[0] = readMafFlow();
				} else if (mode.getIndex()==53) {
					values[0] = readAirFlowSpeedDensity();
				} else {
					values[0] = 0;
				}
				values[1] = readSpeed() / 100f;
				break;
		}
		
		} catch (RemoteException re) {
			return null;
		}


		return values;
	}

}
