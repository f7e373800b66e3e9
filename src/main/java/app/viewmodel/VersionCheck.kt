package app.viewmodel

import app.repository.ReleaseVersionCoroutine

class VersionCheck(private val viewModel: MainViewModel) {
    suspend operator fun invoke() {
        S6.N_2.f(ReleaseVersionCoroutine(viewModel.verRepo)).b(MainResultCollector(viewModel, 0))
    }
}
