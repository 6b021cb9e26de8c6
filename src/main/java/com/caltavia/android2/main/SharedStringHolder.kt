/*
 * Holds one process-wide string, which is empty until it is set.
 */
package com.caltavia.android2.main

object SharedStringHolder {
    private var value: String = ""
    var sharedValue: String
        get() {
            return value
        }
        set(text) {
            value = text
        }
}
