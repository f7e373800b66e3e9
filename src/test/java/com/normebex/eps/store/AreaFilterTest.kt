/*
 * Opens the food store list and goes to the area filter. The test then ticks four area boxes and
 * checks that only three stay ticked, with a toast naming the limit. Applying the filter must show
 * the three cities on the list and store their codes 01, 02 and 03 in the repository. `stopKoin`
 * after each test lets the next app start begin Koin again.
 */
package com.normebex.eps.store

import android.os.Bundle
import com.normebex.eps.R
import com.normebex.eps.presentation.ui.fragment.StoreAreaFilterFragment
import com.normebex.eps.presentation.ui.fragment.StoreListFragment
import com.normebex.eps.store.SignedInApp.screen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** At most 3 areas; apply hands them to the repository and to the store list. */
@RunWith(RobolectricTestRunner::class)
class AreaFilterTest {
    @After fun stop() = stopKoin()

    @Test
    fun threeAreasAtMostThenApply() {
        SignedInApp.signIn()
        val activity = SignedInApp.start()
        activity.navC.navigate(R.id.storeList, Bundle().apply { putString("storeContent", "storeContentFood") })
        val list = activity.screen<StoreListFragment>()
        // One brand logo shows that the list has loaded before its button is pressed.
        SignedInApp.waitFor { list.brandAdapter.itemCount == 1 }

        list.binding.otherButton.performClick()
        SignedInApp.waitFor { activity.navC.currentDestination?.id == R.id.storeAreaFilterFragment }
        val filter = activity.screen<StoreAreaFilterFragment>()
        filter.binding.secondaryButton.performClick()
        // The fourth box is refused: it stays unchecked, the latest toast carries the limit
        // message and the title counts 3.
        listOf(filter.binding.checkBox1, filter.binding.checkBox2, filter.binding.checkBox3, filter.binding.checkBox4).forEach { it.performClick() }
        assertEquals("至多選擇 3 個地區！", ShadowToast.getTextOfLatestToast())
        assertFalse(filter.binding.checkBox4.isChecked)
        assertEquals("3", filter.binding.titleView.text.toString())

        filter.binding.primaryButton.performClick()
        SignedInApp.waitFor { list.binding.areaView.text.toString() == "『基隆市, 台北市, 新北市』" }
        // The codes follow checkbox order: boxes 1 to 3 give 01, 02 and 03.
        assertEquals(listOf("01", "02", "03"), list.viewModel.storeRepo.selectedCities)
    }
}
