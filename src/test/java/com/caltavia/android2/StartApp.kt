/*
 * Starts the app in a Robolectric host, the way a device would: it asks the package manager for
 * the manifest's providers and sets each one up, builds the chosen activity, and runs the main
 * looper for a while. It then walks the window's view tree to print the texts that are visible,
 * and draws the decor view into a PNG file.
 */
package com.caltavia.android2

import android.app.Activity
import android.content.ContentProvider
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command (not part of the test run): the host's part of starting the app.
 * Robolectric creates the application from the manifest; this starts the manifest's providers,
 * then the activity named by -Dstart.activity (the launcher by default), prints the texts on the
 * screen and saves target/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
class StartApp {
    @Test
    fun start() {
        val context = RuntimeEnvironment.getApplication()
        val info = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PROVIDERS)
        // providers is null when the manifest declares none, and orEmpty then makes the loop do
        // nothing.
        for (provider in info.providers.orEmpty()) {
            @Suppress("UNCHECKED_CAST")
            Robolectric.setupContentProvider(Class.forName(provider.name) as Class<ContentProvider>, provider.authority)
        }
        // A missing start.activity property falls back to MainActivity, so running it with no
        // option opens the main screen.
        val name = System.getProperty("start.activity", "com.caltavia.android2.main.MainActivity")
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(Class.forName(name) as Class<Activity>).setup().get()
        // Twenty rounds of idling, each followed by a 100 ms sleep, give work running on other
        // threads about two seconds to post back to the main looper before the screen is read.
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
        }
        val root = activity.window.decorView
        println("== ${activity.javaClass.simpleName}: ${activity.title}")
        printTexts(root)
        // The bitmap takes the decor view's laid-out size, which the w360dp-h640dp qualifiers fix.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // File.outputStream throws FileNotFoundException when the target directory does not exist.
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== saved target/screen.png")
    }

    private fun printTexts(view: View) {
        // The check returns before the children are visited, so an invisible or gone group hides
        // its whole subtree.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotEmpty()) println(view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
