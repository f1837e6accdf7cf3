package org.anddev.andengine.engine.handler;

/** Stand-in for AndEngine GLES1, written from this game's calls; not AndEngine's source. */
public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);

	void reset();
}
