package app.viewmodel

import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
class FetchBlock(
    private val viewModel: MessageViewModel2,
    private val userNo: String,
    private val compNo: String
) {
    /**
     * collect suspends until the unread-count flow completes.
     */
    suspend operator fun invoke() {
        viewModel.messageRepo.getAllUnreadMessageCounts(userNo, compNo)
            .collect(MessageCollector(viewModel, 1) as FlowCollector<String>)
    }
}
