/*
 * Reacts to values emitted for the home screen, with kind selecting one of nine behaviours inside
 * a single invoke. Result kinds fill the banner carousel or the popular or new store lists, update
 * the notification bell, or open a light box; store kinds open a group listing or store detail,
 * and kind 3 opens a banner link. Several branches launch the next loading job, giving a chain: a
 * null banner result starts LoadStoreFlagJob, a null popular-store result LoadSettingJob, a null
 * new-store result LoadStatusJob, and a true flag LoadUserJob. Each instance must receive only the
 * value type its kind casts to.
 */
package app.login

import app.ui.adapter.TopBannerAdapter
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.normebex.eps.R
import com.normebex.eps.model.dataclass.LightBox
import com.normebex.eps.model.dataclass.Store
import com.normebex.eps.model.dataclass.TopBannerAds
import com.normebex.eps.model.dataclass.User
import com.normebex.eps.presentation.ui.fragment.HomeFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.dialog.DialogUtil
import app.logging.LogUtil
import app.result.ErrorResult
import app.util.ActivityUtils
import app.result.Result2
import app.result.SuccessResult
import app.viewmodel.LoadSettingJob
import app.viewmodel.LoadStatusJob
import app.viewmodel.LoadStoreFlagJob
import app.viewmodel.LoadUserJob

// kind selects which HomeFragment callback this instance handles
class HomeStateObserver(val fragment: HomeFragment, val kind: Int) : (Any?) -> Unit {
    /**
     * Branches are tested in order, so any kind outside 0 to 7 falls to the final branch, which
     * expects a Result2 holding a Boolean.
     */
    override fun invoke(value: Any?): Unit = when {
        kind == 0 -> {
            // A null result is not treated as an error: it starts LoadStoreFlagJob instead of
            // touching the banner views.
            val result = value as Result2?
            if (result != null) {
                if (result is SuccessResult) {
                    // The cast to a list is unchecked for its elements, so a wrong element type
                    // only fails later when an element is read.
                    val banners = result.data as List<TopBannerAds>
                    // The indicator is styled first and then attached to the banner, so the banner
                    // receives an already configured indicator.
                    fragment.binding.mIndicator.apply {
                        setIndicatorStyle(3)
                        setIndicatorSelectedRatio(2.0f)
                        setIndicatorRadius(4.0f)
                        setIndicatorColor(resources.getColor(R.color.grey4))
                        setIndicatorSelectorColor(resources.getColor(R.color.green))
                        val indicatorView = this
                        val bannerAdapter = TopBannerAdapter(banners).apply {
                            // Each banner click is routed through a new observer of kind 3, which
                            // opens that banner's link.
                            onBannerClick = HomeStateObserver(fragment, 3)
                        }
                        fragment.binding.mBanner.apply {
                            setIndicator(indicatorView, false)
                            setAdapter(bannerAdapter)
                            setAutoPlay(true)
                            setPagerScrollDuration(2000L)
                            setPageMargin(20, 10)
                        }
                    }
                    // Loading is cleared on success and on error, but not on a null result.
                    fragment.setActivityLoading(false)
                }
                if (result is ErrorResult) {
                    fragment.setActivityLoading(false)
                    // requireActivity and requireContext throw if the fragment is detached when
                    // the error arrives.
                    val activity = fragment.requireActivity()
                    val resources = fragment.requireContext().resources
                    // The dialog text joins a fixed prefix with result.message; a null message is
                    // rendered as the text null.
                    DialogUtil.showError(
                        resources,
                        R.string.string_not_permission_error_if,
                        arrayOf<Any?>("取得首頁廣告時發生錯誤：" + result.message),
                        "getString(...)",
                        activity
                    )
                }
            } else {
                // The job runs on Dispatchers.IO within viewModelScope, so it is cancelled when
                // the view model is cleared.
                val viewModel = fragment.getViewModel()
                viewModel.viewModelScope.launch(Dispatchers.IO, block = LoadStoreFlagJob(viewModel, null))
            }
            Unit
        }
        kind == 1 -> {
            val store = value as Store
            // A store in a group opens the store list filtered by its groupId; any other store
            // opens its detail page.
            if (store.storeIsInGroup) {
                val navController = fragment.findNavController()
                navController.navigate(R.id.storeList, Bundle().apply {
                    putString("storeContent", "storeContentGroup")
                    putString("groupId", store.groupId)
                }, null as NavOptions?)
            } else {
                // storeDetail is opened with no bundle, so the chosen store reaches it only
                // through storeRepo.selectedStore, which must be set before navigating.
                fragment.getViewModel().storeRepo.selectedStore = store
                fragment.findNavController().navigate(R.id.storeDetail, null as Bundle?, null as NavOptions?)
            }
            Unit
        }
        kind == 2 -> {
            // Unlike kind 1, this always opens the detail page, even for a store that is in a
            // group.
            val store = value as Store
            fragment.getViewModel().storeRepo.selectedStore = store
            fragment.findNavController().navigate(R.id.storeDetail, null as Bundle?, null as NavOptions?)
            Unit
        }
        kind == 3 -> {
            val data = value as TopBannerAds
            // An empty linkUrl makes the banner click do nothing.
            if (data.linkUrl.length > 0) {
                // Any exception from building the tab or launching the URI is caught and shown to
                // the user with its message rather than crashing.
                try {
                    val builder = androidx.browser.customtabs.CustomTabsIntent.Builder()
                    val customTabsIntent = builder.build()
                    customTabsIntent.launchUrl(fragment.requireContext(), android.net.Uri.parse(data.linkUrl))
                } catch (error: Exception) {
                    ActivityUtils.showMessage(fragment.requireActivity(), "開啟廣告鏈結時發生問題，原因：" + error.message)
                }
            }
            Unit
        }
        kind == 4 -> {
            val result = value as Result2?
            if (result != null) {
                if (result is SuccessResult) {
                    // Same flow as kind 0, but the stores go to popularStoreAdapter and a null
                    // result starts LoadSettingJob.
                    fragment.popularStoreAdapter.submitList(result.data as List<Store>)
                    fragment.setActivityLoading(false)
                }
                if (result is ErrorResult) {
                    fragment.setActivityLoading(false)
                    val activity = fragment.requireActivity()
                    val resources = fragment.requireContext().resources
                    DialogUtil.showError(
                        resources,
                        R.string.string_not_permission_error_if,
                        arrayOf<Any?>("取得首頁熱門店家時發生錯誤：" + result.message),
                        "getString(...)",
                        activity
                    )
                }
            } else {
                val viewModel = fragment.getViewModel()
                viewModel.viewModelScope.launch(Dispatchers.IO, block = LoadSettingJob(viewModel, null))
            }
            Unit
        }
        kind == 5 -> {
            val result = value as Result2?
            if (result != null) {
                if (result is SuccessResult) {
                    // Same flow again, with newStoreAdapter receiving the list and a null result
                    // starting LoadStatusJob.
                    fragment.newStoreAdapter.submitList(result.data as List<Store>)
                    fragment.setActivityLoading(false)
                }
                if (result is ErrorResult) {
                    fragment.setActivityLoading(false)
                    val activity = fragment.requireActivity()
                    val resources = fragment.requireContext().resources
                    DialogUtil.showError(
                        resources,
                        R.string.string_not_permission_error_if,
                        arrayOf<Any?>("取得首頁新上架店家時發生錯誤：" + result.message),
                        "getString(...)",
                        activity
                    )
                }
            } else {
                val viewModel = fragment.getViewModel()
                viewModel.viewModelScope.launch(Dispatchers.IO, block = LoadStatusJob(viewModel, null))
            }
            Unit
        }
        kind == 6 -> {
            // Unlike kinds 0, 4 and 5, the value is cast as non-null, so a null value throws here
            // instead of starting a job.
            val result = value as Result2
            if (result is SuccessResult) {
                val user = result.data as User
                // A positive unread count shows the bell icon on a green card; zero or fewer shows
                // the white bell on a white card.
                if (user.unReadCount > 0) {
                    fragment.binding.mImage.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(fragment.requireContext(), R.drawable.home_icon_bell))
                    fragment.binding.mCardA.setCardBackgroundColor(androidx.core.content.ContextCompat.getColor(fragment.requireContext(), R.color.green))
                } else {
                    fragment.binding.mImage.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(fragment.requireContext(), R.drawable.home_icon_bell_white))
                    fragment.binding.mCardA.setCardBackgroundColor(androidx.core.content.ContextCompat.getColor(fragment.requireContext(), R.color.white))
                }
            }
            if (result is ErrorResult) {
                val message = result.message
                // No dialog is shown when the message is exactly "firebaseUsersDataNotFound", or
                // when it contains "PERMISSION_DENIED". A null message is always shown.
                if (message != "firebaseUsersDataNotFound" && (message == null || !message.contains("PERMISSION_DENIED", false))) {
                    val activity = fragment.requireActivity()
                    DialogUtil.showError(
                        fragment.requireContext().resources,
                        R.string.string_not_permission_error_if,
                        arrayOf<Any?>("取得首頁使用者資料時發生錯誤：" + message),
                        "getString(...)",
                        activity
                    )
                }
            }
            Unit
        }
        kind == 7 -> {
            // As in kind 6, a null value throws on this cast.
            val result = value as Result2
            if (result is SuccessResult) {
                // A success carrying null data shows nothing.
                val lightBox = result.data as LightBox?
                if (lightBox != null) {
                    val bundle = Bundle().apply {
                        putBoolean("displayTodayNotReminder", lightBox.displayTodayNotReminder)
                        putString("title", lightBox.title)
                        putString("message", lightBox.message)
                    }
                    // Type notify opens notifyLightBoxFragment, promotion opens
                    // IconLightBoxDialogFragment, and any other type is ignored; both destinations
                    // receive the same three-field bundle.
                    val builtIn = lightBox.type == "notify"
                    if (builtIn) {
                        fragment.findNavController().navigate(R.id.notifyLightBoxFragment, bundle, null as NavOptions?)
                    } else if (lightBox.type == "promotion") {
                        fragment.findNavController().navigate(R.id.IconLightBoxDialogFragment, bundle, null as NavOptions?)
                    }
                }
            }
            if (result is ErrorResult) {
                // Light box failures are only logged, never shown to the user.
                LogUtil.log("lightBoxTest enter lightbox observe failed " + result.message)
            }
            Unit
        }
        else -> {
            val result = value as Result2
            // data is cast to Boolean only on success because of short-circuit evaluation; a false
            // flag does nothing, and non-Boolean data throws ClassCastException.
            if (result is SuccessResult && result.data as Boolean) {
                val viewModel = fragment.getViewModel()
                viewModel.viewModelScope.launch(Dispatchers.IO, block = LoadUserJob(viewModel, null))
            }
            if (result is ErrorResult) {
                // Errors in this branch appear as a toast rather than the dialog used by the other
                // branches.
                ActivityUtils.showToast(fragment.requireContext(), "取得今日不提醒時發生問題 " + result.message)
            }
            Unit
        }
    }
}
