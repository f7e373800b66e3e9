// Stand-in for the SafeParcelable creators R8 merged into one class (kind selects the parcelable); reading a
// parcel back is the library's generated code, which is not part of this build.
package creators

import android.os.Parcel
import android.os.Parcelable

class ParcelCreator<T>(val kind: Int) : Parcelable.Creator<T> {
    override fun createFromParcel(source: Parcel): T =
        throw UnsupportedOperationException("No generated SafeParcel reader for kind $kind")

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T> = arrayOfNulls<Any?>(size) as Array<T>
}
