/*
 * Runs the full-screen call UI, driven by two streams from CallManager: the call state and the
 * peripheral status (mute, speaker, keypad, menu). While the screen is resumed, each emission goes
 * to updateCallState, which sets every control's visibility for the call status, restyles the mute
 * and speaker buttons, fills in the caller name and picks the background. Most buttons only send
 * commands to CallManager, and the screen changes when the resulting state comes back. The
 * duration timer starts at the first ACTIVE status and stops on DISCONNECTED or destroy; three
 * seconds after a disconnect the activity finishes itself.
 */
package com.caltavia.android2.phone

import android.Manifest
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.provider.ContactsContract
import android.view.View
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.support.DialerHelper
import app.support.PreferencesStore
import permissions.PermissionChecker
import logging.AppLog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import com.caltavia.android2.R
import dorlavio.CallManager
import dorlavio.CallState
import dorlavio.PeripheralStatus
import java.util.concurrent.TimeUnit

class CallActivity : AppCompatActivity() {
    /**
     * Set in onResume and disposed in onPause and onDestroy; starting as empty disposables means
     * dispose can run before any subscription exists.
     */
    private var callDisposable: Disposable = Disposables.empty()
    private var peripheralDisposable: Disposable = Disposables.empty()
    private var timerDisposable: Disposable = Disposables.empty()

    /**
     * Set once by startTimer and never cleared, so a later ACTIVE, such as after a hold, keeps the
     * first count running instead of starting a new one.
     */
    private var timerStarted = false
    /**
     * Lets setStaticBackground apply its drawable at most once; stays false when
     * applyCallScreenBorder shows a custom bitmap, so a later static background can still replace
     * that image.
     */
    private var backgroundSet = false
    /**
     * Limits contact lookup to one successful attempt; stays false while READ_CONTACTS is missing,
     * so each update retries.
     */
    private var contactNameResolved = false
    /**
     * The raw displayName is written only on the first update, so later updates do not overwrite a
     * name that lookupContactName has resolved.
     */
    private var nameDisplayed = false

    private lateinit var prefs: PreferencesStore

    override fun onBackPressed() {
        // On devices DialerHelper.isSamsung reports, back closes the call screen directly instead
        // of using the default back handling.
        if(DialerHelper.isSamsung()) {
            finish()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_call)

        prefs = PreferencesStore(this)

        val window = this.window
        // Lets the call screen show above the lock screen, wake the display and keep it on for as
        // long as the activity is shown.
        window.addFlags(
            WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                    WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        )

        AppLog.sink.info("INCOMING CALL ACTIVITY")

        // Needs prefs, so it must stay after the PreferencesStore is created.
        applyCallScreenBorder()

        findViewById<ImageView>(R.id.rejectButton).setOnClickListener {
            // Reject and hang up issue the same command; the call status decides which of the two
            // buttons is visible.
            CallManager.endOrReject()
        }
        findViewById<ImageView>(R.id.hangUpButton).setOnClickListener {
            CallManager.endOrReject()
        }
        //CALL
        findViewById<ImageView>(R.id.answerButton).setOnClickListener {
            CallManager.answerCall()
            // Hides the number at once instead of waiting; the ACTIVE update shows it again unless
            // the menu or keypad covers it.
            findViewById<TextView>(R.id.numberText).visibility = View.GONE
        }
        findViewById<ImageView>(R.id.muteButton).setOnClickListener {
            // Mute, speaker and keypad only ask CallManager to toggle; the button backgrounds and
            // keypad layout follow the next peripheral update.
            CallManager.toggleMute(this)
        }
        findViewById<ImageView>(R.id.speakerButton).setOnClickListener {
            CallManager.toggleSpeaker(this)
        }
        findViewById<ImageView>(R.id.keypadButton).setOnClickListener {
            CallManager.toggleKeypad()
        }

        findViewById<ImageView>(R.id.key0).setOnClickListener { sendDtmfTone('0') }
        findViewById<ImageView>(R.id.key1).setOnClickListener { sendDtmfTone('1') }
        findViewById<ImageView>(R.id.key2).setOnClickListener { sendDtmfTone('2') }
        findViewById<ImageView>(R.id.key3).setOnClickListener { sendDtmfTone('3') }
        findViewById<ImageView>(R.id.key4).setOnClickListener { sendDtmfTone('4') }
        findViewById<ImageView>(R.id.key5).setOnClickListener { sendDtmfTone('5') }
        findViewById<ImageView>(R.id.key6).setOnClickListener { sendDtmfTone('6') }
        findViewById<ImageView>(R.id.key7).setOnClickListener { sendDtmfTone('7') }
        findViewById<ImageView>(R.id.key8).setOnClickListener { sendDtmfTone('8') }
        findViewById<ImageView>(R.id.key9).setOnClickListener { sendDtmfTone('9') }
        findViewById<ImageView>(R.id.keyStar).setOnClickListener { sendDtmfTone('*') }
        findViewById<ImageView>(R.id.keyHash).setOnClickListener { sendDtmfTone('#') }

        findViewById<ImageButton>(R.id.menuButton).setOnClickListener {
            CallManager.toggleMenu()
        }

        findViewById<TextView>(R.id.holdOption).setOnClickListener {
            // Hold and resume go through the same call with opposite flags; the HOLD or ACTIVE
            // status that comes back swaps the option text in updateCallControls.
            CallManager.toggleHold(true)
        }

        findViewById<TextView>(R.id.resumeOption).setOnClickListener {
            CallManager.toggleHold(false)
        }

        findViewById<TextView>(R.id.sendSmsOption).setOnClickListener {
            openSmsApp()
        }

        //OPEN MESSAGE APP
        findViewById<ImageView>(R.id.messageButton).setOnClickListener {
            openSmsApp()
        }

        findViewById<TextView>(R.id.addContactOption).setOnClickListener {
            addToContacts()
        }

        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onPause() {
        super.onPause()
        // Updates emitted while the screen is paused are not handled here; onResume subscribes
        // again.
        callDisposable.dispose()
        peripheralDisposable.dispose()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The timer runs until a disconnect; a screen closed before that stops it here.
        stopTimer()
    }

    override fun onResume() {
        super.onResume()

        // Each handler reads the other stream's current value with !!, so both streams must
        // already hold a value when either one emits; errors are only logged.
        callDisposable = CallManager.callStates.subscribe({
            AppLog.sink.info("Call Update")
            updateCallState(it, CallManager.peripheralStatus.value!!)
        }, {
            AppLog.sink.error(it, "Error on call update")
        })

        peripheralDisposable = CallManager.peripheralStatus.subscribe({
            AppLog.sink.info("Peripheral Update")
            updateCallState(CallManager.callStates.value!!, it)
        }, {
            AppLog.sink.error(it, "Error on peripheral update")
        })
    }

    private fun sendDtmfTone(tone: Char) {
        CallManager.playDtmf(tone)
    }

    private fun openSmsApp() {
        // Both the menu option and the message button route here, and each toggles the menu before
        // leaving the screen.
        CallManager.toggleMenu()
        val smsIntent = Intent().apply {
            action = Intent.ACTION_VIEW
            // The call's number: numberText may show the contact name by now.
            data = Uri.parse("sms:" + CallManager.callStates.value?.displayName.orEmpty())
        }
        startActivity(smsIntent)
    }

    /**
     * Clears any bitmap shown in the image view and uses the default call-screen drawable as its
     * background.
     */
    private fun setStaticBackground() {
        AppLog.sink.info("Setting static background, current state: ${backgroundSet}")
        if(!backgroundSet) {
            val layout = findViewById<ImageView>(R.id.backgroundImage)
            layout.setImageBitmap(null)
            layout.background = ContextCompat.getDrawable(this, R.drawable.bckg_callscreen)
            backgroundSet = true
        }
    }

    /**
     * With a stored image that decodes, the view shows it stretched to fill (FIT_XY) and returns
     * before the static background; a missing preference or a failed decode falls back to the
     * static drawable. updateCallState later applies the static background for every status except
     * RINGING and DISCONNECTED, so the custom image lasts only while the call rings or has ended.
     */
    private fun applyCallScreenBorder() {
        if(prefs.hasCallScreenImage()) {
            AppLog.sink.info("Call screen border is activated")
            val bitmap = BitmapFactory.decodeFile(prefs.getCallScreenImagePath())
            findViewById<ImageView>(R.id.backgroundImage).scaleType = ImageView.ScaleType.FIT_XY
            if (bitmap != null) {
                findViewById<ImageView>(R.id.backgroundImage).setImageBitmap(bitmap)
                return
            } else {
                AppLog.sink.warn("Failed to get bitmap")
            }
        } else {
            AppLog.sink.info("No call screen border activated")
        }

        setStaticBackground()
    }

    private fun startTimer() {
        if (!timerStarted) {
            // interval emits 0, 1, 2... with the first value one second after subscribing, so the
            // text reads 00:00:00 one second in. Results are moved to the main thread because they
            // write to a view.
            timerDisposable = Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { findViewById<TextView>(R.id.durationText).text = formatDuration(it) }

            timerStarted = true
        }
    }

    private fun stopTimer() {
        // Disposing freezes the last shown duration; timerStarted is not reset, so startTimer will
        // not begin a new count.
        timerDisposable.dispose()
    }

    /**
     * Splits a count of seconds into zero-padded hours, minutes and seconds, e.g. 3725 gives 1, 2
     * and 5, shown as "01:02:05"; hours above 99 simply take more digits.
     */
    private fun formatDuration(duration: Long): String {
        val hours = duration / 3600
        val minutes = (duration % 3600) / 60
        val seconds = duration % 60
        return String.format("%02d:%02d:%02d", hours, minutes, seconds)
    }

    /**
     * Each known status sets the visibility of the same group of controls, so the view state
     * depends only on the latest status and not on the one before; UNKNOWN changes none of them.
     * After the branch, every update restyles mute and speaker from the peripheral status, fills
     * in the name and may replace the background.
     */
    private fun updateCallState(call: CallState, peripheral: PeripheralStatus) {
        when(call.status) {
            CallState.CallStatus.CONNECTING -> {
                AppLog.sink.info("Status is Connecting")
                findViewById<TextView>(R.id.durationText).visibility = View.GONE
                findViewById<TextView>(R.id.resumeOption).visibility = View.GONE
                findViewById<View>(R.id.controlsLayout).visibility = View.VISIBLE
                findViewById<ImageButton>(R.id.menuButton).visibility = View.GONE
                findViewById<ImageView>(R.id.hangUpButton).visibility = View.GONE
                findViewById<ImageView>(R.id.rejectButton).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.answerButton).visibility = View.GONE
                findViewById<ImageView>(R.id.messageButton).visibility = View.GONE
                findViewById<TextView>(R.id.callerNameText).visibility = View.VISIBLE
                findViewById<TextView>(R.id.numberText).visibility = View.GONE
            }
            CallState.CallStatus.DIALING -> {
                AppLog.sink.info("Status is Dialing")
                findViewById<TextView>(R.id.durationText).visibility = View.GONE
                findViewById<TextView>(R.id.resumeOption).visibility = View.GONE
                // Unlike CONNECTING, dialing hides the in-call controls, so mute, speaker and
                // keypad cannot be used until the call connects.
                findViewById<View>(R.id.controlsLayout).visibility = View.GONE
                findViewById<ImageButton>(R.id.menuButton).visibility = View.GONE
                findViewById<ImageView>(R.id.hangUpButton).visibility = View.GONE
                findViewById<ImageView>(R.id.rejectButton).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.answerButton).visibility = View.GONE
                findViewById<ImageView>(R.id.messageButton).visibility = View.GONE
                findViewById<TextView>(R.id.callerNameText).visibility = View.VISIBLE
                findViewById<TextView>(R.id.numberText).visibility = View.GONE
            }
            CallState.CallStatus.RINGING -> {
                AppLog.sink.info("Status is Ringing")
                findViewById<TextView>(R.id.durationText).visibility = View.GONE
                findViewById<TextView>(R.id.resumeOption).visibility = View.GONE
                findViewById<View>(R.id.controlsLayout).visibility = View.GONE
                findViewById<ImageButton>(R.id.menuButton).visibility = View.GONE
                findViewById<ImageView>(R.id.hangUpButton).visibility = View.GONE
                findViewById<ImageView>(R.id.rejectButton).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.answerButton).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.messageButton).visibility = View.VISIBLE
                findViewById<TextView>(R.id.callerNameText).visibility = View.VISIBLE
                findViewById<TextView>(R.id.numberText).visibility = View.GONE
            }
            CallState.CallStatus.ACTIVE -> {
                AppLog.sink.info("Status is Active")
                // startTimer does nothing after its first call, so repeated ACTIVE updates keep a
                // single timer.
                startTimer()
                findViewById<TextView>(R.id.durationText).visibility = View.VISIBLE
                findViewById<TextView>(R.id.resumeOption).visibility = View.GONE
                findViewById<View>(R.id.controlsLayout).visibility = View.VISIBLE
                findViewById<ImageButton>(R.id.menuButton).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.hangUpButton).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.rejectButton).visibility = View.GONE
                findViewById<ImageView>(R.id.answerButton).visibility = View.GONE
                findViewById<ImageView>(R.id.messageButton).visibility = View.GONE
                findViewById<TextView>(R.id.callerNameText).visibility = View.GONE
                findViewById<TextView>(R.id.numberText).visibility = View.VISIBLE

                // Runs after the visibility settings above and may hide numberText and
                // resumeOption again when the menu or keypad is open, so it has to stay last in
                // this branch.
                updateCallControls(false, peripheral)
            }
            CallState.CallStatus.HOLD -> {
                AppLog.sink.info("Status is Hold")
                // No startTimer here: the timer started by the earlier ACTIVE keeps counting
                // during hold.
                findViewById<TextView>(R.id.durationText).visibility = View.VISIBLE
                findViewById<TextView>(R.id.resumeOption).visibility = View.VISIBLE
                findViewById<View>(R.id.controlsLayout).visibility = View.VISIBLE
                findViewById<ImageButton>(R.id.menuButton).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.hangUpButton).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.rejectButton).visibility = View.GONE
                findViewById<ImageView>(R.id.answerButton).visibility = View.GONE
                findViewById<ImageView>(R.id.messageButton).visibility = View.GONE
                findViewById<TextView>(R.id.callerNameText).visibility = View.GONE
                findViewById<TextView>(R.id.numberText).visibility = View.VISIBLE

                updateCallControls(true, peripheral)
            }
            CallState.CallStatus.DISCONNECTED -> {
                AppLog.sink.info("Status is Disconnected")
                stopTimer()
                // The ended-call screen stays visible for 3000 ms before the activity closes
                // itself.
                Handler().postDelayed({
                    finish()
                }, 3000)

                // updateCallControls is not called for this status, so the keypad and menu are
                // hidden here directly.
                findViewById<View>(R.id.keypadLayout).visibility = View.INVISIBLE
                findViewById<View>(R.id.menuLayout).visibility = View.GONE
                findViewById<ImageButton>(R.id.menuButton).visibility = View.GONE
                findViewById<TextView>(R.id.durationText).visibility = View.VISIBLE
                findViewById<TextView>(R.id.resumeOption).visibility = View.GONE
                findViewById<View>(R.id.controlsLayout).visibility = View.GONE
                findViewById<ImageView>(R.id.hangUpButton).visibility = View.GONE
                findViewById<ImageView>(R.id.rejectButton).visibility = View.GONE
                findViewById<ImageView>(R.id.answerButton).visibility = View.GONE
                findViewById<ImageView>(R.id.messageButton).visibility = View.GONE
                findViewById<TextView>(R.id.callerNameText).visibility = View.VISIBLE
                findViewById<TextView>(R.id.numberText).visibility = View.GONE
            }
            CallState.CallStatus.UNKNOWN -> {
                AppLog.sink.info("Status is Unknown")
            }
        }

        // Restyled on every update, whatever the call status, so mute and speaker always match the
        // latest peripheral values.
        findViewById<ImageView>(R.id.muteButton).background = ContextCompat.getDrawable(this, when(peripheral.isMuted) {
            true -> R.drawable.btn_call_mute_active_background
            false -> R.drawable.btn_call_mute_inactive_background
        })

        findViewById<ImageView>(R.id.speakerButton).background = ContextCompat.getDrawable(this, when(peripheral.isSpeakerActivated) {
            true -> R.drawable.btn_call_speaker_active_background
            false -> R.drawable.btn_call_speaker_inactive_background
        })

        if(!nameDisplayed) {
            // A null displayName shows "Unknown" in both name views.
            findViewById<TextView>(R.id.numberText).text = call.displayName ?: "Unknown"
            findViewById<TextView>(R.id.callerNameText).text = call.displayName ?: "Unknown"
            nameDisplayed = true
        }
        // Runs after the name is set, because the lookup reads the number back from numberText.
        lookupContactName()

        // RINGING and DISCONNECTED keep the current background, which may be the custom image; any
        // other status applies the static background once.
        if(call.status == CallState.CallStatus.RINGING || call.status == CallState.CallStatus.DISCONNECTED) {
            // Keep the current background
        } else {
            setStaticBackground()
        }
    }

    /**
     * Menu and keypad both hide the number; the number shows only when neither is open. With the
     * menu open and the keypad closed, the menu branch hides it and the keypad branch leaves it
     * hidden. The resume option appears only when the call is on hold and no overlay is open.
     */
    private fun updateCallControls(onHold: Boolean, peripheral: PeripheralStatus) {
        findViewById<TextView>(R.id.holdOption).text = getString(when(onHold) {
            true -> R.string.call_options_resume
            false -> R.string.call_options_hold
        })

        if(peripheral.isMenuActivated) {
            AppLog.sink.info("Displaying menu")
            findViewById<View>(R.id.menuLayout).visibility = View.VISIBLE
            findViewById<TextView>(R.id.numberText).visibility = View.GONE
            findViewById<TextView>(R.id.resumeOption).visibility = View.GONE
        } else if(!peripheral.isMenuActivated) {
            AppLog.sink.info("Hiding menu")
            findViewById<View>(R.id.menuLayout).visibility = View.GONE
            if(!peripheral.isKeypadActivated)
                findViewById<TextView>(R.id.numberText).visibility = View.VISIBLE
        }

        if(peripheral.isKeypadActivated) {
            // Sets the view background directly, without backgroundSet, so the keypad and
            // call-screen drawables switch back and forth as the keypad opens and closes.
            findViewById<ImageView>(R.id.backgroundImage).background = ContextCompat.getDrawable(this, R.drawable.bckg_dialer)
            AppLog.sink.info("Displaying keypad")
            findViewById<View>(R.id.keypadLayout).visibility = View.VISIBLE
            findViewById<TextView>(R.id.numberText).visibility = View.GONE
        } else if(!peripheral.isKeypadActivated) {
            findViewById<ImageView>(R.id.backgroundImage).background = ContextCompat.getDrawable(this, R.drawable.bckg_callscreen)
            findViewById<View>(R.id.keypadLayout).visibility = View.INVISIBLE
            if(!peripheral.isMenuActivated)
                findViewById<TextView>(R.id.numberText).visibility = View.VISIBLE
        }

        if(onHold && !peripheral.isKeypadActivated && !peripheral.isMenuActivated) {
            findViewById<TextView>(R.id.resumeOption).visibility = View.VISIBLE
        } else findViewById<TextView>(R.id.resumeOption).visibility = View.GONE
    }

    private fun addToContacts() {
        CallManager.toggleMenu()
        val contactIntent = Intent().apply {
            action = Intent.ACTION_INSERT
            type = ContactsContract.Contacts.CONTENT_TYPE
            // Uses the call's displayName as the number to save; with no call state the extra is
            // null.
            putExtra(ContactsContract.Intents.Insert.PHONE, CallManager.callStates.value?.displayName)
        }
        startActivity(contactIntent)
    }

    /**
     * Needs READ_CONTACTS; without it nothing changes and the next update tries again. The lookup
     * takes whatever numberText holds, which on the first run is the displayName written just
     * before, and writes the result to both name views.
     */
    private fun lookupContactName() {
        if(PermissionChecker.hasPermission(this, Manifest.permission.READ_CONTACTS) && !contactNameResolved) {
            val name = DialerHelper.resolveContactName(this, findViewById<TextView>(R.id.numberText).text.toString())
            AppLog.sink.info("Contact name is: ${name}")
            findViewById<TextView>(R.id.numberText).text = name
            findViewById<TextView>(R.id.callerNameText).text = name
            contactNameResolved = true
        }
    }

    companion object
}
