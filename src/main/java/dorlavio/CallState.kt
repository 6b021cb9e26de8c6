/*
 * Pairs a call's mapped status with an optional display name; toString labels it GsmCall.
 */
package dorlavio

data class CallState(val status: CallStatus, val displayName: String?) {

    override fun toString(): String = "GsmCall(status=$status, displayName=$displayName)"

    enum class CallStatus {
        CONNECTING,
        DIALING,
        RINGING,
        ACTIVE,
        HOLD,
        DISCONNECTED,
        UNKNOWN
    }
}
