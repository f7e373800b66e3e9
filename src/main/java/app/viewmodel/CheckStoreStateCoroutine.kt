/*
 * Registers the store index listener unless the search index list already loaded successfully.
 */
package app.viewmodel

import app.result.SuccessResult

suspend fun StoreViewModel.checkStoreState() {
    if (storeRepo.searchIndexListStatus !is SuccessResult) {
        storeRepo.registerStoreIndexListener()
    }
}
