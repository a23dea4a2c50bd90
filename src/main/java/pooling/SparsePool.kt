package pooling

import android.util.SparseArray

/** Pooled objects by int key. */
class SparsePool(capacity: Int) {
    @JvmField
    val entries = SparseArray<Any?>(capacity)
}
