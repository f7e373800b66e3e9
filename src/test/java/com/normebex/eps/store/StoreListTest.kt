package com.normebex.eps.store

import android.os.Bundle
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.normebex.eps.R
import com.normebex.eps.presentation.ui.fragment.StoreListFragment
import com.normebex.eps.store.SignedInApp.screen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** Issue 8, job 1: a category ("其他" = 60) shows one logo per group; a logo opens that group's branches. */
@RunWith(RobolectricTestRunner::class)
class StoreListTest {
    @After fun stop() = stopKoin()

    @Test
    fun categoryGridAndGroupList() {
        SignedInApp.signIn()
        val activity = SignedInApp.start()
        activity.navC.navigate(R.id.storeList, Bundle().apply { putString("storeContent", "storeContentOther") })
        val list = activity.screen<StoreListFragment>()
        SignedInApp.waitFor { list.brandAdapter.itemCount == 1 }
        assertEquals("『其他分類』", list.binding.categoryView.text.toString())
        assertEquals("『全台灣』", list.binding.areaView.text.toString())

        val adapter: RecyclerView.Adapter<RecyclerView.ViewHolder> = list.brandAdapter
        val holder = adapter.createViewHolder(FrameLayout(activity), 0)
        adapter.bindViewHolder(holder, 0)
        holder.itemView.performClick()
        SignedInApp.waitFor { list.storeAdapter.itemCount == 2 }
        assertEquals(list.storeAdapter, list.binding.recyclerView.adapter)
    }
}
