/*
 * Keeps the app's package name as one compile-time constant.
 */
package app.common

object AppConstants {
    const val PACKAGE_NAME = "com.caltavia.android2"
}
