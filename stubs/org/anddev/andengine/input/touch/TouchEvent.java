package org.anddev.andengine.input.touch;

import android.view.MotionEvent;

/** Stand-in for AndEngine GLES1, written from this game's calls; not AndEngine's source. A MotionEvent's action at a point of the camera or the scene. */
public class TouchEvent {
	private final int action;
	private final float x;
	private final float y;

	public TouchEvent(int pAction, float pX, float pY) {
		action = pAction;
		x = pX;
		y = pY;
	}

	public int getAction() {
		return action;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public boolean isActionDown() {
		return action == MotionEvent.ACTION_DOWN;
	}

	public boolean isActionUp() {
		return action == MotionEvent.ACTION_UP;
	}
}
