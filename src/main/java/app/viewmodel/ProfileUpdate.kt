/*
 * Uploads the profile photo first, then creates the user profile with the returned URL, and
 * reports each stage's outcome on photoLive. On full success it posts SuccessResult(true) and
 * caches the profile fields in shared preferences; an ErrorResult from either step is posted with
 * its message.
 */
package app.viewmodel

import android.net.Uri
import app.result.ErrorResult
import app.result.SuccessResult

class ProfileUpdate(private val viewModel: ProfileViewModel, private val photoUri: Uri, private val sourceUserNo: String, private val sourceBirthday: String, private val sourceCompName: String, private val sourceCompNo: String, private val sourceGender: String, private val sourcePhoneNumber: String, private val limit: Int) {
    suspend operator fun invoke() {
        val repo = viewModel.accountRepo
        val asyncResult = repo.uploadProfileImage(photoUri)
        when (asyncResult) {
            is SuccessResult -> {
                val photoUrl = asyncResult.data as String
                val result = repo.createUserProfile(photoUrl, sourceUserNo, sourceBirthday, sourceCompName, sourceCompNo, sourceGender, sourcePhoneNumber, limit)
                when (result) {
                    is SuccessResult -> {
                        viewModel.photoLive.postValue(SuccessResult(true))
                        // The cache is written after the success post; userName is not among the
                        // keys saved here.
                        repo.saveProfileInfoToSharedPref(hashMapOf(Pair("userNo", sourceUserNo), Pair("birthday", sourceBirthday), Pair("compName", sourceCompName), Pair("compNo", sourceCompNo), Pair("phoneNumber", sourcePhoneNumber), Pair("photoUrl", photoUrl), Pair("gender", sourceGender)))
                    }
                    else -> {}
                }
                if (result is ErrorResult) {
                    viewModel.photoLive.postValue(ErrorResult(result.message))
                }
            }
            else -> {}
        }
        // A result that is neither SuccessResult nor ErrorResult posts nothing at either stage.
        if (asyncResult is ErrorResult) {
            viewModel.photoLive.postValue(ErrorResult(asyncResult.message))
        }
    }
}
