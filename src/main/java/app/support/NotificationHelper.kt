/*
 * Owns the app's two channels: a low-importance one for LockScreenServices' ongoing notification
 * and a high-importance one for calls. Every public method goes through manager, which creates
 * both channels first. The call notification has one fixed id, so a new one replaces the last and
 * cancelCallNotification removes it.
 */
package app.support

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.caltavia.android2.R
import com.caltavia.android2.phone.CallActivity
import dorlavio.CallState

object NotificationHelper {
    private const val CHANNEL_LOCKSCREEN = "lockscreen"
    private const val CHANNEL_CALLS = "calls"
    private const val CALL_NOTIFICATION_ID = 544

    private fun manager(context: Context): NotificationManager {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Recreating an existing channel only updates its name, so repeating this on every call is
        // harmless.
        manager.createNotificationChannel(
            NotificationChannel(CHANNEL_LOCKSCREEN, context.getString(R.string.notification_channel_lockscreen), NotificationManager.IMPORTANCE_LOW)
        )
        manager.createNotificationChannel(
            NotificationChannel(CHANNEL_CALLS, context.getString(R.string.notification_channel_calls), NotificationManager.IMPORTANCE_HIGH)
        )
        return manager
    }

    /** The ongoing notification that LockScreenServices runs under in the foreground. */
    fun buildOngoingNotification(context: Context): Notification {
        manager(context)
        return NotificationCompat.Builder(context, CHANNEL_LOCKSCREEN)
            .setSmallIcon(android.R.drawable.ic_lock_lock)
            .setContentTitle(context.getString(R.string.notification_lockscreen_title))
            .setOngoing(true)
            .build()
    }

    /** Posts the call notification that opens CallActivity, and opens it. */
    fun showCallNotification(context: Context, callState: CallState, isOutgoing: Boolean) {
        // NEW_TASK lets a context that is not an Activity start the activity.
        val intent = Intent(context, CallActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)
        // A missing display name is looked up as an empty string; without a contact match the raw
        // value is shown.
        val caller = DialerHelper.resolveContactName(context, callState.displayName ?: "")
        // The full-screen intent lets the system bring CallActivity up over a locked screen; the
        // content intent opens it from the shade.
        val notification = NotificationCompat.Builder(context, CHANNEL_CALLS)
            .setSmallIcon(android.R.drawable.sym_action_call)
            .setContentTitle(context.getString(if (isOutgoing) R.string.notification_call_outgoing else R.string.notification_call_incoming))
            .setContentText(caller)
            .setCategory(NotificationCompat.CATEGORY_CALL)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setOngoing(true)
            .setContentIntent(pendingIntent)
            .setFullScreenIntent(pendingIntent, true)
            .build()
        manager(context).notify(CALL_NOTIFICATION_ID, notification)
        // Started directly as well, since the system may show a heads-up instead of the
        // full-screen intent while the screen is in use.
        context.startActivity(intent)
    }

    fun cancelCallNotification(context: Context) {
        manager(context).cancel(CALL_NOTIFICATION_ID)
    }
}
