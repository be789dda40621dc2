/*
 * Runs on the UI thread for each AdTimerTask firing: it prints a marker line and loads the
 * activity's banner again, reusing the single request built in onCreate.
 */
package com.game.edstudio.realsoccer;

final class AdTimerTaskRunnable implements Runnable{
    final AdTimerTask task;

    AdTimerTaskRunnable(AdTimerTask task) {
        this.task = task;
    }
    @Override
    public final void run()
    {
        System.out.println("AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA");
        task. start.bannerView.loadAd(task.start.bannerRequest);
    }
}
