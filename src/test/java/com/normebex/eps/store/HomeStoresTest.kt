/*
 * Loads home's new and popular store lists, four stores each, and checks that S005 is not among
 * the new ones. Tapping S003 in the new list opens the store list for group G01. Tapping S002 in
 * the popular list opens the store detail.
 */
package com.normebex.eps.store

import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.normebex.eps.R
import com.normebex.eps.model.dataclass.Store
import com.normebex.eps.presentation.ui.fragment.HomeFragment
import com.normebex.eps.store.SignedInApp.screen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.koin.core.context.stopKoin
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** New and popular stores; a tap opens the detail, or the group's store list. */
@RunWith(RobolectricTestRunner::class)
class HomeStoresTest {
    @After fun stop() = stopKoin()

    private fun tap(list: RecyclerView, storeNo: String) {
        val adapter = list.adapter!!
        // Finds the row by `storeNo` in the ListAdapter's current list. `first` throws
        // NoSuchElementException if the store is absent.
        val position = (0 until adapter.itemCount).first { (list.adapter as androidx.recyclerview.widget.ListAdapter<*, *>).currentList[it].let { s -> (s as Store).storeNo == storeNo } }
        // View type 0 is assumed for every row, so the holder works for any position being bound.
        val holder = adapter.createViewHolder(FrameLayout(list.context), 0)
        adapter.bindViewHolder(holder, position)
        holder.itemView.performClick()
    }

    @Test
    fun newAndPopularStoresOpenDetailOrGroup() {
        SignedInApp.signIn()
        val activity = SignedInApp.start()
        val home = activity.screen<HomeFragment>()
        SignedInApp.waitFor { home.newStoreAdapter.itemCount == 4 && home.popularStoreAdapter.itemCount == 4 }
        assertTrue(home.newStoreAdapter.currentList.none { (it as Store).storeNo == "S005" })

        tap(home.binding.mListA, "S003")
        SignedInApp.waitFor { activity.navC.currentDestination?.id == R.id.storeList }
        // The group comes through the `groupId` argument rather than through the tapped store's
        // number.
        assertEquals("G01", activity.navC.currentBackStackEntry!!.arguments!!.getString("groupId"))

        activity.navC.popBackStack()
        SignedInApp.idle()
        tap(activity.screen<HomeFragment>().binding.mListB, "S002")
        SignedInApp.waitFor { activity.navC.currentDestination?.id == R.id.storeDetail }
    }
}
