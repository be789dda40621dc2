/*
 * Checks the rules the screen changes rest on, by calling the renderer and its loop directly and
 * by tapping through GameLauncher. It covers the per-level draw of chances and target, scoring and
 * the effects of caught balls, the ways play ends, where a button stops answering, and what a
 * relaunch reads back. State carries over from GameTestBase's launch, and relaunch keeps files and
 * preferences.
 */
package com.game.edstudio.realsoccer;

import static com.game.edstudio.realsoccer.GameLauncher.frames;
import static com.game.edstudio.realsoccer.GameLauncher.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The rules the jobs rest on: level ranges, scoring, end conditions, hit tests, saving. */
public class GameRulesTest extends GameTestBase {
    /** Per level: lowest and highest chances, lowest and highest target. */
    private static final int[][] RANGES = {
        {4, 6, 6, 8}, {4, 6, 6, 8}, {4, 6, 6, 8}, {4, 6, 6, 8}, {5, 6, 8, 10}, {5, 6, 8, 10},
        {5, 6, 9, 11}, {5, 6, 9, 11}, {6, 7, 10, 12}, {6, 7, 10, 12}, {9, 10, 15, 16},
        {9, 10, 15, 18}, {9, 11, 16, 18}, {8, 10, 20, 22}, {8, 10, 20, 22}, {9, 11, 22, 24},
        {15, 18, 25, 30}, {15, 18, 25, 30}, {16, 19, 28, 33}, {15, 18, 28, 33},
        {18, 20, 34, 38}, {18, 20, 34, 38}, {22, 25, 40, 43}, {22, 25, 42, 44}, {25, 25, 50, 50}};

    @Test
    public void setupLevelDrawsEachLevelsRangesAndFillsTheBallsLeft() {
        // Level 3 is opened beforehand to show that setupLevel never changes unlockedLevel.
        game.unlockedLevel = 3;
        for (int level = 0; level < RANGES.length; level++) {
            game.level = level;
            // setupLevel draws at random within a range, so twenty draws per level sample that
            // range rather than a single value.
            for (int draw = 0; draw < 20; draw++) {
                // savedCount is set to 5 before each draw to prove that setupLevel resets it to 0.
                game.savedCount = 5;
                game.setupLevel();
                int[] range = RANGES[level];
                String at = "level " + level;
                assertTrue(at, game.chances >= range[0] && game.chances <= range[1]);
                assertTrue(at, game.targetCount >= range[2] && game.targetCount <= range[3]);
                assertEquals(at, game.targetCount, game.remaining);
                assertEquals(at, 0, game.savedCount);
            }
        }
        assertEquals("the open level stays", 3, game.unlockedLevel);
        // Level 25 lies past the table and gets target 50 with 25 chances, the same fixed values
        // as the last row.
        game.level = 25;
        game.setupLevel();
        assertEquals(50, game.targetCount);
        assertEquals(25, game.chances);
    }

    @Test
    public void caughtBallsScoreAndSetTheirEffects() {
        toPlay();
        // A target of 99 keeps these catches from completing the level.
        game.targetCount = 99;
        int left = game.remaining;
        for (int black : new int[] {0, 1, 2, 7, 8, 9}) {
            game.loop.onBallCaught(black);
        }
        // Each of the six balls 0, 1, 2, 7, 8 and 9 adds 10, so 6 × 10 = 60.
        assertEquals(60, game.score);
        assertEquals(left - 6, game.remaining);
        assertEquals(6, game.savedCount);
        game.loop.onBallCaught(3);
        assertTrue("fast", game.fastMode);
        game.loop.onBallCaught(4);
        assertTrue("big goal", game.bigGoal);
        assertEquals(1.5f, game.scale, 0);
        game.loop.onBallCaught(5);
        game.loop.onBallCaught(5);
        // A second ball 5 during a push back does not add steps; the count stays at 5.
        assertEquals("one push back at a time", 5, game.pushBackSteps);
        game.loop.onBallCaught(6);
        assertTrue("slower", game.slowMode);
        assertFalse(game.fastMode);
        // The five catches of balls 3 to 6 take the score from 60 to 10, so 10 each.
        assertEquals(10, game.score);
        game.pushBackSteps = 0;
        // With the push back over and tick at 100, a single frame ends big goal and slow mode and
        // brings the scale back to 1.
        game.tick = 100;
        frames(start, 1);
        assertFalse(game.bigGoal || game.slowMode);
        assertEquals(1f, game.scale, 0);
    }

    @Test
    public void playEndsWhenChancesGoOrTheKeeperIsPushedBackAndCompletesAtTheTarget() {
        toPlay();
        game.chances = 1;
        // One chance left still plays; only 0 ends the game.
        frames(start, 1);
        assertEquals(3, SoundManager.index);
        // An offsetX of -1.65, beyond -1.6, ends the game even with chances left.
        game.offsetX = -1.65f;
        frames(start, 1);
        assertEquals("pushed past -1.6", 4, SoundManager.index);

        // Play is restored with the keeper back in the field and chances to spare, so the end now
        // comes only from the target.
        SoundManager.index = 3;
        game.offsetX = -0.15f;
        game.chances = 5;
        // Two short of the target: the first catch keeps play going and the second completes the
        // level.
        game.savedCount = game.targetCount - 2;
        catchWithUp(0);
        assertEquals(3, SoundManager.index);
        catchWithUp(7);
        assertEquals(13, SoundManager.index);
        game.level = 24;
        // Level 24 is the last, so the next button does nothing.
        tap(start, 0.87f, -0.7f);
        assertEquals("no next after the last level", 13, SoundManager.index);
        game.level = 0;
        // Leaving to the menu from the highest open level opens the next one; replaying a lower
        // level leaves unlockedLevel as it is.
        tap(start, -0.87f, -0.7f);
        assertEquals(2, SoundManager.index);
        assertEquals("the highest level opens the next", 1, game.unlockedLevel);
        game.unlockedLevel = 3;
        SoundManager.index = 13;
        tap(start, -0.87f, -0.7f);
        assertEquals("a replayed level opens nothing", 3, game.unlockedLevel);
    }

    @Test
    public void buttonsAnswerUpToTheirEdgeAndNoFurther() {
        // Worked edge: from centre x 0.87 a reach of 0.15 + 0.01 ends at 1.03, so 1.029 counts and
        // 1.031 misses; vertically -0.7 + 0.125 + 0.01 = -0.565, so -0.566 counts and -0.564
        // misses.
        assertTrue(GameRenderer2.overlaps(0.87f, -0.7f, 0.15f, 0.125f, 1.029f, -0.7f, 0.01f));
        assertFalse(GameRenderer2.overlaps(0.87f, -0.7f, 0.15f, 0.125f, 1.031f, -0.7f, 0.01f));
        assertTrue(GameRenderer2.overlaps(0.87f, -0.7f, 0.15f, 0.125f, 0.87f, -0.566f, 0.01f));
        assertFalse(GameRenderer2.overlaps(0.87f, -0.7f, 0.15f, 0.125f, 0.87f, -0.564f, 0.01f));
        toMenu();
        // A tap 0.06 beyond Play's 0.15 half-width misses, but one 0.04 beyond it still counts.
        tap(start, -0.667f + 0.15f + 0.06f, 0.38f);
        assertEquals("beside Play", 2, SoundManager.index);
        tap(start, -0.667f + 0.15f + 0.04f, 0.38f);
        assertEquals("Play's edge", 11, SoundManager.index);
    }

    @Test
    public void restartReadsBackTheSavedGame() {
        toPlay();
        game.unlockedLevel = 3;
        game.score = 70;
        game.remaining = 4;
        SpriteState ball = game.zombies[2];
        ball.x = 0.3f;
        ball.y = -0.2f;
        ball.speedX = 0.05f;
        ball.speedY = -0.02f;
        ball.hitState = 2;
        ball.struck = true;
        // Pause, then leave to the menu, which saves the game before the activity is destroyed.
        tap(start, 0, -0.82f);
        tap(start, 0.8f, -0.15f);
        controller.pause().stop().destroy();
        relaunch();
        assertEquals(2, SoundManager.index);
        assertEquals(3, game.unlockedLevel);
        // The saved score of 70 comes back as bestScore, and ball 2's position, speeds, hitState
        // and struck flag come back exactly.
        assertEquals("best score", 70, game.bestScore);
        assertEquals(4, game.remaining);
        ball = game.zombies[2];
        assertEquals(0.3f, ball.x, 0);
        assertEquals(-0.2f, ball.y, 0);
        assertEquals(0.05f, ball.speedX, 0);
        assertEquals(-0.02f, ball.speedY, 0);
        assertEquals(2, ball.hitState);
        assertTrue(ball.struck);
    }

    @Test
    public void highScoreFileIsWrittenOnlyWhenBeaten() {
        toPlay();
        // Game over after three frames writes the run's currentScore to score.dat.
        frames(start, 3);
        game.chances = 0;
        frames(start, 1);
        assertEquals(4, SoundManager.index);
        String best = SoundManager.readFile(start, "score.dat");
        assertEquals(String.valueOf(game.currentScore), best);
        controller.pause().stop().destroy();
        relaunch();
        // After a relaunch, retry, the goal dialog and game over again; the second score does not
        // beat the first, so the file keeps the first value.
        tap(start, -0.87f, -0.7f);
        frames(start, 2);
        GameLauncher.press(true);
        game.chances = 0;
        frames(start, 1);
        assertEquals(4, SoundManager.index);
        controller.pause().stop().destroy();
        assertEquals(best, SoundManager.readFile(start, "score.dat"));
    }
}
