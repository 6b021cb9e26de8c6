/*
 * Receives the platform's in-call events, forwards each call change to CallManager and manages the
 * call notification. One stateless StateCallback is registered on each added call, so later state
 * changes reach CallManager as well. A call counts as outgoing when it is CONNECTING or DIALING on
 * arrival. On removal, the callback is unregistered, CallManager gets the first remaining call or
 * null, and the notification is cancelled.
 */
package com.caltavia.android2.phone

import android.telecom.Call
import android.telecom.InCallService
import app.support.NotificationHelper
import logging.AppLog
import dorlavio.CallManager
import dorlavio.toCallState

class CallService : InCallService() {
    private val callCallback = StateCallback()

    override fun onCallAdded(call: Call) {
        super.onCallAdded(call)
        AppLog.sink.info("Call Added")
        call.registerCallback(callCallback)
        CallManager.onCallChanged(call)
        val isOutgoing = call.state == Call.STATE_CONNECTING || call.state == Call.STATE_DIALING
        AppLog.sink.info("Is outgoing call: ${isOutgoing}")
        NotificationHelper.showCallNotification(this, call.toCallState(), isOutgoing)
    }

    override fun onCallRemoved(call: Call) {
        AppLog.sink.info("Call Removed")
        super.onCallRemoved(call)
        call.unregisterCallback(callCallback)
        // Hands CallManager a call that is still there, such as the one kept after a waiting call
        // ends; null when none is left.
        CallManager.onCallChanged(calls.firstOrNull())
        NotificationHelper.cancelCallNotification(this)
    }

    class StateCallback internal constructor() : Call.Callback() {
        override fun onStateChanged(call: Call, state: Int) {
            AppLog.sink.info("Call state change")
            CallManager.onCallChanged(call)
        }
    }
}
