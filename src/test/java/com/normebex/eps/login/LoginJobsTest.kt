/*
 * Exercises the login screen of MainActivity through a Screens helper held in s. setUp resets
 * Backend and starts ApiServer before each test, so each test begins signed out. The tests cover
 * automatic sign-in on restart, phone sign-in with an SMS code, sign-in by email link, the company
 * check for a user who needs it, and the privacy dialog. Several calls wait with s.settle, either
 * until the looper is quiet or until a condition holds.
 */
package com.normebex.eps.login

import android.content.Intent
import android.net.Uri
import android.text.InputType
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.google.firebase.auth.FirebaseAuth
import com.normebex.eps.R
import com.normebex.eps.presentation.ui.fragment.LoginFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The login screen's jobs, from MainActivity on the stand-in services. */
@RunWith(RobolectricTestRunner::class)
class LoginJobsTest {
    /**
     * JUnit builds a new test instance for each method, so every test gets its own Screens.
     */
    private val s = Screens()

    @Before fun setUp() { stubs.Backend.reset(); stubs.ApiServer.start() }
    /**
     * Only Koin is stopped here; the reset for the next test happens in setUp.
     */
    @After fun tearDown() { stopKoin() }

    private fun login() = s.screen<LoginFragment>()

    @Test fun automaticSignInCheck() {
        s.start()
        assertEquals(R.id.loginFragment, s.nav().currentDestination?.id)
        // Signed out, the login screen shows no dialog, which dialogText reports as an empty
        // string.
        assertEquals("", s.dialogText())
        s.signIn("+886912345678")
        s.start()
        // Once signed in, a fresh start leaves login without any input.
        s.settle { s.nav().currentDestination?.id != R.id.loginFragment }
        // Home must be on the back stack, even if a light box sits over it.
        assertEquals(R.id.homeFragment, s.nav().getBackStackEntry(R.id.homeFragment).destination.id)
    }

    @Test fun phoneAndSmsCode() {
        s.start()
        val b = login().binding
        b.emailInput.setText("12345"); b.subtitleView.performClick()
        // Five digits fail the check on the field itself, with no dialog.
        assertEquals("格式錯誤", b.emailInput.error)
        b.emailInput.setText("0987654321"); b.subtitleView.performClick(); s.settle()
        // A well-formed number without the privacy box ticked is stopped by a dialog.
        assertTrue(s.dialogText().contains("請確認隱私條款"))
        b.checkBox.isChecked = true; b.subtitleView.performClick(); s.settle()
        // After sending, subtitleView becomes a countdown. Its text is the assertion message, so a
        // failure shows what it said.
        assertTrue(b.subtitleView.text.toString(), b.subtitleView.text.endsWith("秒後重試"))
        b.nameInput.setText("000000"); b.firstButton.performClick(); s.settle()
        // A wrong code brings an error dialog and keeps the login screen.
        assertTrue(s.dialogText().contains("您輸入的驗證碼有誤"))
        // The local number 0987654321 is sent as +886987654321, and Backend hands back the code it
        // issued for that number.
        b.nameInput.setText(stubs.Backend.smsCode("+886987654321")); b.firstButton.performClick()
        // A new user goes to the profile screen, as the first-registration tests also show for
        // this number.
        s.settleOn(R.id.profileFragment)
        assertEquals(R.id.profileFragment, s.nav().currentDestination?.id)
    }

    @Test fun emailLink() {
        s.start()
        val b = login().binding
        b.secondButton.performClick()
        assertEquals("寄送信箱", b.subtitleView.text.toString())
        // secondButton switches the screen to email mode, which changes both the label and the
        // input type.
        assertEquals(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, b.emailInput.inputType)
        b.emailInput.setText("x@bad"); b.checkBox.isChecked = true; b.subtitleView.performClick(); s.settle()
        assertTrue(s.dialogText().contains("輸入的格式錯誤"))
        b.emailInput.setText("mei@corp.example"); b.subtitleView.performClick(); s.settle()
        // An address like x@bad is refused in a dialog; a well-formed one gets a sent-mail dialog.
        assertTrue(s.dialogText().contains("目前已將信件寄至"))
        // A link that is not a sign-in link is refused at once.
        s.controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://deeplink.example/?link=https://login-link.example/__/auth/action?mode=verifyEmail")))
        // The link reaches the activity as a new intent and is refused because its mode is not a
        // sign-in mode.
        s.settle { s.dialogText().contains("登入頁 驗證時發生錯誤") }
        assertTrue(s.dialogText().contains("登入頁 驗證時發生錯誤"))
        s.controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(stubs.Backend.emailLink("mei@corp.example"))))
        s.settle { s.dialogText().contains("請輸入您的相關資料") }
        // The real link from Backend signs that address in and asks for profile details.
        assertEquals("mei@corp.example", FirebaseAuth.getInstance().currentUser?.email)
    }

    @Test fun companyVerification() {
        s.signIn("+886922222222")
        s.start()
        // This number is shown the company check with three tries left.
        s.settle { s.dialogText().contains("驗證次數剩餘 3 次") }
        verificationDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        s.settle { s.dialogText().contains("驗證次數剩餘 2 次") }
        // An empty submit costs one try and says fields must not be left blank.
        assertTrue(s.dialogText().contains("資訊欄位不得留空"))
        val dialog = verificationDialog()
        dialog.findViewById<EditText>(R.id.invoiceNumberEditText)!!.setText("12345678")
        dialog.findViewById<EditText>(R.id.nameEditText)!!.setText("陳美麗")
        dialog.findViewById<EditText>(R.id.companyNameEditText)!!.setText("A002")
        dialog.findViewById<EditText>(R.id.taxIdEditText)!!.setText("5678")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // With all four fields filled in, the check passes and leads to the profile screen.
        s.settleOn(R.id.profileFragment)
        assertEquals(R.id.profileFragment, s.nav().currentDestination?.id)
    }

    @Test fun privacyDialog() {
        s.start()
        login().binding.titleView.performClick(); s.settle()
        val privacy = login().privacyDialogFg
        // titleView opens the privacy dialog that the login fragment holds as privacyDialogFg.
        assertTrue(privacy.dialog!!.isShowing)
        privacy.binding.iconView.performClick(); s.settle()
        // The dialog's icon closes it and removes the fragment.
        assertFalse(privacy.isAdded)
    }

    /**
     * Picks the newest dialog that is still showing and contains nameEditText, so the check dialog
     * is found even if other dialogs were opened after it.
     */
    private fun verificationDialog() = ShadowDialog.getShownDialogs()
        .last { it.isShowing && it.findViewById<View>(R.id.nameEditText) != null } as AlertDialog
}
