package org.anddev.andengine.opengl.font;

import android.graphics.Typeface;

/** Stand-in for AndEngine GLES1, written from this game's calls; not AndEngine's source. The stroke is drawn by the renderer, which is not rebuilt. */
public class StrokeFont extends Font {
	public StrokeFont(Typeface pTypeface, float pSize) {
		super(pTypeface, pSize);
	}
}
