/*
 * Collects the flow built from ReleaseVersionCoroutine; MainResultCollector kind 0 posts each
 * value to stateLiveData.
 */
package app.viewmodel

import app.repository.ReleaseVersionCoroutine
import kotlinx.coroutines.flow.callbackFlow

class VersionCheck(private val viewModel: MainViewModel) {
    suspend operator fun invoke() {
        callbackFlow(ReleaseVersionCoroutine(viewModel.verRepo)).collect(MainResultCollector(viewModel, 0))
    }
}
