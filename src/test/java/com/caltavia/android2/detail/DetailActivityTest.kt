/*
 * Drives DetailActivity through Robolectric with borders added by the base class. The tests check
 * what each button does to the lock screen, the call screen and the wallpaper, and which image
 * paths get stored. They also check which services and activities are started. open builds the
 * activity with an itemSku extra and returns the BorderViewModel from the activity's own
 * ViewModelProvider, so the test reads the same instance the screen uses. Tests that need an
 * unlocked border call subscribe before open. Tests that need a locked border leave it out.
 */
package com.caltavia.android2.detail

import android.app.IWallpaperManager
import android.app.WallpaperManager
import android.content.Intent
import android.graphics.Color
import android.telecom.TelecomManager
import android.widget.Button
import androidx.lifecycle.ViewModelProvider
import app.border.BorderViewModel
import app.support.PreferencesStore
import com.android.billingclient.api.BillingStandIn
import com.android.billingclient.api.Purchase
import com.caltavia.android2.AppTestBase
import com.caltavia.android2.R
import com.caltavia.android2.lockscreen.LockScreenServices
import com.caltavia.android2.main.BorderRulesTest.Companion.purchase
import com.caltavia.android2.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.lang.reflect.Proxy

class DetailActivityTest : AppTestBase() {
    /**
     * This is a getter rather than a stored value, so each access returns the application of the
     * current test run.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    private fun open(sku: String): Pair<DetailActivity, BorderViewModel> {
        val intent = Intent(app, DetailActivity::class.java).putExtra("itemSku", sku)
        // setup takes the activity through create, start and resume. The idle that follows runs
        // the work posted during those steps before the view model is read.
        val activity = Robolectric.buildActivity(DetailActivity::class.java, intent).setup().get()
        idle()
        return activity to ViewModelProvider(activity)[BorderViewModel::class.java]
    }

    /** The purchase check through the app's own path: the main screen hands the stand-in's purchases on. */
    private fun subscribe() {
        // The purchase is a purchased monthly_subscription that is already acknowledged.
        // MainActivity's setup is what hands it to the purchase check.
        BillingStandIn.purchases.add(purchase("monthly_subscription", Purchase.PurchaseState.PURCHASED, acknowledged = true))
        Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
    }

    private fun click(activity: DetailActivity, id: Int) {
        // The !! makes a missing button fail the test with a NullPointerException instead of
        // skipping the click.
        activity.findViewById<Button>(id)!!.performClick()
    }

    @Test
    fun theLockScreenBorderGoesOnAndOffAfterThePurchaseCheck() {
        addBorder("sku_a", "a", "Ocean", "Alpha")
        subscribe()
        val (activity, viewModel) = open("sku_a")
        val states = ArrayList<Int>()
        // observeForever needs no lifecycle owner. LiveData passes the current value on
        // registration, which is why the recorded list starts with 0 before any click.
        viewModel.lockscreenState.observeForever { states.add(it) }

        click(activity, R.id.lockscreenButton)
        idle()
        val file = File(app.filesDir, "images/sku_a")
        assertTrue(file.isFile)
        // The 0 comes from registration. The click then moves the state to 1 and then to 2.
        assertEquals(listOf(0, 1, 2), states)
        assertEquals(file.absolutePath, PreferencesStore(app).imagePath)
        assertNotNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_LOCK))
        // nextStartedService takes the oldest entry from Robolectric's queue of started services,
        // so each assertion checks the next start in order.
        assertEquals(LockScreenServices::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        assertEquals(activity.getString(R.string.detail_button_lockscreen_remove), activity.findViewById<Button>(R.id.lockscreenButton)!!.text)

        click(activity, R.id.lockscreenButton)
        idle()
        // The second click turns the border off. The state returns to 0, and the stored path
        // becomes the literal "None" rather than null.
        assertEquals(0, states.last())
        assertEquals("None", PreferencesStore(app).imagePath)
        assertEquals(LockScreenServices::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
    }

    /** Runs block on a device whose home screen scrolls: the launcher asks for a wallpaper twice the screen's width. */
    private fun onAScrollingHomeScreen(block: () -> Unit) {
        // getInstance is called first so that WallpaperManager's static sGlobals exists before
        // reflection reads it.
        WallpaperManager.getInstance(app)
        val globals = ReflectionHelpers.getStaticField<Any>(WallpaperManager::class.java, "sGlobals")
        val service = ReflectionHelpers.getField<IWallpaperManager>(globals, "mService")
        // The proxy answers only getWidthHint, with twice the display width; for a 1080-pixel-wide
        // screen that is 2160. Every other call goes to the saved service, and null args become an
        // empty array because the spread needs an array.
        val wide = Proxy.newProxyInstance(IWallpaperManager::class.java.classLoader, arrayOf(IWallpaperManager::class.java)) { _, method, args ->
            if (method.name == "getWidthHint") 2 * app.resources.displayMetrics.widthPixels else method.invoke(service, *(args ?: emptyArray()))
        }
        ReflectionHelpers.setField(globals, "mService", wide)
        // The finally block puts the saved service back even when block fails. The static field is
        // shared, so without it the wide hint would carry into later tests.
        try { block() } finally { ReflectionHelpers.setField(globals, "mService", service) }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun onAScrollingHomeScreenTheLockScreenGetsTheCategorysOwnBorder() {
        addBorder("sku_a", "a", "Borders", "Alpha")
        subscribe()
        val (activity, _) = open("sku_a")
        onAScrollingHomeScreen {
            click(activity, R.id.lockscreenButton)
            idle()
        }
        // The centred image of the generic lock wallpaper leaves black bars at the sides; the Borders one fills the screen.
        val lock = shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_LOCK)!!
        assertEquals(Color.BLUE, lock.getPixel(0, lock.height / 2))
    }

    @Test
    fun anUnpaidBorderIsLockedAndOpensTheSubscriptionScreen() {
        addBorder("sku_a", "a", "Ocean", "Alpha")
        val (activity, viewModel) = open("sku_a")
        // No subscribe call runs here, and the view model reports state 3 for a border that no
        // purchase covers.
        assertEquals(3, viewModel.lockscreenState.value)
        assertEquals(activity.getString(R.string.detail_button_locked), activity.findViewById<Button>(R.id.lockscreenButton)!!.text)
        click(activity, R.id.lockscreenButton)
        // The click on a locked border only starts SubscriptionActivity, so the stored lock image
        // path stays at "None".
        assertEquals(SubscriptionActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals("None", PreferencesStore(app).imagePath)
    }

    @Test
    fun theCallScreenBorderNeedsTheDefaultDialer() {
        addBorder("sku_a", "a", "Ocean", "Alpha")
        subscribe()
        val (activity, viewModel) = open("sku_a")
        click(activity, R.id.callscreenButton)
        // While the app is not the default dialer, the first click only asks for that change,
        // using ACTION_CHANGE_DEFAULT_DIALER with this package as the extra.
        val request = shadowOf(activity).nextStartedActivity
        assertEquals(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER, request.action)
        assertEquals(app.packageName, request.getStringExtra(TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME))

        // Once the shadow TelecomManager reports this package as the default dialer, the next
        // click sets the call screen. The state becomes 2 and the stored path is the saved image
        // file.
        shadowOf(app.getSystemService(TelecomManager::class.java)).setDefaultDialerPackage(app.packageName)
        click(activity, R.id.callscreenButton)
        idle()
        assertEquals(2, viewModel.callScreenState.value)
        assertEquals(File(app.filesDir, "images/sku_a").absolutePath, PreferencesStore(app).callScreenImagePath)

        // A third click clears it: the state goes to 0 and the stored path to null, where the lock
        // screen path becomes "None". The test reads the result without idling.
        click(activity, R.id.callscreenButton)
        assertEquals(0, viewModel.callScreenState.value)
        assertNull(PreferencesStore(app).callScreenImagePath)
    }

    @Test
    fun theWallpaperIsSetAndAMissingImageAllowsARetry() {
        addBorder("sku_a", "a", "Borders", "Alpha")
        // With image = false, the first wallpaper click on sku_b ends with the
        // detail_button_wallpaper_set text as the latest toast. A second click then shows
        // detail_wallpaper_downloading, so the failed attempt leaves the button usable.
        addBorder("sku_b", "b", "Ocean", "Beta", image = false)
        // subscribe is never called here, so the wallpaper button is expected to work without a
        // purchase.
        val (activity, _) = open("sku_a")
        click(activity, R.id.wallpaperButton)
        idle()
        assertNotNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM))
        assertEquals(activity.getString(R.string.detail_wallpaper_set), ShadowToast.getTextOfLatestToast())

        val (missing, _) = open("sku_b")
        click(missing, R.id.wallpaperButton)
        idle()
        assertEquals(missing.getString(R.string.detail_button_wallpaper_set), ShadowToast.getTextOfLatestToast())
        click(missing, R.id.wallpaperButton)
        assertEquals(missing.getString(R.string.detail_wallpaper_downloading), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun anUnknownSkuLeavesNoBorderSelected() {
        addBorder("sku_a", "a", "Ocean", "Alpha")
        // An SKU that matches no border still builds the screen, and selectedBorder stays null.
        assertNull(open("sku_unknown").second.selectedBorder.value)
    }
}
