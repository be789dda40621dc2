/*
 * Handles touch input on a GLSurfaceView by switching on SoundManager.index and running one
 * handler per screen. Each handler clears game.selected, checks the touch point against fixed
 * button positions with GameRenderer2.overlaps, and records the last matching button. On ACTION_UP
 * it acts on that choice: it changes SoundManager.index, starts or pauses audio, changes level and
 * score fields, or opens an external view. The constructor casts its Context to Start, and
 * gameState must be assigned before the first touch because each event reads gameState.loop. The
 * key and pause overrides only log and then delegate.
 */
package com.game.edstudio.realsoccer;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;

public class VortexView extends GLSurfaceView
{

	/**
	 * Nothing in this class assigns this field, yet onTouchEvent dereferences gameState.loop on
	 * every event, so it must be set before touches arrive.
	 */
	public GameRenderer gameState;
	
	public VortexView(Context context, AttributeSet attrs){
		super(context, attrs);
		// This cast throws ClassCastException if the view is inflated with any Context other than
		// a Start activity.
		start = (Start) context;
	}
	
	@Override
	public void onPause()
	{
		Log.d(getClass().getName(), "************************************onPause************************************");
		// GLSurfaceView.onPause pauses the rendering thread, so the super call must stay after the
		// log.
		super.onPause();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		Log.d(getClass().getName(), "************************************onKeyDown************************************");
		return super.onKeyDown(keyCode,event);
	}
	
	/**
	 * Field initializers run before the constructor body, so this null does not overwrite the
	 * activity the constructor stores.
	 */
	public Start start = null;

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		Log.d(getClass().getName(), "************************************onKeyUp************************************");
		return super.onKeyUp(keyCode,event);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		GameRenderer2 mGR=gameState.loop;

		// SoundManager.index holds the screen that is currently shown
		switch(SoundManager.index)	{
		
		// The highlight fields and selected are cleared on every event, so a button stays
		// highlighted only while the finger is over it.
		case 13:
			
			mGR.nextHighlight=0;
			mGR.menuHighlight=0;

			mGR.game.selected = 0;
			
			// Each test passes a button centre, half of its image size, the touch point mapped by
			// toScreenX/toScreenY, and a margin.
			if (mGR.overlaps(-0.87f, -0.7f,
					mGR.game.backButtons[0].getWidth() / 2f,
					mGR.game.backButtons[0].getHeight() / 2f,
					mGR.toScreenX(event.getX()),
					mGR.toScreenY(event.getY()), 0.05f)) {
				mGR.game.selected= 5;
				mGR.menuHighlight=2;
			}
			
			if (mGR.overlaps(0.87f, -0.7f,
					mGR.game.backButtons[0].getWidth() / 2f,
					mGR.game.backButtons[0].getHeight() / 2f,
					mGR.toScreenX(event.getX()),
					mGR.toScreenY(event.getY()), 0.05f)) {
		
				// On level 24 the right button sets only nextHighlight and leaves selected at 0,
				// so releasing there starts nothing.
				if(mGR.game.level!=24){mGR.game.selected=8;	}
				mGR.nextHighlight=2;
			
			}
			
			// The selection comes from the release point itself, so sliding off a button before
			// lifting cancels it.
			if (event.getAction() == MotionEvent.ACTION_UP) {
				
				Log.e("LevelNo= ", "1111&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&& "
						+ mGR.game.level);
				switch (mGR.game.selected) {
		
				// Example: level 3, unlockedLevel 3 and mSel 3 become 4, 4 and 4; on level 24 only
				// mSel moves, to 25.
				case 8:
					mGR.isDebugInputEnabled=false;
		
					// level and unlockedLevel are always stepped together here; mSel still increases on
					// level 24 even though the level does not.
					if(mGR.game.level!=24){mGR.game.level = mGR.game.level + 1;
					mGR.game.unlockedLevel = mGR.game.unlockedLevel + 1;}
					mGR.mSel=mGR.mSel+1;
		
					mGR.game.setupLevel();
		
					SoundManager.playBgm(mGR.game.mContext);
					Log.e("mGR.mSel= ",
							"2222&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&& "
									+ mGR.mSel);
					// These two fields differ from the resume path on screen 7, which sets
					// startMode 1 and awaitingStart false.
					mGR.game.awaitingStart=true;
					mGR.game.startMode=0;

					// If the goal was enlarged, scale goes back to 1 before play restarts.
					if(mGR.game.bigGoal){
						mGR.game.scale = 1f;

						mGR.game.bigGoal=false;
					}
					mGR.game.fastMode=false;
					mGR.game.slowMode=false;
					SoundManager.index=3;
	
					mGR.game.resetGame();
		
					break;
			
				case 5:
					// This advances only while unlockedLevel is below 25 and still behind mSel, so leaving
					// the screen never moves unlockedLevel past the count in mSel.
					if (mGR.game.unlockedLevel < 25&&mGR.game.unlockedLevel<mGR.mSel) {
		
						// Example: with unlockedLevel 5 and mSel 6 this runs once and gives 6; the
						// test fails on the next visit because 6 is not below 6.
						mGR.game.level = mGR.game.level + 1;
						mGR.game.unlockedLevel = mGR.game.unlockedLevel + 1;
		
					}
					mGR.isDebugInputEnabled=false;
					Log.e("mGR.mSel= ",
							"1111&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&& "
									+ mGR.mSel);
					SoundManager.index = 2;
			
					break;
			
				}
				// These two are cleared after every release, whether or not a button matched;
				// menuHighlight keeps its value until the next event resets it.
				mGR.game.selected = 0;
				mGR.nextHighlight=0;
				
			}
			return true;
			
		// Three buttons are stacked at x 0.8 and map to selected 1, 2 and 3 from top to bottom.
		case 7:
			
			// The preferences editor is opened and committed on every event on this screen, but
			// only the menu choice puts a value into it.
			SharedPreferences prefs = mGR.game.activity.getSharedPreferences("X",
					Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = prefs.edit();

			mGR.game.selected= 0;
			
			if (GameRenderer2.overlaps(0.8f, 0.3f,
					mGR.game.resumeButtons[0].getWidth() / 2f,
					mGR.game.resumeButtons[0].getHeight() / 2f,mGR.toScreenX(event.getX()),
					mGR.toScreenY(event.getY()), 0.05f)) {
				mGR.game.selected= 1;
			}
			if (GameRenderer2.overlaps(0.8f, -0.15f,
					mGR.game.menuButtons[0].getWidth() / 2f,
					mGR.game.menuButtons[0].getHeight() / 2f,
					mGR.toScreenX(event.getX()),
					mGR.toScreenY(event.getY()), 0.05f)) {
				mGR.game.selected= 2;
			}
				
			if (GameRenderer2.overlaps(0.8f, -0.6f,
					mGR.game.soundToggleButtons[0].getWidth() / 2f,
					mGR.game.soundToggleButtons[0].getHeight() / 2f,
					mGR.toScreenX(event.getX()),
					mGR.toScreenY(event.getY()), 0.05f)) {
				mGR.game.selected = 3;
			}
		
			if (event.getAction() == MotionEvent.ACTION_UP){
				// Any release here stops the music player before the choice is examined, even when
				// no button was hit; resume starts music again through playBgm.
				if (SoundManager.mPlayer != null) {
					SoundManager.mPlayer.stop();
				}
		
				switch(mGR.game.selected){
				case 1:
					SoundManager.playBgm(mGR.game.mContext);
				
					mGR.game.fastMode = false;
			
					mGR.game.startMode=1;
	
					mGR.game.awaitingStart = false;
					SoundManager.index=3;
					break;
			
				case 2:

					// bestScore keeps the maximum: a score of 120 over a best of 90 stores 120
					// under "mHighScore", while a score of 50 rewrites 90.
					if (mGR.game.score >mGR.game.bestScore) {
						mGR.game.bestScore =mGR.game.score;
					}
					editor.putInt("mHighScore",mGR.game.bestScore);
					// The alternate menu background is loaded once and reused on later visits.
					if(mGR.game.menuBackgroundAlt == null) {
						mGR.game.menuBackgroundAlt = mGR.game.loadSprite("menu_bg0.jpg");
					}
				
					SoundManager.index=2;
					SoundManager.playTap(mGR.game.mContext);
					break;
				
				case 3:
					SoundManager.soundEnabled=!SoundManager.soundEnabled;
					break;
				}
				// Any matched choice gets a tap sound after its own action has run.
				if (mGR.game.selected!= 0) {
					SoundManager
					.playTap(mGR.game.mContext);
				}

				mGR.game.selected= 0;
			}
			editor.commit();
			
			return true;
			
		// Screens 9, 6 and 5 share one back button at (0.87, -0.7), tested with a 0.01 margin
		// instead of the 0.05 used on the menus.
		case 9:
		case 6:
		case 5:
			mGR.game.selected= 0;
			if (GameRenderer2.overlaps(0.87f, -0.7f,
					mGR.game.backButtons[0].getWidth() / 2f,
					mGR.game.backButtons[0].getHeight() / 2f,
					mGR.toScreenX(event.getX()),
					mGR.toScreenY(event.getY()), 0.01f)) {
				mGR.game.selected= 1;
			}

			
			if (event.getAction() == MotionEvent.ACTION_UP) {
				switch (mGR.game.selected) {
				case 1:
				
					SoundManager.playTap(mGR.game.mContext);
					SoundManager.index = 2;
					break;
				
				}
				mGR.game.selected= 0;
				
				// On release this break leaves the outer switch and reaches the shared reset at
				// the end of the method; other actions return directly below.
				break;
			}

			return true;
				
		// The music player is paused on every event while this screen is shown, not only on
		// release.
		case 2:
			if(SoundManager.mPlayer!=null)
				SoundManager.mPlayer.pause();
			mGR.game.selected= 0;
			
			// Later tests overwrite selected, so where button areas overlap the last match wins;
			// the play button and gameNeetiImage share the centre (-0.667, 0.38) and both give 4.
			if (GameRenderer2.overlaps(-0.667f, 0.38f,
					mGR.game.playButton.getWidth() / 2f,
					mGR.game.playButton.getHeight() / 2f,mGR.toScreenX(event.getX()),
					mGR.toScreenY(event.getY()), 0.05f)) {
				mGR.game.selected= 4;
			}
			if (GameRenderer2.overlaps(-0.751f, -0.08f,
					mGR.game.soundButton.getWidth() / 2f,
					mGR.game.soundButton.getHeight() / 2f,
					mGR.toScreenX(event.getX()),
					mGR.toScreenY(event.getY()), 0.05f)) {
				mGR.game.selected= 2;
			}
				
			GameRenderer2.overlaps(-0.66525f, -0.52f,
					mGR.game.helpButton.getWidth() / 2f,
					mGR.game.helpButton.getHeight() / 2f,
					mGR.toScreenX(event.getX()),
					mGR.toScreenY(event.getY()), 0.05f);
			if (GameRenderer2.overlaps(-0.667f, 0.38f,
					mGR.game.gameNeetiImage.getWidth() / 2f,
					mGR.game.gameNeetiImage.getHeight() / 2f,mGR.toScreenX(event.getX()),
					mGR.toScreenY(event.getY()), 0.05f)) {
				mGR.game.selected= 4;
			}
			if (GameRenderer2.overlaps(0.19f, 0.38f,
					mGR.game.helpButton.getWidth() / 2f,
					mGR.game.helpButton.getHeight() / 2f,
					mGR.toScreenX(event.getX()),
					mGR.toScreenY(event.getY()), 0.05f)) {
				mGR.game.selected= 3;
			}

			if (GameRenderer2.overlaps(0.2705f, -0.08f,
					mGR.game.aboutButton.getWidth() / 2f,
					mGR.game.aboutButton.getHeight() / 2f,
					mGR.toScreenX(event.getX()),
					mGR.toScreenY(event.getY()), 0.05f)) {
				mGR.game.selected= 6;
			}
			if (GameRenderer2.overlaps(0.19f, -0.54f,
					mGR.game.exitButton.getWidth() / 2f,
					mGR.game.exitButton.getHeight() / 2f,
					mGR.toScreenX(event.getX()),
					mGR.toScreenY(event.getY()), 0.05f)) {
				mGR.game.selected= 7;
			}
			if (GameRenderer2.overlaps(-0.667f, -0.54f,
					mGR.game.highscoreTitle.getWidth() / 2f,
					mGR.game.highscoreTitle.getHeight() / 2f,
					mGR.toScreenX(event.getX()),
					mGR.toScreenY(event.getY()), 0.05f)) {
				mGR.game.selected= 8;
			}

			if (GameRenderer2.overlaps(0.58f, -0.84f,
					mGR.game.privacyPolicyButton0.getWidth() / 2f,
					mGR.game.privacyPolicyButton0.getHeight() / 2f,
					mGR.toScreenX(event.getX()),
					mGR.toScreenY(event.getY()), 0.05f)) {
				mGR.game.selected= 11;
			}	
			if (event.getAction() == MotionEvent.ACTION_UP){
				if(SoundManager.mPlayer!=null)
					SoundManager.mPlayer.pause();
				System.out.println("%%%%%%%%%%%%%%% " + mGR.game.selected );
				switch(mGR.game.selected){

				case 3:
					SoundManager
					.playTap(mGR.game.mContext);
					SoundManager.index=6;
				
					break;
				// resetGame runs after the index changes to 11, so game state is fresh before that
				// screen is drawn.
				case 4:
					SoundManager
					.playTap(mGR.game.mContext);
					SoundManager.pauseGameOver();
					SoundManager.index=11;
					mGR.game.resetGame();

					break;
				case 8:
					SoundManager
					.playTap(mGR.game.mContext);
					SoundManager.pauseGameOver();
					SoundManager.index=15;

					break;
				// The policy page opens in an external viewer through ACTION_VIEW, with no tap
				// sound and no screen change.
				case 11:

					final Intent intent1 = new Intent(Intent.ACTION_VIEW);
					intent1.setData(Uri.parse("http://publisher.example/games/privacypolicy.html"));
					mGR.game.mContext.startActivity(intent1);

					break;
			
				case 7:
					SoundManager
					.playTap(mGR.game.mContext);
					SoundManager.pauseGameOver();
		
					// The dialog is shown first; frameTimer and the index are then reset while it
					// is up.
					mGR.game.activity.showExitDialog();
					mGR.frameTimer=0;
					SoundManager.index=0;
	
					break;

				case 5:
					SoundManager
					.playTap(mGR.game.mContext);
					SoundManager.pauseGameOver();

					Intent url = new Intent(Intent.ACTION_VIEW,
							Uri.parse("https://market.android.com/search?q=sample+studio&c=apps"));
					mGR.game.activity.startActivity(url);
	
					break;
				case 6:
					SoundManager
					.playTap(mGR.game.mContext);
					SoundManager.index=9;
					break;

				// This flips the same soundEnabled flag that screen 7 toggles, and turning sound
				// off also pauses the game-over sound.
				case 2:
					SoundManager.playTap(mGR.game.mContext);
					SoundManager.soundEnabled=!SoundManager.soundEnabled;
				
					if(!SoundManager.soundEnabled)
						SoundManager.pauseGameOver();
				
					break;

				}
			
				mGR.game.selected= 0;
			
				break;
			}
			return true;
		// Same single back button and margin as screens 9, 6 and 5, returning to index 2 with a
		// tap sound.
		case 15:
			
			mGR.game.selected= 0;
			
			if (GameRenderer2.overlaps(0.87f, -0.7f,
					mGR.game.backButtons[0].getWidth() / 2f,
					mGR.game.backButtons[0].getHeight() / 2f,
					mGR.toScreenX(event.getX()),
					mGR.toScreenY(event.getY()), 0.01f)) {
				
				mGR.game.selected= 1;
			}
			if (event.getAction() == MotionEvent.ACTION_UP) {
				switch (mGR.game.selected) {
				case 1:
					SoundManager.playTap(mGR.game.mContext);
					SoundManager.index=2;
					
					break;
				
				}
				mGR.game.selected= 0;
				
				break;
			}
	
			return true;
			
		// The right button (0.87) returns to index 2 after pausing all sound. The left button
		// (-0.87) rebuilds the current level without changing it and moves to index 14.
		case 4:
		case 10:
			mGR.game.selected= 0;
			if (GameRenderer2.overlaps(0.87f, -0.7f,
					mGR.game.backButtons[0].getWidth() / 2f,
					mGR.game.backButtons[0].getHeight() / 2f,
					mGR.toScreenX(event.getX()),
					mGR.toScreenY(event.getY()), 0.01f)) {
			
				mGR.game.selected= 1;
			}
			if (GameRenderer2.overlaps(-0.87f, -0.7f,
					mGR.game.backButtons[0].getWidth() / 2f,
					mGR.game.backButtons[0].getHeight() / 2f,
					mGR.toScreenX(event.getX()),
					mGR.toScreenY(event.getY()), 0.01f)) {
				mGR.game.selected= 2;
			}

			GameRenderer2.overlaps(0.7f, -0.6f,
					mGR.game.backButtons[0].getWidth() / 2f,
					mGR.game.backButtons[0].getHeight() / 2f,
					mGR.toScreenX(event.getX()),
					mGR.toScreenY(event.getY()), 0.01f);
			if (event.getAction() == MotionEvent.ACTION_UP) {
				switch (mGR.game.selected) {
				case 1:

					SoundManager
					.playTap(mGR.game.mContext);
					SoundManager.pauseAll();
					SoundManager.index = 2;
					break;
				case 3:
					Intent url = new Intent(Intent.ACTION_VIEW,
							Uri.parse("http://studio.example/wap/comment.html"));
					mGR.game.activity.startActivity(url);
					SoundManager.index = 10;
					break;
			
				case 2:

					// setupLevel runs before resetGame, matching the order used when advancing a
					// level on screen 13.
					mGR.game.setupLevel();
					SoundManager.playBgm(mGR.game.mContext);
					mGR.game.resetGame();
			
					mGR.game.activity.tick=-10;
					mGR.game.fastMode=false;
					// As on screen 13, an enlarged goal is set back to scale 1 before the level
					// restarts.
					if(mGR.game.bigGoal){
						mGR.game.scale = 1f;

						mGR.game.bigGoal=false;
					}
					mGR.game.slowMode=false;
					mGR.game.startMode=0;

					SoundManager.index = 14;
						
					break;
					
				}
				mGR.game.selected= 0;
				break;
			}

			return true;
		// Any release anywhere on this screen moves to index 2; other actions are consumed with no
		// effect.
		case 1:
			if (event.getAction() == MotionEvent.ACTION_UP) {
				SoundManager.index = 2;
			}
			return true;
				
		// The gameplay screen has a pause button at (0, -0.82) and four direction buttons: (-0.9,
		// 0), (0.9, 0), (-0.6, -0.8) and (0.6, -0.8). These give selected 2 to 5, and each sets
		// exactly one of the four active flags.
		case 3:
			mGR.game.selected= 0;
			
			// Because selected is set to 1 just before the inner test, that block runs on each
			// such release, leading to index 7 with all sound paused.
			if (event.getAction() == MotionEvent.ACTION_UP && GameRenderer2.overlaps(0f, -0.82f,
					mGR.game.pauseButtons[0].getWidth() / 2f,
					mGR.game.pauseButtons[0].getHeight() / 2f,mGR.toScreenX(event.getX()),
					mGR.toScreenY(event.getY()), 0.01f)) {
						
				mGR.renderState=1;
				mGR.game.selected= 1;
				mGR.isDebugInputEnabled=false;
					
				if(mGR.game.selected==1)	{
					mGR.renderState = 0;

					SoundManager.index = 7;
					SoundManager.pauseAll();
				}
			}
			// renderState is 1 while a touch of any kind lies over the pause button; the release
			// branch below sets it back to 0.
			if (GameRenderer2.overlaps(0f, -0.82f,
					mGR.game.pauseButtons[0].getWidth() / 2f,
					mGR.game.pauseButtons[0].getHeight() / 2f,mGR.toScreenX(event.getX()),
					mGR.toScreenY(event.getY()), 0.01f)) 
				mGR.renderState = 1;
				
			if (GameRenderer2.overlaps(-0.9f, -0f,
					mGR.game.gamePlayButtonUp.getWidth() / 2f,
					mGR.game.gamePlayButtonUp.getHeight() / 2f,
					mGR.toScreenX(event.getX()),
					mGR.toScreenY(event.getY()), 0.01f)) {
				mGR.game.lowRightActive=false;
			
				mGR.game.leftActive=true;
				mGR.game.rightActive=false;
				mGR.game.lowLeftActive=false;
				mGR.game.selected= 2;
			}
			if (GameRenderer2.overlaps(0.9f, -0f,
					mGR.game.gamePlayButtonUp.getWidth() / 2f,
					mGR.game.gamePlayButtonUp.getHeight() / 2f,
					mGR.toScreenX(event.getX()),
					mGR.toScreenY(event.getY()), 0.01f)) {
				mGR.game.lowRightActive=false;
		
				mGR.game.leftActive=false;
				mGR.game.rightActive=true;
				mGR.game.lowLeftActive=false;
					
				mGR.game.selected= 3;
			}
				
			if (GameRenderer2.overlaps(-0.6f, -0.8f,
					mGR.game.gamePlayButtonUp.getWidth() / 2f,
					mGR.game.gamePlayButtonUp.getHeight() / 2f,
					mGR.toScreenX(event.getX()),
					mGR.toScreenY(event.getY()), 0.01f)) {
				mGR.game.lowRightActive=false;
				mGR.game.leftActive=false;
				mGR.game.rightActive=false;
				mGR.game.lowLeftActive=true;
				mGR.game.selected= 4;
			}
			if (GameRenderer2.overlaps(0.6f, -0.8f,
					mGR.game.gamePlayButtonUp.getWidth() / 2f,
					mGR.game.gamePlayButtonUp.getHeight() / 2f,
					mGR.toScreenX(event.getX()),
					mGR.toScreenY(event.getY()), 0.01f)) {
				mGR.game.lowRightActive=true;
				mGR.game.leftActive=false;
				mGR.game.rightActive=false;
				mGR.game.lowLeftActive=false;
				mGR.game.selected=5;
			}
			
			// Pressing or moving anywhere except on the pause button and the two upper direction
			// buttons enables debug input and tracks the point. Touches on the lower direction
			// buttons, with selected 4 or 5, are tracked as well.
			if (event.getAction() == MotionEvent.ACTION_DOWN||event.getAction() == MotionEvent.ACTION_MOVE) {
				if(mGR.game.selected!=1&&mGR.game.selected!=2&&mGR.game.selected!=3){	mGR.isDebugInputEnabled = true;
					mGR.debugX = mGR.toScreenX(event.getX());
					mGR.debugY = mGR.toScreenY(event.getY());}
			}

			if (event.getAction() == MotionEvent.ACTION_UP) {
					
				// A release on a direction button sets its flag and tests every sprite against
				// that direction's target point. All four flags are then cleared, so none survives
				// the release.
				if (mGR.game.selected== 2) {
						
					mGR.game.lowRightActive=false;
					mGR.game.lowLeftActive=false;
					mGR.game.leftActive=true;
					mGR.game.rightActive=false;
						
					// Each sprite is tested at its x and y (its height) against the target point for
					// this direction. Every overlapping sprite counts, so one release can catch
					// more than one.
					for (int i = 0; i <mGR.game.zombies.length; i++) {
						if (GameRenderer2.overlaps(mGR.game.zombies[i].x, mGR.game.zombies[i].y,
								mGR.game.zombieImages[0].getWidth()/2f ,
								mGR.game.zombieImages[0].getHeight()/2f, mGR.ballSpeed	
								+mGR.game.offsetX,
								mGR.ballSize, 0.0001f)
								&&	mGR.game.leftActive) {
							Log.e("MMMMMMMMMMMMM ", "MOVE11 = "
									+ i);
							// Sprites at indexes 0, 1, 2, 5, 7, 8 and 9 play the ballsave sound;
							// every other index plays the power sound.
							if(i==5||i==0||i==1||i==2||i==7||i==8||i==9)
								SoundManager.playResource(mGR.game.mContext,R.raw.ballsave);
									
							else SoundManager.playPower(mGR.game.mContext);
							// onBallCaught receives the index before struck is set, and nextInt(5)
							// then picks moveType from 0 to 4.
							mGR.onBallCaught(i);
							mGR.game.zombies[i].struck = true;
									
							mGR.moveType=mGR.random.nextInt(5);
							mGR.ballHit = true;
						}	
					}
							
					mGR.game.lowRightActive=false;
					mGR.game.lowLeftActive=false;
					mGR.game.leftActive=false;
					mGR.game.rightActive=false;
						
				}
				// The right direction targets (spreadX + offsetX, radiusY) and, unlike the other
				// three directions, leaves ballHit unchanged.
				if (mGR.game.selected == 3) {
						
					mGR.game.lowRightActive=false;
					mGR.game.leftActive=false;
					mGR.game.rightActive=true;
					mGR.game.lowLeftActive=false;
						
					for (int i = 0; i <mGR.game.zombies.length; i++) {
						if (GameRenderer2.overlaps(mGR.game.zombies[i].x, mGR.game.zombies[i].y,
								mGR.game.zombieImages[0].getWidth()/2f ,
								mGR.game.zombieImages[0].getHeight()/2f, mGR.spreadX
								+mGR.game.offsetX,
								mGR.radiusY, 0.0001f)
								&&	mGR.game.rightActive) {
							Log.e("MMMMMMMMMMMMM ", "MOVE333 = "
									+ i);
							if(i==5||i==0||i==1||i==2||i==7||i==8||i==9)
								SoundManager.playResource(mGR.game.mContext,R.raw.ballsave);
									
							else SoundManager.playPower(mGR.game.mContext);
							mGR.onBallCaught(i);
							mGR.game.zombies[i].struck = true;
							mGR.moveType=mGR.random.nextInt(5);
						}	
					}
							
					mGR.game.lowRightActive=false;
					mGR.game.lowLeftActive=false;
					mGR.game.leftActive=false;
					mGR.game.rightActive=false;
						
				}
				// Low-left uses the same target point as left, (ballSpeed + offsetX, ballSize).
				if (mGR.game.selected ==4) {
						
					mGR.game.lowRightActive=false;
					mGR.game.lowLeftActive=true;
					mGR.game.leftActive=false;
					mGR.game.rightActive=false;
						
					for (int i = 0; i <mGR.game.zombies.length; i++) {
						if (GameRenderer2.overlaps(mGR.game.zombies[i].x, mGR.game.zombies[i].y,
								mGR.game.zombieImages[0].getWidth()/2f ,
								mGR.game.zombieImages[0].getHeight()/2f, mGR.ballSpeed
								+mGR.game.offsetX,
								mGR.ballSize, 0.0001f)
								&&	mGR.game.lowLeftActive) {
							Log.e("MMMMMMMMMMMMM ", "MOVE11 = "
									+ i);
							if(i==5||i==0||i==1||i==2||i==7||i==8||i==9)
								SoundManager.playResource(mGR.game.mContext,R.raw.ballsave);
									
							else SoundManager.playPower(mGR.game.mContext);
							mGR.onBallCaught(i);
								
							mGR.game.zombies[i].struck = true;
							mGR.moveType=mGR.random.nextInt(5);
							mGR.ballHit = true;
						}	
					}
							
					mGR.game.lowRightActive=false;
					mGR.game.lowLeftActive=false;
					mGR.game.leftActive=false;
					mGR.game.rightActive=false;
						
				}
				// Low-right targets (minX + offsetX, minY).
				if (mGR.game.selected ==5) {
						
					mGR.game.lowRightActive=true;
					mGR.game.lowLeftActive=false;
					mGR.game.leftActive=false;
					mGR.game.rightActive=false;
						
					for (int i = 0; i <mGR.game.zombies.length; i++) {
						if (GameRenderer2.overlaps(mGR.game.zombies[i].x, mGR.game.zombies[i].y,
								mGR.game.zombieImages[0].getWidth()/2f ,
								mGR.game.zombieImages[0].getHeight()/2f, mGR.minX
								+mGR.game.offsetX,
								mGR.minY, 0.0001f)
								&&	mGR.game.lowRightActive) {
							Log.e("MMMMMMMMMMMMM ", "MOVE11 = "
									+ i);
							if(i==5||i==0||i==1||i==2||i==7||i==8||i==9)
								SoundManager.playResource(mGR.game.mContext,R.raw.ballsave);
									
							else SoundManager.playPower(mGR.game.mContext);
							mGR.onBallCaught(i);
								
							mGR.game.zombies[i].struck = true;
									
							mGR.moveType=mGR.random.nextInt(5);
							mGR.ballHit = true;
						}	
					}
							
					mGR.game.lowRightActive=false;
					mGR.game.lowLeftActive=false;
					mGR.game.leftActive=false;
					mGR.game.rightActive=false;
						
				}
				// After every release on the gameplay screen, the selection and renderState return
				// to 0.
				mGR.game.selected= 0;
				mGR.renderState = 0;
					
			}
				
			return true;
		// This screen passes the raw event to the renderer's own onTouch instead of testing
		// buttons here.
		case 11:
			mGR.onTouch(event);
			return true;
		// Unlisted index values consume the event with no effect.
		default:
			return true;
		}
		// This is reached only through the release breaks of screens 9, 6, 5, 2, 15, 4 and 10,
		// after their own reset of selected.
		mGR.game.selected = 0;
		return true;
	}
	
	
}
