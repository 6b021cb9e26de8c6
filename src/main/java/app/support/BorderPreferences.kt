/*
 * Writes into PreferencesStore's border_prefs file under its key, so the path set here is what
 * PreferencesStore.getImagePath returns. setBorderActive saves the flag first, then starts or
 * stops LockScreenServices to match it.
 */
package app.support

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import com.caltavia.android2.lockscreen.LockScreenServices

/** The lock-screen border's file and on/off flag; the flag starts and stops LockScreenServices. */
object BorderPreferences {
    private const val KEY_ACTIVE = "border_active"

    private fun prefs(context: Context) =
        context.getSharedPreferences(PreferencesStore.PREFS_NAME, Context.MODE_PRIVATE)

    fun setBorderFile(context: Context, path: String) {
        prefs(context).edit().putString(PreferencesStore.KEY_IMAGE_PATH, path).apply()
    }

    fun setBorderActive(context: Context, active: Boolean) {
        prefs(context).edit().putBoolean(KEY_ACTIVE, active).apply()
        val service = Intent(context, LockScreenServices::class.java)
        if (active) {
            // A service started this way must call startForeground shortly after starting, or the
            // system stops it.
            ContextCompat.startForegroundService(context, service)
        } else {
            context.stopService(service)
        }
    }
}
