/*
 * Mutable data record with the same five fields as FirebaseBorder, all defaulted; toString
 * replaces the data-class version and prints values unquoted.
 */
package com.caltavia.android2.model

data class Model(
    var category: String = "",
    var displayName: String = "",
    var firebaseName: String = "",
    var itemSku: String = "",
    var new: Boolean = false
) {
    override fun toString(): String {
        return "Model(" +
                "category=$category, " +
                "displayName=$displayName, " +
                "firebaseName=$firebaseName, " +
                "itemSku=$itemSku, " +
                "new=$new)"
    }
}
