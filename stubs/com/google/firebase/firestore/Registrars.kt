// Stand-in for the component registrars of firebase-firestore, -installations and -sessions (not served). The
// real factories are the registrars' private lambdas; here they are named by what they build.
package com.google.firebase.firestore

import container.ServiceContainer

object FirestoreRegistrar {
    /** Builds the Firestore multi-database component. */
    @JvmStatic
    fun createComponent(container: ServiceContainer): Any =
        throw UnsupportedOperationException("Firebase components are not available in this build")
}
