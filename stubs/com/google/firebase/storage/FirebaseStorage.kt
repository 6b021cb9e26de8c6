// Stand-in for Cloud Storage, which no registry here serves: a small working replacement that
// keeps each object as a file at <root>/<path>, under the same root as the Firestore replacement
// (system property "stubs.firebase.root", default stubs/sample-data).
package com.google.firebase.storage

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.firestore.FirebaseFirestore
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException

class FirebaseStorage private constructor() {
    val reference = StorageReference("")

    companion object {
        private val instance = FirebaseStorage()

        @JvmStatic
        fun getInstance() = instance
    }
}

class StorageReference internal constructor(val path: String) {
    fun child(childPath: String) = StorageReference(if (path.isEmpty()) childPath else "$path/$childPath")

    private fun file() = File(FirebaseFirestore.root(), path)

    /** The object's bytes; fails when it is missing or larger than maxBytes. */
    fun getBytes(maxBytes: Long): Task<ByteArray> {
        val file = file()
        return when {
            // A missing object fails with FileNotFoundException here, while the library fails with
            // a StorageException whose code is ERROR_OBJECT_NOT_FOUND.
            !file.isFile -> Tasks.forException(FileNotFoundException("No object at $path"))
            file.length() > maxBytes -> Tasks.forException(IOException("Object $path is larger than $maxBytes bytes"))
            else -> try {
                Tasks.forResult(file.readBytes())
            } catch (e: IOException) {
                Tasks.forException(e)
            }
        }
    }

    /** Copies the object into destination, making its folders; fails when it is missing. */
    fun getFile(destination: File): Task<File> {
        val file = file()
        if (!file.isFile) return Tasks.forException(FileNotFoundException("No object at $path"))
        return try {
            destination.parentFile?.mkdirs()
            // The returned task is already complete, unlike the library's download task, which
            // finishes later.
            Tasks.forResult(file.copyTo(destination, overwrite = true))
        } catch (e: IOException) {
            Tasks.forException(e)
        }
    }
}
