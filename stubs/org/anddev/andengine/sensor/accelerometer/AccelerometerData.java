package org.anddev.andengine.sensor.accelerometer;

/** Stand-in for AndEngine GLES1, written from this game's calls; not AndEngine's source. An accelerometer reading. */
public class AccelerometerData {
	private final float[] values;

	public AccelerometerData(float[] pValues) {
		values = pValues.clone();
	}

	public float getX() {
		return values[0];
	}
}
