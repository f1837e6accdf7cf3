package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.Entity;

/** Stand-in for AndEngine GLES1, written from this game's calls; not AndEngine's source. Moves one value of an entity from a start to an end over a duration. */
public abstract class EntityModifier {
	private final float duration;
	private final float fromValue;
	private final float toValue;
	private float secondsElapsed;

	protected EntityModifier(float pDuration, float pFromValue, float pToValue) {
		duration = pDuration;
		fromValue = pFromValue;
		toValue = pToValue;
	}

	/** Sets the value for the time passed so far and tells whether the modifier has finished. */
	public boolean onUpdate(float pSecondsElapsed, Entity pEntity) {
		secondsElapsed = Math.min(duration, secondsElapsed + pSecondsElapsed);
		onSetValue(pEntity, fromValue + (toValue - fromValue) * secondsElapsed / duration);
		return secondsElapsed >= duration;
	}

	protected abstract void onSetValue(Entity pEntity, float pValue);
}
