/*
 * Covers the store list in three ways. The "other" category shows one logo for its single group,
 * and tapping it swaps the grid for that group's two stores. A browsing history seeded with S002,
 * S404 and S001 lists only S002 and S001, in that order. Two new food stores, each with a group of
 * its own, join the food grid to make three logos, and S001's logo lists only S001. Seed data is
 * written before `start`, so the screens read it on their first load.
 */
package com.normebex.eps.store

import android.os.Bundle
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.normebex.eps.R
import com.normebex.eps.model.dataclass.Store
import com.normebex.eps.presentation.ui.fragment.StoreListFragment
import com.normebex.eps.store.SignedInApp.screen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** A category ("其他" = 60) shows one logo per group; a logo opens that group's branches. */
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
        // Category and area labels are wrapped in 『』; no area chosen shows the whole-country
        // label.
        assertEquals("『其他分類』", list.binding.categoryView.text.toString())
        assertEquals("『全台灣』", list.binding.areaView.text.toString())

        // Typing the adapter as RecyclerView.Adapter<ViewHolder> lets the test call create and
        // bind without knowing the holder class.
        val adapter: RecyclerView.Adapter<RecyclerView.ViewHolder> = list.brandAdapter
        val holder = adapter.createViewHolder(FrameLayout(activity), 0)
        adapter.bindViewHolder(holder, 0)
        holder.itemView.performClick()
        SignedInApp.waitFor { list.storeAdapter.itemCount == 2 }
        // Picking a group replaces the recycler's adapter with the store adapter.
        assertEquals(list.storeAdapter, list.binding.recyclerView.adapter)
    }

    /** The browsing history lists its stores in order and passes over one that no longer exists. */
    @Test
    fun historySkipsARemovedStore() {
        SignedInApp.signIn()
        // Every entry has the same lastSeeTime, so only the list order can set the expected order.
        FirebaseFirestore.getInstance().collection("users").document("u886912345678").update("browsingHistory",
            listOf("S002", "S404", "S001").map { mapOf("storeNo" to it, "lastSeeTime" to 1735689600L) })
        val activity = SignedInApp.start()
        activity.navC.navigate(R.id.storeList, Bundle().apply { putString("storeContent", "storeContentHistory") })
        val list = activity.screen<StoreListFragment>()
        // S404 has no store document, so it is skipped and the two neighbours keep their order.
        SignedInApp.waitFor { list.storeAdapter.snapshot().map { (it as Store).storeNo } == listOf("S002", "S001") }
    }

    /** Each food store outside a chain has a group of its own, so 食 lists them all and a logo opens its store. */
    @Test
    fun foodGridListsEveryStoreOutsideAChain() {
        SignedInApp.signIn()
        val db = FirebaseFirestore.getInstance()
        // S001's fields are copied so the new stores match it in every field but number, name and
        // group.
        val cafe = db.collection("stores").document("S001").get().result.data!!
        for ((no, group) in listOf("S006" to "S006", "S007" to "S007")) {
            // Map `+` lets the right-hand values win, so only storeNo, storeName and groupId
            // change. Each groupId equals its own store number.
            db.collection("stores").document(no).set(cafe + mapOf("storeNo" to no, "storeName" to "店$no", "groupId" to group))
            // The index entry gives actType "10" and city "02", the values the food list filters
            // on. `arrayUnion` appends without duplicating an equal entry.
            db.collection("storeIndexList").document("storeIndexList").update("indexList",
                FieldValue.arrayUnion(mapOf("storeNo" to no, "storeName" to "店$no", "actType" to "10", "city" to "02", "groupId" to group)))
        }
        val activity = SignedInApp.start()
        activity.navC.navigate(R.id.storeList, Bundle().apply { putString("storeContent", "storeContentFood") })
        val list = activity.screen<StoreListFragment>()
        // Three logos: S001 plus S006 and S007, one for each group.
        SignedInApp.waitFor { list.brandAdapter.itemCount == 3 }
        val holder = list.brandAdapter.createViewHolder(FrameLayout(activity), 0)
        // The position is taken from the adapter's snapshot. `indexOfFirst` returns -1 if S001 is
        // missing.
        list.brandAdapter.bindViewHolder(holder, list.brandAdapter.snapshot().indexOfFirst { (it as Store).storeNo == "S001" })
        holder.itemView.performClick() // the seed's own store outside a chain
        // A group of one opens a list holding just that store.
        SignedInApp.waitFor { list.storeAdapter.snapshot().map { (it as Store).storeNo } == listOf("S001") }
    }
}
