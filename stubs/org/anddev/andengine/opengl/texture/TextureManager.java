package org.anddev.andengine.opengl.texture;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

import java.util.ArrayList;
import java.util.Collections;

/** Stand-in for AndEngine GLES1, written from this game's calls; not AndEngine's source. Keeps the textures it is given; there is no GPU to send them to. */
public class TextureManager {
	private final ArrayList<BitmapTextureAtlas> textures = new ArrayList<>();

	public synchronized void loadTextures(BitmapTextureAtlas... pTextures) {
		Collections.addAll(textures, pTextures);
	}
}
