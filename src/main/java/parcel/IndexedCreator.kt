package parcel

import android.os.Parcel
import android.os.Parcelable

/** Creates the Parcelable picked by kind from a Parcel: 23 flex layout params, 24 flex saved state. */
@Suppress("UNCHECKED_CAST")
class IndexedCreator<T>(private val kind: Int) : Parcelable.Creator<T> {

    override fun createFromParcel(source: Parcel): T = when (kind) {
        23 -> flexbox.LayoutParams(source)
        24 -> flexbox.SavedState(source)
        else -> throw IllegalArgumentException("Unknown kind $kind")
    } as T

    override fun newArray(size: Int): Array<T?> = when (kind) {
        23 -> arrayOfNulls<flexbox.LayoutParams>(size)
        24 -> arrayOfNulls<flexbox.SavedState>(size)
        else -> throw IllegalArgumentException("Unknown kind $kind")
    } as Array<T?>
}
