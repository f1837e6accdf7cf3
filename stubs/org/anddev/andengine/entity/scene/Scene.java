/*
 * This scene routes updates and touches like AndEngine's, but its background is only stored.
 */
package org.anddev.andengine.entity.scene;

import android.view.MotionEvent;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.input.touch.TouchEvent;

import java.util.ArrayList;

/**
 * Stand-in for AndEngine GLES1, written from this game's calls; not AndEngine's source.
 * The root of a scene graph, with touch areas, a scene touch listener and one child scene
 * that can be modal for updates and for touches.
 */
public class Scene extends Entity {
	public interface IOnSceneTouchListener {
		boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent);
	}

	private final ArrayList<Entity> touchAreas = new ArrayList<>();
	private IOnSceneTouchListener onSceneTouchListener;
	private boolean touchAreaBindingEnabled;
	private Entity boundTouchArea;
	private Scene parentScene;
	private Scene childScene;
	private boolean childSceneModalUpdate;
	private boolean childSceneModalTouch;
	private SpriteBackground background;
	private boolean backgroundEnabled = true;

	public Scene() {
		super(0, 0, 0, 0);
	}

	public void setBackground(SpriteBackground pBackground) {
		background = pBackground;
	}

	public void setBackgroundEnabled(boolean pEnabled) {
		backgroundEnabled = pEnabled;
	}

	public void setOnSceneTouchListener(IOnSceneTouchListener pListener) {
		onSceneTouchListener = pListener;
	}

	public void registerTouchArea(Entity pTouchArea) {
		touchAreas.add(pTouchArea);
	}

	/** With binding, an area that took ACTION_DOWN gets the rest of that touch. */
	public void setTouchAreaBindingEnabled(boolean pEnabled) {
		touchAreaBindingEnabled = pEnabled;
	}

	public Scene getChildScene() {
		return childScene;
	}

	/**
	 * pModalDraw is dropped because nothing is drawn.
	 */
	public void setChildScene(Scene pChildScene, boolean pModalDraw, boolean pModalUpdate, boolean pModalTouch) {
		pChildScene.parentScene = this;
		childScene = pChildScene;
		childSceneModalUpdate = pModalUpdate;
		childSceneModalTouch = pModalTouch;
	}

	/** Closes this scene where it is another scene's child. */
	public void back() {
		// Unlike AndEngine, whose back also clears this scene's own child scene, this stub leaves
		// that child set.
		if (parentScene != null) {
			parentScene.childScene = null;
			parentScene = null;
		}
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		if (childScene == null || !childSceneModalUpdate) super.onUpdate(pSecondsElapsed);
		if (childScene != null) childScene.onUpdate(pSecondsElapsed);
	}

	public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
		if (childScene != null && (childScene.onSceneTouchEvent(pSceneTouchEvent) || childSceneModalTouch)) return true;
		if (touchAreaBindingEnabled && boundTouchArea != null && !pSceneTouchEvent.isActionDown()) {
			final Entity area = boundTouchArea;
			if (pSceneTouchEvent.isActionUp() || pSceneTouchEvent.getAction() == MotionEvent.ACTION_CANCEL) boundTouchArea = null;
			if (onAreaTouchEvent(area, pSceneTouchEvent)) return true;
		}
		for (int i = touchAreas.size() - 1; i >= 0; i--) {
			final Entity area = touchAreas.get(i);
			if (area.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY()) && onAreaTouchEvent(area, pSceneTouchEvent)) {
				if (touchAreaBindingEnabled && pSceneTouchEvent.isActionDown()) boundTouchArea = area;
				return true;
			}
		}
		return onSceneTouchListener != null && onSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent);
	}

	private static boolean onAreaTouchEvent(Entity pArea, TouchEvent pSceneTouchEvent) {
		// Local coordinates are the touch minus the area's x and y, without the parent and scale
		// transforms that AndEngine applies.
		return pArea.onAreaTouched(pSceneTouchEvent, pSceneTouchEvent.getX() - pArea.getX(), pSceneTouchEvent.getY() - pArea.getY());
	}
}
