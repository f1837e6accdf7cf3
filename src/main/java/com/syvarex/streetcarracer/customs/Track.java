package com.syvarex.streetcarracer.customs;

import com.syvarex.streetcarracer.Main;
import com.syvarex.streetcarracer.scenes.GameScene;

import org.anddev.andengine.entity.scene.Scene;

/**
 * One dash of the road's centre line. Each dash is stacked just above GameScene.trackY, the top of
 * the line, and one that has gone below the camera moves to the top again, so the line never ends.
 */
public class Track {
	private static final float GAP = 60;

	private final MySprite strip;

	public Track() {
		strip = new MySprite(0, 0, Main.stripRegion) {
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				if (getY() > Main.camera.getMaxY()) stack();
				super.onManagedUpdate(pSecondsElapsed);
			}
		};
		stack();
	}

	private void stack() {
		// Each dash goes its height plus 60 above the last: a dash 40 high after trackY 0 sits at
		// -100.
		GameScene.trackY -= strip.getHeight() + GAP;
		// 240 is the road's centre, as in Player.
		strip.setPosition(240 - strip.getWidth() / 2, GameScene.trackY);
	}

	public void addToScene(Scene scene) {
		scene.attachChild(strip);
	}
}
