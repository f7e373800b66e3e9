/*
 * Reports a failed task to a receiver chosen by the action code: a producer scope gets an
 * ErrorResult, a ClosebyFragment is told false, a LoginFragment leaves its loading state and shows
 * a fixed message, and any other code fails a TaskCompletionSource.
 */
package app.repository

import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.TaskCompletionSource
import com.normebex.eps.presentation.ui.fragment.ClosebyFragment
import com.normebex.eps.presentation.ui.fragment.LoginFragment
import kotlinx.coroutines.channels.ProducerScope
import app.result.ErrorResult
import app.util.ActivityUtils

/**
 * The receiver must have the type its action expects, or the unchecked cast in onFailure throws
 * ClassCastException.
 */
class FailureCallback(
    private val receiver: Any,
    private val action: Int
) : OnFailureListener {

    override fun onFailure(e: Exception) {
        when (action) {
            0 -> {
                // trySend does not suspend; if the channel is already closed, the error is
                // dropped.
                val failure = ErrorResult(e.message)
                (receiver as ProducerScope<Any>).trySend(failure)
            }
            1 -> {
                (receiver as ClosebyFragment).notifyMainActivity(false)
            }
            2 -> {
                val fragment = receiver as LoginFragment
                fragment.setActivityLoading(false)
                ActivityUtils.showMessage(
                    fragment.requireActivity(),
                    "您輸入的驗證碼有誤，請再次確認簡訊中的數字並重新輸入。如多次失敗，請稍後再試或聯繫客服人員協助。"
                )
            }
            else -> {
                (receiver as TaskCompletionSource<Any>)
                    .setException(e)
            }
        }
    }
}
