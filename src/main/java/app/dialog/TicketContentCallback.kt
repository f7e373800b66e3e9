package app.dialog

import com.normebex.eps.presentation.ui.dialogfragment.TicketContentFragment

/** Runs once the user confirms in the ticket dialog: mode 4 marks the ticket used, any other mode closes the dialog. */
class TicketContentCallback(private val fragment: TicketContentFragment, private val mode: Int) : () -> Unit {
    override fun invoke() {
        when (mode) {
            4 -> {
                fragment.setLoading(true)
                fragment.getViewModel().exchangeCoupon(fragment.ticket?.ticketId ?: "")
            }
            else -> fragment.dismiss()
        }
    }
}
