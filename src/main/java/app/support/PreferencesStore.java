/*
 * Wraps the border_prefs file that BorderPreferences also writes, sharing KEY_IMAGE_PATH with it.
 * Favourites are one boolean per itemSku under the favorite_ prefix. The call-screen image is an
 * absolute path whose absence means none, while a missing lock-screen path reads as NO_IMAGE.
 */
package app.support;

import android.content.Context;
import android.content.SharedPreferences;

import com.caltavia.android2.model.Border;

import java.io.File;

/**
 * The app's stored settings: favourites per itemSku, the lock-screen and call-screen image paths
 * and the lock-screen settings.
 */
public class PreferencesStore {
    static final String PREFS_NAME = "border_prefs";
    static final String KEY_IMAGE_PATH = "image_path";
    /**
     * Default for getImagePath, so it never returns null for a missing key.
     */
    static final String NO_IMAGE = "None";
    private static final String KEY_CALL_SCREEN_IMAGE_PATH = "call_screen_image_path";
    private static final String KEY_FAVORITE = "favorite_";

    private final SharedPreferences prefs;

    public PreferencesStore(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public boolean isFavorite(String itemSku) {
        // An itemSku never set reads as not favourite.
        return prefs.getBoolean(KEY_FAVORITE + itemSku, false);
    }

    public void setFavorite(Border border, boolean favorite) {
        prefs.edit().putBoolean(KEY_FAVORITE + border.getItemSku(), favorite).apply();
    }

    public String getImagePath() {
        return prefs.getString(KEY_IMAGE_PATH, NO_IMAGE);
    }

    public String getCallScreenImagePath() {
        // null when never set or after clearing; hasCallScreenImage tests exactly that.
        return prefs.getString(KEY_CALL_SCREEN_IMAGE_PATH, null);
    }

    public void setCallScreenImagePath(File file) {
        // Only the path is stored; the file itself is not checked.
        prefs.edit().putString(KEY_CALL_SCREEN_IMAGE_PATH, file.getAbsolutePath()).apply();
    }

    public boolean hasCallScreenImage() {
        return getCallScreenImagePath() != null;
    }

    public void clearCallScreenImage() {
        prefs.edit().remove(KEY_CALL_SCREEN_IMAGE_PATH).apply();
    }

    /** Whether the lock screen shows the image; no screen changes it. */
    public boolean isShowSoL() {
        // Defaults to true when unset, as isNotificationEnabled does.
        return prefs.getBoolean("show_sol", true);
    }

    public boolean isNotificationEnabled() {
        return prefs.getBoolean("notifications_enabled", true);
    }

    /** The lock-screen image's opacity in percent. */
    public int getColorOpacity() {
        // Unset gives 100, fully opaque.
        return prefs.getInt("color_opacity", 100);
    }
}
