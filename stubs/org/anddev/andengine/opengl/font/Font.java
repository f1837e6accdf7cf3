package org.anddev.andengine.opengl.font;

import android.graphics.Typeface;

/** Stand-in for AndEngine GLES1, written from this game's calls; not AndEngine's source. */
public class Font {
	private final Typeface typeface;
	private final float size;

	public Font(Typeface pTypeface, float pSize) {
		typeface = pTypeface;
		size = pSize;
	}

	public Typeface getTypeface() {
		return typeface;
	}

	public float getSize() {
		return size;
	}
}
