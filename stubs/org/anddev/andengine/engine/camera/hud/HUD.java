package org.anddev.andengine.engine.camera.hud;

import org.anddev.andengine.entity.scene.Scene;

/** Stand-in for AndEngine GLES1, written from this game's calls; not AndEngine's source. A scene fixed to the camera: its touches come in screen coordinates. */
public class HUD extends Scene {
}
