// Stand-in for firebase-sessions' component registrar (not served); its factories are named by what they build.
package com.google.firebase.sessions

import container.ServiceContainer

object FirebaseSessionsRegistrar {
    /** Builds the FirebaseSessions component. */
    @JvmStatic
    fun createSessions(container: ServiceContainer): Any =
        throw UnsupportedOperationException("Firebase components are not available in this build")

    /** Builds the session lifecycle service binder. */
    @JvmStatic
    fun createLifecycleBinder(container: ServiceContainer): Any =
        throw UnsupportedOperationException("Firebase components are not available in this build")
}
