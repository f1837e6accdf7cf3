package org.anddev.andengine.audio.sound;

import android.content.Context;

import java.io.IOException;

/** Stand-in for AndEngine GLES1, written from this game's calls; not AndEngine's source. Opens the asset, so a missing file throws, and gives a Sound that keeps its state. */
public class SoundFactory {
	private static String assetBasePath = "";

	public static void setAssetBasePath(String pAssetBasePath) {
		assetBasePath = pAssetBasePath;
	}

	public static Sound createSoundFromAsset(SoundManager pSoundManager, Context pContext, String pAssetPath) throws IOException {
		pContext.getAssets().open(assetBasePath + pAssetPath).close();
		return new Sound();
	}
}
