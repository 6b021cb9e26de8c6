/*
 * Gathers phone-side helpers: the local file for a border's image, the default-dialer check, a
 * maker check and caller-name lookup. Calls needing a context-bound object go through the shared
 * DialerHelper.instance; the rest sit in the companion.
 */
package app.support

import android.content.Context
import android.net.Uri
import android.os.Build
import android.provider.ContactsContract
import android.telecom.TelecomManager
import com.caltavia.android2.model.Border
import java.io.File

class DialerHelper {

    /** files/images/<itemSku>, the path that the list and the preferences compare against. */
    fun getBorderFile(context: Context, border: Border): File {
        val folder = File(context.filesDir, "images")
        // mkdirs does nothing when the folder already exists, so the returned file can be written
        // straight away.
        folder.mkdirs()
        return File(folder, border.itemSku)
    }

    fun isDefaultDialer(context: Context): Boolean {
        val telecom = context.getSystemService(Context.TELECOM_SERVICE) as TelecomManager
        // When no default dialer is set the package is null, which compares unequal and gives
        // false.
        return telecom.defaultDialerPackage == context.packageName
    }

    companion object {
        val instance = DialerHelper()

        fun isSamsung(): Boolean = Build.MANUFACTURER.equals("samsung", ignoreCase = true)

        /** The contacts' display name for the number, or the number itself when there is none. */
        fun resolveContactName(context: Context, number: String): String {
            val uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number))
            // A null cursor or no match falls through to the number; use closes the cursor even on
            // the early return.
            context.contentResolver.query(uri, arrayOf(ContactsContract.PhoneLookup.DISPLAY_NAME), null, null, null)?.use {
                if (it.moveToFirst()) return it.getString(0)
            }
            return number
        }
    }
}
