package app.viewmodel

class AccountLoader(private val viewModel: AccountViewModel3) {
    suspend operator fun invoke() {
        viewModel.photoLive.i(viewModel.accountRepo.getCompanyList())
    }
}
