package com.syvarex.streetcarracer.scenes;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.ui.activity.LayoutGameActivity;

/**
 * Reaches the engine of the activity given to init, for the scenes and the loader.
 */
public class SceneManager {
	private static LayoutGameActivity context;

	/**
	 * Must run before loadFont or setScene, which both reach the engine through this activity.
	 */
	public static void init(LayoutGameActivity pContext) {
		context = pContext;
	}

	public static void loadFont(Font font) {
		context.getEngine().getFontManager().loadFont(font);
	}

	public static void setScene(Scene scene) {
		context.getEngine().setScene(scene);
	}
}
