package org.anddev.andengine.audio.music;

/** Stand-in for AndEngine GLES1, written from this game's calls; not AndEngine's source. Audio is a device: a music track only keeps its state. */
public class Music {
	private boolean playing;
	private boolean looping;

	public void play() {
		playing = true;
	}

	public void pause() {
		playing = false;
	}

	public boolean isPlaying() {
		return playing;
	}

	public void setLooping(boolean pLooping) {
		looping = pLooping;
	}
}
