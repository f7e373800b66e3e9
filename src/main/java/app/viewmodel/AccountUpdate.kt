package app.viewmodel

import app.repository.UserLookup

class AccountUpdate(private val viewModel: MainViewModel, private val userNo: String, private val newValue: String) {
    suspend operator fun invoke() {
        S6.N_2.f(UserLookup(viewModel.accountRepo, userNo, newValue)).b(MainResultCollector(viewModel, 1))
    }
}
