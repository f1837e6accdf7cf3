package org.anddev.andengine.audio.music;

/** Stand-in for AndEngine GLES1, written from this game's calls; not AndEngine's source. */
public class MusicManager {
}
