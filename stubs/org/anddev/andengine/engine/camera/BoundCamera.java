package org.anddev.andengine.engine.camera;

import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.entity.Entity;

/** Stand-in for AndEngine GLES1, written from this game's calls; not AndEngine's source. The view of the world: its centre follows the chase entity, and it carries the HUD. */
public class BoundCamera {
	private final float width;
	private final float height;
	private float minX;
	private float minY;
	private Entity chaseEntity;
	private HUD hud;

	public BoundCamera(float pX, float pY, float pWidth, float pHeight) {
		minX = pX;
		minY = pY;
		width = pWidth;
		height = pHeight;
	}

	public float getMinX() {
		return minX;
	}

	public float getMinY() {
		return minY;
	}

	public float getMaxY() {
		return minY + height;
	}

	public float getCenterY() {
		return minY + height / 2;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public HUD getHUD() {
		return hud;
	}

	public void setHUD(HUD pHUD) {
		hud = pHUD;
	}

	public void setChaseEntity(Entity pChaseEntity) {
		chaseEntity = pChaseEntity;
	}

	public void onUpdate(float pSecondsElapsed) {
		if (chaseEntity != null) {
			// Unclamped here; AndEngine's BoundCamera clamps to its bounds when they are enabled.
			minX = chaseEntity.getX() + chaseEntity.getWidth() / 2 - width / 2;
			minY = chaseEntity.getY() + chaseEntity.getHeight() / 2 - height / 2;
		}
	}
}
