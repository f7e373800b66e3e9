// Stand-in for com.google.firebase:firebase-messaging: a device registration token that stays the same for the run.
package com.google.firebase.messaging

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import java.util.UUID

class FirebaseMessaging private constructor() {
    private val deviceToken = "stub-fcm-token:" + UUID.randomUUID().toString().replace("-", "")

    val token: Task<String> get() = Tasks.forResult(deviceToken)

    companion object {
        private val instance = FirebaseMessaging()

        @JvmStatic fun getInstance() = instance
        @JvmStatic fun getInstance(app: FirebaseApp) = instance
    }
}
