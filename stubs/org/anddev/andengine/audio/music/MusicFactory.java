package org.anddev.andengine.audio.music;

import android.content.Context;

import java.io.IOException;

/** Stand-in for AndEngine GLES1, written from this game's calls; not AndEngine's source. Opens the asset, so a missing file throws, and gives a Music that keeps its state. */
public class MusicFactory {
	private static String assetBasePath = "";

	public static void setAssetBasePath(String pAssetBasePath) {
		assetBasePath = pAssetBasePath;
	}

	public static Music createMusicFromAsset(MusicManager pMusicManager, Context pContext, String pAssetPath) throws IOException {
		pContext.getAssets().open(assetBasePath + pAssetPath).close();
		return new Music();
	}
}
