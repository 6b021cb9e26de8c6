/*
 * Checks BorderRepository reading border records from the folder named by the stubs.firebase.root
 * system property, and AddImagesData writing its bundled records there. fetch turns a fetch into
 * one string: "none" if no callback ran, "failed" on failure, and otherwise the sorted
 * sku/category/new triples joined by ", ". The upload test expects a record with an existing name
 * to replace that record, and one toast per record.
 */
package com.caltavia.android2.main

import android.widget.Button
import com.caltavia.android2.AppTestBase
import com.caltavia.android2.R
import com.caltavia.android2.detail.AddImagesData
import com.caltavia.android2.model.Border
import com.caltavia.android2.model.Category
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Borders read from and written to the Firestore replacement through the app's own code. */
class BorderStoreTest : AppTestBase() {

    private fun fetch(): String {
        var outcome = "none"
        BorderRepository(RuntimeEnvironment.getApplication()).fetchBorders(null, object : BorderRepository.BorderListener {
            override fun onFetchSucceeded(borders: ArrayList<Border>, borderCategories: ArrayList<Category>) {
                outcome = borders.map { it.itemSku + "/" + it.category.name + "/" + it.isNew }.sorted().joinToString()
            }

            override fun onFetchFailed() {
                outcome = "failed"
            }
        })
        idle()
        return outcome
    }

    @Test
    fun fetchesTheStoreBordersAndAFailingStoreCallsOnFetchFailed() {
        // Pointing the root at a sub-folder that does not exist makes the fetch report a failure.
        System.setProperty("stubs.firebase.root", store.path + "/missing")
        assertEquals("failed", fetch())

        System.setProperty("stubs.firebase.root", store.path)
        addBorder("sku_a", "a", "Ocean", "Alpha", isNew = true)
        addBorder("sku_b", "b", "Flags", "Beta")
        // The triples are sorted, so sku_a comes before sku_b however the records are read.
        assertEquals("sku_a/Ocean/true, sku_b/Flags/false", fetch())
    }

    @Test
    fun theUploadButtonWritesEachBundledRecordReplacingOneWithTheSameName() {
        // This record is named flag_12 under the category Old. After the upload, flag_12.json
        // holds itemSku sku_flag_12 and new true, so the bundled record replaced it.
        addBorder("sku_old", "flag_12", "Old", "Old")
        val activity = Robolectric.buildActivity(AddImagesData::class.java).setup().get()
        activity.findViewById<Button>(R.id.btnAddMem)!!.performClick()
        idle()
        val folder = File(store, "data/v1/borders")
        assertEquals(listOf("flag_12.json", "golden_frame.json", "ocean_waves.json"), folder.list()!!.sorted())
        val record = JsonParser.parseString(File(folder, "flag_12.json").readText()).asJsonObject
        assertEquals("sku_flag_12", record["itemSku"].asString)
        assertTrue(record["new"].asBoolean)
        assertEquals("Insert OK", ShadowToast.getTextOfLatestToast())
        // There are three toasts, one per bundled record, and the last one reads "Insert OK".
        assertEquals(3, ShadowToast.shownToastCount())
    }
}
