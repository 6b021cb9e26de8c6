/*
 * Turns the selected Border into a lock-screen wallpaper, a call-screen image or a home-screen
 * wallpaper, and exposes the progress as LiveData. A border is first picked with
 * selectBorderBySku, which fetches the catalogue, stores the match in selectedBorder and runs
 * applyCurrentBorder to unlock it or derive its states. Every other entry point reads
 * selectedBorder with !!, so that selection must come first. Each activation sets its state to 1
 * while border.imageRef downloads, then to 2 or 0 in the success or failure listener, setting
 * activationChanged to true on every change. downloadWallpaper and activateLockscreen share one
 * three-way layout split on the category name, and two private flags guard against re-entry.
 */
package app.border

import android.app.Application
import android.app.WallpaperManager
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.os.Build
import android.util.DisplayMetrics
import android.util.Log
import android.view.WindowManager
import android.widget.Toast
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.common.AppConstants
import com.caltavia.android2.R
import com.caltavia.android2.detail.DetailActivity
import com.caltavia.android2.main.BorderRepository
import com.caltavia.android2.model.Border
import com.caltavia.android2.model.Category
import logging.AppLog
import java.util.ArrayList
import app.support.BorderAnalytics
import app.support.BorderPreferences
import app.support.DialerHelper
import app.support.PreferencesStore
import app.support.PurchaseManager
import app.support.WallpaperSupport

/**
 * Reports results through the LiveData fields and through the listener object handed to each call,
 * so callers must keep observing or keep a listener alive until the asynchronous download
 * finishes.
 */
class BorderViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * True from the moment a non-scrollable downloadWallpaper call starts a download until that
     * download's success or failure listener runs. While it is true, later non-scrollable calls
     * return false instead of starting another download.
     */
    private var wallpaperDownloading: Boolean = false
    /**
     * Set once activateLockscreen installs a category-specific lock-screen image and checked
     * before each such install, so later activations in the same ViewModel skip that step. Only
     * the lockscreen failure listener puts it back to false.
     */
    private var wallpaperApplied: Boolean = false

    /**
     * Supplies isSelected and isDownloaded for a border, which drive applyCurrentBorder and
     * refreshStatus, and fetches the catalogue for selectBorderBySku.
     */
    private val borderManager = BorderRepository(application)
    /**
     * Gives the per-border isLocked check and stores the unlocked SKUs that buySelectedBorder adds
     * to.
     */
    private val purchaseManager = PurchaseManager(application)
    /**
     * Receives logBorderSet, logWallpaperSet and logCallScreenSet only from success paths, after
     * the matching image has been saved or installed.
     */
    private val borderAnalytics = BorderAnalytics(application)

    /**
     * Holds the same Application passed to AndroidViewModel, so the listeners and helpers below
     * can use it directly as a Context.
     */
    private val application: Application = application
    /**
     * Keeps the saved call-screen image path: written after a successful call-screen download and
     * cleared on failure or deactivation.
     */
    private val fileStore: PreferencesStore = PreferencesStore(application)

    /**
     * Current border, set by selectBorderBySku. It becomes null when no SKU matches, and every
     * method that dereferences it with !! then throws NullPointerException, as it also does before
     * any selection.
     */
    val selectedBorder = MutableLiveData<Border>()

    // 0 = inactive, 1 = downloading, 2 = activated, 3 = locked
    val lockscreenState = MutableLiveData<Int>()

    // 0 = inactive, 1 = downloading, 2 = activated
    val callScreenState = MutableLiveData<Int>()
    /**
     * Starts as false in init and is only ever set to true in this class, once per activation or
     * deactivation of either feature. Observers therefore get a fresh true value for each change
     * rather than a toggling flag.
     */
    val activationChanged = MutableLiveData<Boolean>()

    /**
     * Handed to requestLockscreenActivation. onComplete fires instead of any activation when
     * PurchaseManager reports the border locked, and onMessage carries the failure text when the
     * lockscreen download fails.
     */
    interface LockscreenListener {
        /**
         * Receives the message to show when activating the lockscreen border failed.
         */
        fun onMessage(message: String)

        /**
         * Called when the selected border is locked.
         */
        fun onComplete()
    }
    /**
     * Used only by downloadWallpaper, which reports progress as string resource IDs rather than
     * text: downloading, set, or detail_button_wallpaper_set when a download fails.
     */
    interface WallpaperListener {
        /**
         * Receives the string resource describing the wallpaper download progress.
         */
        fun onResourceMessage(resID: Int)
    }


    /**
     * Handed to toggleCallScreen. onComplete fires when the app is not the default dialer, so the
     * caller can request that role; onMessage gets an empty string at the start of each activation
     * and the error text on failure.
     */
    interface CallScreenListener {
        /**
         * Receives the message to show for the call screen border.
         */
        fun onMessage(message: String)

        /**
         * Called when the app has to become the default dialer first.
         */
        fun onComplete()

    }


    /**
     * Gives observers a defined false value before any activation has happened.
     */
    init {
        activationChanged.setValue(false)
    }






    /**
     * Downloads the border into the file that DialerHelper picks for it, records that path in
     * fileStore and moves callScreenState through 1 to 2, or back to 0 on failure. Only
     * toggleCallScreen calls it, and only after it confirms that the app is the default dialer.
     */
    private fun activateCallScreen(listener: CallScreenListener) {
        // Sent before the download starts, so each attempt gives the listener a blank message
        // ahead of any failure text.
        listener.onMessage("")
        Log.d("TAGsdddf", "activateCallScreenBorder: "+ AppConstants.PACKAGE_NAME)
        // Read once before the download, so the callbacks work on this border even if
        // selectedBorder changes while the file is fetched.
        val border = selectedBorder.value!!
        // activateLockscreen uses the same helper, so both features write into a file chosen from
        // the border.
        val file = DialerHelper.instance.getBorderFile(application, border)

        // State 1 marks the download in flight. toggleCallScreen has no branch for 1, so a second
        // tap cannot start a parallel download.
        callScreenState.setValue(1)
        // Both listeners run later, when the download ends. LiveData.setValue inside them must run
        // on the main thread, which is where these task listeners are delivered when no executor
        // is given.
        border.imageRef.getFile(file).addOnSuccessListener {
                // The path is stored only on success; the failure branch clears the stored image
                // instead.
                fileStore.setCallScreenImagePath(file)
                AppLog.sink.info("Downloaded border")

                borderAnalytics.logCallScreenSet(border)

                // Raised before callScreenState reaches 2, so an observer reacting to it
                // synchronously still reads state 1.
                activationChanged.setValue(true)

                callScreenState.setValue(2)
            }
            .addOnFailureListener { e ->
                AppLog.sink.error("Failed to download border")

                // Also wipes any previously saved call-screen image, so a failed activation leaves
                // no call-screen image recorded.
                fileStore.clearCallScreenImage()
                callScreenState.setValue(0)

                // The message is resolved from the application's resources, so it follows the
                // app's current locale rather than any activity's.
                val message = application.getString(R.string.detail_failed_activate)
                listener.onMessage(message)
                Log.d("TAGsdddf", "activateCallScreenBorder: "+e.message)
            }
    }

    /**
     * Downloads the border image, saves its path and installs one or two composed bitmaps on the
     * lock screen, depending on whether the wallpaper is scrollable and on the category name. The
     * state goes to 1 while downloading, then to 2 with BorderActive true, or to 0 with
     * BorderActive false on failure.
     */
    fun activateLockscreen(listener: LockscreenListener) {
        val border = selectedBorder.value!!
        val file = DialerHelper.instance.getBorderFile(application, border)

        // State 1 makes toggleLockscreen ignore further taps until one of the listeners below
        // replaces it.
        lockscreenState.setValue(1)
        border.imageRef.getFile(file).addOnSuccessListener {



            // Saved before any bitmap work, so the path is recorded even if composing or
            // installing the wallpaper throws afterwards.
            BorderPreferences.setBorderFile(application, file.absolutePath)
            AppLog.sink.info("Downloaded border")


            // Decoded at full size from the downloaded file; every layout below scales from this
            // one bitmap.
            val bitmap = BitmapFactory.decodeFile(file.absolutePath)
            val wallpaperManager = WallpaperManager.getInstance(application)
            // Both branches run the same category switch. Only the scrollable branch first
            // installs a screen-sized, letterboxed copy.
            if (WallpaperSupport.isScrollable(application)) { //Check Scrolable Wallpaper

                Log.d("dddfdfTAGfg", "downloadWallpaper: Scrollable Wallpaper")

                Log.d("sssssssdf", "downloadWallpaper: Border ")

                // Physical screen size in pixels from the default display. It sizes this first
                // image independently of DetailActivity's imageWidth and imageHeight.
                val displayMetrics = DisplayMetrics()
                val windowManager =
                    application.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                windowManager.defaultDisplay.getMetrics(displayMetrics)

                val screenHeight = displayMetrics.heightPixels
                val screenWidth = displayMetrics.widthPixels

                // Width over height of the source, compared with the screen's own ratio to decide
                // which side fills the screen.
                val imageAspectRatio =
                    bitmap.width.toFloat() / bitmap.height.toFloat()

                // Fits the whole image inside the screen. For example, a 1000×2000 source (0.5) on
                // a 1080×2400 screen (0.45) has 0.5 > 0.45, so it becomes 1080 wide and 1080 / 0.5
                // = 2160 tall. A 1000×3000 source (0.333) takes the else branch instead: 2400 tall
                // and 2400 × 0.333 = 800 wide.
                val scaledBitmap = if (imageAspectRatio > screenWidth.toFloat() / screenHeight.toFloat()) {
                    Bitmap.createScaledBitmap(
                        bitmap,
                        screenWidth,
                        (screenWidth.toFloat() / imageAspectRatio).toInt(),
                        true
                    )
                } else {
                    Bitmap.createScaledBitmap(
                        bitmap,
                        (screenHeight.toFloat() * imageAspectRatio).toInt(),
                        screenHeight,
                        true
                    )
                }

                // Continuing the examples, 1080×2160 gives xOffset 0 and yOffset (2400 − 2160) / 2
                // = 120, while 800×2400 gives xOffset 140 and yOffset 0. Integer division drops an
                // odd leftover pixel.
                val xOffset = (screenWidth - scaledBitmap.width) / 2 // centering horizontally
                val yOffset = (screenHeight - scaledBitmap.height) / 2 // centering vertically


                // A full-screen canvas filled black, so the bands left over by the fit show as
                // black bars rather than transparent pixels.
                val finalBitmap =
                    Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(finalBitmap)
                canvas.drawColor(Color.BLACK)
                canvas.drawBitmap(scaledBitmap, xOffset.toFloat(), yOffset.toFloat(), null)
                // Set before the category's own lock wallpaper below, which then replaces it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    wallpaperManager.setBitmap(finalBitmap, null, true, WallpaperManager.FLAG_LOCK)
                } else {
                    wallpaperManager.setBitmap(finalBitmap)
                }

                // Zero offset steps apply to the screen-sized image; each category branch sets
                // them to 1 before its own install.
                wallpaperManager.setWallpaperOffsetSteps(0f, 0f)
                wallpaperManager.suggestDesiredDimensions(
                    DetailActivity.imageWidth,
                    DetailActivity.imageHeight
                )

                // The layout is chosen by substring match on the category name. A null border,
                // category or name fails every test and falls through to else.
                val selectedItemName = selectedBorder.value?.category?.name

                when {
                    // Matches any name containing one of these three phrases. This test runs
                    // before the Borders test, so a name containing both phrases gets this layout.
                    selectedItemName?.contains("Mighty Emojis") == true || selectedItemName?.contains("Emojibots") == true || selectedItemName?.contains(
                        "Zodiac Signs"
                    ) == true -> {

                    // Only the first lockscreen activation in this ViewModel gets past this check,
                    // unless a download failure has reset the flag since.
                    if (!wallpaperApplied) {
                        Log.d("DebugWallper", "downloadWallpaper:  9")
                        wallpaperApplied = true
                        // Target size is read from DetailActivity's static imageWidth and
                        // imageHeight at the moment the download completes, not when activation
                        // was requested.
                        val wallpaperWidth = DetailActivity.imageWidth
                        val wallpaperHeight = DetailActivity.imageHeight

                        wallpaperManager.setWallpaperOffsetSteps(1f, 1f)
                        wallpaperManager.suggestDesiredDimensions(wallpaperWidth, wallpaperHeight)

                        // Keeps the source aspect ratio at the full wallpaper width. For a
                        // 1000×1500 source and width 1080, the height is 1.5 × 1080 = 1620; with a
                        // wallpaper height of 2400 it is drawn at y = (2400 − 1620) / 2 = 390.
                        val scaledSourceHeight =
                            (bitmap.height.toFloat() / bitmap.width.toFloat() * wallpaperWidth).toInt()
                        val scaledSourceBitmap = Bitmap.createScaledBitmap(
                            bitmap,
                            wallpaperWidth,
                            scaledSourceHeight,
                            true
                        )

                        // This canvas is not filled, so the bands above and below the centered
                        // image stay transparent, unlike the black bars of the screen-sized image.
                        val finalBitmap =
                            Bitmap.createBitmap(wallpaperWidth, wallpaperHeight, Bitmap.Config.ARGB_8888)
                        val canvas = Canvas(finalBitmap)
                        canvas.drawBitmap(
                            scaledSourceBitmap,
                            0f,
                            (wallpaperHeight - scaledSourceHeight) / 2f,
                            null
                        )
                        // Replaces the lock-screen image set above; FLAG_LOCK leaves the
                        // home-screen wallpaper as it was.
                        wallpaperManager.setBitmap(finalBitmap,null,true,WallpaperManager.FLAG_LOCK)
                        borderAnalytics.logWallpaperSet(border)

                    }

                }

                // Border artwork is stretched to exactly the wallpaper size, whatever its own
                // aspect ratio.
                selectedItemName?.contains("Borders") == true -> {
                    if (!wallpaperApplied) {
                        Log.d("DebugWallper", "downloadWallpaper:  99")

                        wallpaperApplied = true
                        val wallpaperWidth = DetailActivity.imageWidth
                        val wallpaperHeight = DetailActivity.imageHeight

                        wallpaperManager.setWallpaperOffsetSteps(1f, 1f)
                        wallpaperManager.suggestDesiredDimensions(wallpaperWidth, wallpaperHeight)

                        // With both values at 0, the scaled height is just wallpaperHeight and the
                        // image is drawn at y = 0, so it covers the whole canvas.
                        val statusBarHeight = 0
                        val navigationBarHeight = 0

                        val scaledSourceBitmap = Bitmap.createScaledBitmap(
                            bitmap,
                            wallpaperWidth,
                            wallpaperHeight + navigationBarHeight - statusBarHeight,
                            true
                        )
                        // Uses the source's own pixel config rather than forcing ARGB_8888 as the
                        // other layouts do.
                        val finalBitmap =
                            Bitmap.createBitmap(wallpaperWidth, wallpaperHeight, bitmap.config)
                        val canvas = Canvas(finalBitmap)
                        canvas.drawBitmap(
                            scaledSourceBitmap,
                            0f,
                            statusBarHeight.toFloat(),
                            null
                        )
                        wallpaperManager.setBitmap(finalBitmap,null,true,WallpaperManager.FLAG_LOCK)
                        borderAnalytics.logWallpaperSet(border)

                    }

                }
                else -> {
                    // Every other category name, including a null one.
                    if (!wallpaperApplied) {
                        Log.d("DebugWallper", "downloadWallpaper:  99")

                        wallpaperApplied = true
                        val wallpaperWidth = DetailActivity.imageWidth
                        val wallpaperHeight = DetailActivity.imageHeight

                        wallpaperManager.setWallpaperOffsetSteps(1f, 1f)
                        wallpaperManager.suggestDesiredDimensions(wallpaperWidth, wallpaperHeight)

                        // Status bar height in pixels, looked up by name in the platform's own
                        // resources rather than measured from any window.
                        val statusBarHeight = Resources.getSystem().getDimensionPixelSize(
                            Resources.getSystem().getIdentifier(
                                "status_bar_height",
                                "dimen",
                                "android"
                            )
                        )
                        val navigationBarHeight = Resources.getSystem().getDimensionPixelSize(
                            Resources.getSystem().getIdentifier(
                                "navigation_bar_height",
                                "dimen",
                                "android"
                            )
                        )

                        // Leaves room for both system bars. For a height of 2400 with a 63 px
                        // status bar and a 126 px navigation bar, the image is 2400 − 63 − 126 =
                        // 2211 tall and is drawn from y = 63, so rows 0–62 and 2274–2399 keep
                        // their initial pixels.
                        val scaledSourceBitmap = Bitmap.createScaledBitmap(
                            bitmap,
                            wallpaperWidth,
                            wallpaperHeight - statusBarHeight - navigationBarHeight,
                            true
                        )
                        val finalBitmap =
                            Bitmap.createBitmap(wallpaperWidth, wallpaperHeight, bitmap.config)
                        val canvas = Canvas(finalBitmap)
                        canvas.drawBitmap(
                            scaledSourceBitmap,
                            0f,
                            statusBarHeight.toFloat(),
                            null
                        )
                        wallpaperManager.setBitmap(finalBitmap,null,true,WallpaperManager.FLAG_LOCK)
                        borderAnalytics.logWallpaperSet(border)

                    }

                }
            }

             } else { //Wallpaper Not Scrollable

                // In this branch no screen-sized image is installed: only the category layout is,
                // and only while wallpaperApplied is still false.
                val selectedItemName = selectedBorder.value?.category?.name

                when {
                    selectedItemName?.contains("Mighty Emojis") == true || selectedItemName?.contains("Emojibots") == true || selectedItemName?.contains(
                        "Zodiac Signs"
                    ) == true -> {

                        // Same centered, aspect-preserving layout as the matching scrollable
                        // branch, under the same once-only flag.
                        if (!wallpaperApplied) {
                            Log.d("DebugWallper", "downloadWallpaper:  9")
                            wallpaperApplied = true
                            val wallpaperWidth = DetailActivity.imageWidth
                            val wallpaperHeight = DetailActivity.imageHeight

                            wallpaperManager.setWallpaperOffsetSteps(1f, 1f)
                            wallpaperManager.suggestDesiredDimensions(wallpaperWidth, wallpaperHeight)

                            val scaledSourceHeight =
                                (bitmap.height.toFloat() / bitmap.width.toFloat() * wallpaperWidth).toInt()
                            val scaledSourceBitmap = Bitmap.createScaledBitmap(
                                bitmap,
                                wallpaperWidth,
                                scaledSourceHeight,
                                true
                            )

                            val finalBitmap =
                                Bitmap.createBitmap(wallpaperWidth, wallpaperHeight, Bitmap.Config.ARGB_8888)
                            val canvas = Canvas(finalBitmap)
                            canvas.drawBitmap(
                                scaledSourceBitmap,
                                0f,
                                (wallpaperHeight - scaledSourceHeight) / 2f,
                                null
                            )
                            // The only lock-screen install on this path for these categories.
                            wallpaperManager.setBitmap(finalBitmap,null,true,WallpaperManager.FLAG_LOCK)
                            borderAnalytics.logWallpaperSet(border)

                        }

                    }

                    // Same full-stretch layout as the scrollable Borders branch.
                    selectedItemName?.contains("Borders") == true -> {
                        if (!wallpaperApplied) {
                            Log.d("DebugWallper", "downloadWallpaper:  99")

                            wallpaperApplied = true
                            val wallpaperWidth = DetailActivity.imageWidth
                            val wallpaperHeight = DetailActivity.imageHeight

                            wallpaperManager.setWallpaperOffsetSteps(1f, 1f)
                            wallpaperManager.suggestDesiredDimensions(wallpaperWidth, wallpaperHeight)

                            val statusBarHeight = 0
                            val navigationBarHeight = 0

                            val scaledSourceBitmap = Bitmap.createScaledBitmap(
                                bitmap,
                                wallpaperWidth,
                                wallpaperHeight + navigationBarHeight - statusBarHeight,
                                true
                            )
                            val finalBitmap =
                                Bitmap.createBitmap(wallpaperWidth, wallpaperHeight, bitmap.config)
                            val canvas = Canvas(finalBitmap)
                            canvas.drawBitmap(
                                scaledSourceBitmap,
                                0f,
                                statusBarHeight.toFloat(),
                                null
                            )
                            wallpaperManager.setBitmap(finalBitmap,null,true,WallpaperManager.FLAG_LOCK)
                            borderAnalytics.logWallpaperSet(border)

                        }

                    }
                    else -> {
                        // Same bar-aware layout as the scrollable else branch: the image is shrunk
                        // by both bar heights and starts below the status bar.
                        if (!wallpaperApplied) {
                            Log.d("DebugWallper", "downloadWallpaper:  99")

                            wallpaperApplied = true
                            val wallpaperWidth = DetailActivity.imageWidth
                            val wallpaperHeight = DetailActivity.imageHeight

                            wallpaperManager.setWallpaperOffsetSteps(1f, 1f)
                            wallpaperManager.suggestDesiredDimensions(wallpaperWidth, wallpaperHeight)

                            val statusBarHeight = Resources.getSystem().getDimensionPixelSize(
                                Resources.getSystem().getIdentifier(
                                    "status_bar_height",
                                    "dimen",
                                    "android"
                                )
                            )
                            val navigationBarHeight = Resources.getSystem().getDimensionPixelSize(
                                Resources.getSystem().getIdentifier(
                                    "navigation_bar_height",
                                    "dimen",
                                    "android"
                                )
                            )

                            val scaledSourceBitmap = Bitmap.createScaledBitmap(
                                bitmap,
                                wallpaperWidth,
                                wallpaperHeight - statusBarHeight - navigationBarHeight,
                                true
                            )
                            val finalBitmap =
                                Bitmap.createBitmap(wallpaperWidth, wallpaperHeight, bitmap.config)
                            val canvas = Canvas(finalBitmap)
                            canvas.drawBitmap(
                                scaledSourceBitmap,
                                0f,
                                statusBarHeight.toFloat(),
                                null
                            )
                            wallpaperManager.setBitmap(finalBitmap,null,true,WallpaperManager.FLAG_LOCK)
                            borderAnalytics.logWallpaperSet(border)

                        }

                    }
                }
              }
            // Runs after the wallpaper work whichever branch ran, including when wallpaperApplied
            // made every install skip.
            borderAnalytics.logBorderSet(border)

            // Raised on each successful activation, even when no new bitmap was installed this
            // time.
            activationChanged.setValue(true)

            // State 2 is what toggleLockscreen treats as active, so the next toggle deactivates.
            lockscreenState.setValue(2)
            // Written again at the end of the success path; toggleLockscreen already wrote true
            // when it started this download.
            BorderPreferences.setBorderActive(application, true)
        }
            .addOnFailureListener { e ->
                wallpaperApplied = false
                AppLog.sink.error("Failed to download border")

                lockscreenState.setValue(0)

                val message = application.getString(R.string.detail_failed_activate)
                listener.onMessage(message)
                Log.d("TAGsdds", "activateLockscreenBorder: "+e.message)
                // Overwrites the true that toggleLockscreen wrote when this attempt started.
                BorderPreferences.setBorderActive(application, false)
            }
    }

    /**
     * Switches on lockscreenState: 2 deactivates, 1 leaves the running download alone, and 0, 3 or
     * an unset null value start activateLockscreen. Deactivation only stores the literal path
     * "None" and flips the state and flags; no WallpaperManager call is made here.
     */
    private fun toggleLockscreen(listener: LockscreenListener) {


        when (lockscreenState.value) {
            2 -> {
                AppLog.sink.info("Deactivating border")
                // The path "None" replaces the saved file path, so later readers of
                // BorderPreferences see no border file.
                BorderPreferences.setBorderFile(application, "None")
                lockscreenState.setValue(0)
                activationChanged.setValue(true)
                BorderPreferences.setBorderActive(application, false)
            }
            1 -> {
                AppLog.sink.info("Already loading border")
                // Writes true again while a download is in flight, matching what the else branch
                // wrote when it started that download.
                BorderPreferences.setBorderActive(application, true)
            }
            else -> {
                activateLockscreen(listener)
                // Written right after the download is started, before its result is known; the
                // failure listener writes false if it fails.
                BorderPreferences.setBorderActive(application, true)
            }
        }
    }

    /**
     * Called after selectBorderBySku picks a border. The first branch marks an already selected or
     * downloaded border as unlocked before the locked check runs, so such a border never reaches
     * state 3 here.
     */
    private fun applyCurrentBorder() {
        val border = selectedBorder.value!!

        when {
            borderManager.isSelected(border) || borderManager.isDownloaded(border) -> {
                buySelectedBorder()
            }



            purchaseManager.isLocked(border) -> {
                // State 3 comes only from here; refreshStatus never produces it.
                lockscreenState.setValue(3)
            }

            else -> {
                // Neither selected nor downloaded at the first check, so refreshStatus recomputes
                // both states from the repository.
                refreshStatus()
            }
        }
    }

    /**
     * True when PurchaseManager's isUnlocked returns false; no per-border check is involved.
     */
    fun isBillingDisabled() = !PurchaseManager.isUnlocked()

    /**
     * Maps repository flags to states: isSelected gives a lockscreen state of 2 or 0, and
     * isDownloaded gives a call-screen state of 2 or 0. It never produces 1 or 3, so calling it
     * during a download overwrites the downloading state.
     */
    private fun refreshStatus() {
        val border = selectedBorder.value!!

        lockscreenState.setValue(when (borderManager.isSelected(border)) {
            true -> 2
            false -> 0
        })

        callScreenState.setValue(when (borderManager.isDownloaded(border)) {
            true -> 2
            false -> 0
        })
    }


    /**
     * Installs the border as the home-screen wallpaper with FLAG_SYSTEM. It returns false when an
     * earlier call's download is still running and true once a download has been started; progress
     * arrives through the listener. Both the scrollable and the non-scrollable route end with the
     * same three category layouts that activateLockscreen uses.
     */
    fun downloadWallpaper(
        ctx: Context,
        listener: WallpaperListener
    ): Boolean {

        Log.d("sssssssdf", "downloadWallpaper: "+selectedBorder.value?.category?.name)
        Log.d("sssssssdf", "downloadWallpaper: "+selectedBorder.value?.itemSku)

        Log.d("DebugWallper", "downloadWallpaper:  8")

        Log.d("TAGdddssdsd", "downloadWallpaper: "+DetailActivity.imageWidth+"  "+DetailActivity.imageHeight)

        // Obtained from the passed ctx rather than from application, as is the screen size on the
        // scrollable route.
        val wallpaperManager = WallpaperManager.getInstance(ctx)

        // Check if the wallpaper is scrollable or not
        if (WallpaperSupport.isScrollable(ctx)) {

            Log.d("dddfdfTAGfg", "downloadWallpaper: Scrollable Wallpaper")

            Log.d("sssssssdf", "downloadWallpaper: Border ")

            // Without braces, only the return is conditional; the lines after it run whenever no
            // download is flagged.
            if(wallpaperDownloading)
                return false
                // Sent as soon as the guard passes, before any network work starts.
                listener.onResourceMessage(resID = R.string.detail_wallpaper_downloading)

                // Throws NullPointerException when no border has been selected.
                val border = selectedBorder.value!!

                // Size limit passed to getBytes: 10 × 1024 × 1024 = 10,485,760 bytes. The inner
                // branches reuse this value.
                val megaBytes = 10 * 1024 * 1024L
                // Unlike the lockscreen path, this fetch hands bytes to the callback; this method
                // writes nothing to disk.
                border.imageRef.getBytes(megaBytes)
                    .addOnSuccessListener { bytes ->

                        val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                            val displayMetrics = DisplayMetrics()
                            val windowManager =
                                ctx.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                            windowManager.defaultDisplay.getMetrics(displayMetrics)

                            val screenHeight = displayMetrics.heightPixels
                            val screenWidth = displayMetrics.widthPixels

                            var bitmapWidth = bitmap.width
                            var bitmapHeight = bitmap.height
                            val bitmapRatio = bitmapWidth.toFloat() / bitmapHeight.toFloat()
                            val screenRatio = screenWidth.toFloat() / screenHeight.toFloat()

                            //Setting the width and height for the bitmap
                            if (bitmapRatio > screenRatio) {
                                bitmapWidth = (bitmapHeight.toFloat() * screenRatio).toInt()
                            } else {
                                bitmapHeight = (bitmapWidth.toFloat() / screenRatio).toInt()
                            }

                            val scaledBitmap = Bitmap.createScaledBitmap(
                                bitmap, bitmapWidth, bitmapHeight, true)
                            var xOffset = (screenWidth - scaledBitmap.width) / 2
                            var yOffset = (screenHeight - scaledBitmap.height) / 2

                            val finalBitmap = Bitmap.createBitmap(
                                screenWidth,
                                screenHeight,
                                Bitmap.Config.ARGB_8888
                            )
                            val canvas = Canvas(finalBitmap)
                            canvas.drawColor(Color.BLACK)
                            canvas.drawBitmap(scaledBitmap, xOffset.toFloat(), yOffset.toFloat(), null)

                            //Setting bitmap to wallpaper
                            wallpaperManager.setWallpaperOffsetSteps(0.0f, 0.0f)
                            wallpaperManager.suggestDesiredDimensions(
                                DetailActivity.imageWidth,
                                DetailActivity.imageHeight
                            )

                            // Set wallpaper differently based on the item name
                            val selectedItemName = selectedBorder.value?.category?.name

                            when {
                                // Each branch starts its own fetch of the same image with the same
                                // byte limit and builds the wallpaper from those bytes.
                                selectedItemName?.contains("Mighty Emojis") == true || selectedItemName?.contains("Emojibots") == true || selectedItemName?.contains("Zodiac Signs") == true -> {

                                    if (!wallpaperDownloading) {
                                        Log.d("DebugWallper", "downloadWallpaper:  9")
                                        // Flagged only for the duration of this inner fetch; both
                                        // of its listeners clear the flag again.
                                        wallpaperDownloading = true
                                        listener.onResourceMessage(resID = R.string.detail_wallpaper_downloading)
                                        val border = selectedBorder.value!!
                                        border.imageRef.getBytes(megaBytes)
                                            .addOnSuccessListener { bytes ->
                                                val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)

                                                val wallpaperWidth = DetailActivity.imageWidth
                                                val wallpaperHeight = DetailActivity.imageHeight

                                                wallpaperManager.setWallpaperOffsetSteps(1f, 1f)
                                                wallpaperManager.suggestDesiredDimensions(wallpaperWidth, wallpaperHeight)

                                                // Same aspect-preserving math as the lockscreen
                                                // layout: a square 1200×1200 source at width 1080
                                                // becomes 1080 tall and, at height 2400, is drawn at
                                                // y = 660.
                                                val scaledSourceHeight =
                                                    (bitmap.height.toFloat() / bitmap.width.toFloat() * wallpaperWidth).toInt()
                                                val scaledSourceBitmap = Bitmap.createScaledBitmap(
                                                    bitmap,
                                                    wallpaperWidth,
                                                    scaledSourceHeight,
                                                    true
                                                )

                                                val finalBitmap =
                                                    Bitmap.createBitmap(wallpaperWidth, wallpaperHeight, Bitmap.Config.ARGB_8888)
                                                val canvas = Canvas(finalBitmap)
                                                canvas.drawBitmap(
                                                    scaledSourceBitmap,
                                                    0f,
                                                    (wallpaperHeight - scaledSourceHeight) / 2f,
                                                    null
                                                )
                                                // FLAG_SYSTEM targets the home screen only, unlike
                                                // the FLAG_LOCK installs in activateLockscreen.
                                                wallpaperManager.setBitmap(finalBitmap, null, true, WallpaperManager.FLAG_SYSTEM)
                                                listener.onResourceMessage(resID = R.string.detail_wallpaper_set)
                                                borderAnalytics.logWallpaperSet(border)
                                                // Cleared on success and on failure, so the flag
                                                // never stays set after the inner download ends.
                                                wallpaperDownloading = false

                                            }
                                            .addOnFailureListener {
                                                // On failure the listener receives
                                                // detail_button_wallpaper_set rather than the
                                                // downloading or set message.
                                                listener.onResourceMessage(resID = R.string.detail_button_wallpaper_set)
                                                wallpaperDownloading = false
                                            }
                                    }
                                }

                                // Full-stretch layout: both bar heights are 0, so the source is
                                // scaled to exactly the wallpaper size.
                                selectedItemName?.contains("Borders") == true -> {
                                    if (!wallpaperDownloading) {
                                        Log.d("DebugWallper", "downloadWallpaper:  99")
                                        wallpaperDownloading = true
                                        listener.onResourceMessage(resID = R.string.detail_wallpaper_downloading)
                                        val border = selectedBorder.value!!
                                        border.imageRef.getBytes(megaBytes)
                                            .addOnSuccessListener { bytes ->
                                                val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)

                                                val wallpaperWidth = DetailActivity.imageWidth
                                                val wallpaperHeight = DetailActivity.imageHeight

                                                wallpaperManager.setWallpaperOffsetSteps(1f, 1f)
                                                wallpaperManager.suggestDesiredDimensions(wallpaperWidth, wallpaperHeight)

                                                val statusBarHeight = 0
                                                val navigationBarHeight = 0

                                                val scaledSourceBitmap = Bitmap.createScaledBitmap(
                                                    bitmap,
                                                    wallpaperWidth,
                                                    wallpaperHeight + navigationBarHeight - statusBarHeight,
                                                    true
                                                )
                                                val finalBitmap =
                                                    Bitmap.createBitmap(wallpaperWidth, wallpaperHeight, bitmap.config)
                                                val canvas = Canvas(finalBitmap)
                                                canvas.drawBitmap(
                                                    scaledSourceBitmap,
                                                    0f,
                                                    statusBarHeight.toFloat(),
                                                    null
                                                )
                                                wallpaperManager.setBitmap(finalBitmap, null, true, WallpaperManager.FLAG_SYSTEM)
                                                listener.onResourceMessage(resID = R.string.detail_wallpaper_set)
                                                borderAnalytics.logWallpaperSet(border)
                                                wallpaperDownloading = false

                                            }
                                            .addOnFailureListener {
                                                listener.onResourceMessage(resID = R.string.detail_button_wallpaper_set)
                                                wallpaperDownloading = false
                                            }
                                    }
                                }
                                else -> {
                                    // Bar-aware layout: the image is shrunk by the status and
                                    // navigation bar heights and drawn starting below the status
                                    // bar.
                                    if (!wallpaperDownloading) {
                                        Log.d("DebugWallper", "downloadWallpaper:  99")
                                        wallpaperDownloading = true
                                        listener.onResourceMessage(resID = R.string.detail_wallpaper_downloading)
                                        val border = selectedBorder.value!!
                                        border.imageRef.getBytes(megaBytes)
                                            .addOnSuccessListener { bytes ->
                                                val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)

                                                val wallpaperWidth = DetailActivity.imageWidth
                                                val wallpaperHeight = DetailActivity.imageHeight

                                                wallpaperManager.setWallpaperOffsetSteps(1f, 1f)
                                                wallpaperManager.suggestDesiredDimensions(wallpaperWidth, wallpaperHeight)

                                                val statusBarHeight = Resources.getSystem().getDimensionPixelSize(
                                                    Resources.getSystem().getIdentifier(
                                                        "status_bar_height",
                                                        "dimen",
                                                        "android"
                                                    )
                                                )
                                                val navigationBarHeight = Resources.getSystem().getDimensionPixelSize(
                                                    Resources.getSystem().getIdentifier(
                                                        "navigation_bar_height",
                                                        "dimen",
                                                        "android"
                                                    )
                                                )

                                                val scaledSourceBitmap = Bitmap.createScaledBitmap(
                                                    bitmap,
                                                    wallpaperWidth,
                                                    wallpaperHeight - statusBarHeight - navigationBarHeight,
                                                    true
                                                )
                                                val finalBitmap =
                                                    Bitmap.createBitmap(wallpaperWidth, wallpaperHeight, bitmap.config)
                                                val canvas = Canvas(finalBitmap)
                                                canvas.drawBitmap(
                                                    scaledSourceBitmap,
                                                    0f,
                                                    statusBarHeight.toFloat(),
                                                    null
                                                )
                                                wallpaperManager.setBitmap(finalBitmap, null, true, WallpaperManager.FLAG_SYSTEM)
                                                listener.onResourceMessage(resID = R.string.detail_wallpaper_set)
                                                borderAnalytics.logWallpaperSet(border)
                                                wallpaperDownloading = false

                                            }
                                            .addOnFailureListener {
                                                listener.onResourceMessage(resID = R.string.detail_button_wallpaper_set)
                                                wallpaperDownloading = false
                                            }
                                    }
                                }
                            }
                        listener.onResourceMessage(resID = R.string.detail_wallpaper_set)
                        borderAnalytics.logWallpaperSet(border)
                    }
                    .addOnFailureListener {
                        // Failure of the first fetch only sends the failure resource and clears
                        // the flag; no inner branch runs.
                        listener.onResourceMessage(resID = R.string.detail_button_wallpaper_set)
                        wallpaperDownloading = false
                    }

        } else {
            // Non-scrollable route: each branch returns false at once if a download is running;
            // otherwise it flags one, starts it and evaluates to true.
            val selectedItemName = selectedBorder.value?.category?.name

            // Because the when is returned, each branch's final true becomes the method's result
            // here.
            return when {
                selectedItemName?.contains("Mighty Emojis") == true || selectedItemName?.contains("Emojibots") == true || selectedItemName?.contains("Zodiac Signs") == true -> {
                    if(wallpaperDownloading) {
                        Log.d("DebugWallper", "downloadWallpaper:  10")
                        return false
                    }

                    Log.d("DebugWallper", "downloadWallpaper:  9")
                    wallpaperDownloading = true
                    listener.onResourceMessage(resID = R.string.detail_wallpaper_downloading)
                    val border = selectedBorder.value!!
                    // Same 10,485,760-byte limit as megaBytes, written out inline.
                    border.imageRef.getBytes(10 * 1024 * 1024L)
                        .addOnSuccessListener { bytes ->
                            val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)

                            val wallpaperWidth = DetailActivity.imageWidth
                            val wallpaperHeight = DetailActivity.imageHeight

                            wallpaperManager.setWallpaperOffsetSteps(1f, 1f)
                            wallpaperManager.suggestDesiredDimensions(wallpaperWidth, wallpaperHeight)

                            // Keeps the aspect ratio at full width; a 1000×500 source at width
                            // 1080 becomes 540 tall and, at height 2400, is drawn at y = 930.
                            val scaledSourceHeight =
                                (bitmap.height.toFloat() / bitmap.width.toFloat() * wallpaperWidth).toInt()
                            val scaledSourceBitmap = Bitmap.createScaledBitmap(
                                bitmap,
                                wallpaperWidth,
                                scaledSourceHeight,
                                true
                            )

                            val finalBitmap =
                                Bitmap.createBitmap(wallpaperWidth, wallpaperHeight, Bitmap.Config.ARGB_8888)
                            val canvas = Canvas(finalBitmap)
                            canvas.drawBitmap(
                                scaledSourceBitmap,
                                0f,
                                (wallpaperHeight - scaledSourceHeight) / 2f,
                                null
                            )
                            wallpaperManager.setBitmap(finalBitmap, null, true, WallpaperManager.FLAG_SYSTEM)
                            listener.onResourceMessage(resID = R.string.detail_wallpaper_set)
                            borderAnalytics.logWallpaperSet(border)
                            // Cleared only after setBitmap returns, so a second call made while
                            // the wallpaper is being written still gets false.
                            wallpaperDownloading = false

                        }
                        .addOnFailureListener {
                            // Clears the flag on failure too; otherwise every later non-scrollable
                            // call would return false.
                            listener.onResourceMessage(resID = R.string.detail_button_wallpaper_set)
                            wallpaperDownloading = false
                        }
                    true
                }
                selectedItemName?.contains("Borders") == true -> {
                    if(wallpaperDownloading) {
                        Log.d("DebugWallper", "downloadWallpaper:  11")
                        return false
                    }

                    Log.d("DebugWallper", "downloadWallpaper:  99")
                    wallpaperDownloading = true
                    listener.onResourceMessage(resID = R.string.detail_wallpaper_downloading)
                    val border = selectedBorder.value!!
                    border.imageRef.getBytes(10 * 1024 * 1024L)
                        .addOnSuccessListener { bytes ->

                            val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)

                            val wallpaperWidth = DetailActivity.imageWidth
                            val wallpaperHeight = DetailActivity.imageHeight

                            wallpaperManager.setWallpaperOffsetSteps(1f, 1f)
                            wallpaperManager.suggestDesiredDimensions(wallpaperWidth, wallpaperHeight)

                            val statusBarHeight = 0
                            val navigationBarHeight = 0

                            // Both bar heights are 0, so this stretches the source to exactly
                            // wallpaperWidth × wallpaperHeight: a 1000×1500 source on 1080×2400 is
                            // scaled by 1.08 horizontally and by 1.6 vertically.
                            val scaledSourceBitmap = Bitmap.createScaledBitmap(
                                bitmap,
                                wallpaperWidth,
                                wallpaperHeight + navigationBarHeight - statusBarHeight,
                                true
                            )
                            val finalBitmap =
                                Bitmap.createBitmap(wallpaperWidth, wallpaperHeight, bitmap.config)
                            val canvas = Canvas(finalBitmap)
                            canvas.drawBitmap(
                                scaledSourceBitmap,
                                0f,
                                statusBarHeight.toFloat(),
                                null
                            )

                            Log.d("TAGdddssdsd", "downloadWallpaper: "+"fromimageview "+wallpaperWidth+"  "+DetailActivity.imageHeight)
                            Log.d("TAGdddssdsd", "downloadWallpaper: "+"fromwallpaper "+wallpaperWidth+"  "+wallpaperHeight)

                            Log.d("TAGdddssdsd", "downloadWallpaper: "+"fromfinalbitset "+finalBitmap.width+"  "+finalBitmap.height)

                            wallpaperManager.setBitmap(finalBitmap, null, true, WallpaperManager.FLAG_SYSTEM)
                            listener.onResourceMessage(resID = R.string.detail_wallpaper_set)
                            borderAnalytics.logWallpaperSet(border)
                            wallpaperDownloading = false

                        }
                        .addOnFailureListener {
                            listener.onResourceMessage(resID = R.string.detail_button_wallpaper_set)
                            wallpaperDownloading = false
                        }
                    true
                }
                else -> {
                    if(wallpaperDownloading) {
                        Log.d("DebugWallper", "downloadWallpaper:  11")
                        return false
                    }

                    Log.d("DebugWallper", "downloadWallpaper:  99")
                    wallpaperDownloading = true
                    listener.onResourceMessage(resID = R.string.detail_wallpaper_downloading)
                    val border = selectedBorder.value!!
                    border.imageRef.getBytes(10 * 1024 * 1024L)
                        .addOnSuccessListener { bytes ->
                            val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)

                            val wallpaperWidth = DetailActivity.imageWidth
                            val wallpaperHeight = DetailActivity.imageHeight

                            wallpaperManager.setWallpaperOffsetSteps(1f, 1f)
                            wallpaperManager.suggestDesiredDimensions(wallpaperWidth, wallpaperHeight)

                            val statusBarHeight = Resources.getSystem().getDimensionPixelSize(
                                Resources.getSystem().getIdentifier(
                                    "status_bar_height",
                                    "dimen",
                                    "android"
                                )
                            )
                            val navigationBarHeight = Resources.getSystem().getDimensionPixelSize(
                                Resources.getSystem().getIdentifier(
                                    "navigation_bar_height",
                                    "dimen",
                                    "android"
                                )
                            )

                            // With a 2400 height, a 63 px status bar and a 126 px navigation bar,
                            // the image is 2211 tall, drawn from y = 63, leaving the bottom 126
                            // rows untouched.
                            val scaledSourceBitmap = Bitmap.createScaledBitmap(
                                bitmap,
                                wallpaperWidth,
                                wallpaperHeight - statusBarHeight - navigationBarHeight,
                                true
                            )
                            val finalBitmap =
                                Bitmap.createBitmap(wallpaperWidth, wallpaperHeight, bitmap.config)
                            val canvas = Canvas(finalBitmap)
                            canvas.drawBitmap(
                                scaledSourceBitmap,
                                0f,
                                statusBarHeight.toFloat(),
                                null
                            )

                            Log.d("TAGdddssdsd", "downloadWallpaper: "+"fromimageview "+wallpaperWidth+"  "+DetailActivity.imageHeight)
                            Log.d("TAGdddssdsd", "downloadWallpaper: "+"fromwallpaper "+wallpaperWidth+"  "+wallpaperHeight)

                            Log.d("TAGdddssdsd", "downloadWallpaper: "+"fromfinalbitset "+finalBitmap.width+"  "+finalBitmap.height)

                            // Installed on the home screen only; the lock screen keeps whatever
                            // activateLockscreen set.
                            wallpaperManager.setBitmap(finalBitmap, null, true, WallpaperManager.FLAG_SYSTEM)
                            listener.onResourceMessage(resID = R.string.detail_wallpaper_set)
                            borderAnalytics.logWallpaperSet(border)
                            wallpaperDownloading = false

                        }
                        .addOnFailureListener {
                            listener.onResourceMessage(resID = R.string.detail_button_wallpaper_set)
                            wallpaperDownloading = false
                        }
                    true
                }
            }
        }
        // Reached only from the scrollable route, because the non-scrollable route returns from
        // its when.
        return true
    }

    /**
     * Switches on callScreenState: 2 clears the saved image and deactivates, while 0 activates if
     * the app is the default dialer and otherwise hands control back through onComplete. State 1
     * and an unset null value match no branch, so the call then does nothing.
     */
    fun toggleCallScreen(listener: CallScreenListener) {

        Log.d("sdddffssdd", "activateOrDeactivateCallScreen: 1 ")
        AppLog.sink.info("State is " + callScreenState.value)

        when (callScreenState.value) {
            2 -> {
                Log.d("sdddffssdd", "activateOrDeactivateCallScreen: 2")
                AppLog.sink.info("Deactivating callscreen")

                // Clearing the stored image is the whole deactivation; no file or dialer role is
                // changed here.
                fileStore.clearCallScreenImage()

                callScreenState.setValue(0)
                activationChanged.setValue(true)
            }
            0 -> {
                Log.d("sdddffssdd", "activateOrDeactivateCallScreen: 3 ")
                // The default-dialer role is checked on every activation attempt, so a role lost
                // since the last attempt is caught here.
                if (DialerHelper.instance.isDefaultDialer(application)) {

                    Log.d("sdddffssdd", "activateOrDeactivateCallScreen: 4 ")
                    AppLog.sink.info("Activating border")

                    activateCallScreen(listener)
                } else {
                    Log.d("sdddffssdd", "activateOrDeactivateCallScreen: 5 ")

                    AppLog.sink.info("Requires permission")

                    // No state changes on this path, so the state stays 0 and the next toggle
                    // repeats the dialer check.
                    listener.onComplete()
                }
            }

        }
    }

    fun buySelectedBorder() {
        // Marks the selected SKU unlocked and then recomputes both states. applyCurrentBorder also
        // calls it for a border already selected or downloaded.
        purchaseManager.addUnlockedSku(selectedBorder.value!!.itemSku)
        refreshStatus()
    }

    /**
     * Fetches the catalogue with a null first argument and picks the first border whose itemSku
     * equals sku; when SKUs repeat, the earliest entry wins. A miss sets selectedBorder to null
     * and skips applyCurrentBorder.
     */
    fun selectBorderBySku(sku: String) {
        borderManager.fetchBorders(null, object : BorderRepository.BorderListener {
            override fun onFetchSucceeded(borders: ArrayList<Border>, borderCategories: ArrayList<Category>) {
                try {
                    // first throws NoSuchElementException when nothing matches, which the catch
                    // below turns into a null selection.
                    val border = borders.first { it.itemSku == sku }
                    selectedBorder.setValue(border)

                    // Runs only after selectedBorder is set, because applyCurrentBorder reads it
                    // with !!.
                    applyCurrentBorder()
                } catch (e: NoSuchElementException) {
                    selectedBorder.setValue(null)
                }
            }

            override fun onFetchFailed() {
                // A failed fetch leaves selectedBorder unchanged and only shows a long toast built
                // from the application context.
                Toast.makeText(application, application.getString(R.string.firebase_fetch_fail), Toast.LENGTH_LONG).show()
            }
        })
    }

    /**
     * Entry point for lockscreen activation. A locked border goes to onComplete with no state
     * change; otherwise toggleLockscreen chooses between activation, no action and deactivation.
     */
    fun requestLockscreenActivation(listener: LockscreenListener) {
        val border = selectedBorder.value!!

        // Checked on every request, so a border unlocked through buySelectedBorder passes here
        // without reselecting it.
        if(purchaseManager.isLocked(border)) {
            listener.onComplete()
        } else {
            toggleLockscreen(listener)
        }
    }

    companion object
}
