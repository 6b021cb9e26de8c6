/*
 * Reports whether the home wallpaper is wanted wider than the screen, using WallpaperManager's
 * desired width.
 */
package app.support

import android.app.WallpaperManager
import android.content.Context

object WallpaperSupport {
    /** Whether the home wallpaper scrolls: its desired width exceeds the screen's. */
    fun isScrollable(context: Context): Boolean =
        WallpaperManager.getInstance(context).desiredMinimumWidth > context.resources.displayMetrics.widthPixels
}
