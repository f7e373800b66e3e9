/*
 * Receives the notification screen's observed results and message clicks, and caseId picks the
 * handler. Cases 0 to 2 expect an app.result.Result: the message list feeds notiAdapter, the local
 * user starts a company fetch on the view model, and the remote user is stored on fragment.user.
 * Any other id treats its argument as a clicked Message, launches the mark-read and unread-count
 * jobs, then navigates to the message screen. The unread-count job runs only after case 2 has
 * stored the remote user.
 */
package app.login

import androidx.lifecycle.viewModelScope
import app.result.ErrorResult
import app.result.SuccessResult
import app.viewmodel.FetchCompanyBlock
import app.viewmodel.MarkMessageReadBlock
import app.viewmodel.UnreadCountUpdate
import com.normebex.eps.R
import com.normebex.eps.model.dataclass.LocalUser
import com.normebex.eps.model.dataclass.Message
import com.normebex.eps.model.dataclass.User
import com.normebex.eps.presentation.ui.MainActivity
import com.normebex.eps.presentation.ui.fragment.NotificationCenterFragment
import app.dialog.DialogUtil
import app.coroutines.CoroutineScopes

/**
 * 用來處理 [NotificationCenterFragment] 中各種結果的觀察與訊息點選行為。
 *
 * @param fragment 所屬的 [NotificationCenterFragment]
 * @param caseId 用來區分不同的處理場景（訊息清單、本地使用者、遠端使用者、點選訊息）
 */
class NotificationObserver(
    private val fragment: NotificationCenterFragment,
    private val caseId: Int
) : Function1<Any?, Unit> {
    /**
     * p1 is cast with as, so a null or a value of the wrong type throws rather than being ignored.
     */
    override fun invoke(p1: Any?) {
        when (caseId) {
            0 -> {
                // 取得訊息清單成功或失敗
                val data = p1 as app.result.Result<*>
                // The loading indicator is hidden before the result is inspected, so it goes away
                // on success, on error and on any other Result subtype; activityListener is cast
                // to MainActivity.
                val progress = fragment.activityListener
                if (progress != null) {
                    (progress as MainActivity).setLoadingVisible(false)
                }
                if (data is SuccessResult) {
                    val list = data.data as List<*>
                    // An empty list is submitted too, so messages removed since are cleared.
                    fragment.notiAdapter.submitList(list)
                }
                if (data is ErrorResult) {
                    DialogUtil.showError(
                        fragment.requireContext(),
                        R.string.err_title_default,
                        arrayOf("獲取所有訊息時發生錯誤：" + data.message),
                        "getString(...)",
                        fragment.requireActivity()
                    )
                }
            }

            1 -> {
                // 取得本地使用者資料
                val data = p1 as app.result.Result<*>
                // Only a success stores localUser and starts the company fetch; an error shows a
                // dialog and leaves localUser unchanged.
                if (data is SuccessResult) {
                    val user = data.data as LocalUser
                    fragment.localUser = user
                    val viewModel = fragment.notificationViewModel
                    val userNo = user.userNo
                    val compNo = user.compNo // 帶入 compNo
                    // The fetch is launched, not awaited, so invoke returns at once and its
                    // outcome is not handled here.
                    CoroutineScopes.launch(
                        viewModel.viewModelScope,
                        null,
                        0,
                        FetchCompanyBlock(viewModel, userNo, compNo, null),
                        3
                    )
                }
                if (data is ErrorResult) {
                    DialogUtil.showError(
                        fragment.requireContext(),
                        R.string.err_title_default,
                        arrayOf("推播中心獲取本地使用者資料時發生錯誤：" + data.message),
                        "getString(...)",
                        fragment.requireActivity()
                    )
                }
            }

            2 -> {
                // 取得遠端使用者資料
                val data = p1 as app.result.Result<*>
                // Later message clicks read this user for the unread count, and until this
                // succeeds they skip that update.
                if (data is SuccessResult) {
                    fragment.user = data.data as User
                }
                if (data is ErrorResult) {
                    DialogUtil.showError(
                        fragment.requireContext(),
                        R.string.err_title_default,
                        arrayOf("推播中心獲取遠端使用者資料時發生錯誤：" + data.message),
                        "getString(...)",
                        fragment.requireActivity()
                    )
                }
            }

            else -> {
                // 點選訊息項目
                val message = p1 as Message
                val viewModel = fragment.notificationViewModel
                val messageId = message.messageId
                // Marking as read is launched on every click, including clicks on messages that
                // are already read.
                CoroutineScopes.launch(
                    viewModel.viewModelScope,
                    null,
                    0,
                    MarkMessageReadBlock(viewModel, messageId, null),
                    3
                )
                // The clicked message is stored on messageRepo before navigate is called.
                fragment.notificationViewModel.messageRepo.message = message
                // The update runs only for unread messages once the remote user is known, and it
                // sends the count as fragment.user holds it. For example, unReadCount 5 is passed
                // as 5, with no change made here.
                if (!message.alreadyRead) {
                    val user = fragment.user
                    if (user != null) {
                        val count = user.unReadCount
                        val viewModel2 = fragment.notificationViewModel
                        CoroutineScopes.launch(
                            viewModel2.viewModelScope,
                            null,
                            0,
                            UnreadCountUpdate(viewModel2, count, null),
                            3
                        )
                    }
                }
                // Navigation follows the launches at once, without waiting for either job to
                // finish.
                androidx.navigation.fragment.NavHostFragment.findNavController(fragment)
                    .navigate(R.id.action_notificationCenterFragment_to_notiMessageFragment, null, null)
            }
        }
    }
}
