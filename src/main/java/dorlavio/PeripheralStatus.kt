/*
 * Mutable in-call control flags, all false by default; CallManager changes one shared instance in
 * place.
 */
package dorlavio

class PeripheralStatus(
    var isActive: Boolean = false,
    var isMuted: Boolean = false,
    var isOnHold: Boolean = false,
    var isKeypadActivated: Boolean = false,
    var isMenuActivated: Boolean = false,
    var isSpeakerActivated: Boolean = false,
)
