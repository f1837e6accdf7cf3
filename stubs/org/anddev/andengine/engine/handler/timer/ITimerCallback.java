package org.anddev.andengine.engine.handler.timer;

/** Stand-in for AndEngine GLES1, written from this game's calls; not AndEngine's source. */
public interface ITimerCallback {
	void onTimePassed(TimerHandler pTimerHandler);
}
