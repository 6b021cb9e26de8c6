/*
 * Keeps one integer in its own private preferences file so the count survives restarts; read
 * returns the caller's default until write has stored a value.
 */
package app.support

import android.content.Context

/** The launch counter of the app-open ad, kept across launches. */
object AdCounter {
    private const val KEY = "ad_count"

    private fun prefs(context: Context) = context.getSharedPreferences("ad_counter", Context.MODE_PRIVATE)

    fun read(context: Context, default: Int): Int = prefs(context).getInt(KEY, default)

    fun write(context: Context, value: Int) {
        prefs(context).edit().putInt(KEY, value).apply()
    }
}
