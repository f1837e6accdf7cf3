package com.syvarex.streetcarracer.customs;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * The game's sprite; buttons override onAreaTouched and moving objects onManagedUpdate.
 */
public class MySprite extends Sprite {
	/**
	 * Only passes its arguments on to Sprite; subclasses add the behaviour.
	 */
	public MySprite(float pX, float pY, TextureRegion pTextureRegion) {
		super(pX, pY, pTextureRegion);
	}
}
