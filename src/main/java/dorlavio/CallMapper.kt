package dorlavio

import android.telecom.Call

/**
 * displayName is the handle's scheme-specific part; for a tel: handle, that is the number. A call
 * without a handle, such as a conference call, has none.
 */
fun Call.toCallState(): CallState {
    return CallState(toCallStatus(this.state), this.details.handle?.schemeSpecificPart)
}

/**
 * Any telecom state not listed maps to UNKNOWN.
 */
private fun toCallStatus(state: Int): CallState.CallStatus {
    return when (state) {
        Call.STATE_DISCONNECTED -> CallState.CallStatus.DISCONNECTED
        Call.STATE_ACTIVE -> CallState.CallStatus.ACTIVE
        Call.STATE_HOLDING -> CallState.CallStatus.HOLD
        Call.STATE_RINGING -> CallState.CallStatus.RINGING
        Call.STATE_DIALING -> CallState.CallStatus.DIALING
        Call.STATE_CONNECTING -> CallState.CallStatus.CONNECTING
        else -> CallState.CallStatus.UNKNOWN
    }
}
