/*
 * Dialog button handler that starts play. It restarts background music only when sound is on and
 * no game-over player exists, sets the activity's tick counter to -10, clears the renderer's
 * awaitingStart flag and switches the screen index to 3.
 */
package com.game.edstudio.realsoccer;

import android.content.DialogInterface;

final class NewGameListener implements DialogInterface.OnClickListener
{
    final Start activity;

    NewGameListener(Start activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        if ((SoundManager.soundEnabled) && (SoundManager.gameOverPlayer == null)) {
            SoundManager.playBgm(activity.renderer.mContext);
        }
        activity.tick =-10;
        activity.renderer.awaitingStart = false;
        SoundManager.index = 3;
    }
}
