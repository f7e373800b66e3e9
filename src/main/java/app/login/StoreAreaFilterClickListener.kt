/*
 * Handles clicks in the store area filter. Kind 0 closes the dialog. Kind 1 applies the chosen
 * areas. Any other kind flips `checkBox23`.
 */
package app.login

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.viewModelScope
import app.logging.LogUtil
import app.viewmodel.LoadStoreListCoroutine
import app.viewmodel.MainViewModel
import com.normebex.eps.presentation.ui.fragment.StoreAreaFilterFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class StoreAreaFilterClickListener(private val fragment: StoreAreaFilterFragment, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> fragment.dismiss()

            1 -> {
                val viewModel = fragment.viewModel
                val areaList = fragment.selectedAreas
                LogUtil.log("getCityName and areaList:$areaList")
                // The repository's `selectedCities` is replaced before the store-list load is
                // launched on `Dispatchers.IO`.
                viewModel.storeRepo.selectedCities = areaList
                val mainViewModel = fragment.sharedViewModel as MainViewModel
                mainViewModel.viewModelScope.launch(Dispatchers.IO, block = LoadStoreListCoroutine(mainViewModel, null))
                // The chosen areas are sent as their `toString()` text under the store-list
                // request key.
                fragment.setFragmentResult(
                    "selectedRequestKeyForStoreList",
                    bundleOf("selectedKey" to fragment.selectedAreas.toString())
                )
                // A second result for the nearby list is posted only when the `shouldGoNearby`
                // argument is `true`. Missing arguments or a missing key count as `false`.
                if (fragment.arguments?.getBoolean("shouldGoNearby") == true) {
                    fragment.setFragmentResult(
                        "selectedRequestKeyForeNearStoreList",
                        bundleOf("selectedKey" to fragment.selectedAreas.toString())
                    )
                }
                // The results are posted first, and only then is the dialog dismissed.
                fragment.dismiss()
            }

            else -> {
                fragment.binding.apply {
                    // Checking and then unchecking leaves the box unchecked, but any
                    // checked-change listener fires once for each change.
                    checkBox23.isChecked = true
                    checkBox23.isChecked = false
                }
            }
        }
    }
}
