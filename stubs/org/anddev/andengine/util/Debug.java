package org.anddev.andengine.util;

import android.util.Log;

/** Stand-in for AndEngine GLES1, written from this game's calls; not AndEngine's source. */
public class Debug {
	public static void e(Throwable pThrowable) {
		Log.e("AndEngine", "", pThrowable);
	}
}
