package org.anddev.andengine.opengl.texture;

/** Stand-in for AndEngine GLES1, written from this game's calls; not AndEngine's source. Filtering is the renderer's, so the options are names only. */
public class TextureOptions {
	public static final TextureOptions NEAREST_PREMULTIPLYALPHA = new TextureOptions();
	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions();
}
