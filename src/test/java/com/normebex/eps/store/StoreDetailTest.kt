/*
 * Opens the detail of popular store S002 and waits for its name to show. It then checks that S002
 * is written first into the signed-in user's browsing history. Ticking the favourite box must add
 * a favourites document and raise the store's count by one. Sharing must start a chooser whose
 * stream URI comes from the app's provider authority, with no dialog shown.
 */
package com.normebex.eps.store

import android.content.Intent
import android.net.Uri
import com.google.firebase.firestore.FirebaseFirestore
import com.normebex.eps.R
import com.normebex.eps.model.dataclass.Store
import com.normebex.eps.presentation.ui.fragment.HomeFragment
import com.normebex.eps.presentation.ui.fragment.StoreDetailFragment
import com.normebex.eps.store.SignedInApp.screen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The detail shows the store, records it in the browsing history, and the box adds a favourite. */
@RunWith(RobolectricTestRunner::class)
class StoreDetailTest {
    @After fun stop() = stopKoin()

    @Test
    fun detailHistoryAndFavourite() {
        SignedInApp.signIn()
        val activity = SignedInApp.start()
        val home = activity.screen<HomeFragment>()
        SignedInApp.waitFor { home.popularStoreAdapter.itemCount == 4 }
        // The detail gets its store from the shared repository, not from navigation arguments, so
        // this is set before navigating.
        home.getViewModel().storeRepo.selectedStore = home.popularStoreAdapter.currentList.map { it as Store }.first { it.storeNo == "S002" }
        activity.navC.navigate(R.id.storeDetail)
        val detail = activity.screen<StoreDetailFragment>()
        SignedInApp.waitFor { detail.binding.textFourth.text.toString() == "健康牙醫" }

        val db = FirebaseFirestore.getInstance()
        // The user document id is "u" plus the seed phone's digits: +886912345678 gives
        // u886912345678.
        SignedInApp.waitFor {
            (db.collection("users").document("u886912345678").get().result.get("browsingHistory") as? List<*>)
                ?.firstOrNull()?.let { (it as Map<*, *>)["storeNo"] } == "S002"
        }

        SignedInApp.waitFor { detail.shouldTrigger && detail.localUser != null }
        // The count is set to 40 after the screen opened. Expecting 41 shows that the favourite
        // adds one to the stored value, not to a value read earlier.
        db.collection("stores").document("S002").update("count", 40L) // another user's favourite meanwhile
        detail.binding.checkBox.performClick()
        // The favourites query has to come back non-empty once the box is ticked.
        SignedInApp.waitFor { !db.collection("favorites").whereEqualTo("storeNo", "S002").get().result.isEmpty() }
        SignedInApp.waitFor { db.collection("stores").document("S002").get().result.get("count") == 41L }

        // Sharing hands a chooser the screenshot through the app's FileProvider, with no error dialog.
        detail.binding.cardFifth.performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // Only the scheme and authority are compared, so the file path inside the provider can
        // vary.
        assertEquals("content://com.normebex.eps.provider", "${shared.scheme}://${shared.authority}")
        assertNull(ShadowDialog.getLatestDialog())
    }
}
