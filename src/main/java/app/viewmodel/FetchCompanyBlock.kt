package app.viewmodel

import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
class FetchCompanyBlock(
    private val viewModel: MessageViewModel,
    private val userNo: String,
    private val compNo: String
) {

    /**
     * Passes 0 to MessageCollector, while FetchBlock passes 1 for unread counts.
     */
    suspend operator fun invoke() {
        viewModel.messageRepo.getMessageFlow(userNo, compNo)
            .collect(MessageCollector(viewModel, 0) as FlowCollector<Message>)
    }
}
