/*
 * Decides whether the reminder should show by comparing a stored yyyyMMdd string with today's
 * date, posting the outcome, or an ErrorResult on exception, to showReminderMutable.
 * CheckReminderCoroutine wraps this as a suspend function taking a CoroutineScope.
 */
package app.viewmodel

import app.logging.LogUtil as Log
import app.result.ErrorResult
import app.result.SuccessResult
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun HomeViewModel.checkReminder() {
    val result = try {
        val savedDateString = storeRepo.sharedPref.sideDataPrefs.getString("lightBoxDisplayNotReminder", null)
        val currentDateString = SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(Date())
        Log.debug("notifyTest enter getShouldShowReminder $savedDateString $currentDateString")
        // Only a value saved with today's date suppresses the reminder; a null or any other stored
        // string yields true.
        val shouldShowReminder = savedDateString != currentDateString
        SuccessResult(shouldShowReminder)
    } catch (e: Exception) {
        ErrorResult(e.message)
    }

    showReminderMutable.postValue(result)
}

class CheckReminderCoroutine(private val viewModel: HomeViewModel, continuation: Continuation<*>? = null) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.checkReminder()
}
