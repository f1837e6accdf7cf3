package org.anddev.andengine.audio.sound;

/** Stand-in for AndEngine GLES1, written from this game's calls; not AndEngine's source. Audio is a device: a sound effect only keeps its volume. */
public class Sound {
	private float volume = 1;

	public void play() {
	}

	public float getVolume() {
		return volume;
	}

	public void setVolume(float pVolume) {
		volume = pVolume;
	}
}
