package org.anddev.andengine.opengl.font;

import android.content.Context;
import android.graphics.Typeface;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

/** Stand-in for AndEngine GLES1, written from this game's calls; not AndEngine's source. Loads the font asset; colours and stroke are the renderer's. */
public class FontFactory {
	public static StrokeFont createStrokeFromAsset(BitmapTextureAtlas pTexture, Context pContext, String pAssetPath, float pSize,
			boolean pAntiAlias, int pColor, float pStrokeWidth, int pStrokeColor) {
		return new StrokeFont(Typeface.createFromAsset(pContext.getAssets(), pAssetPath), pSize);
	}
}
