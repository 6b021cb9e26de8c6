/*
 * Robolectric tests that put telecom calls through CallService and check what CallActivity shows
 * and what it asks of the call. newCall builds an android.telecom.Call whose InCallAdapter only
 * appends a word to actions, so a test can assert the exact sequence of answer, reject, hold,
 * unhold and tone requests the screen made. arrive adds the call to the service's shadow, fires
 * onCallAdded and builds the activity from the intent the service started. change then rewrites
 * the call's details and state and fires its state callback. CallManager.peripheralStatus is
 * shared across the whole process, so it is reset before every test, while actions and controller
 * belong to the test instance.
 */
package com.caltavia.android2.phone

import android.app.NotificationManager
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.graphics.drawable.BitmapDrawable
import android.media.AudioManager
import android.net.Uri
import android.os.Looper
import android.provider.ContactsContract
import android.telecom.Call
import android.telecom.InCallAdapter
import android.telecom.ParcelableCall
import android.telecom.Phone
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.support.PreferencesStore
import com.android.internal.telecom.IInCallAdapter
import com.caltavia.android2.AppTestBase
import com.caltavia.android2.R
import dorlavio.CallManager
import dorlavio.CallState
import dorlavio.PeripheralStatus
import dorlavio.toCallState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowContentResolver
import java.io.File
import java.time.Duration

class CallTest : AppTestBase() {
    /**
     * A getter with no backing field, so it is read anew on each use and gives the application
     * Robolectric built for the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Filled only by the adapter in newCall. JUnit builds a fresh test instance per test, so each
     * test starts with an empty list.
     */
    private val actions = ArrayList<String>()
    /**
     * Created on first use and then shared by every call a test adds, so a second arrive in the
     * same test reaches the same service.
     */
    private val service by lazy { Robolectric.buildService(CallService::class.java).create().get() }
    /**
     * Set by arrive to the latest screen's controller, which a test uses to drive that screen
     * through pause, stop and destroy.
     */
    private lateinit var controller: ActivityController<CallActivity>

    @Before
    fun freshPeripherals() {
        // CallManager keeps its status between tests, so a mute, speaker or active flag left by an
        // earlier test would otherwise leak into the next.
        CallManager.peripheralStatus.setValue(PeripheralStatus())
    }

    /** An android.telecom.Call whose requests are recorded in actions (its constructor is hidden). */
    private fun newCall(state: Int, handle: Uri? = number): Call {
        // Every other adapter request falls back to IInCallAdapter.Default, whose methods do
        // nothing, so only these six kinds ever appear in actions.
        val adapter = InCallAdapter(object : IInCallAdapter.Default() {
            override fun answerCall(callId: String, videoState: Int) { actions.add("answer") }
            override fun rejectCall(callId: String, rejectWithMessage: Boolean, textMessage: String?) { actions.add("reject") }
            override fun disconnectCall(callId: String) { actions.add("disconnect") }
            override fun holdCall(callId: String) { actions.add("hold") }
            override fun unholdCall(callId: String) { actions.add("unhold") }
            // The digit is kept in the entry so keypad tests can tell tones apart: key5 then
            // keyHash records "dtmf 5" then "dtmf #".
            override fun playDtmfTone(callId: String, digit: Char) { actions.add("dtmf $digit") }
        })
        // Call has no public constructor, so this one is looked up by its exact parameter types
        // and opened with isAccessible. If those types differ on the platform,
        // getDeclaredConstructor throws NoSuchMethodException and every test fails.
        val constructor = Call::class.java.getDeclaredConstructor(
            Phone::class.java, String::class.java, InCallAdapter::class.java, String::class.java, Int::class.javaPrimitiveType
        ).apply { isAccessible = true }
        // The id given here matches the one setState writes into the details. The state is applied
        // before returning, so callers never get a call without details.
        return constructor.newInstance(null, "call1", adapter, app.packageName, 35).also { setState(it, state, handle) }
    }

    /**
     * The details carry the handle the screen reads the number from, and the shadow's own state is
     * set separately, so both reads of the call agree.
     */
    private fun setState(call: Call, state: Int, handle: Uri? = number) {
        val parcelable = ParcelableCall.ParcelableCallBuilder().setId("call1").setState(state)
            .setHandle(handle).setChildCallIds(emptyList())
            .setConferenceableCallIds(emptyList()).createParcelableCall()
        shadowOf(call).setDetails(Call.Details.createFromParcelableCall(parcelable))
        shadowOf(call).setState(state)
    }

    /**
     * Details and state are updated before triggerStateChanged, so listeners that read the call
     * during the callback see the new state. setState gets no handle here, so the call takes the
     * default number again even if it arrived with none.
     */
    private fun change(call: Call, state: Int) {
        setState(call, state)
        shadowOf(call).triggerStateChanged(state)
        idle()
    }

    /** The call arrives through CallService, which opens the call screen. */
    private fun arrive(state: Int, handle: Uri? = number): Pair<Call, CallActivity> {
        val call = newCall(state, handle)
        // The shadow is told first, so the service's own list of calls already holds the call when
        // onCallAdded runs.
        shadowOf(service).addCall(call)
        service.onCallAdded(call)
        // nextStartedActivity removes the intent it returns, so a second arrive in the same test
        // reads its own intent. If onCallAdded started nothing, the intent is null and the
        // component read fails the test.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(CallActivity::class.java.name, intent.component!!.className)
        // setup() takes the activity through create, start, resume and visible, so its views are
        // laid out before any assertion.
        controller = Robolectric.buildActivity(CallActivity::class.java, intent).setup()
        return call to controller.get()
    }

    /** The call leaves the telecom service's list, then CallService hears of it. */
    private fun remove(call: Call) {
        shadowOf(service).removeCall(call)
        service.onCallRemoved(call)
    }

    /**
     * The non-null assertion fails the test outright when the id is missing from the layout,
     * instead of treating the view as hidden.
     */
    private fun CallActivity.visible(id: Int) = findViewById<View>(id)!!.visibility == View.VISIBLE

    private fun CallActivity.click(id: Int) = findViewById<View>(id)!!.performClick()

    @Test
    fun aRingingCallPostsTheNotificationAndOpensTheCallScreenWhereItIsAnswered() {
        val (_, screen) = arrive(Call.STATE_RINGING)
        assertEquals(1, shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.size)
        // With no contact lookup registered, the caller name is the bare number from the tel
        // handle.
        assertEquals("5551234", screen.findViewById<TextView>(R.id.callerNameText)!!.text.toString())
        assertTrue(screen.visible(R.id.answerButton) && screen.visible(R.id.rejectButton) && screen.visible(R.id.messageButton))
        assertFalse(screen.visible(R.id.hangUpButton))

        screen.click(R.id.answerButton)
        assertEquals(listOf("answer"), actions)
        // The shared status turns active on the answer click alone, before any state change comes
        // from the call.
        assertTrue(CallManager.peripheralStatus.value.isActive)
    }

    @Test
    fun anActiveCallShowsHangUpMenuAndTheRunningDuration() {
        val (call, screen) = arrive(Call.STATE_RINGING)
        change(call, Call.STATE_ACTIVE)
        assertTrue(screen.visible(R.id.hangUpButton) && screen.visible(R.id.menuButton) && screen.visible(R.id.durationText))
        assertFalse(screen.visible(R.id.answerButton))
        Thread.sleep(1200)
        await { screen.findViewById<TextView>(R.id.durationText)!!.text.isNotEmpty() }
        // The "00:00:0" prefix accepts any shown time from 0 to 9 seconds, for example "00:00:01"
        // after the 1.2 seconds slept.
        assertTrue(screen.findViewById<TextView>(R.id.durationText)!!.text.startsWith("00:00:0"))

        // Once the screen is destroyed, its text must stay the same. A timer still ticking would
        // change it within the 1.1 seconds slept next.
        controller.pause().stop().destroy()
        val shown = screen.findViewById<TextView>(R.id.durationText)!!.text.toString()
        Thread.sleep(1100)
        idle()
        assertEquals(shown, screen.findViewById<TextView>(R.id.durationText)!!.text.toString())

        // formatDuration is private, so it is reached by reflection. 3725 seconds is 3600 + 120 +
        // 5, that is 1 hour, 2 minutes and 5 seconds, giving "01:02:05".
        val format = CallActivity::class.java.getDeclaredMethod("formatDuration", Long::class.javaPrimitiveType).apply { isAccessible = true }
        assertEquals("01:02:05", format.invoke(screen, 3725L))
    }

    @Test
    fun muteAndSpeakerChangeOnlyWhileTheAudioModeIsInCall() {
        val (call, screen) = arrive(Call.STATE_RINGING)
        change(call, Call.STATE_ACTIVE)
        val audio = app.getSystemService(AudioManager::class.java)
        // These first clicks happen while the audio mode is not MODE_IN_CALL, and they must leave
        // both shared flags off.
        screen.click(R.id.muteButton)
        screen.click(R.id.speakerButton)
        assertFalse(CallManager.peripheralStatus.value.isMuted || CallManager.peripheralStatus.value.isSpeakerActivated)

        // Once the mode is MODE_IN_CALL, the same clicks set mute and speaker both in
        // CallManager's status and on the AudioManager itself.
        audio.mode = AudioManager.MODE_IN_CALL
        screen.click(R.id.muteButton)
        screen.click(R.id.speakerButton)
        assertTrue(CallManager.peripheralStatus.value.isMuted && audio.isMicrophoneMute)
        assertTrue(CallManager.peripheralStatus.value.isSpeakerActivated && audio.isSpeakerphoneOn)
    }

    @Test
    fun holdResumeAndKeypadTonesReachTheCall() {
        val (call, screen) = arrive(Call.STATE_RINGING)
        change(call, Call.STATE_ACTIVE)
        screen.click(R.id.menuButton)
        assertTrue(screen.visible(R.id.menuLayout))
        screen.click(R.id.holdOption)
        // The hold click only sends the request. The resume option is checked only after the call
        // itself reports STATE_HOLDING.
        change(call, Call.STATE_HOLDING)
        assertTrue(screen.visible(R.id.resumeOption))
        screen.click(R.id.resumeOption)

        screen.click(R.id.keypadButton)
        assertTrue(screen.visible(R.id.keypadLayout))
        screen.click(R.id.key5)
        screen.click(R.id.keyHash)
        assertEquals(listOf("hold", "unhold", "dtmf 5", "dtmf #"), actions)
    }

    @Test
    fun rejectWhileRingingHangUpOtherwiseAndDisconnectedClosesAfterThreeSeconds() {
        val (ringing, first) = arrive(Call.STATE_RINGING)
        // Reject is sent while the call rings. After the call turns active, the same screen's
        // hang-up sends disconnect instead.
        first.click(R.id.rejectButton)
        change(ringing, Call.STATE_ACTIVE)
        first.click(R.id.hangUpButton)
        assertEquals(listOf("reject", "disconnect"), actions)
        remove(ringing)

        val (call, screen) = arrive(Call.STATE_ACTIVE)
        change(call, Call.STATE_DISCONNECTED)
        assertFalse(screen.isFinishing)
        // idleFor advances the main looper's clock, so the delayed close runs without real
        // waiting. Before that, the disconnected screen stays open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertTrue(screen.isFinishing)
        remove(call)
        assertFalse(CallManager.peripheralStatus.value.isActive)
    }

    @Test
    fun aWaitingCallThatEndsLeavesTheLiveCallToHangUp() {
        val (_, screen) = arrive(Call.STATE_ACTIVE)
        // The waiting call is added and removed directly on the service, without opening a second
        // screen through arrive.
        val waiting = newCall(Call.STATE_RINGING)
        shadowOf(service).addCall(waiting)
        service.onCallAdded(waiting)
        remove(waiting)
        // After the waiting call leaves, CallManager's state is the live call's ACTIVE again, and
        // hang-up on the first screen sends a single disconnect.
        assertEquals(CallState.CallStatus.ACTIVE, CallManager.callStates.value.status)
        screen.click(R.id.hangUpButton)
        assertEquals(listOf("disconnect"), actions)
    }

    @Test
    fun aCallWithoutAHandleShowsUnknown() {
        val (_, screen) = arrive(Call.STATE_RINGING, handle = null)
        assertEquals("Unknown", screen.findViewById<TextView>(R.id.callerNameText)!!.text.toString())
    }

    @Test
    fun aSavedContactShowsItsNameWhileSmsAndNewContactGetTheNumber() {
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_CONTACTS)
        // The provider answers every query with one row named Alice, whatever number is asked for.
        // Its write methods change nothing.
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, object : ContentProvider() {
            override fun onCreate() = true
            override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) =
                MatrixCursor(arrayOf(ContactsContract.PhoneLookup.DISPLAY_NAME)).apply { addRow(arrayOf("Alice")) }
            override fun getType(uri: Uri): String? = null
            override fun insert(uri: Uri, values: ContentValues?): Uri? = null
            override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
            override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
        })
        val (_, screen) = arrive(Call.STATE_RINGING)
        assertEquals("Alice", screen.findViewById<TextView>(R.id.numberText)!!.text.toString())

        screen.click(R.id.messageButton)
        // Both the SMS intent and the new-contact intent carry the number, not the contact's name.
        assertEquals(Uri.parse("sms:5551234"), shadowOf(screen).nextStartedActivity.data)
        screen.click(R.id.addContactOption)
        assertEquals("5551234", shadowOf(screen).nextStartedActivity.getStringExtra(ContactsContract.Intents.Insert.PHONE))
    }

    @Test
    fun theCallScreenImageIsShownWhenSetAndTheStaticBackgroundOtherwise() {
        val (_, plain) = arrive(Call.STATE_RINGING)
        val background = plain.findViewById<ImageView>(R.id.backgroundImage)!!
        // With no image saved, the image view holds a BitmapDrawable with no bitmap, and the
        // static picture is the view's background.
        assertNull((background.drawable as BitmapDrawable).bitmap)
        assertTrue(background.background is BitmapDrawable)

        // The file's path is saved in the app's preferences before the next call arrives. Only
        // that second screen is expected to show the picture, which is checked by its width of 30.
        val image = File(app.filesDir, "images/sku_a")
        writePng(image, 30, 50)
        PreferencesStore(app).setCallScreenImagePath(image)
        val (_, custom) = arrive(Call.STATE_RINGING)
        assertEquals(30, (custom.findViewById<ImageView>(R.id.backgroundImage)!!.drawable as BitmapDrawable).bitmap.width)
    }

    @Test
    fun callStatesMapToTheScreenStatesAndUnlistedOnesToUnknown() {
        val expected = mapOf(
            Call.STATE_CONNECTING to CallState.CallStatus.CONNECTING,
            Call.STATE_DIALING to CallState.CallStatus.DIALING,
            Call.STATE_RINGING to CallState.CallStatus.RINGING,
            Call.STATE_ACTIVE to CallState.CallStatus.ACTIVE,
            Call.STATE_HOLDING to CallState.CallStatus.HOLD,
            Call.STATE_DISCONNECTED to CallState.CallStatus.DISCONNECTED,
            Call.STATE_NEW to CallState.CallStatus.UNKNOWN,
            Call.STATE_SELECT_PHONE_ACCOUNT to CallState.CallStatus.UNKNOWN,
        )
        // Each state gets a freshly built call with the default handle, so every expected
        // CallState pairs its status with "5551234".
        for ((state, status) in expected) {
            assertEquals(CallState(status, "5551234"), newCall(state).toCallState())
        }
    }

    private companion object {
        /**
         * Every call is built with this tel handle unless a test passes another. The screen shows
         * only its number part, 5551234.
         */
        val number: Uri = Uri.fromParts("tel", "5551234", null)
    }
}
