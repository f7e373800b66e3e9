/*
 * Collects a callbackFlow built from UnreadMessagesLoader with a kind-1 MessageCollector, so each
 * emitted value is posted to resultLiveData.
 */
package app.viewmodel

import app.repository.UnreadMessagesLoader
import kotlinx.coroutines.flow.callbackFlow

class FetchBlock(
    private val viewModel: NotificationCenterViewModel,
    private val userNo: String,
    private val compNo: String
) {
    suspend operator fun invoke() {
        callbackFlow(UnreadMessagesLoader(viewModel.messageRepo, userNo, compNo))
            .collect(MessageCollector(viewModel, 1))
    }
}
