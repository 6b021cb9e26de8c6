/*
 * Maps a border record pulled from Firebase into an app-side model, adding a favorite flag from
 * local preferences and a category. Border.fromFirebase does the conversion. Each Border then
 * builds Storage paths from its firebaseName and exposes references to a thumbnail and a full
 * image. Borders sort by displayName.
 */
package com.caltavia.android2.model

import app.support.PreferencesStore
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference

class Border(
    val itemSku: String,
    val firebaseName: String,
    var isFavorite: Boolean,
    var category: Category,
    val displayName: String = "",
    val isNew: Boolean = false
) : Comparable<Border> {

    companion object {
        private const val DIRECTORY_VERSION = "v2/"
        private const val DIRECTORY_THUMB = "thumbs/"
        private const val SUFFIX_THUMB = ".jpg"
        private const val DIRECTORY_IMAGES = "images/"
        private const val SUFFIX_IMAGES = ".png"

        /**
         * Transforms a FirebaseBorder into a model Border and filling in required info.
         */
        fun fromFirebase(border: FirebaseBorder, prefs : PreferencesStore): Border {
            // The category from Firebase is only a name, so it is always typed SPECIFIC here.
            val category = Category(border.category, CategoryType.SPECIFIC)
            // Favorite state lives in local preferences keyed by SKU, not in Firebase.
            val favorite = prefs.isFavorite(border.itemSku)
            return Border(
                border.itemSku, border.firebaseName, favorite, category, border.displayName, border.new
            )
        }
    }

    /**
     * For firebaseName "rose" this gives "v2/thumbs/rose.jpg", and imagePath below gives
     * "v2/images/rose.png".
     */
    private val thumbPath = DIRECTORY_VERSION + DIRECTORY_THUMB + firebaseName + SUFFIX_THUMB
    private val imagePath = DIRECTORY_VERSION + DIRECTORY_IMAGES + firebaseName + SUFFIX_IMAGES

    /**
     * Orders by displayName alone, which defaults to empty, so borders without one all compare
     * equal.
     */
    override fun compareTo(other: Border): Int {
        return displayName.compareTo(other.displayName)
    }

    override fun toString(): String {
        return "Border(" +
                "itemSku='$itemSku', " +
                "firebaseName='$firebaseName', " +
                "isFavorite=$isFavorite, " +
                "category=$category, " +
                "displayName='$displayName', " +
                "isNew=$isNew, " +
                "thumbPath='$thumbPath', " +
                "imagePath='$imagePath')"
    }

    /**
     * Builds a new reference from the default Storage instance on each read.
     */
    val imageRef: StorageReference
        get() = FirebaseStorage.getInstance().reference.child(imagePath)

    val thumbRef: StorageReference
        get() = FirebaseStorage.getInstance().reference.child(thumbPath)
}
