/*
 * Starts LockScreenActivity when the screen turns off, unless an instance is already visible
 * according to its static flag. The launch goes through an immutable PendingIntent in a new task
 * with no animation; if the PendingIntent has been cancelled, the failure is only logged.
 */
package com.caltavia.android2.lockscreen;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import logging.AppLog;

import java.util.Objects;

public class LockScreenReceiver extends BroadcastReceiver
{

    @Override
    public void onReceive(Context context, Intent intent)
    {
        // This check comes before the action test, so every broadcast is ignored while the lock
        // screen is up.
        if (LockScreenActivity.lockScreenVisible) {
            return;
        }
        if (Objects.equals(intent.getAction(), Intent.ACTION_SCREEN_OFF)) {

            Intent lockIntent = new Intent();
            lockIntent.setClass(context, LockScreenActivity.class);

            lockIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            lockIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, lockIntent, PendingIntent.FLAG_IMMUTABLE);

            try {
                pendingIntent.send();
            } catch (PendingIntent.CanceledException e) {
                AppLog.e(e.toString());
            }
        }
    }

}
