/*
 * Turns each border action into an info line on AppLog.sink that names the event, the border's
 * itemSku and the package name.
 */
package app.support

import android.app.Application
import com.caltavia.android2.model.Border
import logging.AppLog

/** Records the app's events as log lines. */
class BorderAnalytics(private val application: Application) {

    /**
     * Nothing appears unless a Tree has been added to the sink.
     */
    private fun logEvent(event: String, border: Border) {
        AppLog.sink.info("Event " + event + ": " + border.itemSku + " (" + application.packageName + ")")
    }

    fun logCallScreenSet(border: Border) = logEvent("call_screen_set", border)

    fun logWallpaperSet(border: Border) = logEvent("wallpaper_set", border)

    fun logBorderSet(border: Border) = logEvent("border_set", border)
}
