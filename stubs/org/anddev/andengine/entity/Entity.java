/*
 * Keeps the values that positions, hit tests and updates need, but draws nothing; scale and colour
 * are stored and never read.
 */
package org.anddev.andengine.entity;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.modifier.EntityModifier;
import org.anddev.andengine.input.touch.TouchEvent;

import java.util.ArrayList;

/**
 * Stand-in for AndEngine GLES1, written from this game's calls; not AndEngine's source.
 * A node of the scene graph: bounds, colour, visibility, scale, children, update handlers and
 * modifiers. Positions are in the scene's coordinates; the renderer is not rebuilt.
 */
public class Entity {
	private final ArrayList<Entity> children = new ArrayList<>();
	private final ArrayList<IUpdateHandler> updateHandlers = new ArrayList<>();
	private final ArrayList<EntityModifier> entityModifiers = new ArrayList<>();
	private Entity parent;
	private float x;
	private float y;
	protected float width;
	protected float height;
	private float red = 1;
	private float green = 1;
	private float blue = 1;
	private float alpha = 1;
	private float scaleX = 1;
	private float scaleY = 1;
	private boolean visible = true;

	public Entity(float pX, float pY, float pWidth, float pHeight) {
		x = pX;
		y = pY;
		width = pWidth;
		height = pHeight;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public void setPosition(float pX, float pY) {
		x = pX;
		y = pY;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public void setColor(float pRed, float pGreen, float pBlue) {
		red = pRed;
		green = pGreen;
		blue = pBlue;
	}

	public void setColor(float pRed, float pGreen, float pBlue, float pAlpha) {
		setColor(pRed, pGreen, pBlue);
		alpha = pAlpha;
	}

	public void setAlpha(float pAlpha) {
		alpha = pAlpha;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean pVisible) {
		visible = pVisible;
	}

	public void setScaleX(float pScaleX) {
		scaleX = pScaleX;
	}

	public void setScale(float pScale) {
		scaleX = pScale;
		scaleY = pScale;
	}

	public void attachChild(Entity pEntity) {
		pEntity.parent = this;
		children.add(pEntity);
	}

	public boolean detachSelf() {
		if (parent == null) return false;
		parent.children.remove(this);
		parent = null;
		return true;
	}

	public int getChildCount() {
		return children.size();
	}

	public Entity getChild(int pIndex) {
		return children.get(pIndex);
	}

	public void registerUpdateHandler(IUpdateHandler pUpdateHandler) {
		updateHandlers.add(pUpdateHandler);
	}

	public void unregisterUpdateHandler(IUpdateHandler pUpdateHandler) {
		updateHandlers.remove(pUpdateHandler);
	}

	public void registerEntityModifier(EntityModifier pEntityModifier) {
		entityModifiers.add(pEntityModifier);
	}

	public void onUpdate(float pSecondsElapsed) {
		onManagedUpdate(pSecondsElapsed);
	}

	/** Handlers, modifiers and children may be added or removed while they are being updated. */
	protected void onManagedUpdate(float pSecondsElapsed) {
		for (IUpdateHandler handler : new ArrayList<>(updateHandlers)) handler.onUpdate(pSecondsElapsed);
		for (EntityModifier modifier : new ArrayList<>(entityModifiers)) {
			if (modifier.onUpdate(pSecondsElapsed, this)) entityModifiers.remove(modifier);
		}
		for (Entity child : new ArrayList<>(children)) child.onUpdate(pSecondsElapsed);
	}

	/** A registered touch area gets the touches that hit its bounds, visible or not. */
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}

	/**
	 * This tests the unscaled box at the entity's own x and y, so setScale changes nothing here,
	 * unlike AndEngine, whose shapes test against their scaled and rotated corners.
	 */
	public boolean contains(float pX, float pY) {
		return pX >= x && pX < x + width && pY >= y && pY < y + height;
	}

	/**
	 * This also ignores scale, unlike AndEngine's shape collision check.
	 */
	public boolean collidesWith(Entity pOther) {
		return x < pOther.x + pOther.width && pOther.x < x + width && y < pOther.y + pOther.height && pOther.y < y + height;
	}
}
