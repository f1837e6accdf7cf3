package org.anddev.andengine.engine.options.resolutionpolicy;

/** Stand-in for AndEngine GLES1, written from this game's calls; not AndEngine's source. The camera fills the whole view: RenderSurfaceView stretches touches over it. */
public class FillResolutionPolicy {
}
