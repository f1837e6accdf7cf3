package com.syvarex.streetcarracer.customs;

import com.syvarex.streetcarracer.GameConstants;
import com.syvarex.streetcarracer.Main;
import com.syvarex.streetcarracer.scenes.GameScene;

import org.anddev.andengine.entity.scene.Scene;

/**
 * A roadside tree: side 1 on the left edge, side 2 mirrored on the right. Trees stack upward on
 * GameScene.houseLY and houseRY and recycle like the road's dashes.
 */
public class House {
	private static final float GAP = 40;

	private final int side;
	private final MySprite tree;

	public House(int side) {
		this.side = side;
		tree = new MySprite(0, 0, Main.treeRegion) {
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				if (getY() > Main.camera.getMaxY()) stack();
				super.onManagedUpdate(pSecondsElapsed);
			}
		};
		// Any side but 1 is mirrored here and placed on the right edge by stack.
		if (side == 2) tree.setScaleX(-1);
		stack();
	}

	private void stack() {
		if (side == 1) {
			// Each tree goes its height plus 40 above the last on its side: a tree 100 high after
			// houseLY -100 sits at -240.
			GameScene.houseLY -= tree.getHeight() + GAP;
			tree.setPosition(0, GameScene.houseLY);
		} else {
			GameScene.houseRY -= tree.getHeight() + GAP;
			tree.setPosition(GameConstants.CAMERA_WIDTH - tree.getWidth(), GameScene.houseRY);
		}
	}

	public void addToScene(Scene scene) {
		scene.attachChild(tree);
	}
}
