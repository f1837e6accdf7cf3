package org.anddev.andengine.opengl.font;

import java.util.ArrayList;

/** Stand-in for AndEngine GLES1, written from this game's calls; not AndEngine's source. Keeps the fonts it is given. */
public class FontManager {
	private final ArrayList<Font> fonts = new ArrayList<>();

	public synchronized void loadFont(Font pFont) {
		fonts.add(pFont);
	}
}
