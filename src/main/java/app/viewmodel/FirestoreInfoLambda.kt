package app.viewmodel

/**
 * firestore is assigned directly, so this must run on the main thread.
 */
private suspend fun firestoreInfoLambda(data: AccountViewModel) {
    A7.d.a.a("email Test enter getFirestoreInfo in vm ")
    data.firestore.value = data.accountRepo.getUserData()
}
