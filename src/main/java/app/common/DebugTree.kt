/*
 * Once added as a sink, sends every AppLog line to Logcat under one fixed tag.
 */
package app.common

import android.util.Log
import logging.AppLog

/** Writes each log line to android.util.Log. */
class DebugTree : AppLog.Tree {
    override fun write(priority: Int, message: String, throwable: Throwable?) {
        // A throwable's stack trace follows the message on a new line.
        val text = if (throwable == null) message else message + "\n" + Log.getStackTraceString(throwable)
        Log.println(priority, "Caltavia", text)
    }
}
