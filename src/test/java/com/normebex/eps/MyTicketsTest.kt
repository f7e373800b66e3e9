/*
 * Drives MainActivity through the ticket list, the ticket dialog and the ticket photo with
 * Robolectric, starting signed in on the home screen. Each test calls openTickets first. It adds
 * two ticket documents to Firestore, navigates to the list, waits for four rows and sets the
 * activity field that the other helpers read. open and openDialog click a row through the
 * adapter's onItemClick, and binding looks up the dialog's views. Results are checked through the
 * Firestore documents, the started intents and the window flags.
 */
package com.normebex.eps

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import app.databinding.ButtonRowBase
import app.databinding.ImagePreviewBase
import app.databinding.ListBindingBase
import app.region.PinchGestureListener
import com.google.firebase.firestore.FirebaseFirestore
import com.normebex.eps.model.dataclass.Ticket
import com.normebex.eps.presentation.ui.MainActivity
import com.normebex.eps.presentation.ui.dialogfragment.TicketContentFragment
import com.normebex.eps.presentation.ui.fragment.MyTicketsFragment
import com.normebex.eps.presentation.ui.fragment.TicketPhotoUtilsFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.Backend

/** My tickets, the ticket dialog and the ticket photo, from the app's start on the seed's tickets. */
@RunWith(RobolectricTestRunner::class)
class MyTicketsTest {
    /**
     * Set only by openTickets, so every helper and assertion that uses it must come after that
     * call.
     */
    private lateinit var activity: MainActivity

    @After
    fun tearDown() {
        // Stops the global Koin context so that the next test's start can begin a fresh one.
        stopKoin()
        Backend.reset() // signed out again for the tests after these
    }

    // The seed's t1 (usable) and t2 (used), plus an expired one and one another server already exchanged.
    private fun openTickets(): MyTicketsFragment {
        // start signs in, builds MainActivity and returns only once home is the current
        // destination with its light box dismissed.
        activity = StaffSession.start()
        val tickets = FirebaseFirestore.getInstance().collection("tickets")
        // t3's expiredDate is in the past, so it is expected to sort with the used ticket after
        // the usable ones.
        tickets.document("t3").set(Ticket(compNo = "12345678", userNo = "A001", ticketId = "t3", ticketKind = "OLD", compaignName = "過期券", expiredDate = "2020-01-01"))
        // t4 has an exchangeCode but beUsed is not set here. The exchange test expects the server
        // to refuse it and to leave beUsed false.
        tickets.document("t4").set(Ticket(compNo = "12345678", userNo = "A001", ticketId = "t4", ticketKind = "SHOP", compaignName = "已換券", expiredDate = "2099-06-30", exchangeCode = "X1"))
        activity.navC.navigate(R.id.myTicketsFragment)
        // The seed's t1 and t2 plus t3 and t4 make four. waitFor fails the test after 100 rounds
        // of 20 ms.
        StaffSession.waitFor { (StaffSession.screen(activity) as? MyTicketsFragment)?.ticketAdapter?.itemCount == 4 }
        return StaffSession.screen(activity) as MyTicketsFragment
    }

    /**
     * Clicks a row by handing the matching Ticket to onItemClick. first throws
     * NoSuchElementException if no row has that id.
     */
    private fun open(list: MyTicketsFragment, id: String) =
        list.ticketAdapter.onItemClick(list.ticketAdapter.currentList.first { (it as Ticket).ticketId == id })

    private fun openDialog(list: MyTicketsFragment, id: String): TicketContentFragment {
        open(list, id)
        // The dialog on top is not enough; its ticket must also be non-null before the caller
        // reads its fields.
        StaffSession.waitFor { (StaffSession.screen(activity) as? TicketContentFragment)?.ticket != null }
        return StaffSession.screen(activity) as TicketContentFragment
    }

    /**
     * Looks the binding up from the dialog's root view on each call. The !! fails the test if the
     * view has no ButtonRowBase binding.
     */
    private fun binding(dialog: TicketContentFragment) = DataBindingUtil.getBinding<ButtonRowBase>(dialog.requireView())!!

    @Test
    fun listsUsableTicketsFirstThenUsedAndExpiredByDateAndGoesBack() {
        val list = openTickets()
        // Usable t4 (2099-06-30) comes before t1 (2099-12-31), then expired t3 (2020-01-01) comes
        // ahead of used t2.
        assertEquals(listOf("t4", "t1", "t3", "t2"), list.ticketAdapter.currentList.map { (it as Ticket).ticketId })
        // The list's icon acts as back. backHome also accepts home's light box if it opens over
        // home again.
        DataBindingUtil.getBinding<ListBindingBase>(list.requireView())!!.iconView.performClick()
        StaffSession.waitFor { StaffSession.backHome(activity) }
    }

    @Test
    fun aUsedTicketIsRefusedAndAUsableOneOpensMarkedRead() {
        val list = openTickets()
        open(list, "t2")
        StaffSession.idle()
        assertEquals("此禮券已無法使用", StaffSession.alertText())
        // The refusal shows an alert but no dialog, so the destination stays the list.
        assertEquals(R.id.myTicketsFragment, activity.navC.currentDestination?.id)
        val dialog = openDialog(list, "t1")
        assertEquals("生日禮券", binding(dialog).textFirst.text.toString())
        assertEquals("2099-12-31", binding(dialog).textThird.text.toString())
        // Opening a usable ticket writes alreadyRead to its document. doc reads it back from the
        // Task result.
        assertEquals(true, StaffSession.doc("tickets", "t1").get("alreadyRead"))
    }

    @Test
    fun exchangingCallsTheServerAndMarksTheTicketUsedOrShowsItsError() {
        val list = openTickets()
        var dialog = openDialog(list, "t1")
        binding(dialog).buttonFirst.performClick()
        // buttonFirst only reveals contentLayout; the exchange itself starts from buttonSecond.
        assertEquals(View.VISIBLE, binding(dialog).contentLayout.visibility)
        binding(dialog).buttonSecond.performClick()
        // The exchange is asynchronous: the server sets beUsed and a non-empty exchangeCode on
        // t1's document.
        StaffSession.waitFor { StaffSession.doc("tickets", "t1").get("beUsed") == true }
        assertTrue((StaffSession.doc("tickets", "t1").get("exchangeCode") as String).isNotEmpty())
        dialog.dismiss()
        StaffSession.waitFor { activity.navC.currentDestination?.id == R.id.myTicketsFragment }
        dialog = openDialog(list, "t4")
        binding(dialog).buttonSecond.performClick()
        // The server's error for t4 reaches the alert as its raw code, and the document is left
        // unchanged.
        StaffSession.waitFor { StaffSession.alertText() == "ticketAlreadyExchanged" }
        assertEquals(false, StaffSession.doc("tickets", "t4").get("beUsed"))
    }

    /** Closing the dialog while an exchange is pending leaves the screen touchable. */
    @Test
    fun closingDuringAnExchangeLeavesTheScreenTouchable() {
        val list = openTickets()
        val dialog = openDialog(list, "t1")
        // Waiting for the read mark first means the click below races only the pending exchange.
        StaffSession.waitFor { binding(dialog).buttonSecond.visibility == View.VISIBLE && StaffSession.doc("tickets", "t1").get("alreadyRead") == true }
        repeat(10) { StaffSession.idle(); Thread.sleep(20) } // the list has taken the ticket marked read
        binding(dialog).buttonSecond.performClick()
        // The exchange starts and imageFirst closes the dialog at once, before the looper delivers
        // the reply.
        binding(dialog).imageFirst.performClick()
        StaffSession.waitFor { activity.navC.currentDestination?.id == R.id.myTicketsFragment }
        // FLAG_NOT_TOUCHABLE must be off once the dialog has gone mid-exchange; the masked value
        // is 0 only then.
        assertEquals(0, activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    @Test
    fun anExchangedTicketOpensItsUrlAndCanBeGiven() {
        val list = openTickets()
        FirebaseFirestore.getInstance().collection("tickets").document("t4").update("url", "https://voucher.example/X1")
        // The url is written directly to Firestore, and the list must pick it up through its own
        // update before the dialog is opened.
        StaffSession.waitFor { (list.ticketAdapter.currentList.first { (it as Ticket).ticketId == "t4" } as Ticket).url.isNotEmpty() }
        val dialog = openDialog(list, "t4")
        binding(dialog).buttonSecond.performClick()
        // For an exchanged ticket with a url, buttonSecond opens that url instead of exchanging
        // again.
        assertEquals("https://voucher.example/X1", shadowOf(activity).nextStartedActivity.dataString)
        binding(dialog).buttonThird.performClick()
        val gift = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, gift.action)
        // buttonThird wraps a send intent in a chooser, and the url must appear in its EXTRA_TEXT.
        assertTrue(gift.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!.contains("https://voucher.example/X1"))
    }

    @Test
    fun thePhotoZoomsAboutTheTapWithinBoundsAndGoesBack() {
        val list = openTickets()
        binding(openDialog(list, "t1")).root.requireViewById<View>(R.id.ticketPhoto).performClick()
        StaffSession.waitFor { StaffSession.screen(activity) is TicketPhotoUtilsFragment }
        val photo = StaffSession.screen(activity) as TicketPhotoUtilsFragment
        // The photo screen gets the ticket's image url as the ticketPhotoUrl argument.
        assertEquals("https://img.example/t1.jpg", photo.requireArguments().getString("ticketPhotoUrl"))
        val preview = DataBindingUtil.getBinding<ImagePreviewBase>(photo.requireView())!!
        val view = preview.pinchImage
        view.setImageDrawable(BitmapDrawable(activity.resources, Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888)))
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        // A 200×100 bitmap in a 400×800 view fits by width at 2x, giving 400×200 at y 300 to 500.
        view.layout(0, 0, 400, 800)
        view.pinchMode = 1 // a finger is down on the second tap
        val now = SystemClock.uptimeMillis()
        // Worked through: the tap at (100, 400) hits image point (50, 50). At 4x that point is
        // (200, 200), and placing it at the view centre (200, 400) gives the bound 0 to 800 by 200
        // to 600.
        PinchGestureListener(view, 0).onDoubleTap(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100f, 400f, 0))
        // Ends the scale animation at once so the bound reflects the final scale.
        view.scaleAnimator.end()
        assertEquals(RectF(0f, 200f, 800f, 600f), view.getImageBound(RectF())) // 4x, the tapped spot centred, no gap at the left
        // The left edge is already at 0, so a shift of +50 is refused and returns false.
        assertTrue(!view.translateBy(50f, 0f)) // the left edge stays put
        assertTrue(view.translateBy(-1000f, 0f))
        // The shift of −1000 is clamped to −400, which brings the right edge from 800 to the
        // view's 400.
        assertEquals(RectF(-400f, 200f, 400f, 600f), view.getImageBound(RectF())) // stopped at the right edge
        preview.imageView.performClick()
        StaffSession.waitFor { activity.navC.currentDestination?.id == R.id.myTicketsFragment }
        StaffSession.waitFor { (StaffSession.screen(activity) as? MyTicketsFragment)?.ticketAdapter?.itemCount == 4 }
        // openDialog would fail its wait if the list had stopped answering clicks after the round
        // trip.
        openDialog(StaffSession.screen(activity) as MyTicketsFragment, "t1") // the list answers after the return
    }
}
