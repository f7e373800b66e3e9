package com.normebex.eps

import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.widget.TextView
import app.login.ClosebyPermissionResultHandler
import app.ui.adapter.LocationViewHolder
import com.normebex.eps.StaffSession.screen
import com.normebex.eps.StaffSession.waitFor
import com.normebex.eps.model.dataclass.LocationInfoItem
import com.normebex.eps.presentation.ui.MainActivity
import com.normebex.eps.presentation.ui.fragment.ClosebyFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Job "close-by stores": permission refused, then granted → nearest first → detail; location service off → dialog. */
@RunWith(RobolectricTestRunner::class)
class CloseByStoresTest {
    @After fun tearDown() {
        stopKoin()
        stubs.Backend.reset() // signed out again for the tests after these
    }

    @Test fun listsStoresNearTheCurrentLocation() {
        val activity = StaffSession.start()
        answerPermissionRequest(activity, granted = true) // notifications, asked at start
        val locations = shadowOf(activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        locations.setLocationEnabled(true)
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 25.0478; longitude = 121.5170; time = System.currentTimeMillis() })
        activity.binding.mNavigation.selectedItemId = R.id.closebyFragment
        waitFor { screen(activity) is ClosebyFragment }
        val closeby0 = screen(activity) as ClosebyFragment

        // No permission: the request goes out; refused, the screen keeps its message.
        answerPermissionRequest(activity, granted = false)
        assertEquals("無法取得定位服務權限，請允許應用獲得您定位的權限！", closeby0.binding.mEmpty.text.toString())
        assertEquals(0, closeby0.closebyAdapter.itemCount)
        // Refused for good, the screen resuming (as the system's answer leaves it) asks no more,
        // and a pull to refresh stops its spinner.
        val asked = shadowOf(activity).lastRequestedPermission
        StaffSession.controller.pause().resume(); StaffSession.idle()
        assertSame(asked, shadowOf(activity).lastRequestedPermission)
        closeby0.binding.mRefresh.isRefreshing = true
        ClosebyPermissionResultHandler(closeby0).onRefresh()
        assertFalse(closeby0.binding.mRefresh.isRefreshing)

        // Back on the screen and permitted: the stores within 10 km come back nearest first.
        activity.binding.mNavigation.selectedItemId = R.id.homeFragment
        activity.binding.mNavigation.selectedItemId = R.id.closebyFragment
        waitFor { screen(activity) is ClosebyFragment && screen(activity) !== closeby0 }
        val closeby = screen(activity) as ClosebyFragment
        answerPermissionRequest(activity, granted = true)
        waitFor { closeby.closebyAdapter.itemCount > 1 }
        val items = closeby.closebyAdapter.currentList.map { it as LocationInfoItem }
        assertEquals(items.sortedBy { it.distance.toDouble() }, items)
        assertEquals("距離您附近 10.0 公里的店家，由近到遠向下排序", closeby.binding.mEmpty.text.toString())
        val first = closeby.binding.mList.findViewHolderForAdapterPosition(0) as LocationViewHolder
        assertEquals(items[0].storE_NAME, first.binding.mCaption.text.toString())
        assertTrue(first.binding.mTitle.text.matches(Regex("\\d+\\.\\d km")))

        // A tap loads that store and opens its detail.
        first.itemView.performClick()
        waitFor { activity.navC.currentDestination?.id == R.id.storeDetail }
        assertEquals(items[0].storE_NO, closeby.viewModel.storeRepo.selectedStore?.storeNo)

        // Back with the location service off: the settings dialog.
        locations.setLocationEnabled(false)
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor { activity.navC.currentDestination?.id == R.id.closebyFragment }
        assertEquals("要求系統定位服務開啟！",
            ShadowDialog.getLatestDialog().requireViewById<TextView>(androidx.appcompat.R.id.alertTitle).text.toString())
    }

    /** Answers the activity's latest permission request for every permission it asked. */
    private fun answerPermissionRequest(activity: MainActivity, granted: Boolean) {
        val request = shadowOf(activity).lastRequestedPermission
        if (granted) shadowOf(activity.application).grantPermissions(*request.requestedPermissions)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { if (granted) 0 else -1 })
        StaffSession.idle()
    }
}
