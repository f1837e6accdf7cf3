package com.syvarex.streetcarracer;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

/**
 * Runs Main as a device does: Robolectric's activity controller, an accelerometer, touches on the
 * RenderSurfaceView in camera coordinates (480 x 800), the back key, and engine time.
 */
public class GameDriver {
	public final ActivityController<Main> controller;
	public final Main activity;
	/** Engine time from the start until the menu showed. */
	public final long splashMillis;
	private final SensorManager sensorManager;
	private final View surface;
	private long downTime;

	/** Starts Main and runs the engine until the menu is on screen. */
	public GameDriver() {
		// Main's statics outlive a test, so each driver resets the scene name and the sound
		// setting before starting.
		Main.sceneName = null;
		Main.soundOn = true;
		controller = Robolectric.buildActivity(Main.class).create();
		activity = controller.get();
		sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
		// Robolectric has no accelerometer by default; it is added before start and resume so that
		// Main finds one.
		shadowOf(sensorManager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		controller.start().resume().visible();
		surface = activity.findViewById(R.id.xmllayoutexample_rendersurfaceview);
		long start = SystemClock.uptimeMillis();
		// Wall-clock deadline, since engine time only moves while run idles the looper.
		long deadline = System.currentTimeMillis() + 30000;
		while (!"Menu".equals(Main.sceneName)) {
			if (System.currentTimeMillis() > deadline) throw new AssertionError("the menu did not show");
			run(0.02f);
		}
		splashMillis = SystemClock.uptimeMillis() - start;
	}

	/** Runs the engine for this many seconds of its time. */
	public void run(float seconds) {
		// Idling the main looper moves its clock on, so the engine ticks posted there run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.round(seconds * 1000)));
	}

	public void tap(float x, float y) {
		hold(x, y);
		release(x, y);
	}

	public void hold(float x, float y) {
		// A down and its up share one down time, as in a real gesture.
		downTime = SystemClock.uptimeMillis();
		touch(MotionEvent.ACTION_DOWN, x, y);
	}

	public void release(float x, float y) {
		touch(MotionEvent.ACTION_UP, x, y);
	}

	private void touch(int action, float x, float y) {
		MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action,
				x * surface.getWidth() / 480f, y * surface.getHeight() / 800f, 0);
		surface.dispatchTouchEvent(event);
		event.recycle();
		// Gives the engine a tick to handle the touch it queued.
		run(0.02f);
	}

	public void tilt(float x) {
		Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		// z 9.8 is gravity on a device lying flat; x is the tilt that Player reads as accX.
		shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, new float[] { x, 0, 9.8f }).build());
	}

	public void back() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		run(0.02f);
	}

	public Scene scene() {
		return activity.getEngine().getScene();
	}

	public Scene overlay() {
		return scene().getChildScene();
	}

	public Scene hud() {
		return Main.camera.getHUD();
	}

	/** The visible texts of the scene, its overlay and the HUD. */
	public List<String> texts() {
		List<String> texts = new ArrayList<>();
		for (Entity root : new Entity[] { scene(), overlay(), hud() }) {
			// The overlay and the HUD may be null.
			for (int i = 0; root != null && i < root.getChildCount(); i++) {
				if (root.getChild(i) instanceof Text && root.getChild(i).isVisible()) texts.add(((Text) root.getChild(i)).getText());
			}
		}
		return texts;
	}

	/** The sprites of this region among the root's children. */
	public static List<Sprite> sprites(Entity root, TextureRegion region) {
		List<Sprite> sprites = new ArrayList<>();
		for (int i = 0; i < root.getChildCount(); i++) {
			// Regions are compared by identity, so only sprites made from that very region match.
			if (root.getChild(i) instanceof Sprite && ((Sprite) root.getChild(i)).getTextureRegion() == region) sprites.add((Sprite) root.getChild(i));
		}
		return sprites;
	}

	/** The text of the next activity the game started, or null. */
	public String started() {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		if (intent == null) return null;
		// A share may be a chooser that wraps the real intent; the text is then read from the
		// wrapped one.
		Intent target = intent.getParcelableExtra(Intent.EXTRA_INTENT);
		return (target != null ? target : intent).getStringExtra(Intent.EXTRA_TEXT);
	}
}
