package org.anddev.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.anddev.andengine.audio.music.MusicManager;
import org.anddev.andengine.audio.sound.SoundManager;
import org.anddev.andengine.engine.camera.BoundCamera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.FontManager;
import org.anddev.andengine.opengl.texture.TextureManager;

import java.util.ArrayList;

/**
 * Stand-in for AndEngine GLES1, written from this game's calls; not AndEngine's source.
 * The GL renderer is not rebuilt: while started, the engine ticks itself on the main looper about 60
 * times a second. A tick runs what was queued for the update thread (touches too), moves the camera
 * after its chase entity, so that a scene just set sees its own camera, then updates the scene and
 * the HUD.
 */
public class Engine {
	private static final long FRAME_MILLIS = 16;

	private final EngineOptions engineOptions;
	private final TextureManager textureManager = new TextureManager();
	private final FontManager fontManager = new FontManager();
	private final MusicManager musicManager = new MusicManager();
	private final SoundManager soundManager = new SoundManager();
	private final ArrayList<Runnable> updateThreadRunnables = new ArrayList<>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private Scene scene;
	private boolean running;
	private long lastTick;

	private final Runnable tick = new Runnable() {
		@Override
		public void run() {
			final long now = SystemClock.uptimeMillis();
			onUpdate((now - lastTick) / 1000f);
			lastTick = now;
			if (running) handler.postDelayed(this, FRAME_MILLIS);
		}
	};

	public Engine(EngineOptions pEngineOptions) {
		engineOptions = pEngineOptions;
	}

	public void start() {
		if (!running) {
			running = true;
			lastTick = SystemClock.uptimeMillis();
			handler.postDelayed(tick, FRAME_MILLIS);
		}
	}

	public void stop() {
		running = false;
		handler.removeCallbacks(tick);
	}

	public BoundCamera getCamera() {
		return engineOptions.getCamera();
	}

	public Scene getScene() {
		return scene;
	}

	public void setScene(Scene pScene) {
		scene = pScene;
	}

	public TextureManager getTextureManager() {
		return textureManager;
	}

	public FontManager getFontManager() {
		return fontManager;
	}

	public MusicManager getMusicManager() {
		return musicManager;
	}

	public SoundManager getSoundManager() {
		return soundManager;
	}

	public void runOnUpdateThread(Runnable pRunnable) {
		synchronized (updateThreadRunnables) {
			updateThreadRunnables.add(pRunnable);
		}
	}

	/** Takes a touch in camera coordinates: the HUD first, then the scene in world coordinates. */
	public void onTouch(final TouchEvent pTouchEvent) {
		if (engineOptions.getTouchOptions().isRunOnUpdateThread()) {
			runOnUpdateThread(() -> onTouchScene(pTouchEvent));
		} else {
			onTouchScene(pTouchEvent);
		}
	}

	private void onTouchScene(TouchEvent pTouchEvent) {
		final BoundCamera camera = getCamera();
		if (camera.getHUD() != null && camera.getHUD().onSceneTouchEvent(pTouchEvent)) return;
		if (scene != null) {
			scene.onSceneTouchEvent(new TouchEvent(pTouchEvent.getAction(),
					pTouchEvent.getX() + camera.getMinX(), pTouchEvent.getY() + camera.getMinY()));
		}
	}

	private void onUpdate(float pSecondsElapsed) {
		final ArrayList<Runnable> runnables;
		synchronized (updateThreadRunnables) {
			runnables = new ArrayList<>(updateThreadRunnables);
			updateThreadRunnables.clear();
		}
		for (Runnable runnable : runnables) runnable.run();
		getCamera().onUpdate(pSecondsElapsed);
		if (scene != null) scene.onUpdate(pSecondsElapsed);
		if (getCamera().getHUD() != null) getCamera().getHUD().onUpdate(pSecondsElapsed);
	}
}
