/*
 * Drives the notification centre and its message dialog from a signed-in start on the seed's
 * messages. openCentre sets the activity field and waits for two rows. open clicks a row through
 * the adapter's onItemClick and waits for the dialog on top, and binding reads the dialog's
 * CardItemBindingBase from its root view. The tests check the read marks and the unread count in
 * Firestore, and the intents and navigation that each message's action button causes.
 */
package com.normebex.eps

import android.content.Intent
import app.databinding.CardItemBindingBase
import app.databinding.ItemListBindingBase
import app.databinding.ListBindingBase
import androidx.databinding.DataBindingUtil
import com.normebex.eps.model.dataclass.Message
import com.normebex.eps.presentation.ui.MainActivity
import com.normebex.eps.presentation.ui.dialogfragment.MessageContentFragment
import com.normebex.eps.presentation.ui.fragment.NotificationCenterFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.Backend

/** The notification centre and the message dialog, from the app's start on the seed's messages. */
@RunWith(RobolectricTestRunner::class)
class NotificationCenterTest {
    /**
     * Set only by openCentre, so the other helpers need that call first.
     */
    private lateinit var activity: MainActivity

    @After
    fun tearDown() {
        stopKoin()
        // Resetting the backend leaves the next test signed out.
        Backend.reset() // signed out again for the tests after these
    }

    private fun openCentre(): NotificationCenterFragment {
        activity = StaffSession.start()
        activity.navC.navigate(R.id.notification)
        // Two rows are expected, while the mark-all test also expects m3 to be marked; m3 is not
        // among the rows.
        StaffSession.waitFor { (StaffSession.screen(activity) as? NotificationCenterFragment)?.notiAdapter?.itemCount == 2 }
        return StaffSession.screen(activity) as NotificationCenterFragment
    }

    private fun open(centre: NotificationCenterFragment, id: String): MessageContentFragment {
        // first throws if no row has the given messageId.
        centre.notiAdapter.onItemClick(centre.notiAdapter.currentList.first { (it as Message).messageId == id })
        StaffSession.waitFor { StaffSession.screen(activity) is MessageContentFragment }
        return StaffSession.screen(activity) as MessageContentFragment
    }

    private fun binding(dialog: MessageContentFragment) = DataBindingUtil.getBinding<CardItemBindingBase>(dialog.requireView())!!

    @Test
    fun listsTheUsersSentMessagesAndGoesBack() {
        val centre = openCentre()
        // Rows are in this order: m1's title, then m2's.
        assertEquals(listOf("生日禮券", "新店上架"), centre.notiAdapter.currentList.map { (it as Message).sendTitle })
        DataBindingUtil.getBinding<ItemListBindingBase>(centre.requireView())!!.iconView.performClick()
        StaffSession.waitFor { StaffSession.backHome(activity) }
    }

    @Test
    fun openingAnUnreadMessageMarksItReadAndLowersTheCountOnce() {
        val centre = openCentre()
        val dialog = open(centre, "m1")
        assertEquals("祝您生日快樂，禮券已送達。", binding(dialog).subtitleView.text.toString())
        assertEquals(true, StaffSession.doc("messages", "m1").get("alreadyRead"))
        // Opening m1 sets alreadyRead and takes unReadCount to 0. The count is read as a Number
        // and converted, so the check does not depend on the numeric type Firestore returns.
        assertEquals(0L, (StaffSession.doc("users", StaffSession.UID).get("unReadCount") as Number).toLong())
        binding(dialog).iconView.performClick()
        StaffSession.waitFor { StaffSession.screen(activity) is NotificationCenterFragment }
        // m2 is already read, so opening it writes no second decrement.
        open(centre, "m2") // already read: the count stays
        assertEquals(0L, (StaffSession.doc("users", StaffSession.UID).get("unReadCount") as Number).toLong())
    }

    @Test
    fun aGiftMessageLeadsToMyTicketsAndALinkOpensIt() {
        val centre = openCentre()
        binding(open(centre, "m2")).actionButton.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        // m2's action opens its link as a VIEW intent.
        assertEquals("https://promo.example/travel", started.dataString)
        // Dismissing the dialog directly returns to the centre without pressing any button.
        StaffSession.screen(activity).let { (it as MessageContentFragment).dismiss() }
        StaffSession.waitFor { StaffSession.screen(activity) is NotificationCenterFragment }
        binding(open(centre, "m1")).actionButton.performClick()
        // m1 carries a gift, so its action navigates to My tickets.
        StaffSession.waitFor { activity.navC.currentDestination?.id == R.id.myTicketsFragment }
        // Back from My tickets, the centre still answers its rows and its back icon.
        DataBindingUtil.getBinding<ListBindingBase>(StaffSession.screen(activity)!!.requireView())!!.iconView.performClick()
        // My tickets' back icon returns to the centre, which must load its two rows again.
        StaffSession.waitFor { (StaffSession.screen(activity) as? NotificationCenterFragment)?.notiAdapter?.itemCount == 2 }
        (open(StaffSession.screen(activity) as NotificationCenterFragment, "m2")).dismiss()
        StaffSession.waitFor { StaffSession.screen(activity) is NotificationCenterFragment }
        DataBindingUtil.getBinding<ItemListBindingBase>(StaffSession.screen(activity)!!.requireView())!!.iconView.performClick()
        // The centre's own icon goes back to home.
        StaffSession.waitFor { StaffSession.backHome(activity) }
    }

    @Test
    fun markAllReadMarksEveryUnreadMessageOfTheUser() {
        val centre = openCentre()
        DataBindingUtil.getBinding<ItemListBindingBase>(centre.requireView())!!.button.performClick()
        // The mark-all button writes alreadyRead to every unread message of the user, including
        // m3, which is not shown as a row.
        StaffSession.waitFor { listOf("m1", "m2", "m3").all { StaffSession.doc("messages", it).get("alreadyRead") == true } }
    }
}
