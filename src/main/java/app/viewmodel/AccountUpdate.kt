package app.viewmodel

import app.repository.ActualLookupQuery
import kotlinx.coroutines.flow.callbackFlow

class AccountUpdate(private val viewModel: MainViewModel, private val userNo: String, private val newValue: String) {
    suspend operator fun invoke() {
        callbackFlow<Any> { with(ActualLookupQuery(viewModel.accountRepo, userNo, newValue)) { invoke() } }.collect(MainResultCollector(viewModel, 1))
    }
}
