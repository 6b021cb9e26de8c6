/*
 * Tests the lock screen parts: LockScreenServices and the receiver it registers,
 * LockScreenActivity with its gestures and timeout, and NotificationBroadcastService feeding the
 * activity's notification list. lockScreen builds a new activity each time. assertWentHome checks
 * the shared result of leaving: the activity is finishing, a HOME intent was started, and the
 * static lockScreenVisible flag is false. Because that flag lives on the class, a value set in one
 * part of a test is still there in the next.
 */
package com.caltavia.android2.lockscreen

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.os.Process
import android.os.SystemClock
import android.service.notification.StatusBarNotification
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.support.BorderPreferences
import com.caltavia.android2.AppTestBase
import com.caltavia.android2.R
import com.caltavia.android2.notifications.NotificationBroadcastService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LockScreenTest : AppTestBase() {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * setup runs create, start and resume, so the touch handling, the timeout and the notification
     * list are in place when the activity is returned.
     */
    private fun lockScreen() = Robolectric.buildActivity(LockScreenActivity::class.java).setup().get()

    private fun assertWentHome(activity: LockScreenActivity) {
        assertTrue(activity.isFinishing)
        assertTrue(shadowOf(activity).nextStartedActivity.hasCategory(Intent.CATEGORY_HOME))
        assertEquals(false, LockScreenActivity.lockScreenVisible)
    }

    /**
     * downTime is read afresh on each call, and eventTime is time milliseconds after it, with
     * metaState 0. The offsets 0, 20 and 40 therefore set the spacing that the gesture code sees.
     */
    private fun touch(view: View, action: Int, time: Long, x: Float, y: Float) {
        val start = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(start, start + time, action, x, y, 0))
    }

    @Test
    fun theServiceRegistersTheReceiverAndScreenOffOpensTheLockScreen() {
        // create runs only onCreate, and the foreground notification and the SCREEN_OFF receiver
        // are expected from that alone.
        val service = Robolectric.buildService(LockScreenServices::class.java).create().get()
        assertNotNull(shadowOf(service).lastForegroundNotification)
        assertTrue(shadowOf(app).getReceiversForIntent(Intent(Intent.ACTION_SCREEN_OFF)).any { it is LockScreenReceiver })

        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
        idle()
        assertEquals(LockScreenActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        // With the flag set to true, a second SCREEN_OFF starts nothing, so an already visible
        // lock screen is not opened twice.
        LockScreenActivity.lockScreenVisible = true
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
        idle()
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun theLockScreenShowsTheStoredImageAtTheStoredOpacityOrTheErrorImage() {
        val image = File(app.filesDir, "images/sku_a")
        // The 30 given here is the width asserted below, which shows that the stored file was the
        // image loaded.
        writePng(image, 30, 50)
        BorderPreferences.setBorderFile(app, image.absolutePath)
        // An opacity of 40 under color_opacity in border_prefs is applied as a percentage, so the
        // view's alpha becomes 0.4.
        app.getSharedPreferences("border_prefs", Context.MODE_PRIVATE).edit().putInt("color_opacity", 40).commit()
        val view = lockScreen().findViewById<ImageView>(R.id.activity_lock_screen_btn)!!
        assertEquals(30, (view.drawable as BitmapDrawable).bitmap.width)
        assertEquals(0.4f, view.alpha, 0.001f)

        // When the stored path is "None", the activity falls back to the error image, which the
        // test expects to be 64 pixels wide.
        BorderPreferences.setBorderFile(app, "None")
        val error = lockScreen().findViewById<ImageView>(R.id.activity_lock_screen_btn)!!
        assertEquals(64, (error.drawable as BitmapDrawable).bitmap.width)
    }

    @Test
    fun aSwipeADoubleTapBackAndTheTimeoutEachGoHome() {
        val swiped = lockScreen()
        val view = swiped.findViewById<View>(R.id.activity_lock_screen_btn)!!
        // The swipe moves x from 600 to 400 to 100 at a fixed y: 500 pixels to the left within 40
        // ms.
        touch(view, MotionEvent.ACTION_DOWN, 0, 600f, 500f)
        touch(view, MotionEvent.ACTION_MOVE, 20, 400f, 500f)
        touch(view, MotionEvent.ACTION_UP, 40, 100f, 500f)
        assertWentHome(swiped)

        val tapped = lockScreen()
        val tapView = tapped.findViewById<View>(R.id.activity_lock_screen_btn)!!
        // The double tap is two down-up pairs at the same point, with the second pair starting 100
        // ms after the first.
        touch(tapView, MotionEvent.ACTION_DOWN, 0, 300f, 300f)
        touch(tapView, MotionEvent.ACTION_UP, 10, 300f, 300f)
        touch(tapView, MotionEvent.ACTION_DOWN, 100, 300f, 300f)
        touch(tapView, MotionEvent.ACTION_UP, 110, 300f, 300f)
        assertWentHome(tapped)

        val back = lockScreen()
        back.onBackPressed()
        assertWentHome(back)

        val idleOne = lockScreen()
        // Advancing the looper clock by 15 seconds passes the activity's timeout. The test only
        // requires that the timeout is no longer than that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15))
        assertWentHome(idleOne)
    }

    private fun post(service: NotificationBroadcastService, pkg: String, id: Int, title: String) {
        val notification = Notification.Builder(app, "chat").setContentTitle(title).setContentText("text of $title").build()
        // The package serves as both pkg and opPkg, with a null tag and the current user. Android
        // builds the notification key from the user, package, id and tag, so two posts with the
        // same package and id share a key.
        service.onNotificationPosted(StatusBarNotification(pkg, pkg, id, null, 0, 0, notification, Process.myUserHandle(), null, 0))
        idle()
    }

    private fun shownTitles(list: RecyclerView): List<String> {
        // The fixed 1080 by 5000 layout makes the RecyclerView create a child view for each item,
        // so childCount counts the rows bound.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 5000)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.notification_title)!!.text.toString() }
    }

    @Test
    fun postedNotificationsReachTheListAndOneWithTheSameKeyReplacesIt() {
        // com.android.systemui is installed with a label so that its Battery post below can be
        // checked to stay out of the list.
        val info = PackageInfo().apply {
            packageName = "com.android.systemui"
            applicationInfo = ApplicationInfo().apply { packageName = "com.android.systemui"; nonLocalizedLabel = "System UI" }
        }
        shadowOf(app.packageManager).installPackage(info)
        val list = lockScreen().findViewById<RecyclerView>(R.id.notification_view)!!
        val service = Robolectric.buildService(NotificationBroadcastService::class.java).create().get()

        post(service, "com.example.chat", 7, "First")
        post(service, "com.example.mail", 7, "Mail")
        post(service, "com.example.chat", 7, "Second")
        post(service, "com.android.systemui", 8, "Battery")
        // First (chat, 7) is added and Mail (mail, 7) has a different key. Second (chat, 7)
        // replaces First in place, ahead of Mail, and Battery from systemui is left out, which
        // leaves Second and Mail.
        assertEquals(listOf("Second", "Mail"), shownTitles(list))
        assertEquals("com.example.chat", list.getChildAt(0).findViewById<TextView>(R.id.notification_app)!!.text.toString())

        // Styled text in the app's label and the title, and an inbox-style notification's lines
        fun bold(text: String) = SpannableString(text).apply { setSpan(StyleSpan(Typeface.BOLD), 0, text.length, 0) }
        val news = PackageInfo().apply {
            packageName = "com.example.news"
            applicationInfo = ApplicationInfo().apply { packageName = "com.example.news"; nonLocalizedLabel = bold("News") }
        }
        shadowOf(app.packageManager).installPackage(news)
        val inbox = Notification.Builder(app, "news").setContentTitle(bold("Team")).setStyle(Notification.InboxStyle().addLine("Lunch?").addLine("At one")).build()
        service.onNotificationPosted(StatusBarNotification("com.example.news", "com.example.news", 9, null, 0, 0, inbox, Process.myUserHandle(), null, 0))
        idle()
        assertEquals(listOf("Second", "Mail", "Team"), shownTitles(list))
        // The app label shows as "News", the text of the styled label.
        assertEquals("News", list.getChildAt(2).findViewById<TextView>(R.id.notification_app)!!.text.toString())
        // The service's last broadcast carries the inbox lines, in order, as a CharSequence array
        // under textLines.
        assertEquals(listOf("Lunch?", "At one"), shadowOf(app).broadcastIntents.last().getCharSequenceArrayExtra("textLines")!!.map { it.toString() })
    }

    @Test
    fun aSwipedRowIsRemovedAndItsNotificationCancelled() {
        val manager = app.getSystemService(NotificationManager::class.java)
        val activity = lockScreen()
        val list = activity.findViewById<RecyclerView>(R.id.notification_view)!!
        val service = Robolectric.buildService(NotificationBroadcastService::class.java).create().get()
        // Posting id 7 through the NotificationManager gives the shadow manager a notification
        // whose cancellation can be checked.
        manager.notify(7, Notification.Builder(app, "chat").setContentTitle("First").build())
        post(service, "com.example.chat", 7, "First")
        shownTitles(list)

        // swipeHandler is a private field, read by reflection. Its onSwiped is called directly
        // instead of acting out a drag.
        val handler = LockScreenActivity::class.java.getDeclaredField("swipeHandler").apply { isAccessible = true }.get(activity) as ItemTouchHelper.SimpleCallback
        handler.onSwiped(list.findViewHolderForAdapterPosition(0)!!, ItemTouchHelper.LEFT)
        assertEquals(0, list.adapter!!.itemCount)
        assertNull(shadowOf(manager).getNotification(7))
    }
}
