// Stand-in for Firestore's util.Assert and util.Logger (firebase-firestore is not served).
package com.google.firebase.firestore.util

import android.util.Log

object Assert {
    /**
     * Here fail throws; Firestore's Assert.fail returns the error unthrown.
     */
    @JvmStatic
    fun fail(format: String, vararg args: Any?): AssertionError =
        throw AssertionError("INTERNAL ASSERTION FAILED: " + String.format(format, *args))

    @JvmStatic
    fun hardAssert(condition: Boolean, format: String, vararg args: Any?) {
        if (!condition) throw fail(format, *args)
    }
}

object Logger {
    @JvmStatic
    fun warn(tag: String, format: String, vararg args: Any?) {
        Log.w("Firestore", "($tag) " + String.format(format, *args))
    }
}
