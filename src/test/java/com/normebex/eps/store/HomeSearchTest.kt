/*
 * Submits a search keyword on home and checks that the store list opens with it. The list must
 * receive the keyword as `selectedKey` and the content type `keywordForSearch`.
 */
package com.normebex.eps.store

import com.normebex.eps.R
import com.normebex.eps.presentation.ui.fragment.HomeFragment
import com.normebex.eps.store.SignedInApp.screen
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.koin.core.context.stopKoin
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A submitted keyword opens the store list searching for it. */
@RunWith(RobolectricTestRunner::class)
class HomeSearchTest {
    @After fun stop() = stopKoin()

    @Test
    fun submittedKeywordOpensStoreList() {
        SignedInApp.signIn()
        val activity = SignedInApp.start()
        // Passing `true` submits the query, which fires the submit listener rather than only
        // setting the text.
        activity.screen<HomeFragment>().binding.mSearch.setQuery("旅遊", true)
        SignedInApp.idle()
        assertEquals(R.id.storeList, activity.navC.currentDestination?.id)
        val arguments = activity.navC.currentBackStackEntry!!.arguments!!
        assertEquals("旅遊", arguments.getString("selectedKey"))
        assertEquals("keywordForSearch", arguments.getString("storeContent"))
    }
}
