/*
 * Supplies a Play services cancellation token for task APIs that require one. The listener passed
 * in is never stored or called, so registering it has no effect.
 */
package app.login

import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.OnTokenCanceledListener

/**
 * 一個從不被取消的 CancellationToken。
 *
 * 當 [onCanceledRequested] 被呼叫時，回傳一個全新的 CancellationToken，
 * 其狀態永遠為「未取消」，意即等同永不被請求取消。
 */
class NeverCancellationToken : CancellationToken() {
    override fun onCanceledRequested(onTokenCanceledListener: OnTokenCanceledListener): CancellationToken {
        // 回傳一個全新的 token（不會被取消），而非自身
        return CancellationTokenSource().token
    }

    override fun isCancellationRequested(): Boolean {
        return false
    }
}
