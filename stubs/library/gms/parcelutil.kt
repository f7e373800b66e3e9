// Stand-in for play-services' SafeParcelWriter header calls under the parcelutil names CredentialRequestParcel
// uses; the field writes go to the real SafeParcelWriter.
package parcelutil

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter

object ParcelWriter {
    /** Starts an object (or field) whose length is filled in by finishHeader; returns the start position. */
    @JvmStatic
    fun beginHeader(id: Int, parcel: Parcel): Int {
        parcel.writeInt(id or -65536)
        parcel.writeInt(0)
        return parcel.dataPosition()
    }

    /** Writes a field header: the field id and, for short fields, the size in the upper half. */
    @JvmStatic
    fun writeHeader(parcel: Parcel, id: Int, size: Int) {
        if (size >= 65535) {
            parcel.writeInt(id or -65536)
            parcel.writeInt(size)
        } else {
            parcel.writeInt(id or (size shl 16))
        }
    }

    @JvmStatic
    fun writeStringArray(parcel: Parcel, id: Int, value: Array<String>?, writeNull: Boolean) =
        SafeParcelWriter.writeStringArray(parcel, id, value, writeNull)

    @JvmStatic
    fun writeParcelable(parcel: Parcel, id: Int, value: Parcelable?, flags: Int, writeNull: Boolean) =
        SafeParcelWriter.writeParcelable(parcel, id, value, flags, writeNull)

    @JvmStatic
    fun writeString(parcel: Parcel, id: Int, value: String?, writeNull: Boolean) =
        SafeParcelWriter.writeString(parcel, id, value, writeNull)

    @JvmStatic
    fun finishHeader(start: Int, parcel: Parcel) = SafeParcelWriter.finishObjectHeader(parcel, start)
}
