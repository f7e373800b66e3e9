/*
 * Reacts to values for the store list screen, with kind picking the expected value type and
 * branch. Kinds 0, 3 and 4 show the active keyword, category and area filters as bracketed labels.
 * Kinds 1 and 2 turn paging refresh states into the activity loading indicator, and kind 5 styles
 * the icon and card from the user's unReadCount. Kind 6 stores a chosen unexpired store in
 * storeRepo.selectedStore and navigates; higher kinds switch the list to the store's group and
 * rebuild it.
 */
package app.login

import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import app.dialog.DialogUtil
import app.logging.LogUtil
import app.result.ErrorResult
import app.result.Result2
import app.result.SuccessResult
import com.normebex.eps.model.dataclass.Store
import com.normebex.eps.model.dataclass.User
import com.normebex.eps.presentation.ui.fragment.StoreListFragment
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingData

// kind selects which observer of the store list screen this instance acts as
public class StoreListCallback(val fragment: StoreListFragment, val kind: Int) : (Any?) -> Unit {
    /**
     * The type of value depends on kind: kinds 0 and 3 expect a nullable String, 1 and 2 CombinedLoadStates,
     * 4 a nullable list of area codes, 5 a Result2, and 6 and above a Store.
     */
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val keyword = value as String?
                if (keyword != null && keyword.length != 0) {
                    val keywordView = fragment.binding.keywordView
                    keywordView.setVisibility(0)
                    fragment.binding.searchView.setQuery(keyword, false)
                    keywordView.setText("『" + keyword + "』")
                }
                else {
                    fragment.binding.keywordView.setVisibility(8)
                }
            }
            1 -> {
                // Only the refresh state is read; append and prepend states never change the
                // loading indicator.
                val loadStates = value as CombinedLoadStates
                // Kinds 1 and 2 run the same steps.
                when (loadStates.refresh) {
                    is LoadState.Loading -> fragment.setActivityLoading(true)
                    is LoadState.NotLoading -> fragment.setActivityLoading(false)
                    is LoadState.Error -> {
                        // On a refresh error the loading indicator is hidden and the adapter is
                        // given empty paging data, clearing any items shown before.
                        fragment.setActivityLoading(false)
                        fragment.storeAdapter.submitData(fragment.lifecycle, PagingData.empty())
                    }
                }
            }
            2 -> {
                val loadStates = value as CombinedLoadStates
                when (loadStates.refresh) {
                    is LoadState.Loading -> fragment.setActivityLoading(true)
                    is LoadState.NotLoading -> fragment.setActivityLoading(false)
                    is LoadState.Error -> {
                        fragment.setActivityLoading(false)
                        fragment.storeAdapter.submitData(fragment.lifecycle, PagingData.empty())
                    }
                }
            }
            3 -> {
                val category = value as String?
                if (category != null && category.length != 0) {
                    val categoryView = fragment.binding.categoryView
                    categoryView.setVisibility(0)
                    // Only codes 10, 30 and 60 have labels; any other non-empty code makes the
                    // view visible but leaves its previous text.
                    when (category) {
                        "10" -> categoryView.setText("『食』")
                        "30" -> categoryView.setText("『住』")
                        "60" -> categoryView.setText("『其他分類』")
                    }
                }
                else {
                    fragment.binding.categoryView.setVisibility(8)
                }
            }
            4 -> {
                val areaCodes = value as MutableList<String>?
                if (areaCodes != null && !areaCodes.isEmpty()) {
                    // Containing all overrides every other code, so a list holding all plus other
                    // codes still shows the fixed all-areas label.
                    if (areaCodes.contains("all")) {
                        fragment.binding.areaView.setText("『全台灣』")
                    }
                    else if (!areaCodes.isEmpty()) {
                        val cityNames = fragment.cityNameMapper.cityNamesFromCodes(areaCodes).toString()
                        val areaView = fragment.binding.areaView
                        // The mapped names' string form loses its first and last character before
                        // being bracketed; a string shorter than two characters makes substring
                        // throw.
                        val substring = cityNames.substring(1, cityNames.length - 1)
                        areaView.setText("『" + substring + "』")
                    }
                }
                else {
                    fragment.binding.areaView.setText("『無選擇區域』")
                }
            }
            5 -> {
                val result = value as Result2
                if (result is SuccessResult) {
                    // A positive unReadCount picks one drawable and card color; zero or less picks
                    // the other pair.
                    if ((result.data as User).unReadCount > 0) {
                        val drawable = ContextCompat.getDrawable(fragment.requireContext(), 2131230813)
                        fragment.binding.iconView.setImageDrawable(drawable)
                        val color = ContextCompat.getColor(fragment.requireContext(), 2131100326)
                        fragment.binding.cardView.setCardBackgroundColor(color)
                    }
                    else {
                        val drawable = ContextCompat.getDrawable(fragment.requireContext(), 2131230812)
                        fragment.binding.iconView.setImageDrawable(drawable)
                        val color = ContextCompat.getColor(fragment.requireContext(), 2131100325)
                        fragment.binding.cardView.setCardBackgroundColor(color)
                    }
                }
                if (result is ErrorResult) {
                    val activity = fragment.requireActivity()
                    val context = fragment.requireContext()
                    DialogUtil.showMessage(
                        context,
                        2131951687,
                        arrayOf("取得遠端使用者資料時發生錯誤：" + result.message),
                        "getString(...)",
                        activity
                    )
                }
            }
            6 -> {
                val selectedStore = value as Store
                // Only an unexpired store is written to storeRepo.selectedStore before navigating;
                // the detail screen's kind 2 callback re-posts that value when it receives a null
                // store. An expired store only shows a short toast (duration 0 is
                // Toast.LENGTH_SHORT).
                if (!selectedStore.expired) {
                    val storeViewModel = fragment.viewModel
                    storeViewModel.storeRepo.selectedStore = selectedStore
                    fragment.findNavController().navigate(2131362495, null, null)
                }
                else {
                    Toast.makeText(fragment.requireContext(), "此店家特約期效已經過期，無法進入到該店家！", 0).show()
                }
            }
            else -> {
                val selectedStore = value as Store
                // A group selection turns off the grid, records groupId, asks the view model to
                // reload with a null first argument, the current selectedKey and the group, then
                // rebuilds the recycler view.
                fragment.useGrid = false
                fragment.groupId = selectedStore.groupId
                LogUtil.writer.log("group測試 enter setupAdapter and groupId:" + fragment.groupId)
                fragment.viewModel.updateStore(null, fragment.selectedKey, selectedStore.groupId)
                fragment.setupRecyclerView()
            }
        }
    }
}
