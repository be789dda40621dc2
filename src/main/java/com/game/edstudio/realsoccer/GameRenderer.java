/*
 * Loads every image from the app's assets into Quad sprites when it is constructed, then serves as
 * the GLSurfaceView renderer whose per-frame drawing is handed to a GameRenderer2 built around
 * this instance, so that object reads and changes the package-visible fields declared here. Each
 * sprite is stretched to power-of-two sides and sized as a fraction of an 800 by 480 reference
 * screen. setupLevel draws each level's chances and target counts, resetGame repositions the
 * SpriteState objects and clears input flags, and recycleSprites releases most sprites. Every
 * frame also shows or hides the activity's banner according to SoundManager.index and caps the
 * frame rate at about 20 per second.
 */
package com.game.edstudio.realsoccer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;

import java.io.InputStream;
import java.util.Random;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Most fields have package access so that the GameRenderer2 in loop can read and change them
 * directly; many are assigned only in loadImages, setupLevel or resetGame.
 */
public final class GameRenderer implements GLSurfaceView.Renderer{
	/**
	 * Used only by randomInt; levelRandom is a separate generator used for the ball color and
	 * randomIndex.
	 */
	Random rangeRandom = new Random();
	int rangeResult;
	/**
	 * Set by setupLevel from the level's range; level 24 fixes it at 25.
	 */
	int chances;
	public int targetCount;
	/**
	 * Drawn from levelRandom.nextInt(4) on each setupLevel, so it is always 0 to 3.
	 */
	int ballColor;
	/**
	 * Drawn from levelRandom.nextInt(5) on each setupLevel, giving 0 to 4.
	 */
	public int randomIndex;
	public int selectedLevel;
	int unlockedLevel;
	public int savedCount;
	public int extraValue;
	
	int selected;
	Quad soundButton;
    Quad playButton;
    Quad menuBackground;
    Quad menuBackgroundAlt;
    Quad splashImage;
    int currentScore;
    
    /**
     * Five slots, but loadImages fills only index 0; recycleSprites skips the null slots.
     */
    Quad[] zombieImages;
    
    Quad helpImage;
    Quad gameNeetiImage;
    
    
    Quad exitButton;
    Quad helpButton;
    Quad highscoreTitle;
    Quad highscoreButton;
    /**
     * Only index 0 is loaded, and backButtonsAlt is filled the same way, so index 1 of both stays
     * null.
     */
    Quad[] backButtons;
    Quad[] soundButtons;
    Quad[] backButtonsAlt;
    Quad[] nextBigButtons;
    public Quad highscoreImage;
    Quad backgroundImage;
    Quad groundImage;
    Quad flippedGroundImage;
    Quad aboutButton;
    Quad aboutBackgroundImage;
    Quad[] soundToggleButtons;
    Quad privacyPolicyButton0;
    Quad privacyPolicyButton1;
    Quad[] resumeButtons;
    Quad[] pauseButtons;
    Quad[] menuButtons;
    Quad characterLeft;
    Quad characterRight;
    Quad characterFront;
    Quad giftHeartImage;
    Quad characterKick;
    Quad gameOverImage;
    
    Quad retryButton;
    Quad[] blackBallFrames;
    Quad[] blueBallFrames;
    Quad[] greenBallFrames;
    Quad[] redBallFrames;
    Quad[] yellowBallFrames;
    Quad[] characterFrames;
    Quad gamePlayButtonUp;
    Quad gamePlayButtonDown;
    Quad goalPost0;
    Quad goalPost1;
    Quad goalPost3;
    Quad ballShadow;
    Quad characterShadow;

    Quad[] levelLockOnButtons;
    Quad levelLockOffButton;
    Quad lifeHeartImage;
    Quad congratsImage;
    Quad kickPlayButton;
    public int level;
    Quad gamePlayButtonCatch;
    Quad retryButtonSelected; 
	
    Quad[] levelFontDigits;
    Quad congratsText;
    Quad levelCompleteImage;

    public boolean fastMode;
    boolean bigGoal;
    public boolean gameOver;
    public boolean finished;
    boolean slowMode;

   /**
    * Ten objects created in loadImages before resetGame runs, because resetGame calls reset on
    * every element.
    */
   SpriteState[] zombies;
   SpriteState[] fieldPlayers;

 Context mContext;
 int tick;
 int lives;
 int countN;
 int counter;

 boolean running;

 Random random;

 /**
  * Created last in the constructor, after loadImages, with this renderer passed in; onDrawFrame
  * delegates all drawing to it.
  */
 final GameRenderer2 loop;

 Start activity;

 Quad[] fontStrip;

 /**
  * Three flags, cleared by resetGame; the array must exist before the first resetGame call in
  * loadImages.
  */
 boolean[] buttonPressed;

 int stateZ;
 int stateX;
 int stateW;
 int stateY;

 Vibrator vibrator;

    boolean flagP;
    boolean flagQ;
    boolean flagR;
    boolean goalScored;
    Quad gameOverTextFrames[];
    
    /**
     * Scratch holder for each sprite strip while it is sliced into frames; it is recycled after
     * each strip, so it never holds a usable bitmap between strips.
     */
    private Bitmap tempBitmap;
    
    protected static boolean gameStarted = false;
    
	/**
	 * onDrawFrame runs on the GL thread, so banner visibility is changed through this handler,
	 * which runs on the looper of the thread that constructed the renderer; msg.what carries the
	 * View visibility constant to apply.
	 */
	private Handler uiHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			activity.bannerView.setVisibility(msg.what);
		}
	};
	
	/**
	 * The context must be a Start instance, or the cast below throws ClassCastException.
	 * levelRandom must be set before loadImages, because loadImages ends by calling setupLevel,
	 * which draws from it.
	 */
	public GameRenderer(Context context) {
		running = true;
		random = new Random();
		vibrator = null;
		activity = null;
		// This zero is replaced inside loadImages by the value read from score.dat.
		highScore = 0;
		lives = 0;
		
		this.mContext = context;
		this.activity = ((Start) context);
		
        scale = 1.0f;
        levelRandom = new Random();
		this.loadImages();
		loop = new GameRenderer2(this);
	
	}
	
	@Override
	public void onDrawFrame(GL10 gl) {

		// Clears color and depth together; with depth testing on, leftover depth values would
		// otherwise hide the next frame's sprites.
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		gl.glLoadIdentity();
		loop.draw(gl);

		// Hide the banner on the listed screens and show it elsewhere
		if (activity.bannerView != null) {
			// Screens 0, 1, 3 and 11 hide the banner and all other screens show it.
			if (SoundManager.index == 0 || SoundManager.index == 11 || SoundManager.index == 1
					|| SoundManager.index == 3) {
				// A message is sent only when the current visibility differs from the wanted one,
				// so steady frames post nothing.
				if (activity.bannerView.getVisibility() == View.VISIBLE) {
					try {
						uiHandler.sendEmptyMessage(View.INVISIBLE);
					} catch (Exception e) {

					}
				}

			} else {
				if (activity.bannerView.getVisibility() == View.INVISIBLE) {
					try {
						uiHandler.sendEmptyMessage(View.VISIBLE);
					} catch (Exception e) {

					}
				}
			}
		}

		// lastFrameTime starts at 0, so the first frame's elapsed time is huge and that frame does
		// not sleep.
		long elapsedTimeSinceLastFrame = System.currentTimeMillis()
				- lastFrameTime;

		// Limit the frame rate
		if (elapsedTimeSinceLastFrame < 50) {
			try {
				Thread.sleep(50 - elapsedTimeSinceLastFrame);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		// Stamped after the sleep, so the next frame's elapsed time counts its own clear, draw and
		// banner work.
		lastFrameTime = System.currentTimeMillis();
	}


	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {

	        Log.d(getClass().getName(), "=---------------------------------onSurfaceChanged=---------------------------------");
		// The viewport covers the whole surface, and with both matrices left at identity, sprite
		// coordinates map straight to the -1 to 1 range on each axis.
		gl.glViewport(0, 0, width, height);

		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();

		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		gl.glClearColor(0, 0, 0, 0);
		gl.glShadeModel(GL10.GL_SMOOTH);
		gl.glClearDepthf(1.0f);

		// LEQUAL lets a sprite drawn later at the same depth still pass the depth test.
		gl.glEnable(GL10.GL_DEPTH_TEST);
		gl.glDepthFunc(GL10.GL_LEQUAL);

		gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_NICEST);

		// Fragments with zero alpha are discarded, so fully transparent sprite pixels write
		// neither color nor depth.
		gl.glEnable(GL10.GL_ALPHA_TEST);
		gl.glAlphaFunc(GL10.GL_GREATER, 0);

		Log.d(getClass().getName(), "************************************onSurfaceCreated************************************");
	}
	
	/**
	 * Copies the highest set bit of n - 1 into every lower bit, then adds one. For 300, 299
	 * becomes 511 and the result is 512; for 256, 255 stays 255 and the result is 256, so exact
	 * powers are kept.
	 */
	private static int nextPowerOfTwo(int n) {
		int m = n - 1;
		m |= m >> 1;
		m |= m >> 2;
		m |= m >> 4;
		m |= m >> 8;
		m |= m >> 16;
		m++;
		return m;
	}

	// Picks a random value in [a, b]; the last pick is kept in rangeResult
	private int randomInt(int a, int b) {
		// Each pass overwrites rangeResult, so the value returned is the last of b - a + 1
		// independent draws, each uniform over [a, b].
		for (int i = a; i <= b; i++) {
			if (a > b) {
				throw new IllegalArgumentException("Start cannot exceed End.");
			}
			// Computed in long so a full int span cannot overflow. For a = 4 and b = 6 the range
			// is 3; nextDouble 0.7 gives 2.1, truncated to 2, plus 4 returns 6.
			long range = b - (long) a + 1;
			long fraction = (long) (range * this.rangeRandom.nextDouble());
			this.rangeResult = (int) (fraction + a);
		}
		return this.rangeResult;
	}

	/**
	 * Sizes the Quad from the unscaled bitmap as a fraction of 800 by 480, so a 400 by 240 image
	 * becomes 0.5 by 0.5. Any exception, such as a null bitmap, is swallowed and null is returned.
	 */
	private static Quad createSprite(Bitmap bmp) {
		Quad s = null;
		try {
			s = new Quad((float) bmp.getWidth() / 800,
					(float) bmp.getHeight() / 480);
			s.setBitmap(toPowerOfTwoBitmap(bmp));
		} catch (Exception e) {
		}
		return s;
	}

	/**
	 * Stretches rather than pads: a 100 by 60 image is scaled by 1.28 and about 1.067 to fill 128
	 * by 64, so the whole picture still covers the sprite.
	 */
	private static Bitmap toPowerOfTwoBitmap(Bitmap originBitmap) {
		int old_width = originBitmap.getWidth();
		int old_height = originBitmap.getHeight();
		int new_width = nextPowerOfTwo(old_width);
		int new_height = nextPowerOfTwo(old_height);

		float scaleX = (float) new_width / (float) old_width;
		float scaleY = (float) new_height / (float) old_height;

		Matrix matrix = new Matrix();
		matrix.postScale(scaleX, scaleY);
		matrix.postRotate(0);
		Bitmap resizedBitmap = Bitmap.createBitmap(originBitmap, 0, 0,
				old_width, old_height, matrix, true);

		return resizedBitmap;
	}

	/**
	 * fileName is a path inside the app's assets folder; the stream is closed by
	 * try-with-resources, and a missing or undecodable file yields null.
	 */
	private Bitmap loadBitmap(String fileName) {
		try (InputStream in = mContext.getAssets().open(fileName)) {
			return BitmapFactory.decodeStream(in);
		} catch (Exception e) {
			return null;
		}
	}
	/**
	 * The order matters: zombies, fieldPlayers and buttonPressed are created and sounds loaded
	 * before resetGame, which uses them and may start music. The content of score.dat must parse
	 * as an int, or the exception escapes the constructor.
	 */
	private void loadImages() {
		//  ---------highscore
	    this.highscoreTitle = this.loadSprite("highscore1.png");
	    this.highscoreImage = this.loadSprite("highscoreimg.png");
  //  ----------congratulation
	    this.congratsImage = this.loadSprite("cong.png");

	 // field
	    this.ballShadow = this.loadSprite("ball_shadow.png");
 	    this.characterShadow = this.loadSprite("Character_shadow.png");
 	    this.goalPost0 = this.loadSprite("goal_post0.png");
 	    this.goalPost1 = this.loadSprite("goal_post1.png");
 	    this.goalPost3 = this.loadSprite("goal_post3.png");

	    this.retryButton = this.loadSprite("retry.png");
	    this.retryButtonSelected = this.loadSprite("retry.png");
	    this.lifeHeartImage = this.loadSprite("life-haert.png");
	    this.giftHeartImage = this.loadSprite("gift-hart.png");   
	    this.levelCompleteImage = this.loadSprite("level-complete.png");
	    this.gameOverTextFrames = new Quad[4];
	    for (int i = 0; i < this.gameOverTextFrames.length; i++) {
	        this.gameOverTextFrames[i] = this.loadSprite("gameover-text" + i + ".png");
	    }
	    this.congratsText = this.loadSprite("Congrats.png");

	    this.levelLockOnButtons = new Quad[2];
	    // Both lock slots load the same file into two separate Quads, as several button pairs
	    // below do, so both states look alike.
	    this.levelLockOnButtons[0] = this.loadSprite("Level_Lock_On.png");
	    this.levelLockOnButtons[1] = this.loadSprite("Level_Lock_On.png");
	    this.levelLockOffButton = this.loadSprite("Level_Lock_Off.png");
	    
		this.backgroundImage = this.loadSprite("bg1/bg1.jpg");
	    this.aboutBackgroundImage = this.loadSprite("aboutimg.png");
	    this.helpImage = this.loadSprite("helpimg.png");
	    this.gameNeetiImage = this.loadSprite("gameneeti.png");
	    this.splashImage = this.loadSprite("splash.jpg");
	    this.gameOverImage = this.loadSprite("gameoverimg.png");
	    // back buttons
	    this.backButtons = new Quad[2];
	    this.backButtons[0] = this.loadSprite("back1.png");
	    this.backButtonsAlt = new Quad[2];
	    this.backButtonsAlt[0] = this.loadSprite("back1.png");

	    this.soundButtons = new Quad[2];
	    this.soundButtons[0] = this.loadSprite("soundoff.png");
	    this.soundButtons[1] = this.loadSprite("soundoffselect.png");

	    this.pauseButtons = new Quad[2];
	    this.pauseButtons[0] = this.loadSprite("pause.png");
	    this.pauseButtons[1] = this.loadSprite("pause.png");

	    this.resumeButtons = new Quad[2];
	    this.resumeButtons[0] = this.loadSprite("resume.png");
	    this.resumeButtons[1] = this.loadSprite("resume.png");

	    this.menuButtons = new Quad[2];
	    this.menuButtons[0] = this.loadSprite("menubt.png");
	    this.menuButtons[1] = this.loadSprite("menubt.png");
	    
	    //next
       this.nextBigButtons = new Quad[2];
	    this.nextBigButtons[0] = this.loadSprite("nextbig0.png");
	    this.nextBigButtons[1] = this.loadSprite("nextbig0.png");

	    this.soundToggleButtons = new Quad[4];
	    this.soundToggleButtons[0] = this.loadSprite("soundbtoffselect.png");
	    this.soundToggleButtons[1] = this.loadSprite("soundbtoffselect.png");
	    this.soundToggleButtons[2] = this.loadSprite("soundbtonselect.png");
	    this.soundToggleButtons[3] = this.loadSprite("soundbtonselect.png");

	    // menu
	    this.menuBackground = this.loadSprite("menu_bg.jpg");
	    this.menuBackgroundAlt = this.loadSprite("menu_bg0.jpg");

	    // ground and its mirrored copy
	    this.groundImage = this.loadSprite("ground.png");
		// A local bitmap, separate from the tempBitmap field. Scaling x by -1 mirrors it
		// horizontally, and createBitmap moves the mirrored result back to start at the origin.
		Bitmap tempBitmap = loadBitmap("ground.png");
		Matrix mtx = new Matrix();
		mtx.postScale(-1, 1);
		mtx.postRotate(0);
		Bitmap resizedBitmap = Bitmap.createBitmap(tempBitmap, 0, 0,
				tempBitmap.getWidth(), tempBitmap.getHeight(), mtx, true);
		this.flippedGroundImage = createSprite(resizedBitmap);
	    // menu buttons
	    this.aboutButton = this.loadSprite("about.png");
	    this.exitButton = this.loadSprite("exit.png");
	    this.helpButton = this.loadSprite("help.png");
	    this.highscoreButton = this.loadSprite("highscore.png");
	    this.playButton = this.loadSprite("play.png");
	    this.soundButton = this.loadSprite("sound0.png");
	    this.privacyPolicyButton0 = this.loadSprite("PrivacyPolicy0.png");
	    this.privacyPolicyButton1 = this.loadSprite("PrivacyPolicy1.png");
	    
	    // character
	    this.characterLeft = this.loadSprite("character_left.png");
	    this.characterRight = this.loadSprite("character_right.png");
	    this.characterFront = this.loadSprite("character_front.png");
	    this.characterKick = this.loadSprite("character_kick.png");

	    this.gamePlayButtonUp = this.loadSprite("game_play_button_up.png");
	    this.gamePlayButtonDown = this.loadSprite("game_play_button_down.png");
	    this.gamePlayButtonCatch = this.loadSprite("game_play_button_catch.png");
	    this.kickPlayButton = this.loadSprite("kick_play_button.png");

		/* split the ball strips into frames */
		this.blackBallFrames = new Quad[4];
		this.tempBitmap = this.loadBitmap("ball/black.png");
		for (int i = 0; i < this.blackBallFrames.length; ++i) {
			Bitmap zombieBitmap = Bitmap.createBitmap(this.tempBitmap,
					this.tempBitmap.getWidth() * i / this.blackBallFrames.length, 0,
					this.tempBitmap.getWidth() / this.blackBallFrames.length,
					this.tempBitmap.getHeight(), null, true);
			this.blackBallFrames[i] = createSprite(zombieBitmap);
		}
		// The full strip is released once its frames have been made, since only the sliced sprites
		// are kept.
		this.tempBitmap.recycle();
		//blue
		this.blueBallFrames = new Quad[4];
		this.tempBitmap = this.loadBitmap("ball/blue.png");
		for (int i = 0; i < this.blueBallFrames.length; ++i) {
			Bitmap zombieBitmap = Bitmap.createBitmap(this.tempBitmap,
					this.tempBitmap.getWidth() * i / this.blackBallFrames.length, 0,
					this.tempBitmap.getWidth() / this.blackBallFrames.length,
					this.tempBitmap.getHeight(), null, true);
			this.blueBallFrames[i] = createSprite(zombieBitmap);
		}
		this.tempBitmap.recycle();
		//green
		this.greenBallFrames = new Quad[4];
		this.tempBitmap = this.loadBitmap("ball/green.png");
		for (int i = 0; i < this.greenBallFrames.length; ++i) {
			Bitmap zombieBitmap = Bitmap.createBitmap(this.tempBitmap,
					this.tempBitmap.getWidth() * i / this.blackBallFrames.length, 0,
					this.tempBitmap.getWidth() / this.blackBallFrames.length,
					this.tempBitmap.getHeight(), null, true);
			this.greenBallFrames[i] = createSprite(zombieBitmap);
		}
		this.tempBitmap.recycle();
		//red
		this.redBallFrames = new Quad[4];
		this.tempBitmap = this.loadBitmap("ball/red.png");
		// The red and yellow loops bound by greenBallFrames.length, and every divisor uses
		// blackBallFrames.length, so all five ball arrays must keep the same frame count.
		for (int i = 0; i < this.greenBallFrames.length; ++i) {
			Bitmap zombieBitmap = Bitmap.createBitmap(this.tempBitmap,
					this.tempBitmap.getWidth() * i / this.blackBallFrames.length, 0,
					this.tempBitmap.getWidth() / this.blackBallFrames.length,
					this.tempBitmap.getHeight(), null, true);
			this.redBallFrames[i] = createSprite(zombieBitmap);
		}
		this.tempBitmap.recycle();
		//yellow
		this.yellowBallFrames = new Quad[4];
		this.tempBitmap = this.loadBitmap("ball/yellow.png");
		for (int i = 0; i < this.greenBallFrames.length; ++i) {
			Bitmap zombieBitmap = Bitmap.createBitmap(this.tempBitmap,
					this.tempBitmap.getWidth() * i / this.blackBallFrames.length, 0,
					this.tempBitmap.getWidth() / this.blackBallFrames.length,
					this.tempBitmap.getHeight(), null, true);
			this.yellowBallFrames[i] = createSprite(zombieBitmap);
		}
		this.tempBitmap.recycle();
		
		// The character strip is split into two halves the same way.
		this.characterFrames = new Quad[2];
		this.tempBitmap = loadBitmap("character.png");
		for (int i = 0; i < this.characterFrames.length; ++i) {
			Bitmap zombieBitmap = Bitmap.createBitmap(this.tempBitmap,
					this.tempBitmap.getWidth() * i / this.characterFrames.length, 0,
					this.tempBitmap.getWidth() / this.characterFrames.length,
					this.tempBitmap.getHeight(), null, true);
			this.characterFrames[i] = createSprite(zombieBitmap);
		}
		this.tempBitmap.recycle();

	    this.zombieImages = new Quad[5];
	    this.zombieImages[0] = this.loadSprite("zombie1.png");
	  
		// Both fonts load from strips sliced into equal columns, ten for the level font and eleven
		// for the font strip.
		this.loadLevelFont();
		this.loadFontStrip();
	    this.zombies = new SpriteState[10];
	    for (int i = 0; i < this.zombies.length; ++i) {
	        this.zombies[i] = new SpriteState();
	    }
	    this.fieldPlayers = new SpriteState[7];
	    for (int i = 0; i < this.fieldPlayers.length; ++i) {
	        this.fieldPlayers[i] = new SpriteState();
	    }

	    this.buttonPressed = new boolean[3];
	    this.vibrator = (Vibrator) activity
				.getSystemService(Context.VIBRATOR_SERVICE);
	    SoundManager.loadSounds(mContext);
	    // Reset runs before the high score is read and before setupLevel picks this level's
	    // ranges.
	    this.resetGame();

	     String h = SoundManager.readFile(mContext,"score.dat");
	     highScore = Integer.parseInt(h);
	    this.setupLevel();

	}
	
	/**
	 * Slices level-font.png into ten equal-width columns and turns each into a sprite at the
	 * matching index.
	 */
	private void loadLevelFont() {

		this.levelFontDigits = new Quad[10];
		Bitmap tempBitmap = this.loadBitmap("level-font.png");
		for (int i = 0; i < 10; i++) {
			Bitmap zombieBitmap = Bitmap.createBitmap(tempBitmap,
					tempBitmap.getWidth() * i / 10, 0,
					tempBitmap.getWidth() / 10,
					tempBitmap.getHeight(), null, true);
			this.levelFontDigits[i] = createSprite(zombieBitmap);
		}
		tempBitmap.recycle();

	}
	/**
	 * Like loadLevelFont but with eleven columns from font_strip.png.
	 */
	private void loadFontStrip() {

		this.fontStrip = new Quad[11];
		Bitmap tempBitmap = this.loadBitmap("font_strip.png");
		for (int i = 0; i < this.fontStrip.length; i++) {
			Bitmap zombieBitmap = Bitmap.createBitmap(tempBitmap,
					tempBitmap.getWidth() * i / 11, 0,
					tempBitmap.getWidth() / 11,
					tempBitmap.getHeight(), null, true);
			this.fontStrip[i] = createSprite(zombieBitmap);
		}
		tempBitmap.recycle();
	}
	/**
	 * Same sizing as createSprite, but loads by asset name and logs the exception instead of
	 * failing silently; a missing file still returns null.
	 */
	final Quad loadSprite(String fileName) {

		Bitmap bmp = this.loadBitmap(fileName);
		Quad s = null;
		try {
			s = new Quad((float) bmp.getWidth() / 800,
					(float) bmp.getHeight() / 480);
			s.setBitmap(toPowerOfTwoBitmap(bmp));
		} catch (Exception e) {
			Log.d(getClass().getName()+"   ---  ", e.toString());
		}
		return s;
	}
	Random levelRandom;
	 /**
	  * Clears the per-level counters and then picks this level's chances and targetCount from its
	  * case. Empty cases fall through to the next one, so, for example, levels 0 to 3 share the
	  * same ranges. remaining, the balls left to save, starts at targetCount. Level 24 is fixed at
	  * 25 and 50. For any level outside 0 to 24, chances, targetCount and remaining keep their
	  * previous values.
	  */
	 final void setupLevel() {
			
		    // The level counters below are zeroed on every call, before the switch sets the
		    // level's ranges.
		    this.ballColor = levelRandom.nextInt(4);
			this.countA = 0;
			this.countB = 0;
			this.countBi = 0;
			this.goalDialogShown = 0;
			this.pushBackSteps = 0;
			this.selected = 0;
			this.savedCount = 0;
			this.randomIndex = levelRandom.nextInt(5);
		    int result;
		    int result2;

		    switch (this.level)
		    {
		      case 0:
		     
		      case 1:
		      
		      case 2:
		      
		      case 3:
		        this.chances = this.randomInt(4, 6);
		        result = this.randomInt(6, 8);
		        this.targetCount = result;
		        this.remaining = result;
		        return;

		      case 4:
		      
		      case 5:
		        this.chances = this.randomInt(5, 6);
		        result = this.randomInt(8, 10);
		        this.targetCount = result;
		        this.remaining = result;
		        return; 
		        
		      case 6:
		     
		      case 7:
		        this.chances = this.randomInt(5, 6);
		        result = this.randomInt(9, 11);
		        this.targetCount = result;
		        this.remaining = result;
		        return; 
		        
		        
		      case 8:
		      case 9:
		        this.chances = this.randomInt(6, 7);
		        result = this.randomInt(10, 12);
		        this.targetCount = result;
		        this.remaining = result;
		        return; 
		        
		      case 10:
			        this.chances = this.randomInt(9, 10);
			       result = this.randomInt(15, 16);
			        this.targetCount = result;
			        this.remaining = result;
			        return; 
			      case 11:
				        this.chances = this.randomInt(9, 10);
				        result = this.randomInt(15, 18);
				        this.targetCount = result;
				        this.remaining = result;
				        return; 
				        
		      case 12: 
			        this.chances = this.randomInt(9, 11);
			        result = this.randomInt(16, 18);
			        this.targetCount = result;
			        this.remaining = result;
			        return; 
		      case 13:   
		      case 14:   
		    	  this.chances = this.randomInt(8, 10);
			        result = this.randomInt(20, 22);
			        this.targetCount = result;
			        this.remaining = result;
			        return;
		      case 15: 
			        this.chances = this.randomInt(9, 11);
			        result = this.randomInt(22, 24);
			        this.targetCount = result;
			        this.remaining = result;
			        return; 
		      case 16:  
		      case 17:    
		         this.chances = this.randomInt(15, 18);
		         result = this.randomInt(25, 30);
		         this.targetCount = result;
		         this.remaining = result;
		         return; 
		         
		      case 18:     
			         this.chances = this.randomInt(16, 19);
			         result = this.randomInt(28, 33);
			         this.targetCount = result;
			         this.remaining = result;
			         return; 
			         
		      case 19:    
					    this.chances = this.randomInt(15, 18);
					    result = this.randomInt(28, 33);
					    this.targetCount = result;
					    this.remaining = result;
					    return; 

		      case 20: 
		      case 21:    
			        this.chances = this.randomInt(18, 20);
			        result = this.randomInt(34, 38);
			        this.targetCount = result;
			        this.remaining = result;
			        return; 
			        
		      case 22:   
			        this.chances = this.randomInt(22, 25);
			        result = this.randomInt(40, 43);
			        this.targetCount = result;
			        this.remaining = result;
			        return; 
			        
		      case 23:   
			        this.chances = this.randomInt(22, 25);
			        result2 = this.randomInt(42, 44);
			        this.targetCount = result2;
			        this.remaining = result2;
			        return; 
			        
				  
		     case 24:
		    	 this.chances = 25;
		       	  this.targetCount = 50;
		    	  this.remaining = targetCount;
			        return; 
	         
		      default:   
		        return;
		    }
	}
	 /**
	  * Per-level counters read and changed by the game logic; setupLevel zeroes all of them but
	  * countC.
	  */
	 int countA;
	 int countB;
	 int countBi;
	 int goalDialogShown;
	 int pushBackSteps;
	 int countC;
	
	    /**
	     * Reset the game state
	     */
	final void resetGame() {
			this.offsetX = 0;
			this.tick = 0;
			for (int i = 0; i < this.zombies.length; ++i) {
				this.zombies[i].reset(-1.2f - i * 0.9f, 0.01f, 0.02f, i % 6);
				
			}
			// This overrides the 0 assigned at the top, so offsetX leaves resetGame at -0.15.
			this.offsetX = -0.15f;
			if(SoundManager.index==3){
			
				SoundManager.playBgm(mContext);
				
			}

	        // currentScore restarts at zero, and every input flag is cleared so no press carries
	        // over.
	        this.currentScore = 0;
			for (int i = 0; i < this.buttonPressed.length; ++i)
				this.buttonPressed[i] = false;
			Log.d("",  " ~~~~~~~~~~~~~~~~~~~~~ " +SoundManager.index );
			
			
		}

	    /**
	     * Release all sprite surfaces
	     */
	  final void recycleSprites() {
			if (highScore <= currentScore) {
				SoundManager.writeFile(mContext, "score.dat", highScore + "");
			}
			// All recycles share one try block, so the first failure skips every recycle after it;
			// the unused null slots of zombieImages and backButtons are passed over.
			try {
				this.menuBackground.recycle();
				this.menuBackgroundAlt.recycle();
				this.groundImage.recycle();
				this.flippedGroundImage.recycle();
				this.aboutBackgroundImage.recycle();
				this.helpImage.recycle();
				this.gameOverImage.recycle();
				
				this.aboutButton.recycle();
				this.exitButton.recycle();
				this.helpButton.recycle();
				this.highscoreButton.recycle();
				this.playButton.recycle();
				this.soundButton.recycle();

				for (int i = 0; i < this.levelFontDigits.length; i++) {
					this.levelFontDigits[i].recycle();
				}

				for (int i = 0; i < this.zombieImages.length; i++)
					if (this.zombieImages[i] != null)
						this.zombieImages[i].recycle();

				for (int i = 0; i < this.backButtons.length; i++) {
					if (this.backButtons[i] != null)
						this.backButtons[i].recycle();
				}

				for (int i = 0; i < this.soundButtons.length; i++) {
					this.soundButtons[i].recycle();
				}

				for (int i = 0; i < this.pauseButtons.length; i++) {
					this.pauseButtons[i].recycle();
				}

				for (int i = 0; i < this.resumeButtons.length; i++) {
					this.resumeButtons[i].recycle();
				}

				for (int i = 0; i < this.menuButtons.length; i++) {
					this.menuButtons[i].recycle();
				}

				for (int i = 0; i < this.soundToggleButtons.length; i++) {
					this.soundToggleButtons[i].recycle();
				}
			} catch (Exception e) {

			}
		}
	  boolean stateA;
	  
	    boolean soundReady;
	    int countQ;
	    public int score;
	    public int bestScore;
	    /**
	     * Zero until the first frame ends; onDrawFrame uses it to measure each frame.
	     */
	    long lastFrameTime ;
	    float offsetX;
	    float offsetY;
	    /**
	     * Set to 1.0f in the constructor and not changed by the code shown here.
	     */
	    float scale ;
		int highScore;
		/**
		 * Balls left to save in the current level; setupLevel starts it equal to targetCount.
		 */
		int remaining;
		int startMode;
		boolean leftActive, rightActive, lowLeftActive, lowRightActive;
		int resetA, resetB, resetC, resetD, resetE, resetF;
		boolean awaitingStart;
}
