/*
 * Holds the fifteen views of the profile layout as final public fields, set once by the
 * constructor from views a concrete subclass supplies along with the root. The input fields are
 * plain TextViews except gender, which is an AutoCompleteTextView. No binding variables or
 * observed fields are declared, so the set of views is fixed at construction.
 */
package app.databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Views of the profile screen (fragment_profile), in the order FormBinding passes them.
 */
public abstract class ProfileBinding extends ViewDataBinding {
    public final AutoCompleteTextView inputGender;
    public final MaterialButton saveAccountButton;
    public final MaterialButton headerButton;
    public final MaterialButton closeAreaButton;
    public final CardView infoContainer;
    public final ImageView logoutButton;
    public final ImageView changePhotoButton;
    public final ImageView avatarView;
    public final TextView logInMethodGroup;
    public final TextView profileIncompleteView;
    public final TextView inputBirthday;
    public final TextView inputEmail;
    public final TextView inputName;
    public final TextView inputNumber;
    public final TextView inputPhone;

    /**
     * Order is positional. Seven TextViews, three ImageViews and three MaterialButtons share
     * types, so arguments swapped within a type still compile but bind the wrong view.
     */
    public ProfileBinding(View root, AutoCompleteTextView inputGender, MaterialButton saveAccountButton,
            MaterialButton headerButton, MaterialButton closeAreaButton, CardView infoContainer,
            ImageView logoutButton, ImageView changePhotoButton, ImageView avatarView,
            TextView logInMethodGroup, TextView profileIncompleteView, TextView inputBirthday,
            TextView inputEmail, TextView inputName, TextView inputNumber, TextView inputPhone) {
        // With a null binding component and zero local fields, the base class registers no
        // observable field listeners for this binding.
        super(null, root, 0);
        this.inputGender = inputGender;
        this.saveAccountButton = saveAccountButton;
        this.headerButton = headerButton;
        this.closeAreaButton = closeAreaButton;
        this.infoContainer = infoContainer;
        this.logoutButton = logoutButton;
        this.changePhotoButton = changePhotoButton;
        this.avatarView = avatarView;
        this.logInMethodGroup = logInMethodGroup;
        this.profileIncompleteView = profileIncompleteView;
        this.inputBirthday = inputBirthday;
        this.inputEmail = inputEmail;
        this.inputName = inputName;
        this.inputNumber = inputNumber;
        this.inputPhone = inputPhone;
    }
}
