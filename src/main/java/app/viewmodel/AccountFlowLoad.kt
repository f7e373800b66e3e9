package app.viewmodel

import app.repository.CurrentUserLoader

class AccountFlowLoad(private val viewModel: MainViewModel) {
    suspend operator fun invoke() {
        S6.N_2.f(CurrentUserLoader(viewModel.accountRepo)).b(MainResultCollector(viewModel, 2))
    }
}
