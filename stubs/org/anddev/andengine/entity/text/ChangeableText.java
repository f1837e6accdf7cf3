package org.anddev.andengine.entity.text;

import org.anddev.andengine.opengl.font.Font;

/** Stand-in for AndEngine GLES1, written from this game's calls; not AndEngine's source. A text that can be set again. */
public class ChangeableText extends Text {
	public ChangeableText(float pX, float pY, Font pFont, String pText, int pCharactersMaximum) {
		super(pX, pY, pFont, pText);
	}

	public void setText(String pText) {
		updateText(pText);
	}
}
