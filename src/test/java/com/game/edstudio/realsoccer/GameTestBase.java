package com.game.edstudio.realsoccer;

import static com.game.edstudio.realsoccer.GameLauncher.frames;
import static com.game.edstudio.realsoccer.GameLauncher.press;
import static com.game.edstudio.realsoccer.GameLauncher.tap;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Launches Start as the device does, with the start's own input helpers. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
    ActivityController<Start> controller;
    Start start;
    GameRenderer game;

    @Before
    public void launch() {
        // The game's statics outlive an activity, as in one process.
        SoundManager.soundEnabled = true;
        // Players left from an earlier test would otherwise be paused or released by this one.
        SoundManager.bgmPlayer = SoundManager.gameOverPlayer = SoundManager.mPlayer = null;
        // Set before launch, so every MediaPlayer.create in the game finds its media.
        GameLauncher.provideMedia();
        relaunch();
    }

    void relaunch() {
        controller = Robolectric.buildActivity(Start.class).setup();
        start = controller.get();
        game = start.renderer;
    }

    /** Skips the splash with a tap. */
    void toMenu() {
        // After six frames the second splash shows, and a tap skips it.
        frames(start, 6);
        tap(start, 0, 0);
    }

    /** Main menu, Play, level 1: the level's goal dialog shows. */
    void toLevelStart() {
        toMenu();
        tap(start, -0.667f, 0.38f);
        tap(start, -0.8f, 0.8f);
        frames(start, 2);
    }

    /** The goal dialog's button: play runs. */
    void toPlay() {
        toLevelStart();
        press(true);
    }

    /** Puts ball i at (x, height), not yet struck or counted. */
    void place(int i, float x, float height) {
        game.zombies[i].x = x;
        game.zombies[i].y = height;
        // Cleared so the ball counts again when it is caught or missed.
        game.zombies[i].struck = false;
        game.zombies[i].hitState = 0;
    }

    /** Puts ball i at the up button's catch point and releases the up button. */
    void catchWithUp(int i) {
        // The up button catches on release, at x = ballSpeed + offsetX and height ballSize.
        place(i, game.loop.ballSpeed + game.offsetX, game.loop.ballSize);
        tap(start, -0.9f, 0);
    }
}
