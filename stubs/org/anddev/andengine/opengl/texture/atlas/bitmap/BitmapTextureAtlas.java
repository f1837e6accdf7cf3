package org.anddev.andengine.opengl.texture.atlas.bitmap;

import org.anddev.andengine.opengl.texture.TextureOptions;

/** Stand-in for AndEngine GLES1, written from this game's calls; not AndEngine's source. An atlas is its size only. */
public class BitmapTextureAtlas {
	private final int width;
	private final int height;

	public BitmapTextureAtlas(int pWidth, int pHeight, TextureOptions pTextureOptions) {
		width = pWidth;
		height = pHeight;
	}
}
