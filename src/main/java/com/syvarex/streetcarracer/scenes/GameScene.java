/*
 * Runs one play session of a vertical racing game and its pause and game-over overlays, keeping
 * all run state in static fields. run() resets those fields, loads the stored best score and fills
 * a new scene with tracks, houses, the player and a column of twelve enemies. It then registers a
 * once-a-second score timer, a touch listener that sets tapped, and a per-frame handler that
 * raises level flags by score and steps speed up. back(), justPause() and showOver() layer child
 * scenes over `scene`, so run() must have been called first.
 */
package com.syvarex.streetcarracer.scenes;

import android.content.Context;
import android.opengl.GLES10;

import com.syvarex.streetcarracer.GameConstants;
import com.syvarex.streetcarracer.Main;
import com.syvarex.streetcarracer.customs.Enemy;
import com.syvarex.streetcarracer.customs.House;
import com.syvarex.streetcarracer.customs.MySprite;
import com.syvarex.streetcarracer.customs.Player;
import com.syvarex.streetcarracer.customs.Track;

import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.ui.activity.LayoutGameActivity;
import org.anddev.andengine.util.MathUtils;

public class GameScene {
	/**
	 * Scroll speed, negative, starting at -300 and stepped by 80 per level down to -700; the
	 * update handler matches these exact values, so any other value stops further level-ups.
	 */
	public static float velY;
	public static long distanceGone;
	public static float trackY = GameConstants.CAMERA_HEIGHT;
	public static float houseLY = GameConstants.CAMERA_HEIGHT;
	public static float houseRY = GameConstants.CAMERA_HEIGHT;
	/**
	 * Y of the next enemy to place; starts at -400 and falls by each enemy's height plus a random
	 * gap.
	 */
	public static float enemyY;
	/**
	 * Set to the twelfth enemy created in run(), which is the one placed highest.
	 */
	public static Enemy lastEnemy;
	/**
	 * Gap bounds (min, max) used for spacing enemies; the level thresholds narrow them from 80–160
	 * down to 40–90.
	 */
	public static int min;
	public static int max;
	
	/**
	 * Each level flag is set once, when the score first reaches its threshold, and is cleared only
	 * by run().
	 */
	private static boolean level1;
	private static boolean level2;
	public static boolean level3;
	public static boolean level4;
	public static boolean level5;
	private static int scoreNum;
	private static int bestNum;
	
	/**
	 * isPaused and pausedScene track the pause overlay that back() toggles.
	 */
	private static boolean isPaused;
	private static Scene pausedScene;
	public static boolean isGameOver;
	
	private static LayoutGameActivity context;
	/**
	 * True while a finger is down on the scene; it doubles the score rate and switches the sound
	 * loop.
	 */
	public static boolean tapped;
	
	/**
	 * The current game scene, replaced on every call to run().
	 */
	static Scene scene;
	
	public static void load(LayoutGameActivity context){
		GameScene.context = context;
	}
	
	/**
	 * Builds a fresh game scene and returns it. Every call resets the shared statics, so
	 * restarting from the game-over screen simply calls run() again.
	 */
	public static Scene run() {
		scene = new Scene();
		scene.setBackground(new SpriteBackground(new MySprite(0, 0, Main.bgRegion)));
		Main.sceneName = "Game";
		
		if (Main.soundOn)
			Main.sLoop.play();
		//primitive vars init
		tapped = false;
		trackY = GameConstants.CAMERA_HEIGHT;
		houseLY = GameConstants.CAMERA_HEIGHT;
		houseRY = GameConstants.CAMERA_HEIGHT;
		enemyY = -400;
		velY = -300;
		distanceGone = 0;
		scoreNum = 0;
		min = 80;
		max = 160;
		level1 = false;
		level2 = false;
		level3 = false;
		level4 = false;
		level5 = false;
		isGameOver = false;
		isPaused = false;
		//load highscore
		Main.settings = Main.context.getSharedPreferences(GameConstants.PREFS_NAME, Context.MODE_PRIVATE);
		bestNum = Main.settings.getInt("best", 0);
		//tracks init
		for (int i = 0; i < 10; i++){
			Track track = new Track();
			track.addToScene(scene);
		}
		//houses init
		for (int i = 0; i < 10; i++){
			House houseL = new House(1);
			houseL.addToScene(scene);
			House houseR = new House(2);
			houseR.addToScene(scene);
		}
		//player init
		Player player = new Player();
		player.addToScene(scene);
		
		// Enemies are stacked upward from y = -400: with a height of 100 and a random gap of 120,
		// the second enemy lands at -620.
		for (int i = 0; i < 12; i++){
			Enemy enemy = new Enemy(enemyY, false, player);
			enemy.addToScene(scene);
			if (i == 11){
				lastEnemy = enemy;
			}
			enemyY -= enemy.getEnemy().getHeight() + MathUtils.random(min, max);
		}
		
		// Repeating one-second timer adds 1 point, or 2 while tapped; after game over it
		// unregisters itself so the score freezes.
		scene.registerUpdateHandler(new TimerHandler(1f, true, new ITimerCallback() {
			
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				if (!isGameOver){
					if (!tapped)
						scoreNum += 1;
					else
						scoreNum += 2;
				}else{
					scene.unregisterUpdateHandler(pTimerHandler);
				}
			}
		}));
		
		scene.setOnSceneTouchListener(new Scene.IOnSceneTouchListener() {
			
			@Override
			public boolean onSceneTouchEvent(Scene pScene, TouchEvent event) {
				if (event.isActionDown()){
					tapped = true;
					if (Main.soundOn)
						Main.sLoopHigh.play();
					// The normal loop is paused even when sound is off, so only the high loop can
					// be playing while tapped.
					Main.sLoop.pause();
				}
				else if (event.isActionUp()){
					tapped = false;
					if (Main.soundOn)
						Main.sLoop.play();
					Main.sLoopHigh.pause();
				}
				// Returning false reports the touch as not handled by this listener.
				return false;
			}
		});
		
		HUD hud = new HUD();
		
		// Runs every frame. The else-if chain sets at most one level flag per frame, and the
		// second chain applies one speed step per frame. Example: when the score reaches 10,
		// level1 is set and max becomes 140; on the same pass velY is still -300, so it becomes
		// -380 and "Level Up!" is shown once.
		scene.registerUpdateHandler(new IUpdateHandler() {

			@Override
			public void onUpdate(float pSecondsElapsed) {
				//increase the speed level
				if (scoreNum >= 10 && !level1 ){
					level1 = true;
					max = 140;
				}
				else if (scoreNum >= 30 && !level2 ){
					level2 = true;
					max = 120;
				}
				else if (scoreNum >= 60 && !level3 ){
					level3 = true;
					max = 100;
					min = 60;
				}
				else if (scoreNum >= 100 && !level4 ){
					level4 = true;
					max = 95;
					min = 50;
				}
				else if (scoreNum >= 150 && !level5 ){
					level5 = true;
					min = 40;
					max = 90;
				}
				
				if (level1 && velY == -300){
					velY = -380;
					showLevelUp(hud);
				}
				else if (level2 && velY == -380){
					velY = -460;
					showLevelUp(hud);
				}
				else if (level3 && velY == -460){
					velY = -540;
					showLevelUp(hud);
				}
				else if (level4 && velY == -540){
					velY = -620;
					showLevelUp(hud);
				}
				else if (level5 && velY == -620){
					velY = -700;
					showLevelUp(hud);
				}
			}

			@Override
			public void reset() {

			}
		});
		//title bar
		MySprite bg = new MySprite(0, 0, Main.titleBarRegion);
		hud.attachChild(bg);
		//btnPause
		MySprite btnPause = new MySprite(0, 0, Main.btnPauseRegion) {
			private boolean down = false;
			
			@Override
			public boolean onAreaTouched(TouchEvent event,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (event.isActionDown()){
					this.setColor(0.7f, 0.7f, .7f);
					down = true;
				}
				else if (down && event.isActionUp()){
					this.setColor(1f, 1f, 1f);
					down = false;
					if (Main.soundOn)
						Main.sTap.play();
					back();
				}
				return true;
			}
		};
		// Centred vertically in the title bar, then lifted 6 pixels.
		btnPause.setPosition(10, bg.getHeight()/2f - btnPause.getHeight()/2f - 6);
		hud.attachChild(btnPause);
		hud.registerTouchArea(btnPause);
		
		//score text
		ChangeableText scoreText = new ChangeableText(0, 0, Main.textFont, "Score: ", "Score: 0123456789".length())
		{

			// Caches the last score shown, so the text and its right-aligned position change only
			// when the score changes.
			private int tmpScore = scoreNum;
			
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				if (tmpScore != scoreNum){
					tmpScore = scoreNum;
					this.setText("Score: " + scoreNum);
					this.setPosition(GameConstants.CAMERA_WIDTH - this.getWidth() - 10, bg.getHeight()/2f - this.getHeight()/2f - 6);
				}
				super.onManagedUpdate(pSecondsElapsed);
			}
			
		};
		scoreText.setText("Score: 0123456789");
		scoreText.setText("Score: " + scoreNum);
		scoreText.setPosition(GameConstants.CAMERA_WIDTH - scoreText.getWidth() - 15, bg.getHeight()/2f - scoreText.getHeight()/2f - 6);
		hud.attachChild(scoreText);
		
		// Attaching the HUD to the camera keeps the title bar, pause button and score fixed on
		// screen.
		Main.camera.setHUD(hud);
		
		scene.setTouchAreaBindingEnabled(true);
		return scene;
	}

	/**
	 * Does nothing after game over. When paused it closes the overlay and restarts only the normal
	 * loop; otherwise it opens the pause overlay, and createPausedScene sets isPaused.
	 */
	public static void back() {
		if (!isGameOver){
			if (isPaused) {
				pausedScene.back();
				isPaused = false;
				if (Main.soundOn)
					Main.sLoop.play();
			} else {
				pausedScene = createPausedScene();
				scene.setChildScene(pausedScene, false, true, true);
			}
		}
	}
	
	/**
	 * Opens the pause overlay without checking isPaused or isGameOver.
	 */
	public static void justPause(){
		pausedScene = createPausedScene();
		scene.setChildScene(pausedScene, false, true, true);
	}

	/**
	 * Shows "Level Up!" centred on (240, 400) in the HUD, using additive blending. Over 0.5 s it
	 * scales from 0.5 to 2 and fades out.
	 */
	private static void showLevelUp(HUD hud) {
		final Text level = new Text(0, 0, Main.textFont, "Level Up!");
		level.setBlendFunction(GLES10.GL_SRC_ALPHA,
				GLES10.GL_ONE);
		level.setPosition(240 - level.getWidth()/ 2f, 400 - level.getHeight()/2f);
		level.setScale(.5f);
		level.registerEntityModifier(new ScaleModifier(.5f, .5f, 2));
		level.registerEntityModifier(new AlphaModifier(.5f,1,0));
		hud.attachChild(level);
		
		// A one-shot 1.3 s timer removes the text; the detach is posted with runOnUpdateThread
		// instead of being done inline.
		scene.registerUpdateHandler(new TimerHandler(1.3f, false, new ITimerCallback() {
			
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				scene.unregisterUpdateHandler(pTimerHandler);
				Main.context.runOnUpdateThread(new Runnable() {
					
					@Override
					public void run() {
						level.detachSelf();
					}
				});
			}
		}));
	}

	//pause screen
	private static Scene createPausedScene() {
		Scene hScene = new Scene();
		hScene.setBackgroundEnabled(false);
		if (Main.sLoop.isPlaying())
			Main.sLoop.pause();
		else
			if (Main.sLoopHigh.isPlaying())
				Main.sLoopHigh.pause();
		
		Rectangle blurr = new Rectangle(0, Main.camera.getCenterY() - 400, GameConstants.CAMERA_WIDTH, GameConstants.CAMERA_HEIGHT);
		blurr.setColor(0, 0, 0, .6f);
		hScene.attachChild(blurr);
		
		Main.hideAdmobBanner();
		//btn resume
		MySprite btnResume = new MySprite(0, 0, Main.btnResumeRegion) {
			private boolean down = false;
			
			@Override
			public boolean onAreaTouched(TouchEvent event,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (event.isActionDown()){
					this.setColor(0.7f, 0.7f, .7f);
					down = true;
				}
				else if (down && event.isActionUp()){
					this.setColor(1f, 1f, 1f);
					down = false;
					if (Main.soundOn)
						Main.sTap.play();
					back();
				}
				return true;
			}
		};
		// Centred horizontally on x = 240, with its bottom edge on the camera's vertical centre.
		btnResume.setPosition(240 - btnResume.getWidth()/2f, Main.camera.getCenterY() - btnResume.getHeight());
		hScene.attachChild(btnResume);
		hScene.registerTouchArea(btnResume);
		//btn menu
		MySprite btnMenu = new MySprite(0, 0, Main.btnMenuRegion) {
			private boolean down = false;
			
			@Override
			public boolean onAreaTouched(TouchEvent event,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (event.isActionDown()){
					this.setColor(0.7f, 0.7f, .7f);
					down = true;
				}
				else if (down && event.isActionUp()){
					this.setColor(1f, 1f, 1f);
					down = false;
					if (Main.soundOn)
						Main.sTap.play();
					// Goes straight to a new menu scene and leaves the paused game behind.
					SceneManager.setScene(MenuScene.run());
				}
				return true;
			}
		};
		btnMenu.setPosition(240 - btnMenu.getWidth()/2f, btnResume.getY() + btnResume.getHeight() + 10);
		hScene.attachChild(btnMenu);
		hScene.registerTouchArea(btnMenu);
		
		// Set here, so every caller of this method, justPause() included, leaves the game marked
		// as paused.
		isPaused = true;
		
		hScene.setTouchAreaBindingEnabled(true);
		return hScene;
	}
	
	/**
	 * Attached as a child scene with modal update and touch, which freezes the game's own handlers
	 * and input beneath it.
	 */
	public static void showOver(){
		scene.setChildScene(createOverScene(), false, true, true);
	}

	/**
	 * Builds the game-over overlay: the score and best values under their titles, then restart,
	 * menu and share buttons.
	 */
	private static Scene createOverScene() {
		Main.showAdmobBanner();
		Scene oScene = new Scene();
		oScene.setBackgroundEnabled(false);
		if (Main.sLoop.isPlaying())
			Main.sLoop.pause();
		else
			if (Main.sLoopHigh.isPlaying())
				Main.sLoopHigh.pause();
		
		Rectangle blurr = new Rectangle(0, Main.camera.getCenterY() - 400, GameConstants.CAMERA_WIDTH, GameConstants.CAMERA_HEIGHT);
		blurr.setColor(0, 0, 0, .8f);
		oScene.attachChild(blurr);
		
		Main.hideAdmobBanner();
		//title score
		MySprite titleScore = new MySprite(0, 0, Main.titleScoreRegion);
		//title best
		MySprite titleBest = new MySprite(0, 0, Main.titleBestRegion);
		// The two titles are centred together with a 60-pixel gap. The left title's x is 240 minus
		// half of (score width + best width + 60).
		titleScore.setPosition(240 - (titleScore.getWidth()+titleBest.getWidth()+60)/2f, Main.camera.getCenterY() - 200);
		titleBest.setPosition(titleScore.getX()+titleScore.getWidth() + 60, titleScore.getY());
		oScene.attachChild(titleScore);
		oScene.attachChild(titleBest);
		
		//score
		Text score = new Text(0, 0, Main.textFont, "" + scoreNum);
		score.setPosition(titleScore.getX()+titleScore.getWidth()/2f - score.getWidth()/2f, 
				titleScore.getY()+titleScore.getHeight() + 15);
		oScene.attachChild(score);
		//best
		if (scoreNum > bestNum){
			bestNum = scoreNum;
			Main.settings = Main.context.getSharedPreferences(GameConstants.PREFS_NAME, Context.MODE_PRIVATE);
			Main.editor = Main.settings.edit();
			Main.editor.putInt("best", scoreNum);
			Main.editor.commit();
		}
		Text best = new Text(0, 0, Main.textFont, "" + bestNum);
		best.setPosition(titleBest.getX()+titleBest.getWidth()/2f - best.getWidth()/2f, 
				titleBest.getY()+titleBest.getHeight() + 15);
		oScene.attachChild(best);
		
		//btn restart
		MySprite btnRestart = new MySprite(0, 0, Main.btnRestartRegion) {
			private boolean down = false;
			
			@Override
			public boolean onAreaTouched(TouchEvent event,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (event.isActionDown()){
					this.setColor(0.7f, 0.7f, .7f);
					down = true;
				}
				else if (down && event.isActionUp()){
					this.setColor(1f, 1f, 1f);
					down = false;
					if (Main.soundOn)
						Main.sTap.play();
					Main.showAdmobBanner();
					// Restart shows the banner and installs a fresh scene from run(), which resets
					// all game state.
					SceneManager.setScene(GameScene.run());
				}
				return true;
			}
		};
		btnRestart.setPosition(240 - btnRestart.getWidth()/2f, score.getY()+score.getHeight() + 20);
		oScene.attachChild(btnRestart);
		oScene.registerTouchArea(btnRestart);
		//btn menu
		MySprite btnMenu = new MySprite(0, 0, Main.btnMenuRegion) {
			private boolean down = false;
			
			@Override
			public boolean onAreaTouched(TouchEvent event,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (event.isActionDown()){
					this.setColor(0.7f, 0.7f, .7f);
					down = true;
				}
				else if (down && event.isActionUp()){
					this.setColor(1f, 1f, 1f);
					down = false;
					if (Main.soundOn)
						Main.sTap.play();
					SceneManager.setScene(MenuScene.run());
				}
				return true;
			}
		};
		// Placed so its top sits 10 pixels above the bottom edge of the restart button.
		btnMenu.setPosition(240 - btnMenu.getWidth()/2f, btnRestart.getY()+btnRestart.getHeight() - 10);
		oScene.attachChild(btnMenu);
		oScene.registerTouchArea(btnMenu);
		//bg title share
		MySprite titleShare = new MySprite(0, 0, Main.titleShareRegion);
		//btn share
		MySprite btnShare = new MySprite(0, 0, Main.btnShareRegion) {
			private boolean down = false;
			
			@Override
			public boolean onAreaTouched(TouchEvent event,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (event.isActionDown()){
					this.setColor(0.7f, 0.7f, .7f);
					down = true;
				}
				else if (down && event.isActionUp()){
					this.setColor(1f, 1f, 1f);
					down = false;
					if (Main.soundOn)
						Main.sTap.play();
					Main.shareIt("I just got a score of " + scoreNum);
				}
				return true;
			}
		};
		// The share title and button are centred as a pair with a 15-pixel gap, and the button is
		// raised 2 pixels.
		titleShare.setPosition(240 - (titleShare.getWidth() + btnShare.getWidth() + 15)/2f, 
				btnMenu.getY()+btnMenu.getHeight()+25);
		btnShare.setPosition(titleShare.getX()+titleShare.getWidth()+15, titleShare.getY() - 2);
		
		oScene.attachChild(titleShare);
		oScene.attachChild(btnShare);
		oScene.registerTouchArea(btnShare);
		oScene.setTouchAreaBindingEnabled(true);
		return oScene;
	}
}
