/*
 * Fetches the company list and stores the raw reply in the view model's result.
 */
package app.viewmodel

 suspend fun accountFetchLambda(data: AccountViewModel) {
    data.result.value = data.accountRepo.getCompanyList()
}
