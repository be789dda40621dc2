/*
 * Timer task that hands each firing to the activity's UI thread by posting a new
 * AdTimerTaskRunnable, so the banner is touched only on that thread.
 */
package com.game.edstudio.realsoccer;

import java.util.TimerTask;

final class AdTimerTask extends TimerTask
{
    final Start start;

    AdTimerTask(Start start) {
        this.start = start;
    }

    @Override
    public final void  run() {
        start.runOnUiThread(new AdTimerTaskRunnable(this));
    }
}
