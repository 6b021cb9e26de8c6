/*
 * Checks the app-open ad flow in MainApplication against the value stored by AdCounter. Each test
 * writes a count and runs the application's onCreate again. It then resets androidx.startup and
 * sets up its provider so that the initializers run for this application. Finally it brings
 * HelpActivity to the foreground and back, and reads the MyApplication log entries and the
 * counter. The traced counts are: 0 shows an ad and becomes 1, 1 loads nothing and becomes 2, and
 * 3 loads an ad and wraps to 1.
 */
package com.caltavia.android2.main

import android.os.Looper
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import app.support.AdCounter
import com.caltavia.android2.AppTestBase
import com.caltavia.android2.help.HelpActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.time.Duration

/** The app-open ad from the app's start: the stored counter gates the loads. */
class AppOpenAdTest : AppTestBase() {
    private val app get() = RuntimeEnvironment.getApplication() as MainApplication

    /** Starts the app with the counter at count and brings it to the foreground once. */
    private fun launchWithCounter(count: Int) {
        AdCounter.write(app, count)
        app.onCreate()
        // androidx.startup keeps its initializers process-wide: start them again for this application
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        // The authority is the package name followed by ".androidx-startup", the one the startup
        // provider is registered under.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.caltavia.android2.androidx-startup")
        val activity = Robolectric.buildActivity(HelpActivity::class.java).setup()
        idle()
        // back to the background, so that the next test's start is a new foreground
        activity.pause().stop()
        // Advancing the main looper by one second runs delayed work posted during pause and stop.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /**
     * Only entries whose message equals the given text exactly are counted.
     */
    private fun logged(message: String) = ShadowLog.getLogsForTag("MyApplication").count { it.msg == message }

    @Test
    fun aFreshInstallLoadsAndShowsAnAdOnTheFirstForeground() {
        launchWithCounter(0)
        assertEquals(1, logged("onAdShowedFullScreenContent."))
        // The -1 passed to read is the fallback for a missing value, so a counter that was never
        // written fails the check.
        assertEquals(1, AdCounter.read(app, -1))
    }

    @Test
    fun countOneLoadsNothingAndMovesOn() {
        launchWithCounter(1)
        assertEquals(0, logged("onAdLoaded."))
        assertEquals(2, AdCounter.read(app, -1))
    }

    @Test
    fun countThreeLoadsAndWrapsToOne() {
        launchWithCounter(3)
        assertTrue(logged("onAdLoaded.") > 0)
        assertEquals(1, AdCounter.read(app, -1))
    }
}
