/*
 * Reads the signed-in user's phone number from the profile view model's account repository and
 * runs an AccountQuery with it on the IO dispatcher in that view model's scope.
 */
package app.login

import android.content.DialogInterface
import androidx.lifecycle.viewModelScope
import app.result.SuccessResult
import app.viewmodel.AccountQuery
import com.normebex.eps.model.dataclass.LocalUser
import com.normebex.eps.presentation.ui.fragment.ProfileFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/* ProfileFragment: "下一步" of the delete-account dialog (kind 1) deletes the signed-in account */
class NextStepListener(val fragment: ProfileFragment, val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val viewModel = fragment.viewModel
        // A failed or non-user result leaves user null, and the query then gets an empty phone
        // number.
        val user = (viewModel.accountRepo.getLocalProfileInfo() as? SuccessResult)?.data as? LocalUser
        viewModel.viewModelScope.launch(Dispatchers.IO) { AccountQuery(viewModel, user?.phoneNumber ?: "")() }
    }
}
