/*
 * Handles clicks inside a ticket content dialog fragment, with classId choosing the behavior:
 * close the dialog, run the ticket's main action, open the ticket photo screen, or show a dialog
 * built from TicketContentCallback. The main action depends on the fragment's action enum. It can
 * launch an exchange request on the view model's coroutine scope, open the ticket URL in a browser
 * intent carrying Custom Tabs extras, or show another dialog. Validation failures and caught
 * exceptions are reported through ActivityUtils message helpers instead of propagating.
 */
package app.dialog;

import app.viewmodel.TicketExchangeLambda;
import app.viewmodel.TicketViewModel;

import app.coroutines.CoroutineScopes;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelKt;

import com.normebex.eps.model.dataclass.Ticket;
import com.normebex.eps.model.dataclass.TicketExchangeInfo;
import com.normebex.eps.presentation.ui.dialogfragment.TicketContentFragment;

import androidx.navigation.fragment.NavHostFragment;

import androidx.core.app.BundleCompat;

import androidx.core.content.ContextCompat;

import app.util.ActivityUtils;

public final class TicketContentClickListener implements View.OnClickListener {

    /**
     * The values are 0 to dismiss, 1 for the action-dependent branch, and 2 to navigate to the
     * photo destination. Any other value opens a TicketContentCallback dialog with id 5.
     */
    public final int classId;
    public final TicketContentFragment fragment;

    public TicketContentClickListener(TicketContentFragment fragment, int classId) {
        this.classId = classId;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.classId) {
            case 0:
                this.fragment.dismiss();
                return;
            case 1:
                {
                    TicketContentFragment fragment = this.fragment;
                    TicketAction action = fragment.action;
                    // Dispatches on the declaration position of the action constant
                    int ordinal = action == null ? -1 : action.ordinal();
                    if (ordinal == 1) {
                        Ticket ticket = fragment.ticket;
                        String userNo = ticket != null ? ticket.getUserNo() : null;
                        // The exchange request needs userNo, compNo, ticketKind and ticketId all
                        // non-null and non-empty. Each check reads fragment.ticket again instead
                        // of reusing the earlier local.
                        if (userNo != null && userNo.length() != 0) {
                            ticket = fragment.ticket;
                            String compNo = ticket != null ? ticket.getCompNo() : null;
                            if (compNo != null && compNo.length() != 0) {
                                ticket = fragment.ticket;
                                String ticketKind = ticket != null ? ticket.getTicketKind() : null;
                                if (ticketKind != null && ticketKind.length() != 0) {
                                    ticket = fragment.ticket;
                                    String ticketId = ticket != null ? ticket.getTicketId() : null;
                                    if (ticketId != null && ticketId.length() != 0) {
                                        ticket = fragment.ticket;
                                        // If fragment.ticket became null after the field checks,
                                        // the method returns without launching a request or
                                        // showing a message.
                                        if (ticket != null) {
                                            TicketExchangeInfo info = new TicketExchangeInfo(ticket.getUserNo(),
                                                    ticket.getCompNo(), ticket.getTicketKind(), ticket.getTicketId());
                                            TicketViewModel viewModel = fragment.getViewModel();
                                            // Starts TicketExchangeLambda with the collected info
                                            // on the view model's coroutine scope, then marks the
                                            // fragment as loading.
                                            CoroutineScopes.launch(ViewModelKt.getViewModelScope(viewModel), null, 0,
                                                    new TicketExchangeLambda(viewModel, info, null), 3);
                                            fragment.setLoading(true);
                                        }
                                        return;
                                    }
                                }
                            }
                        }
                        // Reached when the ticket is null or any of the four required fields is
                        // null or empty.
                        ActivityUtils.showErrorMessage(fragment.requireContext(),
                                "\u53d6\u5f97\u7968\u5238\u6642\u767c\u751f\u554f\u984c\uff0c\u7968\u5238\u6709\u503c\u70ba\u7a7a");
                    } else if (ordinal == 0) {
                        Ticket ticket = fragment.ticket;
                        String url = ticket != null ? ticket.getUrl() : null;
                        // A missing or empty URL dismisses the dialog instead of trying to open
                        // anything.
                        if (url != null && url.length() != 0) {
                            try {
                                // Builds a plain ACTION_VIEW intent with Custom Tabs extras: a
                                // null session binder, instant apps enabled and share state 0. A
                                // browser that supports Custom Tabs can present it as one, and any
                                // other viewer just opens the URL.
                                Intent intent = new Intent("android.intent.action.VIEW");
                                if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
                                    Bundle bundle = new Bundle();
                                    BundleCompat.putBinder(bundle, "android.support.customtabs.extra.SESSION", null);
                                    intent.putExtras(bundle);
                                }
                                intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                                intent.putExtras(new Bundle());
                                intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0);
                                Context context = fragment.requireContext();
                                Ticket currentTicket = fragment.ticket;
                                intent.setData(Uri.parse(currentTicket != null ? currentTicket.getUrl() : null));
                                // ContextCompat.startActivity throws ActivityNotFoundException
                                // when no app can handle the URL. The catch below turns that, or
                                // any other exception, into a message with the exception text.
                                ContextCompat.startActivity(context, intent, null);
                            } catch (Exception e) {
                                ActivityUtils.showMessage(fragment.requireContext(),
                                        "\u6253\u958b\u79ae\u5238\u767c\u751f\u932f\u8aa4\uff0c\u539f\u56e0\u70ba\uff1a"
                                        + e.getMessage());
                            }
                        } else {
                            fragment.dismiss();
                        }
                    } else if (ordinal == 3) {
                        // Ordinal 3 opens a dialog with TicketContentCallback id 4. Ordinal 2, and
                        // -1 for a null action, fall to the error message below.
                        ActivityUtils.showDialog(fragment.requireContext(), new TicketContentCallback(fragment, 4));
                    } else {
                        ActivityUtils.showErrorMessage(fragment.requireContext(),
                                "\u9ede\u64ca\u514c\u63db\u6642\u767c\u751f\u554f\u984c\uff1a\u9032\u5230 else");
                    }
                    return;
                }
            case 2:
                {
                    TicketContentFragment fragment = this.fragment;
                    try {
                        Bundle bundle = new Bundle();
                        Ticket ticket = fragment.ticket;
                        String ticketPhotoURL;
                        // A null ticket or photo URL becomes an empty string, so the bundle
                        // carries the ticketPhotoUrl key in every case.
                        if (ticket == null || (ticketPhotoURL = ticket.getTicketPhotoURL()) == null) {
                            ticketPhotoURL = "";
                        }
                        bundle.putString("ticketPhotoUrl", ticketPhotoURL);
                        // Navigation happens before dismiss. If findNavController finds no
                        // controller or navigate cannot resolve the destination, the exception
                        // skips the dismiss and is reported instead.
                        NavHostFragment.findNavController(fragment).navigate(2131362542, bundle, null);
                        fragment.dismiss();
                    } catch (Exception e) {
                        ActivityUtils.showErrorMessage(fragment.requireContext(),
                                "\u5c0e\u822a\u81f3\u8a73\u7d30\u5167\u5bb9\u6642\u767c\u751f\u932f\u8aa4\uff1a"
                                + e.getMessage());
                    }
                    return;
                }
            default:
                {
                    TicketContentFragment fragment = this.fragment;
                    // Uses the same dialog helper as action ordinal 3, but with callback id 5, so
                    // the callback can tell the two entry points apart.
                    ActivityUtils.showDialog(fragment.requireContext(), new TicketContentCallback(fragment, 5));
                    return;
                }
        }
    }
}
