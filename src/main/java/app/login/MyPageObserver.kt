/*
 * Handles results for MyPageFragment, with Y choosing the stream it serves: 0 the logout result, 1
 * the locally stored user, and any other value the fetched user. Each result is cast to Result2,
 * so any other value throws. A SuccessResult drives navigation or binding updates, and an
 * ErrorResult shows its message. invoke always returns Unit, and every branch reads the fragment's
 * binding or context, so it must run while the fragment is attached.
 */
package app.login

import androidx.core.content.ContextCompat
import androidx.navigation.fragment.NavHostFragment
import app.dialog.DialogUtil
import app.logging.LogUtil
import app.result.ErrorResult
import app.result.Result2
import app.result.SuccessResult
import app.util.ActivityUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.normebex.eps.model.dataclass.LocalUser
import com.normebex.eps.model.dataclass.User
import com.normebex.eps.presentation.ui.fragment.MyPageFragment

/* MyPageFragment */
class MyPageObserver(
    val X: MyPageFragment,
    val Y: Int
) : (Any?) -> Any {
    override fun invoke(result: Any?): Any {
        val r = result as Result2
        when (Y) {
            0 -> {
                if (r is SuccessResult) {
                    // Only the type of the value is checked; every success navigates
                    r.data as Boolean
                    NavHostFragment.findNavController(X).navigate(2131362282, null, null)
                }
                // The error message is added to a fixed prefix and passed as the format argument
                // for the string resource.
                if (r is ErrorResult) {
                    DialogUtil.showFormattedMessage(
                        X.requireContext(), 2131951687, arrayOf(
                            "我的頁面登出時發生錯誤：${r.message}"
                        ),
                        "getString(...)", X.requireActivity()
                    )
                }
            }
            1 -> {
                if (r is SuccessResult) {
                    val localUser = r.data as LocalUser
                    X.binding.apply {
                        // iconTwo's current drawable is kept as the placeholder, so the old image
                        // stays visible while the photo loads. A failed load falls back to a fixed
                        // drawable, and CircleCrop trims the result to a circle.
                        Glide.with(iconTwo).load(localUser.photoUrl)
                            .apply(RequestOptions().transform(CircleCrop()))
                            .placeholder(iconTwo.drawable)
                            .error(2131230940)
                            .into(iconTwo)
                        titleOne.text = "公司名稱：${localUser.compName}"
                        titleTwo.text = "姓名：${localUser.userName}"
                    }
                }

                if (r is ErrorResult) {
                    // Unlike the other branches, a local-data error goes through
                    // ActivityUtils.showError rather than a dialog.
                    ActivityUtils.showError(X.requireActivity(), "獲取本地資料發生錯誤:${r.message}")
                }
            }
            else -> {
                if (r is SuccessResult) {
                    val user = r.data as User
                    // Any unread count above zero picks one icon and card colour pair, and a count
                    // of zero or below picks the other pair in the else branch.
                    if (user.unReadCount > 0) {
                        LogUtil.logger.debug("listenerTest enter >0")
                        X.binding.apply {
                            iconOne.setImageDrawable(
                                ContextCompat.getDrawable(
                                    X.requireContext(), 2131230813
                                )
                            )
                            cardOne.setCardBackgroundColor(
                                ContextCompat.getColor(
                                    X.requireContext(), 2131100326
                                )
                            )
                        }
                    } else {
                        LogUtil.logger.debug("listenerTest enter <0")
                        X.binding.apply {
                            iconOne.setImageDrawable(
                                ContextCompat.getDrawable(
                                    X.requireContext(), 2131230812
                                )
                            )
                            cardOne.setCardBackgroundColor(
                                ContextCompat.getColor(
                                    X.requireContext(), 2131100325
                                )
                            )
                        }
                    }

                }

                // A failed user fetch leaves the icon and card as they were and only shows the
                // dialog.
                if (r is ErrorResult) {
                    DialogUtil.showFormattedMessage(
                        X.requireContext(), 2131951687, arrayOf(
                            "我的頁面獲取使用者資料時發生錯誤：${r.message}"
                        ),
                        "getString(...)", X.requireActivity()
                    )
                }
            }
        }
        return Unit
    }
}
