package org.anddev.andengine.entity.primitive;

import org.anddev.andengine.entity.Entity;

/** Stand-in for AndEngine GLES1, written from this game's calls; not AndEngine's source. */
public class Rectangle extends Entity {
	public Rectangle(float pX, float pY, float pWidth, float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}
}
