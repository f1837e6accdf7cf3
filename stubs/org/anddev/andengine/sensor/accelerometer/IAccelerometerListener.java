package org.anddev.andengine.sensor.accelerometer;

/** Stand-in for AndEngine GLES1, written from this game's calls; not AndEngine's source. */
public interface IAccelerometerListener {
	void onAccelerometerChanged(AccelerometerData pAccelerometerData);
}
