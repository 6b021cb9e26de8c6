// Stand-in for Cloud Firestore, which no registry here serves: a small working replacement that
// keeps each document as a JSON file at <root>/<collection path>/<document id>.json. The root is
// the system property "stubs.firebase.root" (default: the sample data in stubs/sample-data).
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.gson.Gson
import java.io.File
import java.io.IOException

class FirebaseFirestore private constructor() {
    /**
     * The settings are only stored; persistence changes nothing in this stub.
     */
    var firestoreSettings: FirebaseFirestoreSettings = FirebaseFirestoreSettings.Builder().build()

    fun collection(path: String) = CollectionReference(path)

    companion object {
        private val instance = FirebaseFirestore()

        @JvmStatic
        fun getInstance() = instance

        internal val gson = Gson()

        internal fun root() = File(System.getProperty("stubs.firebase.root", "stubs/sample-data"))
    }
}

class FirebaseFirestoreSettings private constructor(val isPersistenceEnabled: Boolean) {
    class Builder {
        private var persistence = true

        fun setPersistenceEnabled(enabled: Boolean) = apply { persistence = enabled }

        fun build() = FirebaseFirestoreSettings(persistence)
    }
}

class CollectionReference internal constructor(val path: String) {
    fun document(id: String) = DocumentReference("$path/$id")

    /** Every document of the collection; fails when the collection can't be read. */
    fun get(): Task<QuerySnapshot> {
        val folder = File(FirebaseFirestore.root(), path)
        val files = folder.listFiles { f -> f.name.endsWith(".json") }
            ?: return Tasks.forException(IOException("Cannot read collection $folder"))
        return try {
            Tasks.forResult(QuerySnapshot(files.sortedBy { it.name }.map { it.readText() }))
        } catch (e: IOException) {
            Tasks.forException(e)
        }
    }
}

class DocumentReference internal constructor(val path: String) {
    fun collection(name: String) = CollectionReference("$path/$name")

    /** Writes or replaces the document. */
    fun set(data: Any): Task<Void> {
        val file = File(FirebaseFirestore.root(), "$path.json")
        return try {
            file.parentFile!!.mkdirs()
            file.writeText(FirebaseFirestore.gson.toJson(data))
            Tasks.forResult(null)
        } catch (e: IOException) {
            Tasks.forException(e)
        }
    }
}

class QuerySnapshot internal constructor(private val documents: List<String>) {
    fun <T> toObjects(type: Class<T>): List<T> = documents.map { FirebaseFirestore.gson.fromJson(it, type) }
}
