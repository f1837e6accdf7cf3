package org.anddev.andengine.opengl.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.BoundCamera;
import org.anddev.andengine.input.touch.TouchEvent;

/** Stand-in for AndEngine GLES1, written from this game's calls; not AndEngine's source. The engine's view: it draws nothing and stretches its touches over the camera. */
public class RenderSurfaceView extends View {
	private Engine engine;

	public RenderSurfaceView(Context pContext, AttributeSet pAttrs) {
		super(pContext, pAttrs);
	}

	public void setRenderer(Engine pEngine) {
		engine = pEngine;
	}

	@Override
	public boolean onTouchEvent(MotionEvent pEvent) {
		final BoundCamera camera = engine.getCamera();
		engine.onTouch(new TouchEvent(pEvent.getActionMasked(),
				pEvent.getX() * camera.getWidth() / getWidth(), pEvent.getY() * camera.getHeight() / getHeight()));
		return true;
	}
}
