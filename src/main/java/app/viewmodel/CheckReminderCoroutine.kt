package app.viewmodel

import app.logging.Log
import app.result.ErrorResult
import app.result.SuccessResult
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

suspend fun StoreViewModel5.checkReminder() {
    val result = try {
        val savedDateString = storeRepo.preferenceHelper.sharedPref.getString("lightBoxDisplayNotReminder", null)
        val currentDateString = SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(Date())
        Log.debug("notifyTest enter getShouldShowReminder $savedDateString $currentDateString")
        // Compared as yyyyMMdd text, only a saved value equal to today's date hides the reminder.
        // A null or any other day shows it.
        val shouldShowReminder = savedDateString != currentDateString
        SuccessResult(shouldShowReminder)
    } catch (e: Exception) {
        ErrorResult(e.message)
    }

    resultMutable.i(result)
}
