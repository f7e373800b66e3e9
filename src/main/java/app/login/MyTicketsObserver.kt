/*
 * Handles events for MyTicketsFragment, with Y choosing the role: 0 handles a tapped Ticket, 1
 * takes the local user, and any other value receives the ticket list result. Branch 1 launches
 * FetchTicketsBlock in the view model's scope with the user's and company's numbers. The list
 * branch submits a successful ticket list to the fragment's adapter. Branch 0 stores the chosen
 * ticket in the view model's TicketExchangeRepository before it navigates.
 */
package app.login

import androidx.lifecycle.viewModelScope
import com.google.firebase.Timestamp
import androidx.navigation.fragment.NavHostFragment
import app.dialog.DialogUtil
import app.coroutines.CoroutineScopes
import app.repository.TicketExchangeRepository
import app.result.ErrorResult
import app.result.Result2
import app.result.SuccessResult
import app.util.ActivityUtils
import app.viewmodel.FetchTicketsBlock
import com.normebex.eps.model.dataclass.LocalUser
import com.normebex.eps.model.dataclass.Ticket
import com.normebex.eps.presentation.ui.MainActivity
import com.normebex.eps.presentation.ui.fragment.MyTicketsFragment
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

/* MyTicketsFragment */
class MyTicketsObserver(
    val X: MyTicketsFragment,
    val Y: Int
) : (Any?) -> Any {
    override fun invoke(pr: Any?): Any {
        when (Y) {
            0 -> {
                val t = pr as Ticket
                val d = t.expiredDate.run {
                    SimpleDateFormat("yyyy-MM-dd").parse(t.expiredDate)
                }

                // The expiry date is parsed as the start of that day in the default time zone.
                // Adding one day and dividing by 1000 gives the end of that day in seconds, so a
                // ticket stays usable through its whole expiry day. For example, 1_000_000_000 ms
                // plus 86_400_000 ms is 1_086_400_000 ms, which is 1_086_400 s.
                val expired = d?.time
                val dueDateTimestamp =
                    expired?.plus(TimeUnit.DAYS.toMillis(1)).let { it?.div(1_000) }
                if (dueDateTimestamp != null) {
                    // A used ticket, or one whose end-of-day time has been reached, only gets a
                    // notice. The check compares whole seconds against the current Firebase
                    // Timestamp.
                    if (t.beUsed || dueDateTimestamp <= Timestamp(Date()).seconds) {
                        ActivityUtils.showNotice(X.requireActivity(), "此禮券已無法使用")
                    } else {
                        // ticketRepo must really be a TicketExchangeRepository, or the cast below
                        // throws before any navigation happens.
                        val ticketViewModel = X.viewModel
                        (ticketViewModel.ticketRepo as TicketExchangeRepository).ticket = t
                        NavHostFragment.findNavController(X).navigate(
                            2131362541, null, null
                        )
                    }
                }
            }
            1 -> {
                val pr = pr as Result2
                if (pr is SuccessResult) {
                    val data = pr.data as LocalUser
                    val ticketViewModel = X.viewModel
                    CoroutineScopes.launch(
                        ticketViewModel.viewModelScope, null, 0,
                        FetchTicketsBlock(
                            ticketViewModel,
                            data.userNo,
                            data.compNo,
                            null
                        ),
                        3
                    )
                }
                if (pr is ErrorResult) {
                    DialogUtil.showFormattedMessage(
                        X.requireContext(), 2131951687, arrayOf("獲取本地使用者資料時發生錯誤：${pr.message}"),
                        "getString(...)", X.requireActivity()
                    )
                }
            }
            else -> {
                val ticketsResult = pr as Result2
                (X.activityListener as MainActivity?)?.setLoadingVisible(true)
                if (ticketsResult is SuccessResult) {
                    (X.activityListener as MainActivity?)?.setLoadingVisible(false)
                    val adapter = X.ticketAdapter
                    adapter.submitList(ticketsResult.data as List<Ticket>)
                }
                if (ticketsResult is ErrorResult) {
                    (X.activityListener as MainActivity?)?.setLoadingVisible(false)
                    DialogUtil.showFormattedMessage(
                        X.requireContext(), 2131951687, arrayOf("獲取禮券時發生錯誤${ticketsResult.message}"),
                        "getString(...)", X.requireActivity()
                    )
                }
            }
        }
        return Unit
    }
}
