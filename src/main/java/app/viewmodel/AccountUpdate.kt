/*
 * Collects the flow from ActualLookupQuery with userNo and newValue; MainResultCollector kind 1
 * posts each value to mutable_list_liveData.
 */
package app.viewmodel

import app.repository.ActualLookupQuery
import kotlinx.coroutines.flow.callbackFlow

class AccountUpdate(private val viewModel: MainViewModel, private val userNo: String, private val newValue: String) {
    suspend operator fun invoke() {
        callbackFlow(ActualLookupQuery(viewModel.accountRepo, userNo, newValue)).collect(MainResultCollector(viewModel, 1))
    }
}
