/*
 * Drives whole games through GameDriver, which starts Main, waits for the menu, and then sends
 * taps, holds, tilts, back presses and engine time. Small helpers find the traffic and the
 * player's car among the scene's direct children by texture region, force a crash, and read the
 * score from the visible texts. Each test checks what a user would see or hear, along with the
 * static state that GameScene and Main share, such as velY, isGameOver, lastEnemy and the music
 * loops.
 */
package com.syvarex.streetcarracer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Build;

import com.syvarex.streetcarracer.scenes.GameScene;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A game, from the menu's PLAY button on, driven as a user drives it. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {
	/**
	 * Touch points are in camera coordinates (480 x 800), which GameDriver scales to the surface's
	 * pixels.
	 */
	static final float PAUSE_X = 35, PAUSE_Y = 29, MIDDLE_X = 240, RESUME_Y = 355, PAUSED_MENU_Y = 455;
	static final float RESTART_Y = 366, OVER_MENU_Y = 446, SHARE_X = 367, SHARE_Y = 544;

	/**
	 * GameDriver's constructor already waits for the menu, so PLAY can be tapped at once; the
	 * assertion stops the test early if the tap missed.
	 */
	private GameDriver play() {
		GameDriver game = new GameDriver();
		game.tap(MenuTest.PLAY_X, MenuTest.PLAY_Y);
		assertEquals("Game", Main.sceneName);
		return game;
	}

	/**
	 * Collects every car drawn with any of the five enemy regions; as in Enemy, it looks only at
	 * the scene's direct children.
	 */
	private static List<Sprite> traffic(Scene scene) {
		List<Sprite> traffic = new ArrayList<>();
		for (TextureRegion region : new TextureRegion[] { Main.enemy1Region, Main.enemy2Region, Main.enemy3Region, Main.enemy4Region, Main.enemy5Region }) {
			traffic.addAll(GameDriver.sprites(scene, region));
		}
		return traffic;
	}

	/**
	 * Throws if no sprite with the player's region is attached.
	 */
	private static Sprite car(GameDriver game) {
		return GameDriver.sprites(game.scene(), Main.playerRegion).get(0);
	}

	/** Puts a car of the traffic just ahead of the player's, so that they crash. */
	private static void crash(GameDriver game) {
		// Puts the enemy's bottom 5 units above the car's top; at the starting speed of 300 units
		// a second, the car covers those 5 units in about 1/60 s, well within the 0.2 s run.
		Sprite enemy = traffic(game.scene()).get(0);
		enemy.setPosition(car(game).getX(), car(game).getY() - enemy.getHeight() - 5);
		game.run(0.2f);
		assertTrue(GameScene.isGameOver);
	}

	private static int score(GameDriver game) {
		for (String text : game.texts()) {
			// "Score: " is 7 characters long, so the number starts at index 7; -1 means no score
			// text is visible.
			if (text.startsWith("Score: ")) return Integer.parseInt(text.substring(7));
		}
		return -1;
	}

	@Test
	public void theCarDrivesUpTheRoadWhileTheRoadsideRecyclesAndTheScoreRises() {
		// Removing the traffic lets the car drive freely without crashing.
		GameDriver game = play();
		for (Sprite enemy : traffic(game.scene())) enemy.detachSelf();
		float carY = car(game).getY();
		game.run(2.1f);
		// At 300 units a second, 2.1 s moves the car 630 units up the road (Y decreases).
		assertEquals(carY - 630, car(game).getY(), 10);
		// The chaser's centre is the car's top minus CAMERA_OFFSET (200), and the camera centres
		// on it.
		assertEquals(car(game).getY() - 200, Main.camera.getCenterY(), 10);
		assertTrue(game.texts().contains("Score: 2"));
		for (TextureRegion region : new TextureRegion[] { Main.stripRegion, Main.treeRegion }) {
			List<Sprite> sprites = GameDriver.sprites(game.scene(), region);
			// Every dash and tree has been recycled or is still above the bottom of the camera,
			// and at least one has been stacked above -700.
			for (Sprite sprite : sprites) assertTrue(sprite.getY() <= Main.camera.getMaxY());
			assertTrue("recycled to the top", sprites.stream().anyMatch(s -> s.getY() < -700));
		}

		// Holding the screen doubles the speed and switches to the high engine loop.
		game.hold(MIDDLE_X, 600);
		assertTrue(Main.sLoopHigh.isPlaying());
		assertFalse(Main.sLoop.isPlaying());
		carY = car(game).getY();
		game.run(1);
		// At the doubled speed, one second moves the car 600 units.
		assertEquals(carY - 600, car(game).getY(), 15);
		assertTrue(game.texts().contains("Score: 4"));
		game.release(MIDDLE_X, 600);
		assertTrue(Main.sLoop.isPlaying());
		assertFalse(Main.sLoopHigh.isPlaying());
	}

	@Test
	public void tiltingSteersTheCarWithinTheRoad() {
		// The car starts in its normal position, and no tilt has been sent yet.
		GameDriver game = play();
		float x = car(game).getX();
		game.tilt(-2);
		game.run(0.5f);
		// Player.drive moves the car by tilt times STEER (60) times seconds; a tilt of -2 for 0.5
		// s gives 2 x 60 x 0.5 = 60 units to the right.
		assertEquals(x + 60, car(game).getX(), 3);
		game.run(1);
		// After another second the car is held at the right edge of the road: 480, less a 60-unit
		// tree, less the car's width.
		assertEquals(480 - 60 - car(game).getWidth(), car(game).getX(), 0.01);
		game.tilt(9);
		game.run(1);
		// A tilt of 9 for one second would move the car 540 units left, so it stops at the left
		// edge, 60.
		assertEquals(60, car(game).getX(), 0.01);
		// The chaser never moves sideways, so the camera never scrolls horizontally.
		assertEquals(0, Main.camera.getMinX(), 0.01);
	}

	@Test
	public void theSpeedStepsUpAtEachLevelAndLevelUpShowsThenGoes() {
		GameDriver game = play();
		for (Sprite enemy : traffic(game.scene())) enemy.detachSelf();
		// Holding the screen reaches each score threshold twice as fast; velY is compared exactly,
		// with a tolerance of 0.
		game.hold(MIDDLE_X, 600);
		int[] scores = { 10, 30, 60, 100, 150 };
		float speed = -300;
		for (int score : scores) {
			while (score(game) < score) {
				assertEquals(speed, GameScene.velY, 0);
				game.run(0.1f);
			}
			// The extra 0.05 s lets the frame after the threshold apply the new level.
			game.run(0.05f);
			speed -= 80;
			assertEquals(speed, GameScene.velY, 0);
			assertTrue(game.texts().contains("Level Up!"));
			game.run(1.5f);
			assertFalse(game.texts().contains("Level Up!"));
		}
	}

	@Test
	public void aCrashEndsTheGameAndANewBestIsSavedAndShownNextGame() {
		GameDriver game = new GameDriver();
		// From target 24 on, world-readable or world-writeable preferences throw a SecurityException.
		game.activity.getApplicationInfo().targetSdkVersion = Build.VERSION_CODES.N;
		game.tap(MenuTest.PLAY_X, MenuTest.PLAY_Y);
		CountingSound blast = new CountingSound();
		Main.sBlast = blast;
		// 1.1 s at 300 units a second is 330 units, enough for a score of 1 before the crash.
		game.run(1.1f);
		crash(game);
		// Later frames see isGameOver and do not crash again, so the blast plays and the bang
		// appears only once.
		assertEquals(1, blast.plays);
		assertEquals(1, GameDriver.sprites(game.scene(), Main.bangRegion).size());
		assertNotNull(game.overlay());
		// The score and the new best both show as "1".
		assertEquals(2, game.texts().stream().filter("1"::equals).count());
		assertEquals(1, game.activity.getSharedPreferences(GameConstants.PREFS_NAME, Context.MODE_PRIVATE).getInt("best", 0));

		Scene over = game.overlay();
		game.back();
		assertSame("back does nothing after game over", over, game.overlay());

		game.tap(MIDDLE_X, RESTART_Y);
		// A restart must reset the road's stacking, or the new dashes would continue from the old
		// top.
		assertTrue("the new road starts on screen", GameDriver.sprites(game.scene(), Main.stripRegion).stream().allMatch(s -> s.getY() >= -600));
		crash(game);
		// An immediate crash scores 0, while the best from the first game still shows as 1.
		assertTrue(game.texts().contains("0"));
		assertTrue(game.texts().contains("1"));
	}

	@Test
	public void gameOverButtonsShareRestartAndReturnToTheMenu() {
		GameDriver game = play();
		crash(game);
		game.tap(SHARE_X, SHARE_Y);
		// Crashing right after PLAY scores 0; started() reads the text from the share intent or
		// from its chooser's inner intent.
		assertEquals("I just got a score of 0" + GameConstants.EMAIL_MESSAGE, game.started());

		game.tap(MIDDLE_X, RESTART_Y);
		assertEquals("Game", Main.sceneName);
		assertFalse(GameScene.isGameOver);
		assertNull(game.overlay());
		assertTrue(game.texts().contains("Score: 0"));

		crash(game);
		game.tap(MIDDLE_X, OVER_MENU_Y);
		assertEquals("Menu", Main.sceneName);
	}

	@Test
	public void pauseFreezesTheGameUntilResumedAndItsMenuButtonLeaves() {
		GameDriver game = play();
		game.tap(PAUSE_X, PAUSE_Y);
		assertNotNull(game.overlay());
		assertFalse(Main.sLoop.isPlaying());
		float carY = car(game).getY();
		game.run(1);
		// The car is compared exactly, with a tolerance of 0: while paused, it must not move at
		// all.
		assertEquals(carY, car(game).getY(), 0);
		assertTrue(game.texts().contains("Score: 0"));

		game.tap(MIDDLE_X, RESUME_Y);
		assertNull(game.overlay());
		assertTrue(Main.sLoop.isPlaying());
		// Back opens the pause overlay during play, and a second back closes it.
		game.back();
		assertNotNull(game.overlay());
		game.back();
		assertNull(game.overlay());

		game.back();
		game.tap(MIDDLE_X, PAUSED_MENU_Y);
		assertEquals("Menu", Main.sceneName);
		game.tap(MenuTest.PLAY_X, MenuTest.PLAY_Y);
		game.tap(PAUSE_X, PAUSE_Y);
		// A stale paused or game-over state from the last game would block this pause.
		assertNotNull("the next game pauses at once", game.overlay());
	}

	@Test
	public void pausingTheActivityPausesTheMusicAndOnlyAGameResumesIt() {
		GameDriver game = play();
		// The activity's own pause and resume affect the music only while a game is being played.
		game.controller.pause();
		assertFalse(Main.sLoop.isPlaying());
		game.controller.resume();
		assertTrue(Main.sLoop.isPlaying());

		game.tap(PAUSE_X, PAUSE_Y);
		game.tap(MIDDLE_X, PAUSED_MENU_Y);
		game.controller.pause();
		game.controller.resume();
		// After leaving for the menu, resuming the activity must not restart the game's loop.
		assertFalse(Main.sLoop.isPlaying());
	}

	@Test
	public void aPassedCarMovesAboveTheLastOneWithinTheGap() {
		GameDriver game = play();
		// A car other than lastEnemy is moved one unit below the camera, so the next frame
		// recycles it.
		Sprite last = GameScene.lastEnemy.getEnemy();
		Sprite passed = traffic(game.scene()).stream().filter(s -> s != last).findFirst().get();
		passed.setPosition(passed.getX(), Main.camera.getMaxY() + 1);
		float lastY = last.getY();
		game.run(0.02f);
		assertSame(passed, GameScene.lastEnemy.getEnemy());
		// The recycled car must sit above the old last car by its own height plus a gap from
		// GameScene.min to GameScene.max.
		float gap = lastY - passed.getHeight() - passed.getY();
		assertTrue(gap >= GameScene.min && gap <= GameScene.max);
	}
}
