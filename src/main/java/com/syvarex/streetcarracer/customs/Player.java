package com.syvarex.streetcarracer.customs;

import com.syvarex.streetcarracer.GameConstants;
import com.syvarex.streetcarracer.Main;
import com.syvarex.streetcarracer.scenes.GameScene;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;

/**
 * The player's car. It drives up the road at GameScene.velY units a second, twice as fast while the
 * screen is held, and steers by the tilt in Main.accX between the roadside trees. The camera chases
 * an invisible point above it on the road's centre, so the car stays low on the screen.
 */
public class Player {
	// Sideways units a second for each unit of tilt.
	private static final float STEER = 60;
	// The camera's centre stays this far above the car's top.
	private static final float CAMERA_OFFSET = 200;

	final MySprite car;
	/**
	 * A 2 by 2 point centred on x 240, the road's centre; its x never changes, so the camera never
	 * moves sideways.
	 */
	private final Rectangle chaser = new Rectangle(240 - 1, 0, 2, 2);

	public Player() {
		car = new MySprite(0, 0, Main.playerRegion) {
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				if (!GameScene.isGameOver) drive(pSecondsElapsed);
				super.onManagedUpdate(pSecondsElapsed);
			}
		};
		car.setPosition(240 - car.getWidth() / 2, 600);
		chaser.setVisible(false);
		follow();
	}

	private void drive(float seconds) {
		// velY is negative, so dy moves the car up; -300 over 0.5 s gives -150, or -300 while
		// held.
		float dy = GameScene.velY * seconds * (GameScene.tapped ? 2 : 1);
		// Adds the distance as a positive whole number each frame.
		GameScene.distanceGone += Math.round(-dy);
		float minX = Main.treeRegion.getWidth();
		// The car stays between the trees on both sides, whatever the tilt.
		float maxX = GameConstants.CAMERA_WIDTH - Main.treeRegion.getWidth() - car.getWidth();
		// A right tilt gives a negative X.
		float x = Math.max(minX, Math.min(maxX, car.getX() - Main.accX * STEER * seconds));
		car.setPosition(x, car.getY() + dy);
		follow();
	}

	private void follow() {
		// Centres the chaser 200 above the car's top, so the car sits below the middle of the
		// screen.
		chaser.setPosition(chaser.getX(), car.getY() - CAMERA_OFFSET - chaser.getHeight() / 2);
	}

	public void addToScene(Scene scene) {
		scene.attachChild(chaser);
		scene.attachChild(car);
		Main.camera.setChaseEntity(chaser);
	}
}
