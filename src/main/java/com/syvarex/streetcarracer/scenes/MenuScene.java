/*
 * Builds the game's main menu scene: ten tracks and ten pairs of houses, a title, play, how-to and
 * quit buttons, a sound toggle, and a hidden rectangle for the camera to chase. Every button
 * darkens on touch-down and acts only on a touch-up that follows its own touch-down. The how-to
 * button opens an overlay child scene made by createHowScene. back() dismisses whichever overlay
 * its flag marks as open. State is held in static fields, so each run() call replaces the previous
 * menu scene.
 */
package com.syvarex.streetcarracer.scenes;

import com.syvarex.streetcarracer.GameConstants;
import com.syvarex.streetcarracer.Main;
import com.syvarex.streetcarracer.customs.House;
import com.syvarex.streetcarracer.customs.MySprite;
import com.syvarex.streetcarracer.customs.Track;

import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.ui.activity.LayoutGameActivity;

public class MenuScene
{	
	private static LayoutGameActivity context;
	
	private static Scene scene;
	private static Scene howScene;
	private static Scene adScene;
	
	private static Rectangle cameraPos;
	
	/**
	 * Set to true by createHowScene; back() tests it before isAdOn, so one call closes at most one
	 * overlay.
	 */
	private static boolean isHowOn;
	private static boolean isAdOn;
	
	public static void load(LayoutGameActivity pContext)
	{
		context = pContext;
	}
	
	public static Scene run()
	{
		scene = new Scene();
		scene.setBackground(new SpriteBackground(new MySprite(0, 0, Main.bgRegion)));
		
		Main.sceneName = "Menu";
		
		// The looping sound is paused whenever the menu is shown.
		if (Main.sLoop.isPlaying()) Main.sLoop.pause();
		
		isHowOn = false;
		
		// Resets the shared GameScene positions to the camera height before this menu creates its
		// tracks and houses.
		GameScene.houseRY = GameConstants.CAMERA_HEIGHT;
		GameScene.houseLY = GameConstants.CAMERA_HEIGHT;
		GameScene.trackY = GameConstants.CAMERA_HEIGHT;
		
		for (int i = 0; i < 10; i++)
		{
			Track track = new Track();
			track.addToScene(scene);
		}
		
		for (int i = 0; i < 10; i++)
		{
			House house = new House(1);
			house.addToScene(scene);
			house = new House(2);
			house.addToScene(scene);
		}
		
		HUD hud = new HUD();
		Main.camera.setHUD(hud);
		
		// Title
		MySprite title = new MySprite(0, 0, Main.titleMenuRegion);
		// x = 240 - width/2 centres a sprite on x = 240; for example, a 200-wide sprite lands at x
		// = 140. The same formula is used for every button.
		title.setPosition(240 - title.getWidth() / 2, 100);
		title.setScale(1.3f);
		scene.attachChild(title);
		
		// Play button
		MySprite btnPlay = new MySprite(0, 0, Main.btnPlayRegion)
		{
			private boolean down = false;
			
			public boolean onAreaTouched(TouchEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) 
			{
				// The down flag makes a touch-up count only after a touch-down on this same
				// sprite, so a finger sliding onto the button does not trigger it.
				if (event.isActionDown())
				{
					setColor(0.7f, 0.7f, 0.7f);
					down = true;
				}
				else if (down && event.isActionUp())
				{
					setColor(1, 1, 1);
					down = false;
					
					if (Main.soundOn) Main.sTap.play();
					
					Main.showAdmobBanner();
					
					// Replaces the menu with a freshly built game scene.
					SceneManager.setScene(GameScene.run());
					
				}
				
				return true;
			}
		};
		
		btnPlay.setPosition(240 - btnPlay.getWidth() / 2, 280);
		scene.attachChild(btnPlay);
		scene.registerTouchArea(btnPlay);
		
		// How to button
		MySprite btnHowTo = new MySprite(0, 0, Main.btnHowToRegion)
		{
			private boolean down = false;
			
			public boolean onAreaTouched(TouchEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) 
			{
				if (event.isActionDown())
				{
					setColor(0.7f, 0.7f, 0.7f);
					down = true;
				}
				else if (down && event.isActionUp())
				{
					setColor(1, 1, 1);
					down = false;
					
					if (Main.soundOn) Main.sTap.play();
					
					howScene = createHowScene();
					// With these flags the menu stays drawn behind the overlay, but its updates
					// and touches are blocked while the overlay is open.
					scene.setChildScene(howScene, false, true, true);
				}
				
				return true;
			}
		};
		
		// Places How To 22 units higher than directly below Play, so the two images overlap
		// slightly.
		btnHowTo.setPosition(240 - btnHowTo.getWidth() / 2, btnPlay.getY() + btnPlay.getHeight() - 22);
		scene.attachChild(btnHowTo);
		scene.registerTouchArea(btnHowTo);
		
		
		// Quit button
		MySprite btnQuit = new MySprite(0, 0, Main.btnQuitRegion)
		{
			private boolean down = false;
			
			public boolean onAreaTouched(TouchEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) 
			{
				if (event.isActionDown())
				{
					setColor(0.7f, 0.7f, 0.7f);
					down = true;
				}
				else if (down && event.isActionUp())
				{
					setColor(1, 1, 1);
					down = false;
					
					if (Main.soundOn) Main.sTap.play();
					
					// back() runs after finish() so the banner is hidden and any open overlay is
					// cleared.
					Main.context.finish();
					back();
				}
				
				return true;
			}
		};
		
		btnQuit.setPosition(240 - btnQuit.getWidth() / 2, btnHowTo.getY() + btnHowTo.getHeight());
		scene.attachChild(btnQuit);
		scene.registerTouchArea(btnQuit);
		
		// Sound
		final MySprite btnSoundOff = new MySprite(0, 0, Main.btnSoundOffRegion);
		// The toggle sits 80 right of centre and 70 above the bottom edge.
		btnSoundOff.setPosition(240 - btnSoundOff.getWidth() / 2 + 80, GameConstants.CAMERA_HEIGHT - btnSoundOff.getHeight() - 70);
		
		MySprite btnSoundOn = new MySprite(0, 0, Main.btnSoundOnRegion)
		{
			boolean down = false;
			
			public boolean onAreaTouched(TouchEvent touch, float touchX, float touchY) 
			{
				if(touch.isActionDown())
				{
					down = true;
					setColor(0.7f, 0.7f, 0.7f);
				}
				else if (touch.isActionUp() && down)
				{
					down = false;
					setColor(1, 1, 1);
					
					// Flips the global sound setting and swaps which of the two sprites is
					// visible.
					if (Main.soundOn) 
					{
						Main.soundOn = false;
						setVisible(false);
						btnSoundOff.setVisible(true);
					}
					else 
					{
						Main.soundOn = true;
						setVisible(true);
						btnSoundOff.setVisible(false);
					}
					
					// The tap sound plays only when sound was just switched on.
					if (Main.soundOn) Main.sTap.play();
				}
				
				return true;
				
			}
		};
		
		// Aligns the bottom-right corners of the two sound sprites, so the visible one always
		// occupies the same spot.
		btnSoundOn.setPosition(btnSoundOff.getX() + btnSoundOff.getWidth() - btnSoundOn.getWidth(), 
								btnSoundOff.getY() + btnSoundOff.getHeight() - btnSoundOn.getHeight());
		
		if(Main.soundOn)
		{
			btnSoundOn.setVisible(true);
			btnSoundOff.setVisible(false);
		}
		else 
		{
			btnSoundOn.setVisible(false);
			btnSoundOff.setVisible(true);
		}
		
		scene.attachChild(btnSoundOff);
		scene.attachChild(btnSoundOn);
		scene.registerTouchArea(btnSoundOn);
		
		
		// Camera chaser
		cameraPos = new Rectangle(240 - 1, 400 - 1, 2, 2);
		cameraPos.setVisible(false);
		scene.attachChild(cameraPos);
		Main.camera.setChaseEntity(cameraPos);
		
		scene.setTouchAreaBindingEnabled(true);
		
		return scene;
	}
	
	public static void back()
	{
		Main.hideAdmobBanner();
		
		// If the how-to overlay is open, only that overlay is closed and the ad overlay is left as
		// it is.
		if (isHowOn)
		{
			howScene.back();
			isHowOn = false;
		}
		
		else if (isAdOn)
		{
			adScene.back();
			isAdOn = false;
		}
	}
	
	private static Scene createHowScene()
	{
		Scene hScene = new Scene();
		hScene.setBackgroundEnabled(false);
		
		// A black rectangle at 0.8 alpha covering the whole camera dims the menu beneath the
		// overlay.
		Rectangle blurr = new Rectangle(0, 0, GameConstants.CAMERA_WIDTH, GameConstants.CAMERA_HEIGHT);
		blurr.setColor(0, 0, 0, 0.8f);
		hScene.attachChild(blurr);
		
		final MySprite bg = new MySprite(0, 0, Main.howToRegion);
		bg.setPosition(240 - bg.getWidth() / 2, 400 - bg.getHeight() / 2);
		hScene.attachChild(bg);
		
		MySprite btnOk = new MySprite(0, 0, Main.btnOkRegion)
		{
			private boolean down = false;
			
			public boolean onAreaTouched(TouchEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) 
			{
				if (event.isActionDown())
				{
					setColor(0.7f, 0.7f, 0.7f);
					down = true;
				}
				else if (down && event.isActionUp())
				{
					setColor(1, 1, 1);
					down = false;
					
					if (Main.soundOn) Main.sTap.play();
					
					back();
				}
				
				return true;
			}
		};
		
		// The OK button is centred 10 units below the instructions image, which is itself centred
		// on (240, 400).
		btnOk.setPosition(240 - btnOk.getWidth() / 2, bg.getY() + bg.getHeight() + 10);
		hScene.attachChild(btnOk);
		hScene.registerTouchArea(btnOk);
		
		// Set before returning, so that back() called from OK or from elsewhere knows to close
		// this overlay.
		isHowOn = true;
		
		hScene.setTouchAreaBindingEnabled(true);
		return hScene;
	}
}
