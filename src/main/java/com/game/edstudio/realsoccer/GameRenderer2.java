/*
 * Draws the screens of a ball-catching game with OpenGL ES and runs its play loop. Each frame,
 * draw picks what to render from the shared SoundManager.index value: splash, main menu, level
 * select, help, about, pause, game over, level complete, a level-start transition, high score, and
 * by default the play screen. On the play screen, updatePlay advances the simulation before the
 * field, balls and HUD are drawn. All persistent game data lives on the GameRenderer given to the
 * constructor. This class reads and changes its mode flags, offsets, counters and scores, and
 * moves between screens by writing SoundManager.index. onTouch turns touches into scene
 * coordinates for highlighting and level starts. onBallCaught applies a caught ball's scoring and
 * power-up. Both updatePlay and onBallCaught save bestScore to the "X" preferences under
 * mHighScore.
 */
package com.game.edstudio.realsoccer;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.MotionEvent;

import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

/**
 * Overrides Sprite.draw. Apart from animation counters and a few play flags held here, every read
 * and write goes to the shared GameRenderer.
 */
public final class GameRenderer2 extends Sprite {
    float bufferOffset;
    boolean paused;
    /**
     * Vertical drift for struck balls and field players on each update: 0 none, 1 up 0.05, 2 down
     * 0.05, 3 up 0.01, 4 down 0.01; any other value leaves y unchanged.
     */
    int moveType;
    /**
     * Set by the constructor and dereferenced by every draw, update and touch method, so it must
     * be non-null before draw or onTouch runs.
     */
    GameRenderer game = null;

    public GameRenderer2(GameRenderer game) {

        super();
        this.game = game;
    }

    /**
     * Frame counter that is never reset here. Index 0 moves to the splash once it passes 5, and
     * the splash leaves for the main menu once it passes 100, so the splash covers roughly counts
     * 6 to 101; drawGame keeps incrementing it too.
     */
    int frameTimer = 0;

    Boolean isDebugInputEnabled = false;

    /**
     * Draws the decimal digits of score left to right from startX at the fixed height 0.70,
     * spacing them by the width of glyph 0. A character outside 0..fontStrip.length-1, such as the
     * '-' of a negative score, is skipped but keeps its slot: -5 draws the 5 one width right of
     * startX.
     */
    private void drawScoreTop(GL10 gl, int score, float startX) {

        float charWidth = game.fontStrip[0].getWidth();
        String t = "" + score;

        for (int i = 0; i < t.length(); i++) {
            int digit = t.charAt(i) - '0';
            if (digit < 0 || digit >= game.fontStrip.length) continue;
            Quad q = game.fontStrip[digit];
            float x = startX + i * charWidth;
            float y = 0.70f;
            q.drawAt(gl, x, y);
        }

    }

    /**
     * Same digit layout as drawScoreTop but uses levelFontDigits and a caller-supplied y. An
     * out-of-range character still advances x by one glyph width.
     */
    private void drawScore(GL10 gl, int score, float startX, float y) {

        float charWidth = game.levelFontDigits[0].getWidth();
        String t = "" + score;

        for (int i = 0; i < t.length(); i++) {
            int digit = t.charAt(i) - '0';
            if (digit < 0 || digit >= game.levelFontDigits.length) continue;
            Quad q = game.levelFontDigits[digit];
            float x = startX + i * charWidth;
            q.drawAt(gl, x, y);
        }
    }

    private void drawHighScore(GL10 gl) {

        game.menuBackground.draw(gl);
        game.highscoreImage.drawAt(gl, 0.0f, 0.0f);
        String t = "" + game.bestScore;
        // Centres the number by starting half its total digit span left of 0; for example,
        // bestScore 120 with glyph width 0.1 gives startX -0.15.
        float startX = -t.length() * game.levelFontDigits[0].getWidth() / 2;
        drawScore(gl, game.bestScore, startX, 0.0f);

        // The back button grows to 1.2 for any non-zero selected value, including the 1 that
        // onTouch sets when the back button area is pressed.
        if (game.selected == 0) {
            game.backButtons[0].drawScaledAt(gl, 1.0f, 1.0f, 0.87f, -0.7f);
        } else {
            game.backButtons[0].drawScaledAt(gl, 1.2f, 1.2f, 0.87f, -0.7f);
        }
    }

    /**
     * Shows the level-complete panel, or the congratulations panel after the final level, with a
     * menu button on the left. The next button is offered only when another level follows.
     * nextHighlight and menuHighlight swap each button to its alternate image at scale 1.4
     * whenever they are non-zero.
     */
    private void drawLevelComplete(GL10 gl) {

        // draw background image
        game.menuBackground.drawAt(gl, 0.0f, 0.0f);
        System.out.println("UUUUUUUUUUUUUUUUUUUUU " + game.unlockedLevel);
        // Level 24 is the last one, because onTouch sets level to selectedLevel - 1 and
        // selectedLevel runs from 1 to 25.
        if (game.level == 24) {
            game.congratsImage.drawAt(gl, 0.0f, -0.0f);
            game.congratsText.drawAt(gl, 0.0f, -0.0f);
            System.out.println("CCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCC");
        } else {
            game.levelCompleteImage.drawAt(gl, 0.0f, -0.0f);

            if (nextHighlight == 0) {
                game.nextBigButtons[0].drawScaledAt(gl, 1.0f, 1.0f, 0.87f, -0.7f);
            } else {
                game.nextBigButtons[1].drawScaledAt(gl, 1.4f, 1.4f, 0.87f, -0.7f);
            }
        }

        if (menuHighlight == 0) {
            game.menuButtons[0].drawScaledAt(gl, 1.0f, 1.0f, -0.87f, -0.7f);
        } else {
            game.menuButtons[1].drawScaledAt(gl, 1.4f, 1.4f, -0.87f, -0.7f);
        }
    }

    /**
     * Lays out 25 level cells in a 5 by 5 grid, each with a base image. The cell matching
     * game.selectedLevel also gets the highlighted image, and each cell then shows either a lock
     * or its 1-based number.
     */
    private void drawLevelSelect(GL10 gl) {

        game.menuBackground.drawAt(gl, 0.0f, 0.0f);  // draw background image

        for (int i = 0; i < 25; i++) {

            Quad image = game.levelLockOnButtons[0];

            // adjust each level button position
            float x = -0.8f + 0.34f * (i % 5);
            // Column is i % 5 and row is i / 5. For example, i 7 sits at column 2, row 1, giving x
            // -0.8 + 0.68 = -0.12 and y 0.80 - 0.4 = 0.40. onTouch hit-tests with the same
            // formula, so both must change together.
            float y = 0.80f - 0.4f * (i / 5);

            image.drawAt(gl, x, y);

            if ((i + 1) == game.selectedLevel) {
                image = game.levelLockOnButtons[1]; // change to another image
                image.drawAt(gl, x, y);

            }

            // Level i + 1 is unlocked when i <= unlockedLevel, the same rule onTouch applies with
            // unlockedLevel + 2 > selectedLevel.
            if (game.unlockedLevel < i) {
                game.levelLockOffButton.drawAt(gl, x, y);
            } else {
                // Single-digit numbers start at the cell's x. Two-digit numbers start 0.022
                // further left so the pair stays centred: for i 12, "13" starts at -0.142 instead
                // of -0.12.
                if ((i + 1) < 10) {
                    drawScore(gl, (i + 1), x,  y);
                } else {
                    drawScore(gl, (i + 1), 0.34f * (i % 5) + -0.822f,  y);
                }

            }
        }


        // selected is 1 only when onTouch found the touch inside the back button box at (0.87,
        // -0.85), which is the same spot drawn here.
        if (game.selected == 1) {
            game.backButtons[0].drawScaledAt(gl, 1.4f, 1.4f, 0.87f, -0.85f);

        } else {
            game.backButtons[0].drawScaledAt(gl, 1.0f, 1.0f, 0.87f, -0.85f);
        }
    }

    /**
     * Draws every menu button at rest, then draws the one matching game.selected again on top,
     * enlarged to 1.3. The sound button shows soundButton or soundButtons[1] depending on
     * SoundManager.soundEnabled, both at rest and when highlighted.
     */
    private void drawMainMenu(GL10 gl) {

        game.aboutBackgroundImage.draw(gl);
        game.playButton.drawAt(gl, -0.667f, 0.38f);
        game.privacyPolicyButton0.drawAt(gl, 0.58f,-0.84f);
        game.highscoreTitle.drawAt(gl, -0.667f, -0.54f);
        Quad image = SoundManager.soundEnabled ? game.soundButton : game.soundButtons[1];

        image.drawAt(gl, -0.751f, -0.08f);

        game.helpButton.drawAt(gl, 0.19f, 0.38f);
        game.aboutButton.drawAt(gl, 0.2705f, -0.08f);
        game.exitButton.drawAt(gl, 0.19f, -0.54f);

        // draw the game action buttons with different zoom effects on click.
        switch (game.selected) {

            case 1:
                break;
            case 2:

                if (SoundManager.soundEnabled) {
                    game.soundButton.drawScaled(gl, 1.3f, -0.561f, -0.05f);
                } else {
                    game.soundButtons[1].drawScaled(gl, 1.3f, -0.561f, -0.05f);
                }
                break;
            case 3:
                game.helpButton.drawScaled(gl, 1.3f, 0.15f, 0.3f);
                break;
            case 4:
                game.playButton.drawScaled(gl, 1.3f, -0.5f, 0.3f);
                break;
            case 5:
                break;
            case 6:
                game.aboutButton.drawScaled(gl, 1.3f, 0.21f, -0.06f);
                break;
            case 7:
                game.exitButton.drawScaledAt(gl, 1.3f, 1.3f, 0.19f, -0.54f);
                break;
            case 8:
                game.highscoreTitle.drawScaledAt(gl, 1.3f, 1.3f, -0.667f, -0.54f);
                break;
            case 11:
                game.privacyPolicyButton1.drawAt(gl, 0.58f,-0.84f);
                break;
            default:
                break;
        }
    }

    /**
     * Used for both screen index 4 and screen index 10. Both buttons are drawn at scale 1, then
     * the pressed one is drawn again on top at 1.4.
     */
    private void drawGameOver(GL10 gl) {

        game.menuBackground.draw(gl);
        game.gameOverImage.drawAt(gl, 0.0f, -0.0f);
        // selected 1 picks the pressed menu image at index 1; any other even value uses index 0.
        game.menuButtons[game.selected % 2].drawScaledAt(gl, 1.0f, 1.0f, 0.87f, -0.7f);
        // The retry button sits on the left at -0.87, mirroring the menu button at 0.87.
        game.retryButton.drawScaledAt(gl, 1.0f, 1.0f, -0.87f, -0.7f);

        // draw the buttons with different zoom effects on click.
        switch (game.selected) {
            case 1:
                game.menuButtons[game.selected % 2].drawScaledAt(gl, 1.4f, 1.4f, 0.87f, -0.7f);
                break;
            case 2:
                game.retryButtonSelected.drawScaledAt(gl, 1.4f, 1.4f, -0.87f, -0.7f);
                break;
            default:
                break;
        }
    }

    /**
     * Stacks the resume, menu and sound buttons in a column at x 0.8, then draws the one matching
     * game.selected (1, 2 or 3) again at 1.4 using its pressed image.
     */
    private void drawPauseMenu(GL10 gl) {

        // draw the pause menu background
        game.menuBackground.draw(gl);
        game.resumeButtons[0].drawScaledAt(gl, 1.0f, 1.0f, 0.8f, 0.3f);
        game.menuButtons[0].drawScaledAt(gl, 1.0f, 1.0f, 0.8f, -0.15f);

        // The sound toggle images come in pairs: 0 and 1 (rest and pressed) when sound is off, 2
        // and 3 when sound is on.
        Quad image = !SoundManager.soundEnabled ? game.soundToggleButtons[0] : game.soundToggleButtons[2];
        image.drawScaledAt(gl, 1.0f, 1.0f, 0.8f, -0.6f);


        // draw the menu buttons with different zoom effects on click.
        switch (game.selected) {
            case 1:
                game.resumeButtons[1].drawScaledAt(gl, 1.4f, 1.4f, 0.8f, 0.3f);
                break;
            case 2:
                game.menuButtons[1].drawScaledAt(gl, 1.4f, 1.4f, 0.8f, -0.15f);
                break;
            case 3:
                if (SoundManager.soundEnabled) {
                    game.soundToggleButtons[3].drawScaledAt(gl, 1.4f, 1.4f, 0.8f, -0.6f);
                } else {
                    game.soundToggleButtons[1].drawScaledAt(gl, 1.4f, 1.4f, 0.8f, -0.6f);
                }
                break;
        }
    }

    /**
     * The help image is drawn 0.2 below centre. Any non-zero selected value enlarges the back
     * button to 1.4.
     */
    private void drawHelp(GL10 gl) {

        game.menuBackground.draw(gl);
        game.helpImage.drawAt(gl, 0.0f, -0.2f);

        if (game.selected == 0) {
            game.backButtons[0].drawScaledAt(gl, 1.0f, 1.0f, 0.87f, -0.7f);

        } else {
            game.backButtons[0].drawScaledAt(gl, 1.4f, 1.4f, 0.87f, -0.7f);

        }

    }

    private float cameraX = -1.2f;

    /**
     * Draws gameOverImage with draw rather than at a given position, over the menu background,
     * with the same back-button highlight rule as drawHelp.
     */
    private void drawAbout(GL10 gl) {

        game.menuBackground.draw(gl);
        game.gameOverImage.draw(gl);

        if (game.selected == 0) {
            game.backButtons[0].drawScaledAt(gl, 1.0f, 1.0f, 0.87f, -0.7f);
        } else {
            game.backButtons[0].drawScaledAt(gl, 1.4f, 1.4f, 0.87f, -0.7f);
        }

    }

    /**
     * Handles screen index 14, which onTouch enters right after setting activity.tick to -10.
     * Since -10 > -25, the first call clears the game-over and power-up state, restores the goal
     * scale, and restarts background music. It then switches to index 3, which draw handles
     * through its default drawGame branch. While tick is -25 or lower, nothing changes and the
     * screen stays on 14.
     */
    private void handleTransition() {

        if (game.activity.tick > -25) {

            game.gameOver = false;
            System.out.println("ZZZZZZZZZZZZZZZZZZZZZZZZZZ " + game.gameOver);
            if (game.bigGoal) {
                game.scale = 1.0f;
                game.bigGoal = false;
            }

            game.fastMode = false;
            // awaitingStart true makes drawGame skip updatePlay, so the new level is drawn frozen
            // until the flag is cleared.
            game.awaitingStart = true;
            game.slowMode = false;
            SoundManager.playBgm(game.mContext);

            SoundManager.index = 3;
            // Resetting this to 0 makes drawGame post the level goal dialog on its first frame.
            game.goalDialogShown = 0;
            game.activity.tick = -10;
            cameraX = -1.1f;
        }
        System.out.println("LLLLLLLLLLLLLLLLLLLLLLLLLLLLL " + cameraX);

    }

    Random random = new Random();
    float ballSpeed = 0.5f;
    float ballSize = 0.20f;
    float ballRadius = 0.31f;
    float radiusY = 0.15f;
    /**
     * Extra distance past offsetX plus half the ground width at which a ball counts as having
     * passed the goal line; field players use the line without it.
     */
    float spreadX = 0.4f;
    float minX = -0.45f;
    float minY = -0.4f;

    /**
     * Maps a raw touch x onto the -1..1 scene range with screenWidth as the full span, e.g. x 540
     * over a span of 1080 gives 0, and x 0 gives -1.
     */
    static float toScreenX(float x) {
        return (((x / SoundManager.screenWidth) - 0.5f) * 2);
    }

    /**
     * Same mapping as toScreenX but negated, because touch y grows downward. For example, on a
     * screen 1920 tall, y 480 gives (0.25 - 0.5) * -2 = 0.5, y 0 gives 1 and y 1920 gives -1.
     */
    static float toScreenY(float y) {
        return (((y / SoundManager.screenHeight) - 0.5f) * -2);
    }

    // true when (px, py) lies within the box around (a, b) widened by size
    static boolean overlaps(float a, float b, float radiusX, float radiusY, float px, float py, float size) {
        // Both axes are tested independently and inclusively. With a 0, radiusX 0.1 and size 0.01,
        // any px from -0.11 to 0.11 passes the x test.
        return Math.abs(px - a) <= (radiusX + size) && Math.abs(py - b) <= (radiusY + size);
    }

    /**
     * Splash scroll position. It climbs by 0.009 per frame until it passes -0.27, then falls until
     * it drops below -0.8, and repeats.
     */
    float scrollX = -0.26f;
    /**
     * Splash pulse value. pulseStep starts at 0, so the first splash frame sets it to 0.04; the
     * value then swings between about 0.1 and 0.7 in steps of 0.04.
     */
    private float pulse = 0;
    private float pulseStep;
    /**
     * subFrame and loopIndex are animation counters shared by the player and ball loops. Every 4th
     * subFrame step advances loopIndex, which picks frames modulo 2 for the idle player and modulo
     * 4 for balls. Because they advance inside loops, animation speed depends on how many frames
     * and balls are iterated per draw.
     */
    private int loopIndex;
    private int subFrame;
    private boolean scrollingBack;
    private int frameIndex;

    /**
     * Builds one play frame in this order: the one-time goal dialog, the simulation step unless
     * awaitingStart is set, the field and its entities, the four control buttons, the two HUD
     * counters, and the pause button.
     */
    private void drawGame(GL10 gl) {

        // show the level goal dialog the first time
        if (game.goalDialogShown == 0) {
            // The dialog is posted to the UI thread because draw runs on the GL thread;
            // goalDialogShown 1 makes it appear once per level start.
            game.activity.runOnUiThread(new Runnable() {
                public void run() {
                    // The Runnable reads targetCount and chances when it runs on the UI thread,
                    // not when it is posted, so it shows whatever values they hold at that moment.
                    Start.show_message(game.activity, "You have to save " + game.targetCount + " black  balls and you have only " + (game.chances) + " chances to skip black balls.");
                }
            });
            game.goalDialogShown = 1;
        }

        frameTimer++;

        // Play updates run only while awaitingStart is false.
        if (!game.awaitingStart) {
            updatePlay();
        }

        drawBackground(gl); // draw the background first, then buttons and scores
        // up, down, catch, kick buttons for game play
        if (game.selected == 2) {
            game.gamePlayButtonUp.drawScaled(gl, 1.2f, -0.75f, -0.0f);
        } else {
            game.gamePlayButtonUp.drawAt(gl, -0.9f, -0.0f);
        }

        if (game.selected == 3) {
            game.gamePlayButtonDown.drawScaled(gl, 1.2f, 0.75f, -0.0f);
        } else {
            game.gamePlayButtonDown.drawAt(gl, 0.9f, -0.0f);
        }

        if (game.selected == 4) {
            game.gamePlayButtonCatch.drawScaled(gl, 1.2f, -0.5f, -0.67f);
        } else {
            game.gamePlayButtonCatch.drawAt(gl, -0.6f, -0.8f);
        }

        if (game.selected == 5) {
            game.kickPlayButton.drawScaled(gl, 1.2f, 0.5f, -0.67f);
        } else {
            game.kickPlayButton.drawAt(gl, 0.6f, -0.8f);
        }

        // draw remaining balls and chances
        game.giftHeartImage.drawAt(gl, -0.92f, 0.87f);
        // remaining is drawn from the left heart's x and chances from the right heart's x, both at
        // the fixed y used by drawScoreTop.
        drawScoreTop(gl, game.remaining, -0.92f);
        game.lifeHeartImage.drawScaledAt(gl, 1.0f, 1.0f, 0.92f, 0.86f);
        drawScoreTop(gl, game.chances, 0.92f);

        // renderState 0 shows pauseButtons[1] at normal size and 1 shows pauseButtons[0] enlarged;
        // any other value draws no pause button.
        if (renderState == 0) {
            game.pauseButtons[1].drawScaledAt(gl, 1.0f, 1.0f, 0.0f, -0.82f);
        }
        if (renderState == 1) {
            game.pauseButtons[0].drawScaledAt(gl, 1.4f, 1.4f, 0.0f, -0.82f); // zoomed pause button
        }
    }

    /**
     * winFlag is set and tested on the same frame, so the goal sound starts on every frame the
     * goal overlay is shown.
     */
    boolean winFlag;
    int goalFrames;
    /**
     * Gate for the push-back power-up. onBallCaught sets it to 1, and it goes back to 0 only when
     * a struck ball leaves the field on the left.
     */
    int hitFlag;
    int ballIndex;

    /**
     * Draws the play field back to front: background, rear goal post, player and shadow, balls and
     * shadows, front goal post, and the goal overlay. All goal posts use game.scale (1.5 during
     * bigGoal) and move with offsetX.
     */
    private void drawBackground(GL10 gl) {

        game.backgroundImage.drawAt(gl, 0.0f, 0.0f);
        game.goalPost0.drawScaled(gl, game.scale, game.offsetX + 0.7f, -0.14f);

        // background player and shadow
        for (frameIndex = 0; frameIndex < game.characterFrames.length; frameIndex++) {

            subFrame++;
            if (subFrame % 4 == 0) {
                loopIndex++;
                subFrame = 0;
            }

            if (game.selected == 0) {

                // With nothing selected, the idle figure alternates between frames 0 and 1 as
                // loopIndex flips parity.
                if (loopIndex % 2 == 0) {

                    game.characterFrames[0].drawAt(gl, game.offsetX + 0.4f, -0.2f);
                    game.characterShadow.drawAt(gl, game.offsetX + 0.4f, -0.5f);
                } else {
                    game.characterFrames[1].drawAt(gl, game.offsetX + 0.4f, -0.2f);
                }
                game.characterShadow.drawAt(gl, game.offsetX + 0.4f, -0.5f);   // to make the shadow darker

            }

        }

        // Poses for the up, down, catch and kick controls are drawn once each, outside the idle
        // loop, at their own offsets from offsetX.
        if (game.selected == 2) {
            game.characterLeft.drawAt(gl, game.offsetX + 0.5f, -0.2f);
            game.characterShadow.drawAt(gl, game.offsetX + 0.5f, -0.5f);
        }

        if (game.selected == 3) {
            game.characterRight.drawAt(gl, game.offsetX + 0.3f, -0.1f);
            game.characterShadow.drawAt(gl, game.offsetX + 0.3f, -0.5f);
        }

        if (game.selected == 4) {  // catch button
            game.characterFront.drawAt(gl, game.offsetX + 0.4f, -0.1f);
            game.characterShadow.drawAt(gl, game.offsetX + 0.4f, -0.5f);
        }
        if (game.selected == 5) {  // kick button
            game.characterKick.drawAt(gl, game.offsetX + 0.4f, -0.2f);
            game.characterShadow.drawAt(gl, game.offsetX + 0.4f, -0.5f);
        }

        // draw all balls
        for (ballIndex = 0; ballIndex < game.zombies.length; ballIndex++) {

            // Only balls with x strictly between -1.5 and 1.5 are drawn. A ball with non-zero
            // hitState gets its shadow at ground height -0.5 but no sprite.
            if (game.zombies[ballIndex].x > -1.5f && game.zombies[ballIndex].x < 1.5f) {  // only balls inside the field

                // draw non-caught balls
                if (game.zombies[ballIndex].hitState == 0) {

                    // The sprite set depends on the slot: 3 blue, 4 green, 5 red, 6 yellow, and 0,
                    // 1, 2, 7, 8 and 9 black. Those black slots are the ones onBallCaught rewards
                    // and updatePlay charges chances for. Slots above 9 draw nothing, and
                    // loopIndex % 4 needs every frame array to have at least four entries.
                    for (frameIndex = 0; frameIndex < game.blackBallFrames.length; frameIndex++) {

                        subFrame++;
                        if (subFrame % 4 == 0) {
                            loopIndex++;
                            subFrame = 0;
                        }

                        switch (ballIndex) {
                            case 0:
                                game.blackBallFrames[loopIndex % 4].drawAt(gl, game.zombies[ballIndex].x, game.zombies[ballIndex].y);
                                break;
                            case 1:
                                game.blackBallFrames[loopIndex % 4].drawAt(gl, game.zombies[ballIndex].x, game.zombies[ballIndex].y);
                                break;
                            case 2:
                                game.blackBallFrames[loopIndex % 4].drawAt(gl, game.zombies[ballIndex].x, game.zombies[ballIndex].y);
                                break;
                            case 3:
                                game.blueBallFrames[loopIndex % 4].drawAt(gl, game.zombies[ballIndex].x, game.zombies[ballIndex].y);
                                break;
                            case 4:
                                game.greenBallFrames[loopIndex % 4].drawAt(gl, game.zombies[ballIndex].x, game.zombies[ballIndex].y);
                                break;
                            case 5:
                                game.redBallFrames[loopIndex % 4].drawAt(gl, game.zombies[ballIndex].x, game.zombies[ballIndex].y);
                                break;
                            case 6:
                                game.yellowBallFrames[loopIndex % 4].drawAt(gl, game.zombies[ballIndex].x, game.zombies[ballIndex].y);
                                break;
                            case 7:
                                game.blackBallFrames[loopIndex % 4].drawAt(gl, game.zombies[ballIndex].x, game.zombies[ballIndex].y);
                                break;
                            case 8:
                                game.blackBallFrames[loopIndex % 4].drawAt(gl, game.zombies[ballIndex].x, game.zombies[ballIndex].y);
                                break;
                            case 9:
                                game.blackBallFrames[loopIndex % 4].drawAt(gl, game.zombies[ballIndex].x, game.zombies[ballIndex].y);
                                break;
                        }
                    }
                }
                game.ballShadow.drawAt(gl, game.zombies[ballIndex].x, -0.5f);    // the shadow is drawn once per ball
            }
        }

        game.goalPost1.drawScaled(gl, game.scale, game.offsetX + 0.7f, -0.14f);
        // goalScored is raised by updatePlay whenever a ball reaches the goal line.
        if (game.goalScored) {
            winFlag = true;

            if (winFlag) {
                SoundManager.playGoal(game.mContext);
            }
            winFlag = false;

            // The goal overlay stays for four frames before goalScored is cleared; the goal sound
            // is started on each of those frames.
            goalFrames++;
            game.goalPost3.drawScaled(gl, game.scale, game.offsetX + 0.7f, -0.14f);
            if (goalFrames > 3) {
                goalFrames = 0;
                game.goalScored = false;
            }
        }
    }

    /**
     * Runs one simulation step. It advances tick and currentScore, moves the field offset for
     * push-back and recovery, then moves, scores and respawns each ball and field player. Last, it
     * checks for game over. It is called only from drawGame, so it stops once the screen index
     * changes.
     */
    private void updatePlay() {

        game.tick++;
        // currentScore rises by one every update, and highScore follows it whenever it goes
        // higher.
        game.currentScore++;

        if (game.highScore < game.currentScore) {
            game.highScore = game.currentScore;
        }

        // Each pending step moves offsetX 0.05 left and flips offsetY between 0 and -0.1 as a bob.
        // For example, 5 steps move it 0.25 left over 5 updates.
        if (game.pushBackSteps > 0) {
            game.pushBackSteps--;
            game.offsetX -= 0.05f;
            if (game.offsetY == 0.0f) {
                game.offsetY = -0.1f;
            } else {
                game.offsetY = 0.0f;
            }
        }

        // onBallCaught resets tick to 0, so power-up modes last until the update where tick
        // reaches 101. After that, offsetX recovers 0.05 per update up to -0.15, which also
        // cancels any push-back steps still pending.
        if (game.tick > 100) {
            if (game.bigGoal) {
                game.scale = 1.0f;
                game.bigGoal = false;
            }
            if (game.slowMode) {
                game.slowMode = false;
            }
            if (game.fastMode) {
                game.fastMode = false;
            }
            game.offsetX += 0.05f;

            if (game.offsetY == 0.0f) {
                game.offsetY = -0.1f;
            } else {
                game.offsetY = 0.0f;
            }

            if (game.offsetX >= -0.15f) {
                game.offsetX = -0.15f;
                game.offsetY = 0.0f;
            }
        }

        // update all balls
        for (int i = 0; i < game.zombies.length; i++) {
            // Once a ball has been marked hit, its hitState counts up on every update where
            // currentScore is a multiple of 3.
            if (game.zombies[i].hitState > 0 && game.currentScore % 3 == 0) {
                game.zombies[i].hitState++;
            }

            overlaps(game.zombies[i].x, game.zombies[i].y, game.zombieImages[0].getWidth() / 2, game.zombieImages[0].getHeight() / 2, ballSpeed, ballSize, 0.0001f);
            overlaps(game.zombies[i].x, game.zombies[i].y, game.zombieImages[0].getWidth() / 2, game.zombieImages[0].getHeight() / 2, ballRadius, radiusY, 0.0001f);

            if (isDebugInputEnabled) {
            }
            // The goal line is offsetX + half the ground width + spreadX. A ball at or past it
            // raises goalScored and is respawned off to the left at -0.9*i - 2.2, for example -4.0
            // for slot 2. The third argument to reset is 0.05 in fastMode and 0.02 otherwise, and
            // the fourth is i % 6.
            if (game.zombies[i].x >= (game.offsetX + (game.groundImage.getWidth() / 2) + spreadX)) {
                game.goalScored = true;
                if (game.fastMode) {
                    game.zombies[i].reset((i * -0.9f) - 2.2f, 0.01f, 0.05f, i % 6);
                } else {
                    game.zombies[i].reset((i * -0.9f) - 2.2f, 0.01f, 0.02f, i % 6);
                }
                game.zombies[i].hitState = 0;
            }
            // Struck balls that travel left past -1.5 are cleared and placed again. Clearing
            // hitFlag here allows the push-back power-up to trigger again.
            if (game.zombies[i].x < (-1.5)) {
                if (game.zombies[i].struck) {
                    hitFlag = 0;
                    game.zombies[i].struck = false;
                    game.zombies[i].hitState = 0;
                    game.zombies[i].y = 0;
                    if (game.fastMode) {
                        float x = 0;
                        // The search starts at 0, so if every ball is right of 0 the ball is
                        // placed at -0.8. Otherwise it goes 0.8 behind the leftmost ball, with a
                        // last argument from 0 to 5 taken from the absolute value of nextInt() %
                        // 6.
                        for (int j = 0; j < game.zombies.length; j++) {   // place the ball behind the last one
                            if (game.zombies[j].x < x) {
                                x = game.zombies[j].x;
                            }
                        }
                        game.zombies[i].reset(x - 0.8f, 0.021f, 0.05f, Math.abs(game.random.nextInt() % 6));
                    } else {
                        game.zombies[i].reset((i * -0.9f) - 2.2f, 0.01f, 0.02f, i % 6);
                    }
                }
            }

            // ball direction
            if (game.zombies[i].struck) {
                lastIndex = i;
                System.out.println("IFFFFFFFFFFFFFFF " + game.zombies[i].x + " i= " + i);
                switch (moveType) {
                    case 0:
                        game.zombies[i].y = game.zombies[i].y + 0.0f;
                        break;
                    case 1:
                        game.zombies[i].y = (float) (game.zombies[i].y + 0.05);
                        break;
                    case 2:
                        game.zombies[i].y = (float) (game.zombies[i].y - 0.05);
                        break;
                    case 3:
                        game.zombies[i].y = (float) (game.zombies[i].y + 0.01);
                        break;
                    case 4:
                        game.zombies[i].y = (float) (game.zombies[i].y - 0.01);
                        break;
                }
                game.zombies[i].x = (float) (game.zombies[i].x - 0.05);
            } else {
                System.out.println("Else^^^^^^^^^^^^^^^^^^ " + game.zombies[i].x + " i= " + i);
                // Normally speedX is added twice per update, for example 0.02 twice gives 0.04. In
                // fastMode it is added once with 0.02 extra, also 0.04 for speedX 0.02. If
                // slowMode is also set in fastMode, speedX - 0.001 is added on top.
                if (game.fastMode) {
                    game.zombies[i].x = (float) (game.zombies[i].x + (game.zombies[i].speedX + 0.02));
                } else {
                    game.zombies[i].x = game.zombies[i].x + game.zombies[i].speedX;
                }
                // While slowMode is set, speedX - 0.001 is added instead of the second speedX, so
                // outside fast mode the balls move a little slower.
                if (game.slowMode) {
                    game.zombies[i].x = (float) (game.zombies[i].x + (game.zombies[i].speedX - 0.001));
                } else {
                    if (!game.fastMode) {
                        game.zombies[i].x = game.zombies[i].x + game.zombies[i].speedX;  // movement speed of balls one by one
                    }
                }
                System.out.println("After^^^^^^^^^^^^^^^^^^ " + game.zombies[i].x + " i= " + i);
                game.zombies[i].y = game.zombies[i].y + game.zombies[i].speedY;
                // y is updated before the check, so a ball can go past 0.16 or below -0.4 by one
                // step before speedY flips sign.
                if (game.zombies[i].y > 0.16f) {    // bounce between the field edges
                    game.zombies[i].speedY = -game.zombies[i].speedY;
                } else if (game.zombies[i].y < -0.4f) {
                    game.zombies[i].speedY = -game.zombies[i].speedY;
                }
            }

            // This test follows the move step, so a ball counts on the update it crosses the line
            // and is respawned by the goal-line check on the next update. Setting hitState to 1
            // makes it count only once. A black slot also costs one chance and 10 points.
            if (game.zombies[i].x > (game.offsetX + (game.groundImage.getWidth() / 2) + spreadX) && game.zombies[i].hitState == 0) {
                if (game.zombies[i].type < 8) {

                    System.out.println("@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@");
                    if (i == 0 || i == 1 || i == 2 || i == 7 || i == 8 || i == 9) {
                        game.chances--;
                        game.score = game.score - 10;
                    }
                    game.zombies[i].hitState = 1;

                    Log.d(getClass().getName(), "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~" + game.zombies[i].y);
                    // Any y above -0.4 sets buttonPressed[0]; only y at or below -0.4 sets
                    // buttonPressed[2].
                    if (game.zombies[i].y > 0) {
                        game.buttonPressed[0] = true;
                    } else if (game.zombies[i].y > -0.4) {
                        game.buttonPressed[0] = true;
                    } else {
                        game.buttonPressed[2] = true;
                    }

                }
            }
        }

        // Field players wrap from beyond x 2 back to -2. Those of type below 3 that pass offsetX +
        // half the ground width (without spreadX) cost one chance, get hitState 1, and stop
        // moving.
        for (int i = 0; i < game.fieldPlayers.length; i++) {
            if (game.fieldPlayers[i].x > (2f)) {
                game.fieldPlayers[i].x = -2;
            }
            if (game.fieldPlayers[i].hitState > 0 && game.currentScore % 3 == 0) {
                game.fieldPlayers[i].hitState++;
            }

            if (game.fieldPlayers[i].x > (game.offsetX + (game.groundImage.getWidth() / 2)) && game.fieldPlayers[i].hitState == 0) {
                if (game.fieldPlayers[i].type < 3) {
                    game.chances--;
                    game.fieldPlayers[i].hitState = 1;
                    game.fieldPlayers[i].speedY = 0;
                    game.fieldPlayers[i].speedX = 0;
                }
            }

            overlaps(game.fieldPlayers[i].x, game.fieldPlayers[i].y, game.zombieImages[0].getWidth() / 5, game.zombieImages[0].getHeight() / 8, ballSpeed, ballSize, 0.0001f);
            overlaps(game.fieldPlayers[i].x, game.fieldPlayers[i].y, game.zombieImages[0].getWidth() / 5, game.zombieImages[0].getHeight() / 8, ballRadius, radiusY, 0.0001f);

            if (isDebugInputEnabled) {
            }
            // bring the ball back to the field
            if (game.fieldPlayers[i].x > (2f)) {
                game.fieldPlayers[i].x = -2;
            }
            // A field player left of -1.5 loses its struck flag and takes one extra rightward step
            // in the same update.
            if (game.fieldPlayers[i].x < (-1.5)) {
                game.fieldPlayers[i].struck = false;
                if (game.fastMode) {
                    game.fieldPlayers[i].x = (float) (game.fieldPlayers[i].x + (game.fieldPlayers[i].speedX + 0.02));
                } else {
                    game.fieldPlayers[i].x = game.fieldPlayers[i].x + game.fieldPlayers[i].speedX;
                }
            }

            if (game.fieldPlayers[i].struck) {
                System.out.println("@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@");
                game.fieldPlayers[i].x = (float) (game.fieldPlayers[i].x - 0.05);
                switch (moveType) {
                    case 0:
                        game.fieldPlayers[i].y = game.fieldPlayers[i].y + 0.0f;
                        break;
                    case 1:
                        game.fieldPlayers[i].y = (float) (game.fieldPlayers[i].y + 0.05);
                        break;
                    case 2:
                        game.fieldPlayers[i].y = (float) (game.fieldPlayers[i].y - 0.05);
                        break;
                    case 3:
                        game.fieldPlayers[i].y = (float) (game.fieldPlayers[i].y + 0.01);
                        break;
                    case 4:
                        game.fieldPlayers[i].y = (float) (game.fieldPlayers[i].y - 0.01);
                        break;
                }
            } else {
                if (game.fastMode) {
                    game.fieldPlayers[i].x = (float) (game.fieldPlayers[i].x + (game.fieldPlayers[i].speedX + 0.02)) ;
                } else {
                    game.fieldPlayers[i].x = game.fieldPlayers[i].x + game.fieldPlayers[i].speedX;
                }

                game.fieldPlayers[i].y = game.fieldPlayers[i].y + game.fieldPlayers[i].speedY;
            }

            // hitState jumps from 4 straight to 6, so it never sits at 5.
            if (game.fieldPlayers[i].hitState == 4) {
                game.fieldPlayers[i].hitState = 6;
            }
        }

        // The editor is committed at the end of every updatePlay call. It holds a change only when
        // the game-over branch put a new mHighScore.
        SharedPreferences.Editor edit = game.activity.getSharedPreferences("X", Context.MODE_PRIVATE).edit();

        // The game ends when chances run out or offsetX has been pushed past -1.6; each pending
        // push-back step moves it 0.05 left.
        if (game.chances <= 0 || game.offsetX < -1.6f) {
            // Switching to index 4 makes the next draw call drawGameOver, so updatePlay is not
            // called again after this point.
            SoundManager.playGameOver(game.mContext);
            System.out.println("KKKKKKKKKKKK= " + game.chances + " GGGGGG= " + game.offsetX);
            if (game.score > game.bestScore) {
                game.bestScore = game.score;
                edit.putInt("mHighScore", game.bestScore);
            }

            SoundManager.index = 4;
            Log.e("Gameover", "###isAdcalledover=" + game.finished);
            game.activity.showLoadedAd();
            SoundManager.pauseLoop();

            // Because highScore was already raised to currentScore at the top of this method, this
            // holds only when this run's currentScore equals the high score. Only then is the
            // score written to score.dat.
            if (game.currentScore >= game.highScore) {
                game.highScore = game.currentScore;
                SoundManager.writeFile(game.mContext, "score.dat", "" + game.currentScore);
            }
        }
        edit.commit();
    }

    /**
     * i is the ball slot. Black slots count toward the level target and add 10 points; any other
     * slot loses 10. After the win check, slots 3 to 6 also trigger a power-up and reset tick, so
     * updatePlay ends the effect about 100 updates later.
     */
    final void onBallCaught(int i) {
        if (i == 0 || i == 1 || i == 2 || i == 7 || i == 8 || i == 9) {
            game.remaining--;
            game.savedCount += 1;
            game.score = game.score + 10;
        } else {
            game.score = game.score - 10;
        }
        SharedPreferences.Editor edit = game.activity.getSharedPreferences("X", Context.MODE_PRIVATE).edit();

        // The level ends on the catch that brings savedCount up to targetCount; with a target of
        // 10, the tenth black catch does it. Index 13 then switches draw to the level-complete
        // screen.
        if (game.savedCount >= game.targetCount) {
            SoundManager.playResource(game.mContext, R.raw.levelcomplete1);
            if (game.score > game.bestScore) {
                game.bestScore = game.score;
                edit.putInt("mHighScore", game.bestScore);
            }


            SoundManager.index = 13;
            Log.e("Gamewin", "###isAdcalledwin=" + game.finished);
            game.activity.showLoadedAd();
            if (SoundManager.bgmPlayer != null) {
                SoundManager.bgmPlayer.pause();
            }
        }

        edit.commit();

        switch (i) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                break;
            case 3:
                game.tick = 0;
                game.fastMode = true;
                break;
            case 4:
                game.tick = 0;
                // Scale 1.5 enlarges all goal posts drawn in drawBackground until updatePlay or a
                // level reset restores 1.0.
                game.scale = 1.5f;
                game.bigGoal = true;
                break;
            case 5:
                // hitFlag lets only one push-back boost (5 steps, 0.25 left) stack until a struck
                // ball leaves the field and clears it.
                if (hitFlag == 0) {
                    hitFlag = 1;
                    game.tick = 0;
                    game.pushBackSteps = game.pushBackSteps + 5;
                }
                break;
            case 6:
                game.tick = 0;
                // Clearing fastMode here means slowMode always replaces fast movement instead of
                // stacking with it.
                game.slowMode = true;
                game.fastMode = false;
                break;
            case 7:
                break;
            case 8:
                break;
            case 9:
                break;
        }
    }

    @Override
    public final void draw(GL10 gl) {
        // Index 0 waits without drawing until frameTimer passes 5. Index 1 shows the splash until
        // it passes 100. Indexes 3, 8, 12 and any other value without a case fall to the default
        // branch and run the play screen.
        switch (SoundManager.index) {
            case 0:
                frameTimer++;
                if (frameTimer > 5) {
                    SoundManager.index = 1;
                }
                break;
            case 1:
                frameTimer++;
                game.splashImage.draw(gl);

                if (frameTimer > 100) {
                    SoundManager.index = 2;  // to main menu
                }
                // update the scroll position
                if (scrollingBack) {
                    scrollX -= 0.009;
                } else {
                    scrollX += 0.009;
                }

                if (scrollX > -0.27) scrollingBack = true;
                if (scrollX < -0.8) scrollingBack = false;

                if (pulse > 0.7) pulseStep = -0.04f;

                if (pulse < 0.1) pulseStep = 0.04f;

                pulse += pulseStep;
                break;
            case 2:
                drawMainMenu(gl);
                break;
            case 4:
                drawGameOver(gl);
                break;
            case 5:
                break;
            case 6:
                drawHelp(gl);
                break;
            case 7:
                drawPauseMenu(gl);
                break;
            case 9:
                drawAbout(gl);
                break;
            case 10:
                drawGameOver(gl);
                break;
            case 11:
                drawLevelSelect(gl);
                break;
            case 13:
                drawLevelComplete(gl);
                break;
            case 14:
                handleTransition();
                break;
            case 15:
                drawHighScore(gl);
                break;
            default:
                drawGame(gl);
                break;
        }
    }

    /**
     * Every event first resets selected to 0, so a highlight lasts only while the finger stays on
     * a control. On ACTION_UP, the back button returns to the main menu. A valid, unlocked level
     * selection sets up that level and moves to the transition screen. It always returns true.
     */
    public final boolean onTouch(MotionEvent event) {

        game.selected = 0;

        // back button
        if (overlaps(0.87f, -0.85f, game.backButtons[0].getWidth() / 2.0f, game.backButtons[0].getHeight() / 2.0f, toScreenX(event.getX()), toScreenY(event.getY()), 0.01f)) {
            game.selected = 1;
        }

        // Uses the same cell centres as drawLevelSelect. The half-width is a quarter of the button
        // width, so the hit box is half as wide as the image. The first matching cell wins.
        for (int i = 0; i < 25; i++) {
            if (overlaps(-0.8f + 0.34f * (i % 5), 0.80f - 0.4f * (i / 5), game.levelLockOnButtons[0].getWidth() / 4.0f, game.levelLockOnButtons[0].getHeight() / 2.0f, toScreenX(event.getX()), toScreenY(event.getY()), 0.005f)) {
                // pressed
                game.score = 0;
                SoundManager.playTap(game.mContext);
                // selectedLevel is 1-based; 0 means no level selected.
                game.selectedLevel = i + 1;
                this.mSel = game.selectedLevel;
                Log.e("mGR.mSel= ", "&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&" + game.selectedLevel);
                break;
            }
        }

        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (game.selected == 1) {
                SoundManager.playTap(game.mContext);
                SoundManager.pauseAll();
                SoundManager.index = 2;
            }

            overlaps(0.85f, -0.9f, game.backButtonsAlt[0].getWidth() / 2f, game.backButtonsAlt[0].getHeight() / 2f, toScreenX(event.getX()), toScreenY(event.getY()), 0.05f);

            Log.e("unloackLevel= ", "" + game.unlockedLevel);
            Log.e("mGR.mSel= ", "" + (game.selectedLevel));
            Log.e("LevelNo= ", "" + (game.level));

            // With unlockedLevel 3, selectedLevel 1 to 4 are accepted, matching the cells
            // drawLevelSelect shows unlocked (i <= 3). Picking 4 sets level 3.
            if (game.unlockedLevel + 2 > game.selectedLevel && game.selectedLevel > 0 && game.selectedLevel < 26) {
                game.level = game.selectedLevel - 1;

                Log.e(game.level + "%%%%%%%%%%%%%%%%", "     " + game.level);
                game.setupLevel();
                game.fastMode = false;
                if (game.bigGoal) {
                    game.scale = 1.0f;
                    game.bigGoal = false;
                }
                game.slowMode = false;
                game.goalDialogShown = 0;
                // -10 passes handleTransition's test of tick > -25, so the level starts on the
                // next frame.
                game.activity.tick = -10;

                SoundManager.index = 14;
                GameRenderer.gameStarted = true;
            }
            // Both values are cleared after every release, so a level must be pressed and released
            // within the same gesture to start.
            game.selected = 0;
            game.selectedLevel = 0;
        }

        return true;
    }
    /**
     * Copy of the 1-based level number last pressed in onTouch.
     */
    int mSel;
    int lastIndex;
    float debugX, debugY;
    boolean ballHit;
    float unusedScale;
    /**
     * nextHighlight and menuHighlight choose the normal or enlarged alternate images on the
     * level-complete screen; renderState picks the pause button look in drawGame.
     */
    int nextHighlight;
    int menuHighlight;
    int renderState;
}
