/*
 * Lets Glide load Firebase StorageReference models: with appends a loader factory to the current
 * Glide once, then returns the usual RequestManager. Each load is keyed by the reference's path
 * and fetched by StorageFetcher, which downloads the whole object into memory and serves it as an
 * InputStream.
 */
package app.support

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.signature.ObjectKey
import com.google.firebase.storage.StorageReference
import com.google.android.gms.tasks.Tasks
import java.io.ByteArrayInputStream
import java.io.InputStream

/** The app's Glide entry point; it can load a StorageReference. */
object ImageLoader {
    /**
     * 10 × 1024 × 1024 = 10,485,760 bytes; getBytes fails for a larger object.
     */
    private const val MAX_BYTES = 10 * 1024 * 1024L
    /**
     * Compared by identity, so a fresh Glide after Glide.tearDown gets the factory registered
     * again.
     */
    private var registeredOn: Glide? = null

    fun with(context: Context): RequestManager {
        val glide = Glide.get(context)
        // Two threads cannot append the factory twice to one Glide.
        synchronized(this) {
            if (registeredOn !== glide) {
                glide.registry.append(StorageReference::class.java, InputStream::class.java, StorageLoaderFactory())
                registeredOn = glide
            }
        }
        return Glide.with(context)
    }

    private class StorageLoaderFactory : ModelLoaderFactory<StorageReference, InputStream> {
        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<StorageReference, InputStream> = StorageLoader()

        override fun teardown() {}
    }

    private class StorageLoader : ModelLoader<StorageReference, InputStream> {
        /**
         * The path is the cache key, so references to the same path share cached results.
         */
        override fun buildLoadData(model: StorageReference, width: Int, height: Int, options: Options) =
            ModelLoader.LoadData(ObjectKey(model.path), StorageFetcher(model))

        override fun handles(model: StorageReference) = true
    }

    /** Reads the reference's bytes; runs on Glide's own background thread. */
    private class StorageFetcher(private val reference: StorageReference) : DataFetcher<InputStream> {
        override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in InputStream>) {
            try {
                // Tasks.await blocks, which Glide allows here because it calls this off the main
                // thread; a failed download, including an object over MAX_BYTES, reaches
                // onLoadFailed.
                callback.onDataReady(ByteArrayInputStream(Tasks.await(reference.getBytes(MAX_BYTES))))
            } catch (e: Exception) {
                callback.onLoadFailed(e)
            }
        }

        override fun cleanup() {}

        override fun cancel() {}

        override fun getDataClass() = InputStream::class.java

        override fun getDataSource() = DataSource.REMOTE
    }
}
