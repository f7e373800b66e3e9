// Stand-in for com.google.firebase:firebase-storage: files kept in memory by bucket and path; putFile/putBytes
// store the bytes and downloadUrl gives a URL of the local stand-in server (stubs.ApiServer) that serves them back.
package com.google.firebase.storage

import android.content.Context
import android.net.Uri
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseException
import java.io.File
import java.net.URLEncoder
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor

class StorageException internal constructor(message: String, val errorCode: Int) : FirebaseException(message) {
    companion object { const val ERROR_OBJECT_NOT_FOUND = -13010; const val ERROR_UNKNOWN = -13000 }
}

class FirebaseStorage private constructor(val app: FirebaseApp, internal val bucket: String) {
    val reference: StorageReference get() = StorageReference(Uri.parse("gs://$bucket/"), this)

    companion object {
        /** "bucket/path" -> bytes, for every bucket. */
        internal val blobs = ConcurrentHashMap<String, ByteArray>()

        @JvmStatic fun getInstance() = getInstance(FirebaseApp.getInstance())
        // Each call builds a new instance, while Firebase's getInstance hands back one cached
        // instance per app and bucket.
        @JvmStatic fun getInstance(app: FirebaseApp) = FirebaseStorage(app, requireNotNull(app.options.storageBucket) { "FirebaseApp was not initialized with a bucket name." })
        @JvmStatic fun getInstance(app: FirebaseApp, url: String) = FirebaseStorage(app, Uri.parse(url).authority
            ?: throw IllegalArgumentException("The storage Uri could not be parsed."))
    }
}

class StorageReference(private val storageUri: Uri, val storage: FirebaseStorage) {
    val path: String get() = storageUri.path?.trimEnd('/').takeUnless { it.isNullOrEmpty() } ?: "/"
    private val bucket get() = storage.bucket
    private val key get() = "$bucket$path"

    fun child(pathString: String): StorageReference {
        require(pathString.isNotEmpty()) { "childName cannot be null or empty" }
        val clean = pathString.split('/').filter { it.isNotEmpty() }.joinToString("/")
        return StorageReference(Uri.parse("gs://$bucket${path.trimEnd('/')}/$clean"), storage)
    }

    fun putBytes(bytes: ByteArray): UploadTask {
        FirebaseStorage.blobs[key] = bytes.copyOf()
        return UploadTask(Tasks.forResult(UploadTask.TaskSnapshot(StorageMetadata(this))))
    }

    /** Reads a file: or content: Uri (content through the running application's ContentResolver). */
    fun putFile(uri: Uri): UploadTask = try {
        val bytes = if (uri.scheme == "file") File(uri.path!!).readBytes() else
            (Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context)
                .contentResolver.openInputStream(uri)!!.use { it.readBytes() }
        putBytes(bytes)
    } catch (e: Exception) {
        UploadTask(Tasks.forException(StorageException("An unknown error occurred, please check the HTTP result code and inner exception for server response.", StorageException.ERROR_UNKNOWN).apply { initCause(e) }))
    }

    val downloadUrl: Task<Uri>
        get() = if (!FirebaseStorage.blobs.containsKey(key))
            Tasks.forException(StorageException("Object does not exist at location.", StorageException.ERROR_OBJECT_NOT_FOUND))
        else Tasks.forResult(Uri.parse(stubs.ApiServer.start() + "v0/b/$bucket/o/" + URLEncoder.encode(path.removePrefix("/"), "UTF-8") + "?alt=media"))
}

class StorageMetadata internal constructor(val reference: StorageReference?)

/** A finished upload (the stand-in stores synchronously), answering as the Task it wraps. */
class UploadTask internal constructor(private val t: Task<TaskSnapshot>) : Task<UploadTask.TaskSnapshot>() {
    class TaskSnapshot internal constructor(val metadata: StorageMetadata?)

    override fun isComplete() = t.isComplete
    override fun isSuccessful() = t.isSuccessful
    override fun isCanceled() = t.isCanceled
    override fun getResult(): TaskSnapshot = t.result
    override fun <X : Throwable?> getResult(type: Class<X>): TaskSnapshot = t.getResult(type)
    override fun getException() = t.exception
    override fun addOnSuccessListener(l: OnSuccessListener<in TaskSnapshot>) = apply { t.addOnSuccessListener(l) }
    override fun addOnSuccessListener(e: Executor, l: OnSuccessListener<in TaskSnapshot>) = apply { t.addOnSuccessListener(e, l) }
    override fun addOnSuccessListener(a: android.app.Activity, l: OnSuccessListener<in TaskSnapshot>) = apply { t.addOnSuccessListener(a, l) }
    override fun addOnFailureListener(l: OnFailureListener) = apply { t.addOnFailureListener(l) }
    override fun addOnFailureListener(e: Executor, l: OnFailureListener) = apply { t.addOnFailureListener(e, l) }
    override fun addOnFailureListener(a: android.app.Activity, l: OnFailureListener) = apply { t.addOnFailureListener(a, l) }
    override fun addOnCompleteListener(e: Executor, l: com.google.android.gms.tasks.OnCompleteListener<TaskSnapshot>) = apply { t.addOnCompleteListener(e, l) }
    override fun addOnCompleteListener(l: com.google.android.gms.tasks.OnCompleteListener<TaskSnapshot>) = apply { t.addOnCompleteListener(l) }
}
