package app.repository

import android.util.Log
import com.google.android.gms.tasks.OnFailureListener
import timber.log.Timber

internal class FailureLogger(private val kind: Int): OnFailureListener {
    override fun onFailure(exception: Exception) {

        // Kind 0 logs through Timber; every other kind logs to Log.e with the exception attached.
        when(kind){
            0->Timber.d("測試訊息 single failed in repo cause $exception")
            else -> Log.e("FirebaseCrashlytics", "Error fetching settings.", exception)
        }
    }
}
