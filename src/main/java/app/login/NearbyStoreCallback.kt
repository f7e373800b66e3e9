/*
 * One callback class whose kind decides how the incoming value updates NearbyStoreFragment. Kind 0
 * shows the selected region list, 1 the search keyword, and 2 the user's notice badge or an error
 * dialog. Kind 3 opens the chosen store's detail page, and any other kind reacts to the adapter's
 * refresh load state. Each branch casts p1 to the type it expects, so pairing a kind with the
 * wrong value type fails with a ClassCastException.
 */
package app.login

import androidx.core.content.ContextCompat
import android.view.View
import app.dialog.DialogUtil
import app.result.ErrorResult
import app.result.Result2
import app.result.SuccessResult
import app.util.ActivityUtils
import com.normebex.eps.R
import com.normebex.eps.model.dataclass.Store
import com.normebex.eps.model.dataclass.User
import com.normebex.eps.presentation.ui.fragment.NearbyStoreFragment
import androidx.navigation.fragment.NavHostFragment
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingData

class NearbyStoreCallback(
    val fragment: NearbyStoreFragment,
    val kind: Int,
    ) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                    // A null or empty list counts as no region selected and falls through to the
                    // else branch.
                    val latestData = p1 as List<String>?
                    if (!latestData.isNullOrEmpty()) {
                        // The "all" entry wins over any other codes in the same list: ["all", "X"]
                        // still shows the whole-Taiwan subtitle and message.
                        if (latestData.contains("all")) {
                            fragment.binding.subtitleView.text = "『全台灣』"
                            ActivityUtils.showMessage(fragment.requireActivity(),"當前地區為全台灣\n\n右上角地圖圖標可供更換區域篩選！")
                        } else if (latestData.isNotEmpty()) {
                            // The mapper's result is turned into text and its first and last
                            // characters are dropped. If it prints like a list, "[A, B]" becomes
                            // "A, B" inside 『』. The substring needs the text to be at least two
                            // characters long.
                            val cities =
                                fragment.cityNameMapper.cityNamesFromCodes(latestData)
                                    .toString()
                            fragment.binding.subtitleView.text =
                                "『${cities.substring(1, cities.length - 1)}』"
                            ActivityUtils.showMessage(fragment.requireActivity(),"當前地區為${cities.substring(1, cities.length - 1)}\n\n右上角地圖圖標可供更換區域篩選！")
                        }
                    } else {
                        fragment.binding.subtitleView.text = "『無選擇區域』"
                        ActivityUtils.showMessage(fragment.requireActivity(),"當前地區無選擇區域\n\n右上角地圖圖標可供更換區域篩選！")
                    }
            }
            // A non-empty keyword shows the title and fills searchView without submitting the
            // query (false). An empty keyword only hides the title, so searchView keeps whatever
            // query it had.
            1 -> {
                    val latestData = p1 as String
                    if (latestData.isNotEmpty()) {
                        fragment.binding.titleView.visibility = View.VISIBLE
                        fragment.binding.titleView.text = "『$latestData』"
                        fragment.binding.searchView.setQuery(latestData, false)
                    } else if (latestData.isEmpty()) fragment.binding.titleView.visibility =
                        View.GONE
            }
            // On SuccessResult the data is cast to User. Any unread count above zero switches to
            // the notice icon on a red card, otherwise the picture icon on a white card. An
            // ErrorResult shows an error dialog carrying its message, and other Result2 subtypes
            // change nothing.
            2 -> {
                    val latestData = p1 as Result2
                    if (latestData is SuccessResult) {
                        if ((latestData.data as User).unReadCount > 0) {
                            fragment.binding.imageOne.setImageDrawable(
                                ContextCompat.getDrawable(fragment.requireContext(), R.drawable.img_notice)
                            )
                            fragment.binding.cardView.setCardBackgroundColor(
                                ContextCompat.getColor(fragment.requireContext(), R.color.red)
                            )
                        } else {
                            fragment.binding.imageOne.setImageDrawable(
                                ContextCompat.getDrawable(fragment.requireContext(), R.drawable.img_picture)
                            )
                            fragment.binding.cardView.setCardBackgroundColor(
                                ContextCompat.getColor(fragment.requireContext(), R.color.white)
                            )
                        }

                    }
                    if (latestData is ErrorResult) DialogUtil.showError(
                        fragment.requireContext().resources,
                        R.string.alertPlanMessage,
                        arrayOf<Any?>("獲取使用者資料時發生錯誤：${latestData.message}"),
                        "getString(...)",
                        fragment.requireActivity()
                    )
            }
            // The store is saved as the repository's selectedStore before navigating to the store
            // detail destination with no arguments or options.
            3 -> {
                    val store = p1 as Store
                    fragment.storeViewModel.storeRepo.selectedStore = store
                    NavHostFragment.findNavController(fragment)
                        .navigate(R.id.nav_store_storedetail,null,null)
            }
            else -> {
                    // Only the refresh state is read. Loading and NotLoading switch the activity's
                    // loading indicator on and off, and with a null activityListener nothing
                    // happens. Error clears the list by submitting empty PagingData and leaves the
                    // indicator as it was.
                    val result = p1 as CombinedLoadStates
                    when (result.refresh) {
                        is LoadState.Loading -> fragment.activityListener?.setLoadingVisible(true)
                        is LoadState.NotLoading -> fragment.activityListener?.setLoadingVisible(false)
                        is LoadState.Error -> fragment.nearbyAdapter.submitData(fragment.lifecycle,PagingData.empty())
                        else -> throw NoWhenBranchMatchedException()
                    }
            }
        }
    }
}
