/*
 * Walks the store screens of MainActivity in one Robolectric test, starting signed in through
 * StaffSession and using its waitFor, screen and alertText helpers. The bottom bar switches from a
 * category list to the nearby list. A keyword and an area filter then narrow the list, a row opens
 * store detail, and back plus imageOne return along the same path.
 */
package com.normebex.eps

import android.os.Bundle
import android.widget.CheckBox
import com.normebex.eps.StaffSession.alertText
import com.normebex.eps.StaffSession.screen
import com.normebex.eps.StaffSession.waitFor
import com.normebex.eps.model.dataclass.Store
import com.normebex.eps.presentation.ui.fragment.NearbyStoreFragment
import com.normebex.eps.presentation.ui.fragment.StoreAreaFilterFragment
import com.normebex.eps.presentation.ui.fragment.StoreListFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** Job "nearby stores": a category list, then bottom bar → all areas → keyword → area filter → store detail → back. */
@RunWith(RobolectricTestRunner::class)
class NearbyStoresTest {
    @After fun tearDown() {
        stopKoin()
        // Resetting the backend leaves the next test signed out.
        stubs.Backend.reset() // signed out again for the tests after these
    }

    @Test fun listsStoresByAreaAndKeywordAndOpensDetail() {
        val activity = StaffSession.start()
        // storeContent selects the category the list loads; this one is expected to give one
        // brand.
        activity.navC.navigate(R.id.storeList, Bundle().apply { putString("storeContent", "storeContentFood") })
        waitFor { (screen(activity) as? StoreListFragment)?.brandAdapter?.itemCount == 1 }
        activity.binding.mNavigation.selectedItemId = R.id.nearbyStoreFragment
        // Re-reads the top fragment on each use, so the code always acts on the fragment shown at
        // that moment, even after navigating away and back.
        val nearby = { screen(activity) as NearbyStoreFragment }
        waitFor { (screen(activity) as? NearbyStoreFragment)?.nearbyAdapter?.itemCount == 4 }
        // With no area chosen, the nearby screen announces all of Taiwan in an alert.
        assertEquals("當前地區為全台灣\n\n右上角地圖圖標可供更換區域篩選！", alertText())

        // Passing true submits the query, and the title then shows the keyword in corner quotes.
        nearby().binding.searchView.setQuery("旅行社", true)
        waitFor { nearby().nearbyAdapter.itemCount == 2 }
        assertEquals("『旅行社』", nearby().binding.titleView.text.toString())

        nearby().binding.imageTwo.performClick()
        waitFor { activity.navC.currentDestination?.id == R.id.storeAreaFilterFragment }
        val filter = screen(activity) as StoreAreaFilterFragment
        filter.binding.secondaryButton.performClick() // clears "all"
        // Checks box ck_08 only; the subtitle below expects 台中市 as the chosen area.
        filter.requireView().requireViewById<CheckBox>(R.id.ck_08).performClick()
        filter.binding.primaryButton.performClick()
        waitFor { (screen(activity) as? NearbyStoreFragment)?.binding?.subtitleView?.text.toString() == "『台中市』" }
        waitFor { nearby().nearbyAdapter.itemCount == 1 }
        Thread.sleep(300) // nothing else rewrites the list after 確定
        StaffSession.idle()
        // Only S004 matches both the keyword and the area.
        assertEquals(listOf("S004"), nearby().nearbyAdapter.snapshot().map { (it as Store).storeNo })
        // The repository is kept before leaving, because the detail screen is checked through its
        // selectedStore.
        val repo = nearby().storeViewModel.storeRepo

        nearby().binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitFor { activity.navC.currentDestination?.id == R.id.storeDetail }
        assertEquals("S004", repo.selectedStore?.storeNo)

        activity.onBackPressedDispatcher.onBackPressed()
        waitFor { activity.navC.currentDestination?.id == R.id.nearbyStoreFragment }
        nearby().binding.imageOne.performClick()
        // imageOne leads back to the category list the bottom bar was reached from.
        waitFor { activity.navC.currentDestination?.id == R.id.storeList } // back to the category list it came from
    }
}
