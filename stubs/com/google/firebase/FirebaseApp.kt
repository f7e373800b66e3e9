// Stand-in for com.google.firebase:firebase-common (FirebaseApp, FirebaseOptions, Timestamp): one default app
// whose options name the stand-in project's storage bucket.
package com.google.firebase

import java.util.Date

class FirebaseOptions(val projectId: String, val storageBucket: String?)

class FirebaseApp private constructor(val options: FirebaseOptions) {
    companion object {
        private val default = FirebaseApp(FirebaseOptions("eps-stub", "eps-stub.appspot.com"))

        @JvmStatic fun getInstance(): FirebaseApp = default
    }
}

data class Timestamp(val seconds: Long, val nanoseconds: Int) : Comparable<Timestamp> {
    constructor(date: Date) : this(Math.floorDiv(date.time, 1000L), (Math.floorMod(date.time, 1000L) * 1_000_000).toInt())

    override fun compareTo(other: Timestamp): Int = compareValuesBy(this, other, { it.seconds }, { it.nanoseconds })
}
