package com.syvarex.streetcarracer.customs;

import com.syvarex.streetcarracer.Main;
import com.syvarex.streetcarracer.scenes.GameScene;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.MathUtils;

/**
 * A car ahead in one of the three lanes. Once it has gone below the camera it moves above
 * GameScene.lastEnemy by its height and a gap from GameScene.min to max, in a new lane. Touching
 * the player's car ends the game.
 */
public class Enemy {
	private static final float[] LANES = { 120, 240, 360 };

	private final MySprite enemy;
	private final Player player;
	private Scene scene;

	/**
	 * @param flag GameScene passes false; no other value is used.
	 */
	public Enemy(float y, boolean flag, Player player) {
		this.player = player;
		TextureRegion[] regions = { Main.enemy1Region, Main.enemy2Region, Main.enemy3Region, Main.enemy4Region, Main.enemy5Region };
		enemy = new MySprite(0, y, regions[MathUtils.random(0, regions.length - 1)]) {
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				// A car below the camera goes above lastEnemy, the highest car, so the traffic
				// never runs out: lastEnemy at -500, a car 100 high and a gap of 200 give -800.
				if (getY() > Main.camera.getMaxY()) {
					setPosition(laneX(), GameScene.lastEnemy.getEnemy().getY() - getHeight() - MathUtils.random(GameScene.min, GameScene.max));
					// This car is now the highest, so the next one recycled stacks above it.
					GameScene.lastEnemy = Enemy.this;
				} else if (!GameScene.isGameOver && collidesWith(Enemy.this.player.car)) {
					crash();
				}
				super.onManagedUpdate(pSecondsElapsed);
			}
		};
		enemy.setPosition(laneX(), y);
	}

	private float laneX() {
		// Centres the car on a random lane: a car 60 wide in lane 240 gets x 210.
		return LANES[MathUtils.random(0, LANES.length - 1)] - enemy.getWidth() / 2;
	}

	private void crash() {
		GameScene.isGameOver = true;
		MySprite bang = new MySprite(0, 0, Main.bangRegion);
		MySprite car = player.car;
		bang.setPosition(car.getX() + car.getWidth() / 2 - bang.getWidth() / 2, car.getY() - bang.getHeight() / 2);
		// scene is set only by addToScene, which must have run before any crash.
		scene.attachChild(bang);
		if (Main.soundOn) Main.sBlast.play();
		GameScene.showOver();
	}

	public MySprite getEnemy() {
		return enemy;
	}

	public void addToScene(Scene scene) {
		this.scene = scene;
		scene.attachChild(enemy);
	}
}
