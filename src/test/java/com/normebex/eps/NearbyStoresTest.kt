package com.normebex.eps

import android.widget.CheckBox
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.normebex.eps.StaffSession.alertText
import com.normebex.eps.StaffSession.screen
import com.normebex.eps.StaffSession.waitFor
import com.normebex.eps.presentation.ui.fragment.NearbyStoreFragment
import com.normebex.eps.presentation.ui.fragment.StoreAreaFilterFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** Job "nearby stores": bottom bar → all areas → keyword → area filter → pull → store detail → back. */
@RunWith(RobolectricTestRunner::class)
class NearbyStoresTest {
    @After fun tearDown() {
        stopKoin()
        stubs.Backend.reset() // signed out again for the tests after these
    }

    @Test fun listsStoresByAreaAndKeywordAndOpensDetail() {
        val activity = StaffSession.start()
        activity.binding.mNavigation.selectedItemId = R.id.nearbyStoreFragment
        val nearby = { screen(activity) as NearbyStoreFragment }
        waitFor { (screen(activity) as? NearbyStoreFragment)?.nearbyAdapter?.itemCount == 4 }
        assertEquals("當前地區為全台灣\n\n右上角地圖圖標可供更換區域篩選！", alertText())

        nearby().binding.searchView.setQuery("旅行社", true)
        waitFor { nearby().nearbyAdapter.itemCount == 2 }
        assertEquals("『旅行社』", nearby().binding.titleView.text.toString())

        nearby().binding.imageTwo.performClick()
        waitFor { activity.navC.currentDestination?.id == R.id.storeAreaFilterFragment }
        val filter = screen(activity) as StoreAreaFilterFragment
        filter.binding.secondaryButton.performClick() // clears "all"
        filter.requireView().requireViewById<CheckBox>(R.id.ck_08).performClick()
        filter.binding.primaryButton.performClick()
        waitFor { (screen(activity) as? NearbyStoreFragment)?.binding?.subtitleView?.text.toString() == "『台中市』" }
        // Pulled (the filter's own store-list reload shares the paging source's store numbers).
        val pull = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (pull.get(nearby().binding.refreshLayout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        waitFor { nearby().nearbyAdapter.itemCount == 1 && !nearby().binding.refreshLayout.isRefreshing }
        val repo = nearby().storeViewModel.storeRepo

        nearby().binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitFor { activity.navC.currentDestination?.id == R.id.storeDetail }
        assertEquals("S004", repo.selectedStore?.storeNo)

        activity.onBackPressedDispatcher.onBackPressed()
        waitFor { activity.navC.currentDestination?.id == R.id.nearbyStoreFragment }
        nearby().binding.imageOne.performClick()
        waitFor { StaffSession.backHome(activity) }
        assertTrue(activity.navC.currentDestination?.id != R.id.nearbyStoreFragment)
    }
}
