package com.syvarex.streetcarracer.customs;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.Debug;

/**
 * Makes a texture region the size of an image asset, placed at (x, y) of its atlas.
 */
public class MyTextureRegionFactory {
	private static String assetBasePath = "";

	public static void setAssetBasePath(String pAssetBasePath) {
		assetBasePath = pAssetBasePath;
	}

	public static TextureRegion createFromAsset(BitmapTextureAtlas atlas, Context context, String assetPath, int x, int y) {
		// Only the image's bounds are read; the pixels are the renderer's.
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// If the asset can't be opened or read, the error is only logged and the region takes
		// whatever sizes options still holds.
		try (InputStream in = context.getAssets().open(assetBasePath + assetPath)) {
			BitmapFactory.decodeStream(in, null, options);
		} catch (IOException e) {
			Debug.e(e);
		}
		// The region is the image's size, so callers must choose x and y so that regions don't
		// overlap in the atlas.
		return new TextureRegion(atlas, x, y, options.outWidth, options.outHeight);
	}
}
