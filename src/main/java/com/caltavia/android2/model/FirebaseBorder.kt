/*
 * Record shape read from Firebase; every field has a default, so it can be built with no
 * arguments.
 */
package com.caltavia.android2.model

/**
 * Small information object to pull borders from Firebase
 */
class FirebaseBorder(
    val itemSku: String = "",
    val firebaseName: String = "",
    var category: String = "",
    val displayName: String = "",
    val new : Boolean = false
) {
    companion object {
        @Suppress("unused")
        fun fromBorder(border: Border): FirebaseBorder {
            // Favorite state and the category type are dropped; only the category name is kept.
            return FirebaseBorder(
                border.itemSku,
                border.firebaseName,
                border.category.name,
                border.displayName,
                border.isNew
            )
        }
    }

}
