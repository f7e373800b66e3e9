package app.viewmodel

/**
 * list holds whatever updateDeviceToken returns, null included; set on the main thread.
 */
private suspend fun listUpdateLambda(data: AccountViewModel, list: List<Any>) {
    data.list.value = data.accountRepo.updateDeviceToken(list)
}
