package org.anddev.andengine.entity.text;

import android.graphics.Paint;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.opengl.font.Font;

/** Stand-in for AndEngine GLES1, written from this game's calls; not AndEngine's source. A line of text, measured with its font; its height is the font size. */
public class Text extends Entity {
	private final Paint paint = new Paint();
	private String text;

	public Text(float pX, float pY, Font pFont, String pText) {
		super(pX, pY, 0, pFont.getSize());
		paint.setTypeface(pFont.getTypeface());
		paint.setTextSize(pFont.getSize());
		updateText(pText);
	}

	protected void updateText(String pText) {
		text = pText;
		// Single line; AndEngine's Text splits at line breaks.
		width = paint.measureText(pText);
	}

	public String getText() {
		return text;
	}

	/** There is no renderer to blend with. */
	public void setBlendFunction(int pSourceBlendFunction, int pDestinationBlendFunction) {
	}
}
