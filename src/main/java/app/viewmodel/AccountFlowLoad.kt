/*
 * Collects the flow built from CurrentUserLoader; MainResultCollector kind 2 posts each value to
 * responseLiveData.
 */
package app.viewmodel

import app.repository.CurrentUserLoader
import kotlinx.coroutines.flow.callbackFlow

class AccountFlowLoad(private val viewModel: MainViewModel) {
    suspend operator fun invoke() {
        callbackFlow(CurrentUserLoader(viewModel.accountRepo)).collect(MainResultCollector(viewModel, 2))
    }
}
