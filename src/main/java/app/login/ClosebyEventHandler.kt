/*
 * Turns ClosebyFragment's callbacks into view-model calls and UI updates, with one instance per
 * kind sharing state through the fragment. Kind 1 stores the coordinates it loads in cachedTitle
 * and cachedMessage, and ClosebyPermissionResultHandler.onRefresh reuses them. Kind 0 sets
 * locationRequested, which the status-result kind checks before navigating. Kind 1 turns loading
 * on and kind 2 turns it off.
 */
package app.login

import android.location.Location
import app.result.ErrorResult
import app.result.Result2
import app.result.SuccessResult
import app.viewmodel.ClosebyViewModel
import com.normebex.eps.R
import com.normebex.eps.model.dataclass.LocationInfoItem
import com.normebex.eps.presentation.ui.fragment.ClosebyFragment
import app.logging.LogUtil
import androidx.navigation.fragment.NavHostFragment
import app.util.ActivityUtils

/**
 * Callbacks for [ClosebyFragment], chosen by [kind]:
 * - 0: a store was picked, so its status is queried
 * - 1: a location was obtained, so the nearby stores are loaded
 * - 2: the nearby-store result is shown
 * - any other: a successful store-status result opens the detail screen
 */
class ClosebyEventHandler(
    val fragment: ClosebyFragment,
    val kind: Int,
) : (Any?) -> Any {

    /**
     * Every branch returns Unit. An argument of the wrong type fails with a ClassCastException at
     * its cast rather than being skipped.
     */
    override fun invoke(arg: Any?): Any {
        when (kind) {
            0 -> {
                arg as LocationInfoItem
                // Set before the query so that the later status result can pass the
                // locationRequested check and navigate.
                fragment.locationRequested = true
                (fragment.viewModel as ClosebyViewModel).getStoreStatus(arg.storE_NO)
                return Unit
            }
            1 -> {
                // A null location only logs, so no load starts and the loading indicator is not
                // turned on.
                val location = arg as Location?
                location?.let {
                    val lat = it.latitude.toString()
                    val lng = it.longitude.toString()
                    // Latitude and longitude are kept as strings, for example 25.03 and 121.56, so
                    // the refresh path can send the same values again.
                    fragment.cachedTitle = lat
                    fragment.cachedMessage = lng
                    (fragment.viewModel as ClosebyViewModel).getBranchesCurrentLocationUseCase(lat, lng)
                    fragment.notifyMainActivity(isLoading = true)
                } ?: LogUtil.logWriter.log("locationTest btnGetLocation enter location == null")
                return Unit
            }
            2 -> {
                when (val result = arg as Result2) {
                    is SuccessResult -> {
                        val locationItems = result.data as List<LocationInfoItem>
                        // Only a non-empty list is submitted. On an empty list the adapter keeps
                        // what it already held, and the user gets a message instead.
                        if (locationItems.isNotEmpty()) {
                            fragment.binding.mEmpty.text = "距離您附近 10.0 公里的店家，由近到遠向下排序"
                            fragment.closebyAdapter.submitList(locationItems)
                        } else {
                            fragment.binding.mEmpty.text = "所在區域附近暫無特約商店"
                            ActivityUtils.showMessage(
                                fragment.requireContext(),
                                "您所在的區域尚無特約商店！"
                            )
                        }
                    }

                    is ErrorResult -> {
                        ActivityUtils.showError(
                            fragment.requireContext(),
                            ("取得附近店家出現錯誤：" +
                                    result.message)
                        )
                    }

                    else -> {
                    }
                }
                // Runs after every result type, including the ignored else case, and ends the
                // loading that kind 1 started.
                fragment.notifyMainActivity(isLoading = false)
                return Unit
            }
            else -> {
                when (val result = arg as Result2) {
                    is SuccessResult -> {
                        // Navigation needs both a true status and an earlier store pick through
                        // kind 0. A false status does nothing.
                        if (result.data as Boolean && fragment.locationRequested) {
                            val navController = NavHostFragment.findNavController(fragment)
                            navController.navigate(R.id.GrantyDetailFragment, null, null)
                        }
                    }

                    is ErrorResult -> {
                        ActivityUtils.showError(
                            fragment.requireContext(),
                            "設定店家資訊時發生問題：" + result.message
                        )
                    }

                    else -> {
                    }
                }
                return Unit
            }
        }
    }
}
