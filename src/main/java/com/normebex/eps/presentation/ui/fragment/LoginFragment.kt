/*
 * Runs the sign-in screen, which switches its single input between phone and email entry. It wires
 * many AccountViewModel LiveData sources to LoginObserver instances and five clickable views to
 * LoginClickListener instances. It also shows a verification dialog gated by remainingAttempts.
 * onViewCreated applies the input mode first, then registers observers on viewLifecycleOwner,
 * click handlers and a back-press callback, and calls refreshAccount last. The privacy dialog is
 * created in onCreateView and dismissed on every pause. buildWhiteListBundle turns the current
 * whiteList value into a Bundle of user fields.
 */
package com.normebex.eps.presentation.ui.fragment

import android.content.Context
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.normebex.eps.R
import com.normebex.eps.model.dataclass.CompanyInfo
import com.normebex.eps.presentation.ui.MainActivity
import app.databinding.FormBindingBase
import app.dialog.PrivacyDialogFragment
import app.handlers.ActivityCallbacks
import app.handlers.ObserverFunctionAdapter
import app.logging.LogUtil
import app.login.BackPressCallback
import app.login.DialogCancelListener
import app.login.LoginClickListener
import app.login.LoginDialogListener
import app.login.LoginObserver
import app.login.LoginViewModelProvider
import app.login.PhoneTextWatcher
import app.util.ActivityUtils
import app.viewmodel.AccountViewModel
import app.viewmodel.MainViewModel
import app.repository.FailureCallback
import app.repository.SuccessListener
import com.google.firebase.auth.AuthResult
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class LoginFragment : Fragment() {
    lateinit var binding: FormBindingBase
    /**
     * Created in onCreateView with isCancelable false, so back presses and outside touches do not
     * close it; onPause dismisses it.
     */
    lateinit var privacyDialogFg: PrivacyDialogFragment
    private val loginViewModel: AccountViewModel by viewModel()

    /**
     * The Lazy itself is stored rather than delegated, so callers reach the shared MainViewModel
     * through value, resolving it on first use.
     */
    val mainViewModelLazy: Lazy<MainViewModel> = sharedViewModel()
	/**
	 * With SYNCHRONIZED, LoginViewModelProvider runs at most once, on the first read of value,
	 * even across threads.
	 */
	val navViewModel: Lazy<Any> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, LoginViewModelProvider(this, 0))

    var phoneNumber: String? = null
    private var isVerifying = false
    /**
     * Starts at 3 and is shown in the verification dialog text; at 0, showVerificationDialog shows
     * a message instead of the dialog.
     */
    var remainingAttempts = 3
    /**
     * True selects phone entry and false selects email entry. The views change only when
     * updateInputMode runs after this is set.
     */
    var isPhoneMode = true

    var companyInfo: CompanyInfo? = null

	fun getViewModel(): AccountViewModel {
		return loginViewModel
	}
	val viewModel: AccountViewModel
		@JvmName("viewModel") get() = loginViewModel
	/**
	 * These two are built when the fragment is constructed, before any view exists, and each is
	 * given this fragment.
	 */
	val verificationObserver = SuccessListener<AuthResult>(LoginObserver(this, 8), 3)
	val failureCallback = FailureCallback(this, 2)
    private var activityCallback: ActivityCallbacks? = null
    /**
     * Casts the host to MainActivity; outside onAttach to onDetach the callback is null and
     * nothing happens.
     */
    fun setActivityLoading(value: Boolean) {
        activityCallback?.let { (it as MainActivity).setLoadingVisible(value) }
    }

    override fun onDetach() {
        super.onDetach()
        activityCallback = null
    }

    override fun onPause() {
        // Dismissed before super.onPause so the non-cancelable privacy dialog does not stay on
        // screen while the fragment is paused.
        privacyDialogFg.dismiss()
        super.onPause()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate<FormBindingBase>(
            inflater, R.layout.fragment_login, container, false
        )
        privacyDialogFg = PrivacyDialogFragment().apply {
            isCancelable = false
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Called before the observers are registered so the input widgets match isPhoneMode from
        // the start.
        updateInputMode()

        getViewModel().verifyResult.observe(
            viewLifecycleOwner,
            ObserverFunctionAdapter(
                4,
                LoginObserver(this, 9)
            )
        )

        getViewModel().login.observe(
            viewLifecycleOwner,
            ObserverFunctionAdapter(
                4,
                LoginObserver(this, 12)
            )
        )

        getViewModel().messages.observe(
            viewLifecycleOwner,
            ObserverFunctionAdapter(
                4,
                LoginObserver(this, 13)
            )
        )

        getViewModel().firestore.observe(viewLifecycleOwner,
			ObserverFunctionAdapter(4,
				LoginObserver(this, 0)))

        getViewModel().whiteList.observe(
            viewLifecycleOwner,
            ObserverFunctionAdapter(
                4,
                LoginObserver(this, 1)
            )
        )

        getViewModel().list.observe(viewLifecycleOwner,
            ObserverFunctionAdapter(4, LoginObserver(this, 2)))

        getViewModel().email.observe(viewLifecycleOwner, ObserverFunctionAdapter(4, LoginObserver(this, 3)))
        getViewModel().logout.observe(viewLifecycleOwner, ObserverFunctionAdapter(4, LoginObserver(this, 4)))

        getViewModel().profile.observe(viewLifecycleOwner, ObserverFunctionAdapter(4, LoginObserver(this, 5)))

        getViewModel().account.observe(viewLifecycleOwner,
			ObserverFunctionAdapter(4,
				LoginObserver(this, 6)))

        getViewModel().register.observe(viewLifecycleOwner,
			ObserverFunctionAdapter(4,
				LoginObserver(this, 10)))

		getViewModel().result.observe(viewLifecycleOwner,
			ObserverFunctionAdapter(4,
				LoginObserver(this, 11)))

		// Glide is started from iconView, so the image request follows that view's lifecycle.
		Glide.with(binding.iconView)
			.load(R.drawable.pec_icon_2)
			.into(binding.iconView)

        binding.secondButton.setOnClickListener(
            LoginClickListener(
                this,
                0
            )
        )

        binding.thirdButton.setOnClickListener(
            LoginClickListener(
                this,
                1
            )
        )

        binding.titleView.setOnClickListener(
            LoginClickListener(
                this,
                2
            )
        )

        binding.subtitleView.setOnClickListener(
            LoginClickListener(
                this,
                3
            )
        )

        binding.firstButton.setOnClickListener(
            LoginClickListener(
                this,
                4
            )
        )

		//監聽裝置的返回鍵
		requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,
			BackPressCallback(1, this))

		// Called last, after every observer and listener is in place.
		getViewModel().refreshAccount()
    }

    fun updateInputMode() {
        // Hidden views use INVISIBLE rather than GONE, so they keep their layout space and the
        // form does not shift when the mode flips.
        if (isPhoneMode) {
            binding.container.visibility = View.VISIBLE
            binding.secondButton.visibility = View.VISIBLE
            binding.thirdButton.visibility = View.INVISIBLE
            binding.firstButton.visibility = View.VISIBLE
            binding.emailInput.hint = "請輸入手機號碼"
            binding.emailInput.inputType = InputType.TYPE_CLASS_PHONE
            binding.subtitleView.text = "寄送簡訊碼"
        } else {
            binding.container.visibility = View.INVISIBLE
            binding.secondButton.visibility = View.INVISIBLE
            binding.thirdButton.visibility = View.VISIBLE
            binding.firstButton.visibility = View.INVISIBLE
            binding.emailInput.hint = "請輸入信箱"
            binding.emailInput.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            binding.subtitleView.text = "寄送信箱"
        }
    }

    fun showVerificationDialog() {
        // The checkbox is ticked first, even when no attempts remain and no dialog appears.
        binding.checkBox.isChecked = true

        // A null parent is used because AlertDialog supplies its own container through setView.
        val dialogView = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_verification, null)
        
        // 設定標題
        dialogView.findViewById<TextView>(R.id.mTitle)!!.text = "請輸入您的相關資料"

        // remainingAttempts is read when the dialog is built, so on the first try the text shows
        // 3.
        dialogView.findViewById<TextView>(R.id.mMessage)!!.text = "請填寫正確資料，避免無法正常使用本服務，輸入後無法更改\n驗證次數剩餘 ${remainingAttempts} 次"

        // The watcher is also given dialogView, so it has access to the dialog's other views.
        val phoneNumberInputEditText = dialogView.findViewById<EditText>(R.id.invoiceNumberEditText)!!
        //創建一個 TextWatcher 來監聽輸入框的輸入事件
        phoneNumberInputEditText.addTextChangedListener(PhoneTextWatcher(this, dialogView))

        val alert = AlertDialog.Builder(requireContext()).apply {
            setView(dialogView)
            // With setCancelable false, back presses and outside touches do not close the dialog,
            // so only its buttons close it.
            setCancelable(false)
            setPositiveButton("驗證", LoginDialogListener(this@LoginFragment, dialogView, 0))
            setNegativeButton("取消", DialogCancelListener(this@LoginFragment))
        }

        // At 0 attempts the builder is never turned into a dialog, and only the message appears.
        if (remainingAttempts != 0) {
            val dialog = alert.create()
            dialog.show()

            ActivityUtils.showMessage(requireActivity(), "請確認您的資料，剩餘可輸入次數為： $remainingAttempts 次")
        } else {
            ActivityUtils.showMessage(requireActivity(), "${requireContext().resources.getString(R.string.LoginResultNoDay)}若您為本集團員工，請重新輸入電話號碼，再進行驗證")
        }
    }

    // 倒數計時器
    fun startCountdown() {
        // Evaluates to 180 and is passed to cache. The returned LiveData is observed on the view
        // lifecycle, so each call adds another observer.
        val duration = 3 * 60
        val result = getViewModel().cache(duration)
        result.observe(viewLifecycleOwner, ObserverFunctionAdapter(4, LoginObserver(this, 7)))
    }

	/**
	 * Every field rereads whiteList.value. A null value or result gives empty strings and
	 * userStatus 1, gender comes from the caller, and profileIsCompleted is always false.
	 */
	internal fun buildWhiteListBundle(gender: String?): Bundle {
		return Bundle(0).apply {
			putString("userName", getViewModel().whiteList.value?.result?.user_name?:"")
			putString("userNo", getViewModel().whiteList.value?.result?.user_no?:""
			)
			putString("compName", getViewModel().whiteList.value?.result?.company_name?:"")
			putString("compNo", getViewModel().whiteList.value?.result?.company_tax_id_number?:"")
			// substring(5,7) takes the characters at indexes 5 and 6, so 1990-05-12 gives 05.
			putString("birthday", getViewModel().whiteList.value?.result?.birthday?.substring(5,7)?:"")
			putInt("userStatus", getViewModel().whiteList.value?.status?: 1)
			putString("phoneNumber", getViewModel().whiteList.value?.result?.phone_number?:"")
			putString("gender", gender?:"")
			putBoolean("profileIsCompleted", false)
			putString("email", getViewModel().whiteList.value?.result?.email?:"")

			LogUtil.logger.debug("email Test enter whiteListDataOrEmpty and mBundle $this ")
		}
	}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // As on the home screen, only an ActivityCallbacks host is kept. Otherwise a message is
        // shown and setActivityLoading stays a no-op.
        if (context is ActivityCallbacks) {
            activityCallback = context
        } else {
			ActivityUtils.showMessage(requireActivity(), "Activity 連結 Fragment 時發生未預期之錯誤")
        }

    }
}
