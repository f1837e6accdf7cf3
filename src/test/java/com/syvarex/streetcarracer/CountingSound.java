package com.syvarex.streetcarracer;

import org.anddev.andengine.audio.sound.Sound;

/** A sound effect that counts how often the game plays it. */
public class CountingSound extends Sound {
	public int plays;

	@Override
	public void play() {
		// Counts instead of playing, so tests can assert how often a sound played.
		plays++;
	}
}
