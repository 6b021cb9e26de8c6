/*
 * Tracks the one current telecom Call and publishes two observable values: the call's mapped
 * CallState and a mutable PeripheralStatus for the in-call controls. onCallChanged takes each call
 * update. The toggle and answer methods flip flags on the one shared PeripheralStatus, write that
 * same object back to its holder, then act on the Call or AudioManager. Because the object is
 * changed in place, anyone holding it sees the change before the holder is re-set. hangUp and a
 * null call swap in a fresh default object.
 */
package dorlavio

import android.content.Context
import android.media.AudioManager
import android.telecom.Call
import logging.AppLog
import za.ValueHolder

object CallManager {
    /**
     * Target of every call action; while it is null, dtmf, hold, reject, hangUp and answer reach
     * no call.
     */
    private var activeCall: Call? = null
    private val callStatesHolder = ValueHolder.create<CallState>()

    private val peripheralStatusHolder = ValueHolder.create<PeripheralStatus>()

    val callStates: ValueHolder<CallState> get() = callStatesHolder

    val peripheralStatus: ValueHolder<PeripheralStatus> get() = peripheralStatusHolder

    /**
     * Seeds defaults so the value?.let blocks below have an object to work on before the first
     * call arrives.
     */
    init {
        peripheralStatusHolder.setValue(PeripheralStatus())
    }

    fun onCallChanged(call: Call?) {
        activeCall = call

        if (call == null) {
            // No call is left: fresh defaults, as hangUp sets them, so no flag reaches the next call.
            peripheralStatusHolder.setValue(PeripheralStatus())
        } else {

            val asCallState = call.toCallState()

            if (asCallState.status == CallState.CallStatus.DIALING) {
                AppLog.sink.log("Call is outgoing call")
            }

            // A null call never writes here, so callStates keeps the last non-null call's state.
            callStatesHolder.value = asCallState
        }

        // Mark the peripherals active once the current call has become active
        peripheralStatusHolder.value?.let { peripheralStatus ->
            if (!peripheralStatus.isActive) {
                // Reads activeCall rather than the mapped state, so a null call never activates
                // peripherals. The flag is only raised here and cleared by hangUp or a null call.
                if (activeCall?.toCallState()?.status == CallState.CallStatus.ACTIVE) {
                    peripheralStatusHolder.value = peripheralStatus.apply {
                        isActive = true
                    }
                }
            }
        }
    }

    fun playDtmf(tone: Char) {
        this.activeCall?.playDtmfTone(tone)
    }

    fun toggleMute(ctx: Context) {
        peripheralStatusHolder.value?.let { peripheralStatus ->
            AppLog.sink.log("Muted was ${peripheralStatus.isMuted}")
            val audioMgr = ctx.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            // The flag flips only when the audio mode is in a call or in communication; in another
            // mode, such as MODE_NORMAL, isMuted stays as it was and the holder is re-set
            // unchanged.
            if (peripheralStatus.isMuted) {
                // Unmute
                if (audioMgr.mode == AudioManager.MODE_IN_CALL || audioMgr.mode == AudioManager.MODE_IN_COMMUNICATION) {
                    audioMgr.isMicrophoneMute = false
                    AppLog.sink.log("UnMuted")
                    peripheralStatus.isMuted = false
                }
            } else {
                // Mute
                if (audioMgr.mode == AudioManager.MODE_IN_CALL || audioMgr.mode == AudioManager.MODE_IN_COMMUNICATION) {
                    audioMgr.isMicrophoneMute = true
                    AppLog.sink.log("Muted")
                    peripheralStatus.isMuted = true
                }

            }
            AppLog.sink.log("Muted is now ${peripheralStatus.isMuted}")
            peripheralStatusHolder.value = peripheralStatus
        }
    }

    fun toggleHold(closeMenu: Boolean) {
        if (closeMenu) {
            // This toggles rather than closes: it opens the menu when it is closed, and it also
            // clears the keypad flag.
            this.toggleMenu()
        }

        peripheralStatusHolder.value?.let { peripheralStatus ->

            peripheralStatus.isOnHold = !peripheralStatus.isOnHold

            // The flag flips before the call is told, and it flips even with no active call; for
            // example, false becomes true, and then hold() is requested.
            peripheralStatusHolder.setValue(peripheralStatus)

            AppLog.sink.log("On Hold is now ${peripheralStatus.isOnHold}")
            if (peripheralStatus.isOnHold) {
                activeCall?.hold()
            } else {
                activeCall?.unhold()
            }
        }
    }

    fun toggleMenu() {
        peripheralStatusHolder.value?.let { peripheralStatus ->
            peripheralStatus.isMenuActivated = !peripheralStatus.isMenuActivated
            // Menu and keypad exclude each other, so opening either clears the other; for example,
            // menu true and keypad false, then toggleKeypad, gives keypad true and menu false.
            peripheralStatus.isKeypadActivated = false
            peripheralStatusHolder.value = peripheralStatus
            AppLog.sink.log("menu is now ${peripheralStatus.isMenuActivated}")
        }
    }

    private fun rejectCall() {
        // Unlike hangUp, this leaves activeCall and the flags as they are.
        this.activeCall?.reject(false, "")
    }

    private fun hangUp() {
        this.activeCall?.disconnect()
        // Cleared at once so later actions no longer reach the disconnected call.
        this.activeCall = null
        peripheralStatusHolder.setValue(PeripheralStatus())
    }

    fun endOrReject() {
        // Ringing calls are rejected; any other state, dialing or on hold included, is
        // disconnected through hangUp.
        activeCall?.let { call ->
            if (call.state == Call.STATE_RINGING) {
                this.rejectCall()
            } else {
                this.hangUp()
            }
        }
    }

    fun toggleSpeaker(ctx: Context) {
        peripheralStatusHolder.value?.let { peripheralStatus ->
            AppLog.sink.log("Speaker was ${peripheralStatus.isSpeakerActivated}")

            val audioMgr = ctx.getSystemService(Context.AUDIO_SERVICE) as AudioManager

            // Same mode gate as toggleMute: outside MODE_IN_CALL or MODE_IN_COMMUNICATION nothing
            // flips, but the holder is still re-set.
            when {
                peripheralStatus.isSpeakerActivated -> {
                    // Turn Speaker Off
                    if (audioMgr.mode == AudioManager.MODE_IN_CALL || audioMgr.mode == AudioManager.MODE_IN_COMMUNICATION) {
                        audioMgr.isSpeakerphoneOn = false
                        AppLog.sink.log("Speaker off")
                        peripheralStatus.isSpeakerActivated = false
                    }
                }
                else -> {
                    // Turn Speaker On
                    if (audioMgr.mode == AudioManager.MODE_IN_CALL || audioMgr.mode == AudioManager.MODE_IN_COMMUNICATION) {
                        audioMgr.isSpeakerphoneOn = true
                        AppLog.sink.log("Speaker on")
                        peripheralStatus.isSpeakerActivated = true
                    }
                }
            }
            AppLog.sink.log("Speaker is now ${peripheralStatus.isSpeakerActivated}")
            peripheralStatusHolder.value = peripheralStatus
        }
    }

    fun toggleKeypad() {
        peripheralStatusHolder.value?.let { peripheralStatus ->
            peripheralStatus.isKeypadActivated = !peripheralStatus.isKeypadActivated
            peripheralStatus.isMenuActivated = false
            peripheralStatusHolder.value = peripheralStatus
            AppLog.sink.log("keypadActivated is now ${peripheralStatus.isKeypadActivated}")
        }
    }

    fun answerCall() {
        activeCall?.let { call ->
            call.answer(call.details.videoState)
        }
        // Runs even when no call is held, so isActive can be raised without a call; onCallChanged
        // also raises it once a call turns active.
        peripheralStatusHolder.value?.let { peripheralStatus ->
            peripheralStatusHolder.value = peripheralStatus.apply {
                isActive = true
            }
            AppLog.sink.log("Peripherals are now active is now ${peripheralStatus.isActive}")
        }
    }
}
