package com.game.edstudio.realsoccer;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;

/**
 * The game's shared state and services: the screen shown, the sound switch, the display size,
 * the music and sound effects from res/raw, and the app's private files.
 */
final class SoundManager {
    /**
     * The screen shown: 0-1 splash, 2 main menu, 3 play, 4 game over, 6 help, 7 pause, 9 about,
     * 11 level select, 13 level complete, 14 level start, 15 high score.
     */
    static int index;
    /**
     * Read only when a sound starts. Players already running keep going.
     */
    static boolean soundEnabled = true;
    /** The display's width and height in pixels (see Start.onCreate). */
    static int screenWidth;
    static int screenHeight;
    /** The looping music. */
    static MediaPlayer bgmPlayer;
    /** The game-over tune, from game over until the music takes over. */
    static MediaPlayer gameOverPlayer;
    /** The sound effect playing last, until it ends. */
    static MediaPlayer mPlayer;

    /** Gets the music ready once. */
    static void loadSounds(Context context) {
        if (bgmPlayer == null) {
            // MediaPlayer.create returns null when the resource cannot be prepared, so every use
            // checks for null.
            bgmPlayer = MediaPlayer.create(context, R.raw.music);
            if (bgmPlayer != null) {
                bgmPlayer.setLooping(true);
            }
        }
    }

    static void playBgm(Context context) {
        // The game-over tune ends before the music resumes, so the two never play together.
        pauseGameOver();
        if (soundEnabled) {
            loadSounds(context);
            if (bgmPlayer != null) {
                bgmPlayer.start();
            }
        }
    }

    static void pauseLoop() {
        pause(bgmPlayer);
    }

    static void playGameOver(Context context) {
        pauseLoop();
        // The earlier tune's player is released before it is replaced, so only one exists. With
        // sound off the field is left null.
        release(gameOverPlayer);
        gameOverPlayer = soundEnabled ? MediaPlayer.create(context, R.raw.gameover) : null;
        if (gameOverPlayer != null) {
            gameOverPlayer.start();
        }
    }

    /** Ends the game-over tune and pauses the music. */
    static void pauseGameOver() {
        release(gameOverPlayer);
        gameOverPlayer = null;
        pauseLoop();
    }

    static void playTap(Context context) {
        playResource(context, R.raw.tap);
    }

    static void playPower(Context context) {
        playResource(context, R.raw.power);
    }

    static void playGoal(Context context) {
        playResource(context, R.raw.goal);
    }

    /** Plays a sound effect once, while sound is enabled. */
    static void playResource(Context context, int resId) {
        // Each effect gets its own player, which releases itself when it ends. mPlayer tracks only
        // the newest one.
        MediaPlayer player = soundEnabled ? MediaPlayer.create(context, resId) : null;
        if (player != null) {
            player.setOnCompletionListener(done -> {
                done.release();
                // The field is cleared only if it still holds this player, so a newer effect is
                // not lost.
                if (mPlayer == done) {
                    mPlayer = null;
                }
            });
            mPlayer = player;
            player.start();
        }
    }

    static void pauseAll() {
        pause(bgmPlayer);
        pause(gameOverPlayer);
        pause(mPlayer);
    }

    static void stopAll() {
        release(bgmPlayer);
        release(gameOverPlayer);
        release(mPlayer);
        // A released player cannot be reused. The null fields let loadSounds and the play methods
        // create new ones.
        bgmPlayer = null;
        gameOverPlayer = null;
        mPlayer = null;
    }

    private static void pause(MediaPlayer player) {
        // Only a playing player is paused. MediaPlayer treats pause in some other states as an
        // error.
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    private static void release(MediaPlayer player) {
        if (player != null) {
            player.release();
        }
    }

    /** The first line of a private file; a file not written yet reads as "0". */
    static String readFile(Context context, String name) {
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(context.openFileInput(name)))) {
            // An empty file gives null here. Only a file that cannot be opened or read gives "0".
            return reader.readLine();
        } catch (IOException e) {
            return "0";
        }
    }

    static void writeFile(Context context, String name, String text) {
        try (OutputStream out = context.openFileOutput(name, Context.MODE_PRIVATE)) {
            // The text is written with the platform's default charset.
            out.write(text.getBytes());
        } catch (IOException e) {
            Log.e("SoundManager", "cannot write " + name, e);
        }
    }
}
