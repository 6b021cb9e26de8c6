package app.common

object AppConstants {
    const val value = "com.caltavia.android2"
}
