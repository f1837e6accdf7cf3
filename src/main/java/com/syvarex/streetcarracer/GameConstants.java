/*
 * Holds shared fixed values: the 480x800 portrait camera size, the preferences file name, and the
 * subject and trailing text for sharing.
 */
package com.syvarex.streetcarracer;

public interface GameConstants {
	public static final int CAMERA_WIDTH = 480;
	public static final int CAMERA_HEIGHT = 800;
	public static final String PREFS_NAME = "DataFile";
	public static final String EMAIL_SUBJECT = "Street Car Racer(Android Game)";
	/**
	 * Begins with a space because shareIt appends it directly after the caller's own message.
	 */
	public static final String EMAIL_MESSAGE = " playing \"Street Car Racer\" on Android. \nhttps://play.google.com/store/apps/details?id=com.syvarex.streetcarracer";
}
