/*
 * Callback that receives a Location once one has been obtained.
 */
package app.platform.location

import android.location.Location

interface LocationCallback {
    fun onLocation(location: Location)
}
