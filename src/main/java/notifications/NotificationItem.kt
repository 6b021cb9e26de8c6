/*
 * Holds one lock-screen notification's fields and a key unique across apps.
 */
package notifications

import java.util.Calendar

/** A notification shown on the lock screen. Ids are chosen by each posting app, so the key adds the app. */
class NotificationItem(val id: Int, val app: String?, val title: String?, val text: String?, val time: Calendar) {
    /**
     * Example: id 7 from "mail" gives "mail:7"; a null app gives "null:7".
     */
    val key: String
        get() = "$app:$id"
}
