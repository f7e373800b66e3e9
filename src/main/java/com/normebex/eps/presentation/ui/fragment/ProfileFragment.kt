/*
 * Shows and edits the user's profile. When arguments are supplied, it fills the name, phone,
 * number, birthday, email and gender fields from the Bundle and reveals the photo and save
 * buttons. Without arguments, it launches a login status check on the view model's scope and shows
 * the login-method group instead. LiveData streams from the view model are observed against the
 * view lifecycle, and each button's clicks go to a ProfileClickListener with its own index. The
 * host activity is captured in onAttach and cleared in onDetach, so setMainActivityVisible does
 * nothing while the fragment is detached.
 */
package com.normebex.eps.presentation.ui.fragment

import app.dispatch.DispatchFunction
import app.logging.LogUtil
import app.databinding.ProfileBinding
import androidx.appcompat.app.AlertDialog
import app.handlers.ActivityCallbacks
import app.handlers.ObserverFunctionAdapter
import app.login.ProfileActionCallback
import app.login.ProfileClickListener
import app.login.ProfileResultCallback
import app.login.ProfileViewModelFactoryProvider
import app.viewmodel.ProfileViewModel
import app.viewmodel.LoginStatusCheck
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.util.ActivityUtils
import com.github.dhaval2404.imagepicker.ImagePicker
import com.github.dhaval2404.imagepicker.constant.ImageProvider
import com.github.dhaval2404.imagepicker.listener.ResultListener
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.viewModelScope
import com.google.firebase.auth.FirebaseAuth
import com.normebex.eps.R
import com.normebex.eps.model.dataclass.LocalUser

class ProfileFragment : Fragment() {
    lateinit var binding: ProfileBinding
    /**
     * Null until onAttach finds an ActivityCallbacks host, and null again after onDetach, so every
     * use goes through a safe call.
     */
    var hostActivity: ActivityCallbacks? = null
    var avatarUri: Uri? = null
    var localUser: LocalUser? = null

    /**
     * Created on first read with no synchronization, and the result is cast to ProfileViewModel,
     * so any other returned object throws ClassCastException at that first read.
     */
    val viewModel: ProfileViewModel by lazy(LazyThreadSafetyMode.NONE) {
        DispatchFunction(28, this, ProfileViewModelFactoryProvider(this, 1)).invoke() as ProfileViewModel
    }

    /**
     * Held as a Lazy object rather than used as a delegate, so nothing is built until its value
     * property is read.
     */
    val deferredState: Lazy<Any?> = lazy(LazyThreadSafetyMode.NONE) {
        DispatchFunction(27, this, ProfileViewModelFactoryProvider(this, 0)).invoke()
    }

    /**
     * On API 33 and later, image access is requested through READ_MEDIA_IMAGES; older versions ask
     * for read and write external storage instead, and both arrays include CAMERA.
     */
    val requiredPermissions = if (Build.VERSION.SDK_INT >= 33) {
        arrayOf(
            android.Manifest.permission.CAMERA,
            android.Manifest.permission.READ_MEDIA_IMAGES
        )
    } else {
        arrayOf(
            android.Manifest.permission.CAMERA,
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    }

    /**
     * Registered in a property initializer so that registration happens while the fragment is
     * created, before it starts, which registerForActivityResult requires; this launcher starts an
     * activity and receives its result.
     */
    val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ProfileResultCallback(
            this,
            0
        )
    )

    /**
     * Uses the multiple-permissions contract, so it is launched with an array of permission names
     * and its callback receives a map from each name to whether it was granted.
     */
    val galleryLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
        ProfileResultCallback(
            this,
            1
        )
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_profile, container, false)
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        hostActivity = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each observer is bound to viewLifecycleOwner, so it stops receiving values once the view
        // is destroyed while the fragment lives on; each one gets its own ProfileActionCallback
        // index.
        viewModel.accountLive.observe(viewLifecycleOwner, ObserverFunctionAdapter(9, ProfileActionCallback(this, 3)))
        viewModel.photoLive.observe(viewLifecycleOwner, ObserverFunctionAdapter(9, ProfileActionCallback(this, 4)))
        viewModel.emailLive.observe(viewLifecycleOwner, ObserverFunctionAdapter(9, ProfileActionCallback(this, 5)))
        viewModel.statusLive.observe(viewLifecycleOwner, ObserverFunctionAdapter(9, ProfileActionCallback(this, 0)))
        viewModel.errorLive.observe(viewLifecycleOwner, ObserverFunctionAdapter(9, ProfileActionCallback(this, 1)))

        // The placeholder is the first dropdown entry and is also the text shown when the bundle
        // carries no gender.
        val defaultGender = "請選擇性別"
        val genderList = listOf(
            defaultGender,
            "男生",
            "女生"
        )
        val adapter = ArrayAdapter(requireContext(), R.layout.item_dropdown, genderList)
        binding.inputGender.setAdapter(adapter)

        binding.logInMethodGroup.setOnClickListener(ProfileClickListener(this, 0))
        binding.logoutButton.setOnClickListener(ProfileClickListener(this, 1))
        binding.changePhotoButton.setOnClickListener(ProfileClickListener(this, 2))
        binding.closeAreaButton.setOnClickListener(ProfileClickListener(this, 3))
        binding.saveAccountButton.setOnClickListener(ProfileClickListener(this, 4))

        // A bundle switches the screen to edit mode and passes false to the host's
        // setLoadingVisible; with no bundle, the run branch below checks login status instead.
        arguments?.let { bundle ->
            LogUtil.writer.log("修改登入 enter profileFg and displayProfileInfo and arguments != null $bundle")

            binding.infoContainer.visibility = View.VISIBLE
            setMainActivityVisible(false)

            binding.inputName.setText(bundle.getString("userName") ?: "")

            val phone = bundle.getString("phoneNumber")
            // A null phone and an empty phone both show the unbound-phone text.
            if (phone.isNullOrEmpty()) {
                binding.inputPhone.setText("未綁定手機")
            } else {
                binding.inputPhone.setText(phone)
            }

            binding.inputNumber.setText(bundle.getString("userNo") ?: "")
            binding.inputBirthday.setText(bundle.getString("birthday") ?: "")

            val emailFromBundle = bundle.getString("email")
            // An empty or missing bundle email falls back to the signed-in Firebase user's email,
            // and then to the unbound-email text when there is no user or the user has no email.
            if (emailFromBundle.isNullOrEmpty()) {
                val email = FirebaseAuth.getInstance().currentUser?.email ?: "未綁定信箱"
                binding.inputEmail.setText(email)
            } else {
                binding.inputEmail.setText(emailFromBundle)
            }

            val userGender = bundle.getString("gender") ?: defaultGender
            binding.inputGender.setText(userGender)

            val profileIsCompleted = bundle.getBoolean("profileIsCompleted")
            // An incomplete profile hides logout and shows the incomplete notice and the close
            // button, so the user cannot log out from this screen; a complete profile keeps the
            // layout's default visibility.
            if (!profileIsCompleted) {
                binding.logoutButton.visibility = View.GONE
                binding.profileIncompleteView.visibility = View.VISIBLE
                binding.closeAreaButton.visibility = View.VISIBLE
            }

            binding.changePhotoButton.visibility = View.VISIBLE
            binding.saveAccountButton.visibility = View.VISIBLE

        } ?: run {
            // Runs on Dispatchers.IO inside viewModelScope, so the check is cancelled when the
            // view model is cleared, not when this view is destroyed.
            viewModel.viewModelScope.launch(Dispatchers.IO, block = LoginStatusCheck(viewModel, null))
            binding.logInMethodGroup.visibility = View.VISIBLE
        }
    }


    fun setMainActivityVisible(visible: Boolean) {
        hostActivity?.setLoadingVisible(visible)
    }

    /**
     * Requests a 1:1 crop with compress(100), and sends the resulting Intent to
     * ProfileActionCallback index 2.
     */
    fun showImagePickerDialog() {
        val builder = ImagePicker.Builder(this)
        builder.compress(100)
        builder.crop(1.0f, 1.0f)
        val onResult = ProfileActionCallback(this, 2)
        // 圖片來源為 BOTH 時先顯示來源選擇對話框
        if (builder.imageProvider == ImageProvider.BOTH) {
            // Cancelling the dialog or pressing its negative button passes null, and no intent is
            // created; a chosen provider is set on the builder before createIntent.
            val listener = ResultListener<ImageProvider> { provider ->
                if (provider != null) onResult.invoke(builder.provider(provider).createIntent())
            }
            val context = requireActivity()
            val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_choose_app, null)
            val dialogBuilder = AlertDialog.Builder(context)
            dialogBuilder.setTitle(context.getText(R.string.title_choose_image_provider))
            dialogBuilder.setView(dialogView)
            dialogBuilder.setOnCancelListener { listener.onResult(null) }
            dialogBuilder.setNegativeButton(context.getText(R.string.action_cancel)) { _, _ -> listener.onResult(null) }
            val dialog = dialogBuilder.create()
            dialog.show()
            // These click listeners are attached after show(), and each one dismisses the dialog
            // itself because the custom rows are not dialog buttons; the !! throws if the layout
            // lacks the row.
            dialogView.findViewById<View>(R.id.lytCameraPick)!!.setOnClickListener { listener.onResult(ImageProvider.CAMERA); dialog.dismiss() }
            dialogView.findViewById<View>(R.id.lytGalleryPick)!!.setOnClickListener { listener.onResult(ImageProvider.GALLERY); dialog.dismiss() }
        } else {
            // When only one provider is configured, the chooser dialog is skipped.
            onResult.invoke(builder.createIntent())
        }
    }

    /**
     * For a host that is not an ActivityCallbacks, an error is shown and hostActivity stays null,
     * so later loading toggles are skipped.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ActivityCallbacks) {
            hostActivity = context
        } else {
            ActivityUtils.showError(requireActivity(), "Activity 連結 Fragment 時發生未預期之錯誤")
        }
    }


}
