/*
 * Parcelable request for picking credentials, holding account types, two picker configs, three
 * flags and two optional strings. The constructor fills in defaults and normalizes fields by
 * version. writeToParcel emits each field under a numbered header, with the version written last
 * as field 1000. CREATOR builds instances on the reading side.
 */
package auth.credentials;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.credentials.CredentialPickerConfig;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import creators.ParcelCreator;
import parcelutil.ParcelWriter;

public final class CredentialRequestParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<CredentialRequestParcel> CREATOR = new ParcelCreator(11);
    public final String[] accountTypes;
    public final boolean allowUnverified;
    public final boolean enableAutoSignIn;
    public final boolean hasPasswordLogin;
    public final String idTokenNonce;
    public final CredentialPickerConfig primaryConfig;
    public final CredentialPickerConfig secondaryConfig;
    public final String serverClientId;
    public final int version;

    public CredentialRequestParcel(int version, boolean allowUnverified, String[] accountTypes, CredentialPickerConfig primaryConfig, CredentialPickerConfig secondaryConfig, boolean hasPasswordLogin, String idTokenNonce, String serverClientId, boolean enableAutoSignIn) {
        this.version = version;
        this.allowUnverified = allowUnverified;
        // accountTypes may not be null, since Preconditions.checkNotNull throws
        // NullPointerException; an empty array is accepted.
        Preconditions.checkNotNull(accountTypes);
        this.accountTypes = accountTypes;
        // A null config is replaced by a new default CredentialPickerConfig, so neither config
        // field is null after construction.
        this.primaryConfig = primaryConfig == null ? new CredentialPickerConfig(2, false, true, false, 1) : primaryConfig;
        this.secondaryConfig = secondaryConfig == null ? new CredentialPickerConfig(2, false, true, false, 1) : secondaryConfig;
        // Older versions did not carry these fields
        if (version < 3) {
            this.hasPasswordLogin = true;
            this.idTokenNonce = null;
            this.serverClientId = null;
        } else {
            this.hasPasswordLogin = hasPasswordLogin;
            this.idTokenNonce = idTokenNonce;
            this.serverClientId = serverClientId;
        }
        this.enableAutoSignIn = enableAutoSignIn;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The returned position must be passed to finishHeader after the last field. The field
        // numbers between must stay as they are for the reading side to match them.
        int headerStart = ParcelWriter.beginHeader(20293, parcel);
        // Each boolean is written as a header declaring 4 bytes followed by writeInt, with true
        // stored as 1 and false as 0.
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.allowUnverified ? 1 : 0);
        ParcelWriter.writeStringArray(parcel, 2, this.accountTypes, false);
        ParcelWriter.writeParcelable(parcel, 3, this.primaryConfig, i, false);
        ParcelWriter.writeParcelable(parcel, 4, this.secondaryConfig, i, false);
        ParcelWriter.writeHeader(parcel, 5, 4);
        parcel.writeInt(this.hasPasswordLogin ? 1 : 0);
        ParcelWriter.writeString(parcel, 6, this.idTokenNonce, false);
        ParcelWriter.writeString(parcel, 7, this.serverClientId, false);
        ParcelWriter.writeHeader(parcel, 8, 4);
        parcel.writeInt(this.enableAutoSignIn ? 1 : 0);
        // The int version uses the same 4-byte header form, under field number 1000.
        ParcelWriter.writeHeader(parcel, 1000, 4);
        parcel.writeInt(this.version);
        ParcelWriter.finishHeader(headerStart, parcel);
    }
}
