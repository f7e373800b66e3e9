/*
 * Registers the store index listener unless the index list status is already a SuccessResult. It
 * then loads the app version and launches a version check on Dispatchers.IO.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import app.result.SuccessResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ReloadBlock(private val viewModel: MainViewModel) {

    suspend operator fun invoke() {
        viewModel.storeRepo.run {
            if (searchIndexListStatus !is SuccessResult) {
                registerStoreIndexListener()
            }
        }

        viewModel.loadAppVersion()

        // Launching does not suspend invoke, so the check runs on its own after this call returns.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            VersionCheck(viewModel).invoke()
        }
    }
}
