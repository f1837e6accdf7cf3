package com.syvarex.streetcarracer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the game in its host and plays the actions given in -Dactions, separated by commas, printing
 * what is on screen after the start and after each action. Not part of the test suite:
 * mvn -q test -Dtest=Play -Dactions="tap 240 325, hold 240 600, tilt -3, wait 10"
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
	@Test
	public void play() {
		GameDriver game = new GameDriver();
		System.out.println("start: " + screen(game));
		// An empty -Dactions, or a trailing comma, gives an empty action, which is skipped below.
		for (String action : System.getProperty("actions", "").split(",")) {
			String[] words = action.trim().split("\\s+");
			// The words after the first are its numbers; any word that is not a number makes the
			// whole action unreadable.
			float[] numbers = new float[words.length - 1];
			try {
				for (int i = 0; i < numbers.length; i++) numbers[i] = Float.parseFloat(words[i + 1]);
			} catch (NumberFormatException e) {
				numbers = null;
			}
			if (words[0].isEmpty()) continue;
			// Unknown names give -1, so they never match and are skipped.
			if (numbers == null || numbers.length != arguments(words[0])) {
				System.out.println(action.trim() + ": cannot read this action, skipped");
				continue;
			}
			switch (words[0]) {
				case "tap" -> game.tap(numbers[0], numbers[1]);
				case "hold" -> game.hold(numbers[0], numbers[1]);
				case "release" -> game.release(numbers[0], numbers[1]);
				case "tilt" -> game.tilt(numbers[0]);
				case "back" -> game.back();
				case "pause" -> game.controller.pause();
				case "resume" -> game.controller.resume();
				// Only wait gets here, since every other name was either handled above or skipped.
				default -> game.run(numbers[0]);
			}
			System.out.println(action.trim() + ": " + screen(game));
		}
	}

	private static int arguments(String action) {
		return switch (action) {
			case "tap", "hold", "release" -> 2;
			case "tilt", "wait" -> 1;
			case "back", "pause", "resume" -> 0;
			default -> -1;
		};
	}

	private static String screen(GameDriver game) {
		String started = game.started();
		// Newlines are escaped so that each action prints on a single line.
		return "scene=" + Main.sceneName + " overlay=" + (game.overlay() != null ? "open" : "none") + " texts=" + game.texts()
				+ (started != null ? " started=\"" + started.replace("\n", "\\n") + "\"" : "") + " finishing=" + game.activity.isFinishing();
	}
}
