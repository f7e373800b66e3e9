/*
 * Sends the list to updateDeviceToken and stores its reply in list.
 */
package app.viewmodel

suspend fun listUpdateLambda(data: AccountViewModel, list: List<String>) {
    data.list.value = data.accountRepo.updateDeviceToken(list)
}
