/*
 * Main is the AndEngine activity that builds a portrait engine around a fixed 480x800 bound camera
 * and shows a splash scene. It then hands loadElements to an AsyncTaskLoader through an
 * IAsyncCallback, and switches to the menu only once that callback completes and a 1.5 second
 * splash timer has fired. Its static fields are the shared state the scenes use: texture regions,
 * sounds, the font, the accelerometer reading, the sound flag and the current scene name. It also
 * routes the back key by scene name, pauses and resumes the engine loop music, shows or hides the
 * ad banner on the handler's thread, and opens a share chooser.
 */
package com.syvarex.streetcarracer;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;

import com.syvarex.streetcarracer.customs.MySprite;
import com.syvarex.streetcarracer.customs.MyTextureRegionFactory;
import com.syvarex.streetcarracer.scenes.GameScene;
import com.syvarex.streetcarracer.scenes.MenuScene;
import com.syvarex.streetcarracer.scenes.SceneManager;
import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.io.IOException;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.BoundCamera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.font.StrokeFont;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.sensor.accelerometer.AccelerometerData;
import org.anddev.andengine.sensor.accelerometer.IAccelerometerListener;
import org.anddev.andengine.ui.activity.LayoutGameActivity;
import org.anddev.andengine.util.Debug;

public class Main extends LayoutGameActivity implements
		IAccelerometerListener {
	/**
	 * Null until onLoadResources assigns it, so shareIt must not be called before then.
	 */
	public static LayoutGameActivity context;
	public static BoundCamera camera;
	/**
	 * Latest accelerometer X value, overwritten on every sensor event by onAccelerometerChanged.
	 */
	public static float accX;
	public static SharedPreferences settings;
	public static SharedPreferences.Editor editor;
	public static StrokeFont textFont;
	/**
	 * All of these stay null until loadElements has run, so scenes must not build sprites from
	 * them before the splash finishes.
	 */
	public static TextureRegion bgRegion, stripRegion, playerRegion,
			enemy1Region, enemy2Region, enemy3Region, enemy4Region, enemy5Region,
			treeRegion, bangRegion;
	public static TextureRegion btnPlayRegion, btnHowToRegion, btnQuitRegion,
			btnSoundOnRegion, btnSoundOffRegion, btnOkRegion, btnPauseRegion,
			btnResumeRegion, btnRestartRegion, btnMenuRegion, btnShareRegion,
			howToRegion;
	public static TextureRegion titleMenuRegion,titleBestRegion,titleScoreRegion,titleShareRegion,titleBarRegion;
	
	/**
	 * Both tracks are set to loop. Both stay null if loading the first file throws, because the
	 * second is loaded in the same try block.
	 */
	public static Music sLoop, sLoopHigh;
	public static Sound sTap, sBlast;
	/**
	 * Checked in onResumeGame so that returning to the app restarts the loop music only when sound
	 * is enabled.
	 */
	public static boolean soundOn = true;
	/**
	 * Compared by reference with the literals "Game" and "Menu", so code that sets it must assign
	 * those exact string constants for back-key routing and music resume to match.
	 */
	public static String sceneName;
	/**
	 * A no-argument Handler binds to the looper of the thread that first initializes this class.
	 * Runnables posted here run on that thread.
	 */
	public static Handler handler = new Handler();
	/**
	 * Assigned in onLoadComplete; the show and hide runnables read it when they run, so it must be
	 * set by then.
	 */
	private static AdView adView;

	@Override
	public Engine onLoadEngine() {
		// The camera spans the fixed 480x800 design size, and FillResolutionPolicy below stretches
		// it to fill the real screen.
		camera = new BoundCamera(0, 0, GameConstants.CAMERA_WIDTH,
				GameConstants.CAMERA_HEIGHT);
		EngineOptions eOptions = new EngineOptions(true,
				EngineOptions.ScreenOrientation.PORTRAIT,
				new FillResolutionPolicy(), camera);

		eOptions.setNeedsMusic(true);
		eOptions.setNeedsSound(true);
		// Touch events are delivered on the engine's update thread, so scene touch handlers run on
		// the same thread as the update handlers that change entities.
		eOptions.getTouchOptions().setRunOnUpdateThread(true);
		eOptions.getRenderOptions().disableExtensionVertexBufferObjects();

		return new Engine(eOptions);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	public void onLoadResources() {
		// Every asset name passed to the factories afterwards is relative to these folders, e.g.
		// "splash.png" resolves to gfx/splash.png.
		MusicFactory.setAssetBasePath("sounds/");
		SoundFactory.setAssetBasePath("sounds/");
		MyTextureRegionFactory.setAssetBasePath("gfx/");
		
		// Only the splash image is loaded here, synchronously, so onLoadScene can show it at once
		// while everything else loads later.
		BitmapTextureAtlas splashTexture = new BitmapTextureAtlas(512, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		
		splashRegion = MyTextureRegionFactory.createFromAsset(splashTexture,
				this, "splash.png", 0, 0);
		
		getEngine().getTextureManager().loadTextures(splashTexture);

		// Registers this activity, so each sensor change arrives in onAccelerometerChanged.
		enableAccelerometerSensor(this);
		SceneManager.init(this);
		context = this;

		MenuScene.load(this);
		GameScene.load(this);
		
	}

	/**
	 * The only region loaded before the scene exists; it backs the splash background.
	 */
	private TextureRegion splashRegion;

	/**
	 * Gives each image its own atlas with the image placed at 0,0, so each atlas must be at least
	 * as large as its image. It then uploads them all in one call and loads the music and sound
	 * effects.
	 */
	private void loadElements() {
		BitmapTextureAtlas fontTexture = new BitmapTextureAtlas(512, 512,
				TextureOptions.NEAREST_PREMULTIPLYALPHA);
		// A 36-pixel antialiased white font with a 2-pixel orange stroke, drawn into the 512x512
		// atlas that is uploaded below with the others.
		textFont = FontFactory.createStrokeFromAsset(fontTexture,this,
				"fonts/csmb.ttf", 36, true, Color.WHITE, 2.0f,
				Color.rgb(255, 156, 68));
		SceneManager.loadFont(textFont);
		
		BitmapTextureAtlas bgTexture = new BitmapTextureAtlas(512, 1024,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas stripTexture = new BitmapTextureAtlas(16, 128,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas playerTexture = new BitmapTextureAtlas(64, 128,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		
		BitmapTextureAtlas enemy1Texture = new BitmapTextureAtlas(64, 128,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas enemy2Texture = new BitmapTextureAtlas(64, 128,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas enemy3Texture = new BitmapTextureAtlas(64, 128,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas enemy4Texture = new BitmapTextureAtlas(64, 128,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas enemy5Texture = new BitmapTextureAtlas(128, 256,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas treeTexture = new BitmapTextureAtlas(64, 128,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		
		BitmapTextureAtlas btnPlayTexture = new BitmapTextureAtlas(256, 128,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas btnHowToTexture = new BitmapTextureAtlas(256, 128,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas btnQuitTexture = new BitmapTextureAtlas(256, 128,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas btnSoundOnTexture = new BitmapTextureAtlas(128, 256,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas btnSoundOffTexture = new BitmapTextureAtlas(256, 256,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas btnOkTexture = new BitmapTextureAtlas(128, 128,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		
		BitmapTextureAtlas btnPauseTexture = new BitmapTextureAtlas(64, 64,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas btnResumeTexture = new BitmapTextureAtlas(256, 128,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas btnRestartTexture = new BitmapTextureAtlas(256, 128,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas btnMenuTexture = new BitmapTextureAtlas(256, 128,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		
		BitmapTextureAtlas btnShareTexture = new BitmapTextureAtlas(64, 64,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas howToTexture = new BitmapTextureAtlas(512, 256,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas bangTexture = new BitmapTextureAtlas(256, 128,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		
		BitmapTextureAtlas titleMenuTexture = new BitmapTextureAtlas(256, 64,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas titleBestTexture = new BitmapTextureAtlas(128, 64,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas titleScoreTexture = new BitmapTextureAtlas(128, 64,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas titleShareTexture = new BitmapTextureAtlas(256, 64,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas titleBarTexture = new BitmapTextureAtlas(512, 128,TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		bgRegion = MyTextureRegionFactory.createFromAsset(bgTexture,getApplicationContext(), "bg.jpg", 0, 0);
		stripRegion = MyTextureRegionFactory.createFromAsset(stripTexture,getApplicationContext(), "strip.png", 0, 0);
		playerRegion = MyTextureRegionFactory.createFromAsset(playerTexture,getApplicationContext(), "my-car.png", 0, 0);
		
		enemy1Region = MyTextureRegionFactory.createFromAsset(enemy1Texture,getApplicationContext(), "enemy1.png", 0, 0);
		enemy2Region = MyTextureRegionFactory.createFromAsset(enemy2Texture,getApplicationContext(), "enemy2.png", 0, 0);
		enemy3Region = MyTextureRegionFactory.createFromAsset(enemy3Texture,getApplicationContext(), "enemy3.png", 0, 0);
		enemy4Region = MyTextureRegionFactory.createFromAsset(enemy4Texture,getApplicationContext(), "enemy4.png", 0, 0);
		enemy5Region = MyTextureRegionFactory.createFromAsset(enemy5Texture,getApplicationContext(), "enemy5.png", 0, 0);
		treeRegion = MyTextureRegionFactory.createFromAsset(treeTexture,getApplicationContext(), "tree-left.png", 0, 0);

		btnPlayRegion = MyTextureRegionFactory.createFromAsset(btnPlayTexture,getApplicationContext(), "btn-play.png", 0, 0);
		btnHowToRegion = MyTextureRegionFactory.createFromAsset(btnHowToTexture,getApplicationContext(), "btn-howto.png", 0, 0);
		btnQuitRegion = MyTextureRegionFactory.createFromAsset(btnQuitTexture,getApplicationContext(), "btn-quit.png", 0, 0);
		
		btnSoundOnRegion = MyTextureRegionFactory.createFromAsset(btnSoundOnTexture,getApplicationContext(), "btn-sOn.png", 0, 0);
		btnSoundOffRegion = MyTextureRegionFactory.createFromAsset(btnSoundOffTexture,getApplicationContext(), "btn-sOff.png", 0, 0);
		btnOkRegion = MyTextureRegionFactory.createFromAsset(btnOkTexture,getApplicationContext(), "btn-ok.png", 0, 0);
		
		btnPauseRegion = MyTextureRegionFactory.createFromAsset(btnPauseTexture,getApplicationContext(), "btn-pause.png", 0, 0);
		btnResumeRegion = MyTextureRegionFactory.createFromAsset(btnResumeTexture,getApplicationContext(), "btn-resume.png", 0, 0);
		btnRestartRegion = MyTextureRegionFactory.createFromAsset(btnRestartTexture,getApplicationContext(), "btn-restart.png", 0, 0);
		btnMenuRegion = MyTextureRegionFactory.createFromAsset(btnMenuTexture,getApplicationContext(), "btn-menu.png", 0, 0);

		btnShareRegion = MyTextureRegionFactory.createFromAsset(btnShareTexture,getApplicationContext(), "btn-share.png", 0, 0);
		howToRegion = MyTextureRegionFactory.createFromAsset(howToTexture,getApplicationContext(), "howto.png", 0, 0);
		bangRegion = MyTextureRegionFactory.createFromAsset(bangTexture,getApplicationContext(), "bang.png", 0, 0);

		titleMenuRegion = MyTextureRegionFactory.createFromAsset(titleMenuTexture,getApplicationContext(), "title-menu.png", 0, 0);
		titleBestRegion = MyTextureRegionFactory.createFromAsset(titleBestTexture,getApplicationContext(), "title-best.png", 0, 0);
		titleScoreRegion = MyTextureRegionFactory.createFromAsset(titleScoreTexture,getApplicationContext(), "title-score-over.png", 0, 0);
		titleShareRegion = MyTextureRegionFactory.createFromAsset(titleShareTexture,getApplicationContext(), "title-share.png", 0, 0);
		titleBarRegion = MyTextureRegionFactory.createFromAsset(titleBarTexture,getApplicationContext(), "title-bar.jpg", 0, 0);
		
		// Every atlas created above has to appear in this list, fontTexture included; a region
		// whose atlas is left out is never uploaded and cannot be drawn.
		getEngine().getTextureManager().loadTextures(bgTexture,stripTexture,playerTexture,enemy1Texture,enemy2Texture,enemy3Texture,enemy4Texture,enemy5Texture,treeTexture,
				btnPlayTexture,btnHowToTexture,btnQuitTexture,btnSoundOnTexture,btnSoundOffTexture,btnOkTexture,
				btnPauseTexture,btnResumeTexture,btnRestartTexture,btnMenuTexture,fontTexture,btnShareTexture,howToTexture,bangTexture,
				titleMenuTexture,titleBestTexture,titleScoreTexture,titleShareTexture,titleBarTexture);
		
		// Music and sounds sit in separate try blocks, so a failure loading music still lets the
		// tap and blast sounds load, and the other way round.
		try {
			sLoop = MusicFactory.createMusicFromAsset(getEngine().getMusicManager(),this, "car.mp3");
			sLoop.setLooping(true);
			sLoopHigh = MusicFactory.createMusicFromAsset(getEngine().getMusicManager(),this, "car.wav");
			sLoopHigh.setLooping(true);
		} catch (IOException e) {
			Debug.e(e);
		}
		
		try {
			sTap = SoundFactory.createSoundFromAsset(getEngine().getSoundManager(),this, "tap.ogg");
			sBlast = SoundFactory.createSoundFromAsset(getEngine().getSoundManager(),this, "blast.mp3");
			// Halves the blast volume relative to its default, e.g. 1.0 becomes 0.5.
			sBlast.setVolume(sBlast.getVolume() / 2);
		} catch (IOException e) {
			Debug.e(e);
		}
		
	}

	/**
	 * Turns true only after the 1.5 second timer fires. Together with the loading callback, this
	 * keeps the splash on screen for at least that long even if loading ends sooner.
	 */
	private boolean loaded;

	@Override
	public Scene onLoadScene() {
	
		final Scene scene = new Scene();
		
		MySprite mSplash = new MySprite(0, 0, splashRegion);
		scene.setBackground(new SpriteBackground(mSplash));
		
		loaded=false;
		// The timer does not repeat and unregisters itself once it has fired.
		scene.registerUpdateHandler(new TimerHandler(1.5f, false,new ITimerCallback() {
				public void onTimePassed(final TimerHandler timerHandler) {
					scene.unregisterUpdateHandler(timerHandler);
					loaded=true;
				}
			}));
		
		// workToDo fills every static region, the font and the sounds. onComplete must not switch
		// scenes before that work is done, because the menu would be built from null regions.
		final IAsyncCallback callback = new IAsyncCallback() {
			  public void workToDo() {
				 loadElements();
			  }
			  public void onComplete() {
				  // Checks the flag on every frame. If loading finishes first, the switch waits
				  // for the timer. If the timer fires first, the switch happens on the first frame
				  // after onComplete, e.g. load done at 0.8 s gives the menu at about 1.5 s.
				  scene.registerUpdateHandler(new IUpdateHandler() {
              		public void reset() {}
              		public void onUpdate(float pSecondsElapsed) {
              			if(loaded)SceneManager.setScene(MenuScene.run());
              			}
              		});
			  }
			};
			final Runnable async = new Runnable() {
				public void run() {
					new AsyncTaskLoader().execute(callback);
				}
			};
			// Posting through the handler starts the loader from the handler's thread instead of
			// the engine thread that calls onLoadScene.
			handler.post(async);
		return scene;
	}

	@Override
	public void onLoadComplete() {
		// The view is looked up by id in the layout from getLayoutID, and a default request with
		// no options is sent.
		adView = this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest();
		adView.loadAd(adRequest);
	}

	/**
	 * Posts the visibility change to the handler because Android views may only be changed on the
	 * thread that created them. The runnable needs adView to have been set by onLoadComplete.
	 */
	public static void showAdmobBanner() {
		Runnable rev = new Runnable() {
			public void run() {
				adView.setVisibility(View.VISIBLE);
			}
		};
		handler.post(rev);
	}

	/**
	 * Same main-thread posting and adView precondition as showAdmobBanner.
	 */
	public static void hideAdmobBanner() {
		// GONE removes the banner from layout measurement as well, so it no longer takes up space,
		// unlike INVISIBLE.
		Runnable rev = new Runnable() {
			public void run() {
				adView.setVisibility(View.GONE);
			}
		};
		handler.post(rev);
	}

	@Override
	public void onAccelerometerChanged(AccelerometerData data) {
		// Only the X axis is kept; the Y and Z readings are discarded.
		accX = data.getX();
	}

	@Override
	public void onBackPressed() {
		// Sends the back key to the active scene's own handler. With a null or unmatched sceneName
		// nothing happens, and since the default handler is never called, the key never finishes
		// the activity.
		if(sceneName!=null){
		if(sceneName=="Game")GameScene.back();
		else if(sceneName=="Menu")MenuScene.back();
		}
	}
	/**
	 * The shared text is msg followed directly by EMAIL_MESSAGE, e.g. "Score 120" becomes "Score
	 * 120 playing ..."; the subject is fixed. Needs context to be set.
	 */
	public static void shareIt(String msg) 
	{ 
		Intent sharingIntent = new Intent(Intent.ACTION_SEND); 
		sharingIntent.setType("text/plain");         
		sharingIntent.putExtra(Intent.EXTRA_SUBJECT, GameConstants.EMAIL_SUBJECT); 
		
		sharingIntent.putExtra(Intent.EXTRA_TEXT,msg + GameConstants.EMAIL_MESSAGE);
		// Wrapping in a chooser makes the user pick the target app each time, titled "Share via".
		context.startActivity(Intent.createChooser(sharingIntent, "Share via")); 
	} 
	@Override
	protected int getLayoutID() {
		// The layout must contain a render surface view with the id returned by
		// getRenderSurfaceViewID, and the ad view found in onLoadComplete.
		return R.layout.activity_main;
	}

	@Override
	protected int getRenderSurfaceViewID() {
		return R.id.xmllayoutexample_rendersurfaceview;
	}

	@Override
	public void onPauseGame() {
		// The null check covers the case where music failed to load; only sLoop is paused.
		if (sLoop != null) {
			if (sLoop.isPlaying())sLoop.pause();
		}
	}

	@Override
	public void onResumeGame() {
		if (sLoop != null) {
			// Music restarts only while the game scene is active and sound is on, so resuming on
			// the menu stays silent.
			if (soundOn && sceneName == "Game") {
				if (!sLoop.isPlaying())sLoop.play();
			}
		}
	}
	
}
