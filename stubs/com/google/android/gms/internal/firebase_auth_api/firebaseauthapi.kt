// Stand-in for firebase-auth's string helper, which the SDK publishes under this short name (not served).
package com.google.android.gms.internal.firebase_auth_api

object zzae {
    /** The text, or "" for null. */
    @JvmStatic fun zzb(s: String?): String = s ?: ""
}
