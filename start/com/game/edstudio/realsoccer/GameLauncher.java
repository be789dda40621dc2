package com.game.edstudio.realsoccer;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The start: launches Start under Robolectric, which stands in for Android, and plays the
 * device's part. Each argument is a step: tap:X,Y (a press and a release at scene coordinates
 * -1..1), back, yes or no (a shown dialog's positive or negative button), frames:N, pause,
 * resume, restart (destroyed and launched again; files and prefs stay). With no steps it runs
 * the splash into the main menu. It prints each screen the game shows, and a dialog's text.
 */
@RunWith(RobolectricTestRunner.class)
public class GameLauncher {
    private static final GL10 GL = PlainGL10.create();

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        // Steps come as arguments, or from -Dgame.steps when Maven starts it.
        String steps = args.length > 0 ? String.join(" ", args) : System.getProperty("game.steps", "");
        // With no steps, 110 frames pass the 101 the splash needs to reach the menu.
        System.setProperty("game.steps", steps.isBlank() ? "frames:110" : steps);
        // The game runs as a JUnit test, so RobolectricTestRunner provides Android.
        Result result = JUnitCore.runClasses(GameLauncher.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        // The banner's Timer thread ends only when the activity is destroyed, so the run ends here.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * The device's media: every sound decodes and lasts longer than any run, so the looping
     * music never loops (under Robolectric each loop doubles the player's pending messages).
     */
    static void provideMedia() {
        // Duration Integer.MAX_VALUE ms and no preparation delay, so every sound is ready at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(Integer.MAX_VALUE, 0));
    }

    @Test
    public void play() {
        provideMedia();
        ActivityController<Start> controller = Robolectric.buildActivity(Start.class).setup();
        // -1 matches no screen, so the first frame always prints.
        int shown = -1;
        for (String step : System.getProperty("game.steps").trim().split("\\s+")) {
            // "tap:0.5,-0.2" splits into "tap", "0.5" and "-0.2". A missing number throws.
            String[] parts = step.split("[:,]");
            switch (parts[0]) {
                case "tap":
                    tap(controller.get(), Float.parseFloat(parts[1]), Float.parseFloat(parts[2]));
                    break;
                case "back":
                    back(controller.get());
                    break;
                case "yes":
                case "no":
                    press(parts[0].equals("yes"));
                    break;
                case "frames":
                    for (int i = 0; i < Integer.parseInt(parts[1]); i++) {
                        frames(controller.get(), 1);
                        shown = print(shown, false);
                    }
                    break;
                case "pause":
                    controller.pause();
                    break;
                case "resume":
                    controller.resume();
                    break;
                case "restart":
                    controller.pause().stop().destroy();
                    // The new activity shares the same app files and prefs, so the saved game is
                    // still there.
                    controller = Robolectric.buildActivity(Start.class).setup();
                    break;
                default:
                    throw new IllegalArgumentException("unknown step " + step);
            }
            // Runs what the step posted, such as a dialog, before printing.
            idle();
            System.out.println("> " + step);
            shown = print(shown, true);
        }
    }

    private static int print(int shown, boolean always) {
        // A step always prints the screen. A frame prints it only when it changes.
        if (always || SoundManager.index != shown) {
            System.out.println("screen " + SoundManager.index);
        }
        AlertDialog dialog = dialog();
        if (always && dialog != null) {
            System.out.println("dialog: " + (shadowOf(dialog).getTitle() + " " + shadowOf(dialog).getMessage()).trim());
        }
        return SoundManager.index;
    }

    /** The dialog shown now, or null. */
    static AlertDialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog may already be dismissed, hence the isShowing check.
        return dialog instanceof AlertDialog && dialog.isShowing() ? (AlertDialog) dialog : null;
    }

    /** Draws n frames through the renderer, 50 ms of the main looper each. */
    static void frames(Start start, int n) {
        for (int i = 0; i < n; i++) {
            start.renderer.onDrawFrame(GL);
            // 50 ms of looper time per frame lets posted and delayed work advance as the frames
            // run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** Presses the shown dialog's positive or negative button. */
    static void press(boolean positive) {
        // A dialog must be showing, or this throws.
        dialog().getButton(positive ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE)
                .performClick();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A press and a release on the game's view at scene coordinates. */
    static void tap(Start start, float x, float y) {
        touch(start, MotionEvent.ACTION_DOWN, x, y);
        touch(start, MotionEvent.ACTION_UP, x, y);
    }

    static void touch(Start start, int action, float x, float y) {
        View view = start.findViewById(R.id.vortexview);
        long now = SystemClock.uptimeMillis();
        // Scene -1..1 to pixels, with y flipped because pixel rows run down. On 800x480, (0.5,
        // 0.5) lands at (600, 120).
        MotionEvent event = MotionEvent.obtain(now, now, action, (x / 2 + 0.5f) * SoundManager.screenWidth,
                (0.5f - y / 2) * SoundManager.screenHeight, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    static void back(Start start) {
        // Down and up are both sent, as a real key press.
        start.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        start.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }
}
