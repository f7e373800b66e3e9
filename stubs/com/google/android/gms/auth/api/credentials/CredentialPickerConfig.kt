// Stand-in for play-services-auth's CredentialPickerConfig (not on the class path); the SafeParcel constructor
// the SDK hides is public here.
package com.google.android.gms.auth.api.credentials

import android.os.Parcel
import android.os.Parcelable

class CredentialPickerConfig(
    val version: Int,
    val showAddAccountButton: Boolean,
    val showCancelButton: Boolean,
    val isForNewAccount: Boolean,
    val promptInternalId: Int
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(version)
        dest.writeInt(if (showAddAccountButton) 1 else 0)
        dest.writeInt(if (showCancelButton) 1 else 0)
        dest.writeInt(if (isForNewAccount) 1 else 0)
        dest.writeInt(promptInternalId)
    }
}
