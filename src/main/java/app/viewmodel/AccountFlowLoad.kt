package app.viewmodel

import app.repository.CurrentUserLoader
import kotlinx.coroutines.flow.callbackFlow

class AccountFlowLoad(private val viewModel: MainViewModel) {
    suspend operator fun invoke() {
        callbackFlow<Any> { with(CurrentUserLoader(viewModel.accountRepo)) { invoke() } }.collect(MainResultCollector(viewModel, 2))
    }
}
