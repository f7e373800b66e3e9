/*
 * Drives the profile, My page and employee badge screens through a Screens helper in s, with
 * Backend reset and ApiServer started before each test. Helpers open My page signed in as a user
 * with a complete profile, pick a photo through the permission prompt, the chooser and a gallery
 * result, press the positive button of the latest dialog, and read a user document back from
 * Firestore. tearDown starts ApiServer again after stopping Koin, because deleteAccountFailure
 * stops it.
 */
package com.normebex.eps.login

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.net.Uri
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import app.dialog.PrivacyDialogFragment
import com.normebex.eps.R
import com.normebex.eps.presentation.ui.dialogfragment.MessageContentFragment
import com.normebex.eps.presentation.ui.fragment.MyPageFragment
import com.normebex.eps.presentation.ui.fragment.ProfileFragment
import com.normebex.eps.presentation.ui.fragment.StoreAreaFilterFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Profile, My page and the employee badge, from MainActivity on the stand-in services. */
@RunWith(RobolectricTestRunner::class)
class ProfileJobsTest {
    private val s = Screens()

    @Before fun setUp() { stubs.Backend.reset(); stubs.ApiServer.start() }
    /**
     * Restarting ApiServer here undoes deleteAccountFailure's stop before the next test.
     */
    @After fun tearDown() { stopKoin(); stubs.ApiServer.start() }

    private fun profile() = s.screen<ProfileFragment>()
    private fun myPage() = s.screen<MyPageFragment>()
    /** Presses the positive button of the dialog on top (the profile screen's dialogs are the platform's). */
    private fun confirm() {
        // Tries the platform AlertDialog first and falls back to the appcompat one. Any other
        // dialog type makes the cast throw.
        val d = ShadowDialog.getLatestDialog()
        ((d as? android.app.AlertDialog)?.getButton(AlertDialog.BUTTON_POSITIVE) ?: (d as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE)).performClick()
    }
    /**
     * Reads users/uid from the Task result, in the same way StaffSession.doc does for other
     * collections.
     */
    private fun userDoc(uid: String) = FirebaseFirestore.getInstance().collection("users").document(uid).get().result

    /** Signs in as the seed's user with a complete profile and opens My page. */
    private fun openMyPage() {
        s.signIn("+886912345678"); s.start()
        s.settle { s.nav().currentDestination?.id != R.id.loginFragment }
        // Reaches My page by direct navigation once login has been left.
        s.nav().navigate(R.id.myPageFragment); s.settleOn(R.id.myPageFragment)
    }

    /** Picks a picture through the permission request, the camera/gallery chooser and the gallery. */
    private fun pickPhoto(): Uri {
        profile().binding.changePhotoButton.performClick(); s.settle()
        val asked = shadowOf(s.activity).lastRequestedPermission
        // Changing the photo asks for CAMERA and READ_MEDIA_IMAGES together.
        assertEquals(listOf(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES), asked.requestedPermissions.toList())
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*asked.requestedPermissions)
        // Granting in the shadow application does not reach the screen by itself, so the result is
        // delivered to the activity as well. Each entry is 0, which is PERMISSION_GRANTED.
        s.activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size)); s.settle()
        // The chooser dialog is found by its gallery row, and that row is clicked.
        ShadowDialog.getShownDialogs().last { it.isShowing && it.findViewById<View>(R.id.lytGalleryPick) != null }
            .findViewById<View>(R.id.lytGalleryPick)!!.performClick(); s.settle()
        // A temporary .jpeg holding three bytes becomes the gallery's pick.
        val picked = Uri.fromFile(File.createTempFile("photo", ".jpeg").apply { writeBytes(byteArrayOf(1, 2, 3)) })
        val request = shadowOf(s.activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        // The gallery request must be ACTION_GET_CONTENT, and its result returns the picked uri
        // with RESULT_OK.
        shadowOf(s.activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(picked)); s.settle()
        return picked
    }

    @Test fun firstRegistration() {
        s.signIn("+886987654321"); s.start()
        s.settleOn(R.id.profileFragment)
        val b = profile().binding
        // The name is already filled in for this number before anything is typed.
        assertEquals("陳美麗", b.inputName.text.toString())
        b.inputGender.setText("女生", false)
        b.saveAccountButton.performClick()
        // Saving without a photo gives a toast asking for one instead of a dialog.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("請上傳您的照片"))
        pickPhoto()
        b.saveAccountButton.performClick(); s.settle()
        // With a photo picked, saving asks for confirmation first.
        assertTrue(s.dialogText().contains("是否確認儲存"))
        confirm()
        s.settle { s.nav().currentDestination?.id != R.id.profileFragment }
        assertEquals(R.id.homeFragment, s.nav().getBackStackEntry(R.id.homeFragment).destination.id)
        val user = userDoc("u886987654321")
        // Confirming creates the user document with the chosen gender and leads to home.
        assertTrue(user.exists()); assertEquals("女生", user.get("gender"))
    }

    /** A failed account creation says so and takes the loading overlay away. */
    @Test fun firstRegistrationFailure() {
        s.signIn("+886987654321"); s.start()
        s.settleOn(R.id.profileFragment)
        profile().binding.inputGender.setText("女生", false)
        File(pickPhoto().path!!).delete() // the picked photo is gone before it is sent
        profile().binding.saveAccountButton.performClick(); s.settle()
        confirm()
        s.settle { s.dialogText().contains("創建帳號時發生錯誤") }
        assertTrue(s.dialogText().contains("創建帳號時發生錯誤"))
        // mContainer must be GONE after the error, so the loading overlay does not stay up.
        assertEquals(View.GONE, s.activity.binding.mContainer.visibility)
    }

    @Test fun profileWhenSignedIn() {
        openMyPage()
        myPage().binding.cardTwo.performClick(); s.settleOn(R.id.profileFragment)
        // Waits until the profile has loaded into the fields before reading them.
        s.settle { profile().binding.inputName.text.isNotEmpty() }
        val b = profile().binding
        assertEquals("王小明", b.inputName.text.toString())
        assertEquals("A001", b.inputNumber.text.toString())
        // The save button is visible for a user who already has a profile.
        assertTrue(b.saveAccountButton.isShown)
        b.inputGender.setText("女生", false); b.saveAccountButton.performClick()
        s.settle { ShadowToast.getTextOfLatestToast() == "更新完畢" }
        assertEquals("更新完畢", ShadowToast.getTextOfLatestToast())
        // The gender change is written to the existing user document.
        assertEquals("女生", userDoc("u886912345678").get("gender"))
    }

    @Test fun changePhoto() {
        openMyPage()
        myPage().binding.cardTwo.performClick(); s.settleOn(R.id.profileFragment)
        // The screen keeps the picked uri as avatarUri.
        assertEquals(pickPhoto(), profile().avatarUri)
    }

    @Test fun deleteAccount() {
        openMyPage()
        myPage().binding.cardTwo.performClick(); s.settleOn(R.id.profileFragment)
        profile().binding.logInMethodGroup.performClick(); s.settle()
        // logInMethodGroup starts account deletion with a warning dialog.
        assertTrue(s.dialogText().contains("您正在刪除您的帳號"))
        confirm()
        s.settleOn(R.id.loginFragment)
        assertEquals(R.id.loginFragment, s.nav().currentDestination?.id)
        assertNull(FirebaseAuth.getInstance().currentUser)
        // Deleting signs the user out and removes the user document.
        assertTrue(!userDoc("u886912345678").exists())
    }

    @Test fun deleteAccountFailure() {
        openMyPage()
        myPage().binding.cardTwo.performClick(); s.settleOn(R.id.profileFragment)
        // Stopping ApiServer makes the delete request fail.
        stubs.ApiServer.stop()
        profile().binding.logInMethodGroup.performClick(); s.settle()
        confirm()
        s.settle { s.dialogText().contains("刪除帳號時發生錯誤") }
        assertTrue(s.dialogText().contains("刪除帳號時發生錯誤"))
        // The failure shows an error and keeps the profile screen.
        assertEquals(R.id.profileFragment, s.nav().currentDestination?.id)
    }

    @Test fun logOutFromMyPage() {
        openMyPage()
        val prefs = s.activity.getSharedPreferences("account_info_sharedPreference_name", Context.MODE_PRIVATE)
        // My page stores the user's compNo in the account shared preferences.
        assertEquals("12345678", prefs.getString("compNo", null))
        myPage().binding.buttonOne.performClick(); s.settle()
        confirm()
        s.settleOn(R.id.loginFragment)
        assertEquals(R.id.loginFragment, s.nav().currentDestination?.id)
        // Confirming the log-out returns to login with no current user.
        assertNull(FirebaseAuth.getInstance().currentUser)
        // Nothing of this user's profile is left for the next one.
        assertEquals("", prefs.getString("compNo", null)); assertEquals("", prefs.getString("birthday", null))
    }

    @Test fun myPageShowsProfile() {
        openMyPage()
        s.settle { myPage().binding.titleTwo.text.isNotEmpty() }
        val b = myPage().binding
        assertEquals("公司名稱：範例股份有限公司", b.titleOne.text.toString())
        assertEquals("姓名：王小明", b.titleTwo.text.toString())
        // The title rows show the company, the user's name and the version code, each after its
        // label.
        assertEquals("版本代號：198", b.titleThree.text.toString())
        // cardFour opens the text page.
        b.cardFour.performClick(); s.settleOn(R.id.txtPageFragment)
        assertEquals(R.id.txtPageFragment, s.nav().currentDestination?.id)
    }


    @Test fun employeeBadge() {
        openMyPage()
        // Selects the bottom-bar item by its raw id. The badge dialog that opens names the
        // signed-in user.
        s.activity.binding.mNavigation.selectedItemId = 2131362101; s.settle()
        // The dialog text is the assertion message, so a failure shows what was on screen.
        assertTrue(s.dialogText(), s.dialogText().contains("王小明"))
    }

    /** Issues 25 and 26: a dialog asked for after the activity saved its state is not shown, and nothing crashes. */
    @Test fun dialogsAskedForAfterTheStateWasSaved() {
        openMyPage()
        // After the activity saves its state, a fragment commit from show would normally throw.
        s.controller.saveInstanceState(Bundle())
        val manager = s.activity.supportFragmentManager
        // employeeDialFg is the activity's own instance, and the other three are new.
        for (dialog in listOf(s.activity.employeeDialFg!!, PrivacyDialogFragment(), StoreAreaFilterFragment(), MessageContentFragment())) {
            dialog.show(manager, null)
            // Each show must return without error and leave the dialog unadded.
            assertFalse(dialog.isAdded)
        }
    }
}
