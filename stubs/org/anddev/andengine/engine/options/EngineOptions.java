package org.anddev.andengine.engine.options;

import org.anddev.andengine.engine.camera.BoundCamera;
import org.anddev.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;

/**
 * Stand-in for AndEngine GLES1, written from this game's calls; not AndEngine's source.
 * The manifest fixes the orientation and the view stretches the camera, so only the camera and
 * the touch options are kept; there is no renderer to take the render options.
 */
public class EngineOptions {
	public enum ScreenOrientation {
		LANDSCAPE, PORTRAIT
	}

	public static class TouchOptions {
		private boolean runOnUpdateThread;

		public void setRunOnUpdateThread(boolean pRunOnUpdateThread) {
			runOnUpdateThread = pRunOnUpdateThread;
		}

		public boolean isRunOnUpdateThread() {
			return runOnUpdateThread;
		}
	}

	public static class RenderOptions {
		/**
		 * An empty body; AndEngine records the choice so its renderer skips vertex buffer objects.
		 */
		public void disableExtensionVertexBufferObjects() {
		}
	}

	private final BoundCamera camera;
	private final TouchOptions touchOptions = new TouchOptions();
	private final RenderOptions renderOptions = new RenderOptions();
	private boolean needsMusic;
	private boolean needsSound;

	public EngineOptions(boolean pFullscreen, ScreenOrientation pScreenOrientation, FillResolutionPolicy pResolutionPolicy, BoundCamera pCamera) {
		camera = pCamera;
	}

	public BoundCamera getCamera() {
		return camera;
	}

	public TouchOptions getTouchOptions() {
		return touchOptions;
	}

	public RenderOptions getRenderOptions() {
		return renderOptions;
	}

	public void setNeedsMusic(boolean pNeedsMusic) {
		needsMusic = pNeedsMusic;
	}

	public void setNeedsSound(boolean pNeedsSound) {
		needsSound = pNeedsSound;
	}
}
