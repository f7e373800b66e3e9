/*
 * Logs entry, then loads the user's data into firestore.
 */
package app.viewmodel

import timber.log.Timber

suspend fun firestoreInfoLambda(data: AccountViewModel) {
    Timber.d("email Test enter getFirestoreInfo in vm ")
    data.firestore.value = data.accountRepo.getUserData()
}
