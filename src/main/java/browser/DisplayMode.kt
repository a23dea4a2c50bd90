package browser

import android.os.Bundle

/** A display mode that travels as a Bundle. */
interface DisplayMode {
    fun toBundle(): Bundle?
}
