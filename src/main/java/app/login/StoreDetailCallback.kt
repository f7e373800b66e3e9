/*
 * Reacts to values for the store detail screen, where kind picks the expected value type and
 * branch. Kind 2 takes the loaded Store, saves it on the fragment, fills the images and text, then
 * calls viewModel.isFinishedFav with its storeNo. The last branch checks the favorites list
 * against fragment.store to tick the checkbox or stop further picks at 20. Kinds 0, 1 and 3 unwrap
 * a Result2, updating the checkbox and loading state, logging, or saving the LocalUser, and show a
 * dialog on ErrorResult. Null values in kind 2 and the last branch re-post cached repository
 * values to live data.
 */
package app.login

import android.view.ViewGroup
import app.dialog.DialogUtil
import app.logging.LogUtil
import app.result.ErrorResult
import app.result.Result2
import app.result.SuccessResult
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.gif.GifOptions
import com.normebex.eps.model.dataclass.LocalUser
import com.normebex.eps.model.dataclass.Store
import com.normebex.eps.presentation.ui.MainActivity
import com.normebex.eps.presentation.ui.fragment.StoreDetailFragment

// kind selects which observer of the store detail screen this instance acts as
public class StoreDetailCallback(val fragment: StoreDetailFragment, val kind: Int) : (Any?) -> Unit {
    /**
     * Kinds 0, 1 and 3 cast to a non-null Result2, so a null value there makes the cast throw;
     * kind 2 accepts a nullable Store and every other kind a nullable Result2.
     */
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val result = value as Result2
                if (result is SuccessResult) {
                    // A true flag makes the checkbox clickable again and hides the activity's
                    // loading indicator; false only logs, so the checkbox keeps whatever clickable
                    // state it had.
                    if (result.data as Boolean) {
                        fragment.binding.checkBox.setClickable(true)
                        LogUtil.writer.log("handleFav enter observe in isFinished s")
                        val activityListener = fragment.activityListener
                        // A non-null listener must be a MainActivity for this cast to succeed.
                        if (activityListener != null) {
                            (activityListener as MainActivity).setLoadingVisible(false)
                        }
                    }
                    else {
                        LogUtil.writer.log("handleFav enter observe in isFinished failed != isFinished")
                    }
                }
                // The success and error checks are separate ifs, so a Result2 of any other subtype
                // changes nothing.
                if (result is ErrorResult) {
                    val activity = fragment.requireActivity()
                    val context = fragment.requireContext()
                    // requireActivity and requireContext throw if the fragment is no longer
                    // attached, so the dialog can only appear while it is; the text is this
                    // branch's prefix followed by result.message.
                    DialogUtil.showMessage(
                        context,
                        2131951687,
                        arrayOf("加入我的最愛時發生錯誤：" + result.message),
                        "getString(...)",
                        activity
                    )
                }
            }
            1 -> {
                val result = value as Result2
                // Success here only logs; no view is changed.
                if (result is SuccessResult) {
                    result.data as Boolean
                    LogUtil.writer.log("broTest 成 功 囉")
                }
                if (result is ErrorResult) {
                    val activity = fragment.requireActivity()
                    val context = fragment.requireContext()
                    DialogUtil.showMessage(
                        context,
                        2131951687,
                        arrayOf("更新歷程紀錄時發生問題：" + result.message),
                        "getString(...)",
                        activity
                    )
                }
            }
            2 -> {
                val store = value as Store?
                if (store != null) {
                    // The store is stored first because the favorites observer in the last
                    // branch matches favorites against its storeNo.
                    fragment.store = store
                    LogUtil.writer.log("nullTest selectedStore:" + store)
                    // The view's current drawable serves as placeholder, so the previous picture
                    // stays until the new one loads; a failed load shows a fixed drawable
                    // resource, and GIF animation is turned off.
                    val mainPictureRequest = Glide.with(fragment.binding.shapedImage).load(store.mainPictureUrl)
                    val drawable = fragment.binding.shapedImage.getDrawable()
                    val mainPictureOptions = mainPictureRequest.placeholder(drawable).error(2131230941)
                    val imageOption = GifOptions.DISABLE_ANIMATION
                    val optionEnabled = true
                    val mainPictureBuilder = mainPictureOptions.set(imageOption, optionEnabled)
                    mainPictureBuilder.into(fragment.binding.shapedImage)
                    // An empty logoUrl skips the URL load and shows a bundled drawable instead,
                    // using the logo's error drawable as placeholder.
                    if (store.logoUrl != "") {
                        val logoRequest = Glide.with(fragment.binding.imageSecond).load(store.logoUrl)
                        val logoDrawable = fragment.binding.imageSecond.getDrawable()
                        val logoOptions = logoRequest.placeholder(logoDrawable)
                        val logoBuilder = logoOptions.set(imageOption, optionEnabled).error(2131230942)
                        logoBuilder.into(fragment.binding.imageSecond)
                    }
                    else {
                        val defaultLogoRequest = Glide.with(fragment.binding.imageSecond).load(2131230940).placeholder(2131230942)
                        val defaultLogoBuilder = defaultLogoRequest.set(imageOption, optionEnabled)
                        defaultLogoBuilder.into(fragment.binding.imageSecond)
                    }
                    fragment.binding.textFourth.setText(store.storeName)
                    fragment.binding.textSecond.setText(store.title)
                    fragment.binding.textFirst.setText(store.description)
                    fragment.binding.textEighth.setText(store.address)
                    fragment.binding.textSeventh.setText(store.phone)
                    fragment.binding.textThird.setText(store.webSiteUrl)
                    val length = store.memo.length
                    // An empty memo hides textFifth and textSixth (visibility 8 is View.GONE) and
                    // gives textFirst margins of 20, 36, 20 and 48 pixels for left, top, right and
                    // bottom.
                    if (length > 0) {
                        fragment.binding.textSixth.setText(store.memo)
                        LogUtil.writer.log("detail測試 enter memo isNotEmpty " + store.memo)
                    }
                    else {
                        LogUtil.writer.log("detail測試 enter selectedStore.isEmpty " + store.memo)
                        fragment.binding.textFifth.setVisibility(8)
                        fragment.binding.textSixth.setVisibility(8)
                        val params = fragment.binding.textFirst.getLayoutParams() as ViewGroup.MarginLayoutParams
                        params.setMargins(20, 36, 20, 48)
                        fragment.binding.textFirst.setLayoutParams(params)
                    }
                    val viewModel = fragment.viewModel
                    val storeNo = store.storeNo
                    // Favorite status is requested by storeNo each time a non-null store arrives,
                    // and the loading indicator is hidden once all views are filled.
                    viewModel.isFinishedFav(storeNo)
                    val activityListener = fragment.activityListener
                    if (activityListener != null) {
                        (activityListener as MainActivity).setLoadingVisible(false)
                    }
                }
                else {
                    // A null store falls back to storeRepo.selectedStore, which is passed to
                    // storeLive when set (re-posting null would loop).
                    val viewModel = fragment.viewModel
                    viewModel.storeRepo.selectedStore?.let { viewModel.storeLive.postValue(it) }
                }
            }
            3 -> {
                val result = value as Result2
                if (result is SuccessResult) {
                    // Success keeps the LocalUser on the fragment; the cast requires data to be a
                    // LocalUser.
                    fragment.localUser = result.data as LocalUser
                }
                if (result is ErrorResult) {
                    val activity = fragment.requireActivity()
                    val context = fragment.requireContext()
                    DialogUtil.showMessage(
                        context,
                        2131951687,
                        arrayOf("取得本地資料時發生錯誤：" + result.message),
                        "getString(...)",
                        activity
                    )
                }
            }
            else -> {
                val result = value as Result2?
                if (result != null) {
                    if (result is SuccessResult) {
                        // Success data is treated as the whole favorites list, and the checkbox
                        // state is derived from it alone.
                        val favorites = result.data as List<Store>
                        // While the store is still null, each favorite's storeNo is compared
                        // against null.
                        val match = favorites.firstOrNull { favorite ->
                            favorite.storeNo == fragment.store?.storeNo
                        }
                        // A matching storeNo ticks the checkbox. Without a match, shouldTrigger is
                        // set and, only when the list holds exactly 20 stores, the checkbox
                        // becomes unclickable and canSelectMore false; with 19 favorites the box
                        // stays clickable.
                        if (match != null) {
                            fragment.binding.checkBox.setChecked(true)
                        }
                        else {
                            fragment.shouldTrigger = true
                            if (favorites.size == 20) {
                                fragment.binding.checkBox.setClickable(false)
                                fragment.canSelectMore = false
                            }
                        }
                    }
                    if (result is ErrorResult) {
                        val activity = fragment.requireActivity()
                        val resources = fragment.requireContext().getResources()
                        // Unlike the other branches, this dialog is built from the context's
                        // Resources rather than from the context itself.
                        DialogUtil.showMessageFromResources(
                            resources,
                            2131951687,
                            arrayOf("取得我的最愛資訊時發生問題：" + result.message),
                            "getString(...)",
                            activity
                        )
                    }
                }
                else {
                    val viewModel = fragment.viewModel
                    // A null result falls back to storeRepo.storeNoChunkStatus, which is passed to
                    // flagLive when set (re-posting null would loop).
                    viewModel.storeRepo.storeNoChunkStatus?.let { viewModel.flagLive.postValue(it) }
                }
            }
        }
    }
}
