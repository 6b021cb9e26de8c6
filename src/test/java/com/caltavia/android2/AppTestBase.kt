/*
 * Before each Robolectric test, points the Firebase stubs at a fresh folder via
 * stubs.firebase.root and resets the statics that would carry state between tests. Afterwards it
 * drains the main looper, tears Glide down and detaches the application from
 * ProcessLifecycleOwner. Helpers write border records and images and wait on background work.
 */
package com.caltavia.android2

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModelProvider
import app.support.PurchaseManager
import com.android.billingclient.api.BillingStandIn
import com.bumptech.glide.Glide
import com.caltavia.android2.lockscreen.LockScreenActivity
import com.caltavia.android2.main.BorderRepository
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Each test gets its own Firestore/Storage folder; the statics that outlive a test are reset. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTestBase {
    @get:Rule
    val tmp = TemporaryFolder()
    lateinit var store: File

    @Before
    fun resetState() {
        store = tmp.newFolder("store")
        // Set before the test runs app code, so this test's stubs work under their own folder.
        System.setProperty("stubs.firebase.root", store.path)
        setStatic(BorderRepository::class.java, "allBorders", ArrayList<Any>())
        // unlocked is a static in PurchaseManager's companion; left true, it would unlock every
        // border in later tests.
        setStatic(PurchaseManager::class.java, "unlocked", false)
        // the view-model factory keeps the first test's application
        setStatic(ViewModelProvider.AndroidViewModelFactory::class.java, "_instance", null)
        BillingStandIn.reset()
        LockScreenActivity.lockScreenVisible = false
    }

    /**
     * The cast assumes the test application implements LifecycleObserver.
     */
    @After
    fun tearDownProcessState() {
        idle()
        // After tearDown the next test's Glide is a new object, so ImageLoader.with registers its
        // loader again.
        Glide.tearDown()
        // ProcessLifecycleOwner is process-wide: no earlier test's application may keep observing it
        ProcessLifecycleOwner.get().lifecycle.removeObserver(RuntimeEnvironment.getApplication() as LifecycleObserver)
    }

    /**
     * Robolectric's paused main looper runs posted tasks only when idled.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until done() holds (work on other threads, e.g. Dispatchers.Default), at most 5 s. */
    fun await(done: () -> Boolean) {
        // On timeout await returns without failing, so the test's own assertion reports the
        // problem.
        val end = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < end) {
            idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    /** A border record in the store, with its image and thumbnail unless image is false. */
    fun addBorder(sku: String, name: String, category: String, displayName: String, isNew: Boolean = false, image: Boolean = true) {
        val doc = File(store, "data/v1/borders/$name.json")
        doc.parentFile!!.mkdirs()
        // Values go in unescaped, so arguments must be free of quotes and backslashes.
        doc.writeText("""{"itemSku":"$sku","firebaseName":"$name","category":"$category","displayName":"$displayName","new":$isNew}""")
        if (image) {
            // The thumbnail holds PNG data despite its .jpg name.
            writePng(File(store, "v2/images/$name.png"), 40, 60)
            writePng(File(store, "v2/thumbs/$name.jpg"), 8, 8)
        }
    }

    fun writePng(file: File, width: Int, height: Int) {
        file.parentFile!!.mkdirs()
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.BLUE)
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /**
     * Field names must match the declared ones exactly, else getDeclaredField throws
     * NoSuchFieldException.
     */
    private fun setStatic(type: Class<*>, name: String, value: Any?) {
        type.getDeclaredField(name).apply { isAccessible = true }.set(null, value)
    }
}
