// Stand-in for firebase-installations' component registrar (not served); its factory is named by what it builds.
package com.google.firebase.installations

import container.ServiceContainer

object FirebaseInstallationsRegistrar {
    /** Builds the installations API. */
    @JvmStatic
    fun createComponent(container: ServiceContainer): Any =
        throw UnsupportedOperationException("Firebase components are not available in this build")
}
