/*
 * Runs as a started service that keeps a screen-off receiver registered for as long as it lives,
 * registering it in onCreate and unregistering it in onDestroy. On Android O and later it also
 * moves itself to the foreground with an ongoing notification.
 */
package com.caltavia.android2.lockscreen

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.IBinder
import logging.AppLog
import app.support.NotificationHelper

class LockScreenServices : Service() {
    private lateinit var receiver: BroadcastReceiver

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        AppLog.sink.log("Service started")

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AppLog.sink.log("Service: Setting ongoing notification")
            val notification = NotificationHelper.buildOngoingNotification(this)
            startForeground(543, notification)
        }

        val filter = IntentFilter()
        // ACTION_SCREEN_OFF reaches only receivers registered at runtime like this one.
        filter.addAction(Intent.ACTION_SCREEN_OFF)
        filter.priority = 9999
        receiver = LockScreenReceiver()
        registerReceiver(receiver, filter)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        // START_STICKY asks the system to recreate the service after it is killed, possibly with a
        // null intent, which this signature accepts.
        return START_STICKY
    }

    override fun onDestroy() {
        AppLog.sink.log("Service killed")
        unregisterReceiver(receiver)
        super.onDestroy()
    }
}
