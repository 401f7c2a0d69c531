/*
 * Turns a stream of speed and fuel-flow readings into trip statistics and UI callbacks. onSample
 * moves each reading to the main thread, where processSample classifies it as not connected,
 * moving with fuel, moving without fuel, stationary with fuel, or neither. It then sets a speed
 * level, feeds the matching accumulators in the cache's cost and trip settings, and posts ratio,
 * chart and refresh callbacks on the main thread. Subclasses supply the connection check,
 * speed-level handling, per-sample hook and release. stopTrip clears the cost set and histogram,
 * and resetTrip clears the trip set.
 */
package com.quateno.fueleconomy;

import android.content.ServiceConnection;
import android.os.Handler;
import android.os.Looper;

import com.quateno.baselibrary.fps.monitor.FpsListener;
import com.quateno.fueleconomy.cache.VehicleCache;
import com.quateno.fueleconomy.stats.SpeedLevel;
import com.quateno.fueleconomy.ui.fecharts.FuelEconomySample;

public abstract class TripFuelEconomyController {

	/**
	 * Unbound in destroy when bound is set; the base class never assigns it.
	 */
	protected ServiceConnection serviceConnection;

	protected TripFuelEconomyController() {
	}

	/**
	 * Returns whatever a subclass stored in instance; it is null by default and after destroy.
	 */
	public static TripFuelEconomyController getInstance() {
		return instance;
	}

	/**
	 * Each listener is read both before posting and again inside the posted runnable, so setting
	 * one to null also stops callbacks already queued.
	 */
	ChartDataListener chartListener = null;
	FloatListener floatListener = null;
	RefreshListener refreshListener = null;

	protected static TripFuelEconomyController instance = null;

	/**
	 * Static, so the flag is shared by every controller; destroy clears it after unbinding.
	 */
	protected static boolean bound = false;

	protected abstract void release();

    /**
     * Samples and listener callbacks are all posted to this main-looper handler, so processing and
     * listener calls run on the UI thread.
     */
    protected Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Handed to the cost histogram in processSample, startTrip and stopTrip; when it reports
     * buckets, they become a FuelEconomySample carrying the histogram's first and second averages,
     * which is posted to the chart listener.
     */
    protected FpsListener dataListener = new FpsListener() {

        @Override
        public void onBucketsUpdated(float sum, float[] values, int[] counts, long ts) {
            dispatchSample(new FuelEconomySample(sum, values, counts, VehicleCache.getInstance().getCostSettings()
                    .getHistogram().getFirstAverage(), VehicleCache.getInstance().getCostSettings().getHistogram().getSecondAverage(), ts));
        }
    };

    /**
     * Checks the listener before posting to avoid a needless post, and again when the runnable
     * runs because it may have been cleared in between.
     */
    protected void dispatchFloat(final float ratio) {
        if (floatListener != null)
            handler.post(new Runnable() {

                @Override
                public void run() {
                    if (floatListener != null)
                        floatListener.onValue(ratio);
                }
            });
    }

	protected abstract void onUpdate(float speed, float maf);

    protected void dispatchSample(final FuelEconomySample fuelEconomySample) {
        if (chartListener != null)
            handler.post(new Runnable() {

                @Override
                public void run() {
                    if (chartListener != null)
                        chartListener.onChartData(fuelEconomySample);
                }
            });
    }

	/**
	 * Starts at VS0; processSample reads it when the connection is down.
	 */
	protected SpeedLevel mode = SpeedLevel.VS0;

	protected abstract void setSpeedLevel(SpeedLevel newLevel);

	public void setFloatListener(FloatListener floatListener) {
        this.floatListener = floatListener;
    }

	public void setChartListener(ChartDataListener chartListener) {
        this.chartListener = chartListener;
    }

    public void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

	/**
	 * Exceptions from processSample are swallowed only when the controller instance, the cache or
	 * its cost settings is null, such as after destroy cleared instance; otherwise they are
	 * rethrown on the main thread.
	 */
	public void onSample(final float speed, final float maf) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				try {
					processSample(speed, maf);
				} catch (Exception e) {
					if (instance != null && VehicleCache.getInstance() != null
							&& VehicleCache.getInstance().getCostSettings() != null)
						throw e;
				}
			}
		});
	}

	protected abstract boolean isConnected();

    protected void notifyRefresh() {
        if (refreshListener != null)
            handler.post(new Runnable() {

                @Override
                public void run() {
                    if (refreshListener != null)
                        refreshListener.onRefresh();
                }
            });
    }

    /**
     * Gives fuel flow per unit of speed, with zero speed giving 0 instead of Infinity or NaN; for
     * example, speed 20 with flow 2 gives 0.1.
     */
    protected void dispatchRatio(float speed, float fuelflow_rate) {
        dispatchFloat(speed != 0 ? fuelflow_rate / speed : 0);
    }

	/**
	 * Unbinds only if bound, then lets the subclass release before clearing instance; once
	 * instance is null, failures in samples still queued are swallowed by onSample.
	 */
	public void destroy() {
        handler.removeCallbacks(null);
        if (bound) {
			FuelEconomyApp.getContext().unbindService(serviceConnection);
			bound = false;
		}
		release();
		instance = null;
	}

    /**
     * Speed above 0.01 counts as moving and flow above 0 counts as burning fuel. For example,
     * speed 0.005 with flow 1.5 takes the idle branch (VS2), while speed 30 with flow 0 takes VS4.
     */
    protected void processSample(final float speed, final float maf) {
        if (!isConnected()) {
            // Zeroes the displayed ratio when the last level was VS2, VS3 or VS4, before dropping
            // to VS1.
            if (mode == SpeedLevel.VS2 || mode == SpeedLevel.VS3 || mode == SpeedLevel.VS4)
                dispatchRatio(0.0f, 0.0f);
            setSpeedLevel(SpeedLevel.VS1);
        } else {
            // The subclass hook sees every connected sample, before it is classified.
            onUpdate(speed, maf);
            if (speed > 0.01 && maf > 0) {
                // Moving and burning fuel is the only branch that feeds the driving accumulators
                // and the cost histogram.
                setSpeedLevel(SpeedLevel.VS3);
                dispatchRatio(speed, maf);

                // every accumulator is fed; a refresh follows if any of them asks for one
                boolean refresh = false;
                refresh |= VehicleCache.getInstance().getCostSettings().getDrivingFuel().addSample(maf);
                refresh |= VehicleCache.getInstance().getCostSettings().getDrivingSpeed().addSample(speed);
                refresh |= VehicleCache.getInstance().getCostSettings().getTotalFuel().addSample(maf);
                refresh |= VehicleCache.getInstance().getCostSettings().getTotalSpeed().addSample(speed);
                refresh |= VehicleCache.getInstance().getTripSettings().getDrivingFuel().addSample(maf);
                refresh |= VehicleCache.getInstance().getTripSettings().getDrivingSpeed().addSample(speed);
                refresh |= VehicleCache.getInstance().getTripSettings().getTotalFuel().addSample(maf);
                refresh |= VehicleCache.getInstance().getTripSettings().getTotalSpeed().addSample(speed);
                if (refresh)
                    notifyRefresh();

                VehicleCache.getInstance().getCostSettings().getHistogram().addSample(speed, maf, dataListener);
            } else if (speed > 0.01 && maf == 0) {
                dispatchRatio(0.0f, 0.0f);
                setSpeedLevel(SpeedLevel.VS4);

                boolean refresh = false;
                refresh |= VehicleCache.getInstance().getCostSettings().getTotalFuel().addSample(maf);
                refresh |= VehicleCache.getInstance().getCostSettings().getTotalSpeed().addSample(speed);
                refresh |= VehicleCache.getInstance().getTripSettings().getTotalFuel().addSample(maf);
                refresh |= VehicleCache.getInstance().getTripSettings().getTotalSpeed().addSample(speed);
                if (refresh)
                    notifyRefresh();
            } else if (speed <= 0.01 && maf > 0) {
                dispatchRatio(0.0f, 0.0f);
                setSpeedLevel(SpeedLevel.VS2);

                boolean refresh = false;
                refresh |= VehicleCache.getInstance().getCostSettings().getTotalFuel().addSample(maf);
                refresh |= VehicleCache.getInstance().getCostSettings().getIdleFuel().addSample(maf);
                refresh |= VehicleCache.getInstance().getTripSettings().getTotalFuel().addSample(maf);
                refresh |= VehicleCache.getInstance().getTripSettings().getIdleFuel().addSample(maf);
                if (refresh)
                    notifyRefresh();
            } else {
                // Stationary with no flow: only the ratio is zeroed, and neither an accumulator
                // nor the speed level changes.
                dispatchRatio(0.0f, 0.0f);
            }
        }

    }

    /**
     * Resets no accumulator; it only tells the histogram to report a cleared state and asks for a
     * refresh.
     */
    public void startTrip() {
        VehicleCache.getInstance().getCostSettings().getHistogram().notifyCleared(dataListener);
        getInstance().notifyRefresh();
    }

    /**
     * Clears the cost settings, which are the set TripInfoView displays, including their
     * histogram; the trip settings survive until resetTrip.
     */
    public void stopTrip() {
        VehicleCache.getInstance().getCostSettings().getTimer().reset();
        VehicleCache.getInstance().getCostSettings().getDrivingSpeed().reset();
        VehicleCache.getInstance().getCostSettings().getDrivingFuel().reset();
        VehicleCache.getInstance().getCostSettings().getTotalSpeed().reset();
        VehicleCache.getInstance().getCostSettings().getTotalFuel().reset();
        VehicleCache.getInstance().getCostSettings().getIdleFuel().reset();
        VehicleCache.getInstance().getCostSettings().getHistogram().clear(dataListener);
        notifyRefresh();
    }

    /**
     * Resets the trip settings only; the cost histogram is left untouched.
     */
    public void resetTrip() {
        VehicleCache.getInstance().getTripSettings().getTimer().reset();
        VehicleCache.getInstance().getTripSettings().getDrivingSpeed().reset();
        VehicleCache.getInstance().getTripSettings().getDrivingFuel().reset();
        VehicleCache.getInstance().getTripSettings().getTotalSpeed().reset();
        VehicleCache.getInstance().getTripSettings().getTotalFuel().reset();
        VehicleCache.getInstance().getTripSettings().getIdleFuel().reset();
        notifyRefresh();
    }

}
