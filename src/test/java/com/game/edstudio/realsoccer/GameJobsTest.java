/*
 * Checks each screen change and side effect of the game by driving Start through GameTestBase and
 * GameLauncher's helpers, then reading SoundManager.index and the renderer's fields. frames draws
 * through the renderer and advances the main looper 50 ms a frame, tap turns scene coordinates
 * into a press and a release on the game view, back sends the key and press clicks a shown
 * dialog's button. Many tests set SoundManager.index or a renderer field directly to reach a
 * screen or a case without the taps that lead there.
 */
package com.game.edstudio.realsoccer;

import static com.game.edstudio.realsoccer.GameLauncher.back;
import static com.game.edstudio.realsoccer.GameLauncher.dialog;
import static com.game.edstudio.realsoccer.GameLauncher.frames;
import static com.game.edstudio.realsoccer.GameLauncher.press;
import static com.game.edstudio.realsoccer.GameLauncher.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Timer;

/** One test a job of the game, through Start as Android launches it. */
public class GameJobsTest extends GameTestBase {

    @Test
    public void launchRunsTheSplashIntoTheMainMenu() {
        // The layout must hold the game view and a banner inside addgame2.
        assertTrue(start.findViewById(R.id.vortexview) instanceof VortexView);
        assertTrue(((LinearLayout) start.findViewById(R.id.addgame2)).getChildAt(0) instanceof AdView);
        assertEquals(0, SoundManager.index);
        // The splash has two stages: index 0 at launch, 1 after 6 frames, and the main menu after
        // 101 frames in all.
        frames(start, 6);
        assertEquals(1, SoundManager.index);
        frames(start, 95);
        assertEquals(2, SoundManager.index);
        // After destroy, both the tick loop and the banner Timer must stop; idling a second before
        // and after reading tick shows that tick no longer advances.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        int tick = start.tick;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("the tick loop ends with the activity", tick, start.tick);
        Timer timer = (Timer) ReflectionHelpers.getField(start, "timer");
        // A cancelled java.util.Timer rejects any new schedule with IllegalStateException, so this
        // proves the cancel happened.
        assertThrows("the banner timer is cancelled", IllegalStateException.class,
                () -> timer.schedule(new AdTimerTask(start), 0));
    }

    @Test
    public void mainMenuButtonsLeadToTheirScreens() {
        toMenu();
        // The same point flips the sound switch each time, so two taps leave it on again.
        tap(start, -0.751f, -0.08f);
        assertFalse(SoundManager.soundEnabled);
        tap(start, -0.751f, -0.08f);
        assertTrue(SoundManager.soundEnabled);
        int[][] screens = {{0, 0}, {6, 2}, {9, 2}, {15, 2}};
        float[][] buttons = {{0, 0}, {0.19f, 0.38f}, {0.2705f, -0.08f}, {-0.667f, -0.54f}};
        // Row b of buttons is tapped, and column 0 of row b of screens is the index expected:
        // help, about, high score.
        for (int b = 1; b < buttons.length; b++) {
            tap(start, buttons[b][0], buttons[b][1]);
            assertEquals(screens[b][0], SoundManager.index);
            // Putting the index back to the main menu lets each button be tried from the menu
            // without a back tap.
            SoundManager.index = 2;
        }
        tap(start, -0.667f, 0.38f);
        assertEquals(11, SoundManager.index);
        SoundManager.index = 2;
        // The privacy button starts a view intent rather than changing the screen.
        tap(start, 0.58f, -0.84f);
        Intent privacy = shadowOf(start).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        tap(start, 0.19f, -0.54f);
        assertEquals("Do you want to Exit?", shadowOf(dialog()).getTitle());
    }

    @Test
    public void helpAboutAndHighScoreGoBackToTheMenu() {
        for (int screen : new int[] {6, 9, 15}) {
            SoundManager.index = screen;
            // Help, about and high score share one back button at (0.87, -0.7).
            tap(start, 0.87f, -0.7f);
            assertEquals(2, SoundManager.index);
        }
    }

    @Test
    public void levelSelectOpensOnlyTheOpenLevels() {
        toMenu();
        tap(start, -0.667f, 0.38f);
        // On a fresh launch only level 1 is open, so the second slot leaves the screen at level
        // select.
        tap(start, -0.46f, 0.8f);
        assertEquals("level 2 is locked", 11, SoundManager.index);
        tap(start, -0.8f, 0.8f);
        assertEquals(14, SoundManager.index);
        // Level numbers count from 0, so the first slot sets level 0.
        assertEquals(0, game.level);
        frames(start, 1);
        assertEquals(3, SoundManager.index);
        SoundManager.index = 11;
        // Level select has its own back button, at (0.87, -0.85).
        tap(start, 0.87f, -0.85f);
        assertEquals(2, SoundManager.index);
    }

    @Test
    public void levelGoalDialogStartsPlay() {
        toLevelStart();
        // The message is built from the level's targetCount and chances, so it has to match the
        // values setupLevel drew.
        assertEquals("You have to save " + game.targetCount + " black  balls and you have only "
                + game.chances + " chances to skip black balls.", shadowOf(dialog()).getMessage());
        float x = game.zombies[0].x;
        // Two frames with the dialog up leave ball 0 where it was; only after the positive button
        // do frames move it.
        frames(start, 2);
        assertEquals("play waits for the dialog", x, game.zombies[0].x, 0);
        press(true);
        assertNull(dialog());
        frames(start, 2);
        assertEquals(3, SoundManager.index);
        assertTrue(game.zombies[0].x > x);
    }

    @Test
    public void playCatchesBallsAtTheButtonsAndCountsMisses() {
        toPlay();
        SpriteState ball = game.zombies[0];
        float x = ball.x;
        float height = ball.y;
        frames(start, 1);
        // Worked step: one frame adds speedX twice to x but speedY only once to y, so a ball with
        // speedX 0.01 moves 0.02 across.
        assertEquals(x + 2 * ball.speedX, ball.x, 1e-5);
        assertEquals(height + ball.speedY, ball.y, 1e-5);
        int left = game.remaining;
        // One catch takes one from remaining and adds 10 to the score.
        catchWithUp(0);
        assertTrue(ball.struck);
        assertEquals(left - 1, game.remaining);
        assertEquals(10, game.score);
        // Ball 4 is placed where the button at (0.6, -0.8) reaches it; it is struck, but remaining
        // stays and the score falls from 10 to 0.
        place(4, game.loop.minX + game.offsetX, game.loop.minY);
        tap(start, 0.6f, -0.8f);
        assertTrue("kicked", game.zombies[4].struck);
        assertEquals(left - 1, game.remaining);
        assertEquals(0, game.score);
        int chances = game.chances;
        // Ball 1 starts 0.01 short of offsetX plus half the ground's width plus spreadX, so two
        // frames carry it past: one chance is lost, 10 points go (0 to -10) and the goal overlay
        // shows.
        place(1, game.offsetX + game.groundImage.getWidth() / 2 + game.loop.spreadX - 0.01f, 0);
        frames(start, 2);
        assertEquals(chances - 1, game.chances);
        assertEquals(-10, game.score);
        assertTrue("goal overlay", game.goalScored);
    }

    @Test
    public void pauseMenuResumesOrLeaves() {
        toPlay();
        // In the pause menu, (0.8, -0.6) toggles sound, (0.8, 0.3) resumes and (0.8, -0.15) leaves
        // to the main menu.
        tap(start, 0, -0.82f);
        assertEquals(7, SoundManager.index);
        tap(start, 0.8f, -0.6f);
        assertFalse(SoundManager.soundEnabled);
        tap(start, 0.8f, 0.3f);
        assertEquals(3, SoundManager.index);
        // Back during play pauses instead of leaving.
        back(start);
        assertEquals(7, SoundManager.index);
        game.score = 40;
        tap(start, 0.8f, -0.15f);
        assertEquals(2, SoundManager.index);
        // Leaving from pause stores the score of 40 as mHighScore in the preferences named X.
        assertEquals(40, start.getSharedPreferences("X", 0).getInt("mHighScore", 0));
    }

    @Test
    public void levelCompleteOpensTheNextLevel() {
        toPlay();
        // With savedCount one short of targetCount, a single catch completes the level.
        game.savedCount = game.targetCount - 1;
        catchWithUp(0);
        assertEquals(13, SoundManager.index);
        tap(start, 0.87f, -0.7f);
        assertEquals(3, SoundManager.index);
        // The next-level button both moves to level 1 and opens it, and a frame later the goal
        // dialog for the new level shows.
        assertEquals(1, game.level);
        assertEquals(1, game.unlockedLevel);
        frames(start, 1);
        assertNotNull("goal dialog again", dialog());
    }

    @Test
    public void gameOverRetriesTheLevel() {
        toPlay();
        game.chances = 1;
        place(0, game.offsetX + game.groundImage.getWidth() / 2 + game.loop.spreadX - 0.01f, 0);
        frames(start, 1);
        assertEquals(4, SoundManager.index);
        // Game over shows the interstitial once.
        assertEquals(1, start.interstitial.a.shows);
        // Retry at (-0.87, -0.7) goes through level start (14) back to play with the chances drawn
        // again, so more than the one that was left.
        tap(start, -0.87f, -0.7f);
        assertEquals(14, SoundManager.index);
        frames(start, 2);
        assertEquals(3, SoundManager.index);
        assertTrue(game.chances > 1);
        SoundManager.index = 4;
        tap(start, 0.87f, -0.7f);
        assertEquals(2, SoundManager.index);
    }

    @Test
    public void backKeyAsksBeforeExitAndReturnsFromScreens() {
        toMenu();
        // Back on the main menu asks first; answering no keeps the menu.
        back(start);
        press(false);
        assertEquals(2, SoundManager.index);
        SoundManager.index = 6;
        // From help, back returns straight to the menu without a dialog.
        back(start);
        assertEquals(2, SoundManager.index);
        back(start);
        press(true);
        assertTrue(start.isFinishing());
    }

    @Test
    public void pausingTheActivitySavesTheGameAndResumeRestoresIt() {
        toPlay();
        catchWithUp(0);
        int left = game.remaining;
        // Pausing the activity during play stores the pause screen, 7, under screen.
        controller.pause();
        assertEquals(7, start.getSharedPreferences("X", 0).getInt("screen", 0));
        game.remaining = 0;
        game.score = 0;
        SoundManager.index = 2;
        // The fields changed while paused are all overwritten on resume, so the index, remaining
        // and the struck flag come from the saved game.
        controller.resume();
        assertEquals(7, SoundManager.index);
        assertEquals(left, game.remaining);
        assertTrue(game.zombies[0].struck);
    }

    @Test
    public void soundPlaysOnlyWhileEnabled() {
        toMenu();
        // Sound is turned off here, so tapping Play creates no new effect player and mPlayer stays
        // the same object.
        tap(start, -0.751f, -0.08f);
        MediaPlayer effect = SoundManager.mPlayer;
        tap(start, -0.667f, 0.38f);
        assertSame("no tap sound", effect, SoundManager.mPlayer);
        tap(start, -0.8f, 0.8f);
        frames(start, 2);
        // With sound off, entering play leaves the music silent or not created.
        assertFalse(SoundManager.bgmPlayer != null && SoundManager.bgmPlayer.isPlaying());
        SoundManager.index = 7;
        // Turning sound on in the pause menu and resuming starts the music and plays an effect.
        tap(start, 0.8f, -0.6f);
        tap(start, 0.8f, 0.3f);
        assertTrue(SoundManager.bgmPlayer.isPlaying());
        assertNotNull(SoundManager.mPlayer);
        // Destroying the activity releases all players and clears their fields.
        controller.pause().stop().destroy();
        assertNull(SoundManager.bgmPlayer);
        assertNull(SoundManager.mPlayer);
    }

    @Test
    public void bannerHidesDuringSplashAndPlayAndTheInterstitialLoads() {
        View banner = start.bannerView;
        // The banner's visibility follows the screen from frame to frame: hidden on the splash and
        // level select, shown on the main menu.
        frames(start, 1);
        assertEquals(View.INVISIBLE, banner.getVisibility());
        SoundManager.index = 2;
        frames(start, 1);
        assertEquals(View.VISIBLE, banner.getVisibility());
        SoundManager.index = 11;
        frames(start, 1);
        assertEquals(View.INVISIBLE, banner.getVisibility());
        assertNotNull(start.interstitial.a.request);
    }
}
