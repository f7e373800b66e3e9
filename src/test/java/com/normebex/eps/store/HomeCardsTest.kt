/*
 * Taps three home cards in turn and checks where each leads. Card C opens the store list for the
 * living category, and card A opens the notification centre. Card D opens the area filter, whose
 * primary button then opens the nearby store list. After each check the back stack is popped and
 * idled, so the next `screen()` call finds the home fragment again.
 */
package com.normebex.eps.store

import com.normebex.eps.R
import com.normebex.eps.presentation.ui.fragment.HomeFragment
import com.normebex.eps.presentation.ui.fragment.StoreAreaFilterFragment
import com.normebex.eps.store.SignedInApp.screen
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.koin.core.context.stopKoin
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The category cards open the store list; bell → notifications; nearby → area filter → nearby list. */
@RunWith(RobolectricTestRunner::class)
class HomeCardsTest {
    @After fun stop() = stopKoin()

    @Test
    fun cardsOpenTheirScreens() {
        SignedInApp.signIn()
        val activity = SignedInApp.start()
        activity.screen<HomeFragment>().binding.mCardC.performClick()
        SignedInApp.idle()
        assertEquals(R.id.storeList, activity.navC.currentDestination?.id)
        // The category travels as the `storeContent` argument of the back-stack entry.
        assertEquals("storeContentLiving", activity.navC.currentBackStackEntry!!.arguments!!.getString("storeContent"))

        activity.navC.popBackStack()
        SignedInApp.idle()
        activity.screen<HomeFragment>().binding.mCardA.performClick()
        SignedInApp.idle()
        assertEquals(R.id.notificationCenterFragment, activity.navC.currentDestination?.id)

        activity.navC.popBackStack()
        SignedInApp.idle()
        activity.screen<HomeFragment>().binding.mCardD.performClick()
        // `waitFor` polls in real time, so a destination reached only after work off the main
        // thread is still seen.
        SignedInApp.waitFor { activity.navC.currentDestination?.id == R.id.storeAreaFilterFragment }
        activity.screen<StoreAreaFilterFragment>().binding.primaryButton.performClick()
        SignedInApp.waitFor { activity.navC.currentDestination?.id == R.id.nearbyStoreFragment }
    }
}
