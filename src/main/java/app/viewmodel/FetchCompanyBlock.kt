/*
 * Collects the repository's message flow for one user and company and posts each value through a
 * kind-0 MessageCollector. The CoroutineScope argument is not used. MessageCollector is also used
 * by FetchBlock.
 */
package app.viewmodel

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class FetchCompanyBlock(
    private val viewModel: NotificationCenterViewModel,
    private val userNo: String,
    private val compNo: String,
    continuation: Continuation<*>? = null
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.messageRepo.getMessageFlow(userNo, compNo)
            .collect(MessageCollector(viewModel, 0))
    }
}

// kind 0: the message list → messageExposed; else: unread counts → resultExposed
class MessageCollector(private val viewModel: NotificationCenterViewModel, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // postValue lets emission run on any thread. Kind 0 goes to messageLiveData; any other
        // kind, such as 1 from FetchBlock, goes to resultLiveData.
        if (kind == 0) viewModel.messageLiveData.postValue(value) else viewModel.resultLiveData.postValue(value)
    }
}
