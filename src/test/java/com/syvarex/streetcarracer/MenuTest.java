/*
 * Checks the launch splash and each menu button as a user would touch them. Each test builds a new
 * GameDriver, which resets the scene name and the sound setting and runs the engine until the menu
 * shows. Taps are given in camera coordinates, and the overlay, the texts and the static flags in
 * Main show the result.
 */
package com.syvarex.streetcarracer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.anddev.andengine.entity.scene.Scene;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start and the menu's buttons, touched as a user touches them. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	/**
	 * Every button is centred at x 240 except the sound toggle at 320; OK belongs to the how-to
	 * overlay.
	 */
	static final float PLAY_X = 240, PLAY_Y = 325, HOWTO_Y = 393, QUIT_Y = 483, SOUND_X = 320, SOUND_Y = 680, OK_Y = 565;

	@Test
	public void launchShowsTheSplashAtLeastOneAndAHalfSecondsThenTheMenu() {
		GameDriver game = new GameDriver();
		assertEquals("Menu", Main.sceneName);
		// splashMillis counts Robolectric's clock, so it measures engine time, not wall time.
		assertTrue(game.splashMillis >= 1500);
		assertNull(game.overlay());
	}

	@Test
	public void howToOpensTheInstructionsAndOkOrBackClosesThem() {
		GameDriver game = new GameDriver();
		game.tap(PLAY_X, HOWTO_Y);
		Scene howTo = game.overlay();
		assertNotNull(howTo);
		// A tap where PLAY sits under the overlay must not start a game.
		game.tap(PLAY_X, PLAY_Y);
		assertEquals("the menu takes no touches under the overlay", "Menu", Main.sceneName);
		game.tap(PLAY_X, OK_Y);
		assertNull(game.overlay());

		game.tap(PLAY_X, HOWTO_Y);
		assertNotNull(game.overlay());
		// Back closes the overlay without leaving the menu.
		game.back();
		assertNull(game.overlay());
		assertEquals("Menu", Main.sceneName);
	}

	@Test
	public void soundButtonTurnsSoundOffAndOnAgain() {
		GameDriver game = new GameDriver();
		CountingSound tap = new CountingSound();
		// The counting sound shows whether the tap sound plays.
		Main.sTap = tap;
		game.tap(SOUND_X, SOUND_Y);
		assertFalse(Main.soundOn);
		// Turning sound off plays no tap sound, and the next toggle, which turns sound back on,
		// plays exactly one.
		assertEquals(0, tap.plays);
		assertFalse(GameDriver.sprites(game.scene(), Main.btnSoundOnRegion).get(0).isVisible());
		assertTrue(GameDriver.sprites(game.scene(), Main.btnSoundOffRegion).get(0).isVisible());

		game.tap(SOUND_X, SOUND_Y);
		assertTrue(Main.soundOn);
		assertEquals(1, tap.plays);
		assertTrue(GameDriver.sprites(game.scene(), Main.btnSoundOnRegion).get(0).isVisible());
		assertFalse(GameDriver.sprites(game.scene(), Main.btnSoundOffRegion).get(0).isVisible());

		game.tap(SOUND_X, SOUND_Y);
		game.tap(PLAY_X, PLAY_Y);
		assertEquals("Game", Main.sceneName);
		// With sound off again, neither the tap sound nor the game's music loop plays.
		assertEquals(1, tap.plays);
		assertFalse(Main.sLoop.isPlaying());
	}

	@Test
	public void quitFinishesTheActivity() {
		GameDriver game = new GameDriver();
		game.tap(PLAY_X, QUIT_Y);
		assertTrue(game.activity.isFinishing());
	}

	@Test
	public void playOpensTheGameWithScoreMusicAndBanner() {
		GameDriver game = new GameDriver();
		game.tap(PLAY_X, HOWTO_Y);
		game.tap(PLAY_X, OK_Y);
		View banner = game.activity.findViewById(R.id.adView);
		// The banner stays hidden on the menu, even after the how-to overlay has been opened and
		// closed.
		assertEquals(View.GONE, banner.getVisibility());

		game.tap(PLAY_X, PLAY_Y);
		assertEquals("Game", Main.sceneName);
		assertTrue(game.texts().contains("Score: 0"));
		assertTrue(Main.sLoop.isPlaying());
		assertEquals(View.VISIBLE, banner.getVisibility());
	}

	@Test
	public void aReleaseOnPlayThatWasPressedElsewhereDoesNothing() {
		GameDriver game = new GameDriver();
		// The press lands away from PLAY, so releasing over PLAY must not count as a tap on it.
		game.hold(PLAY_X, 20);
		game.release(PLAY_X, PLAY_Y);
		assertEquals("Menu", Main.sceneName);
	}
}
