/*
 * Error kinds, each paired with a readable message that description() returns.
 */
package app.platform.errors

/** Why a location request failed; the name is the error code sent to the plugin caller. */
enum class ErrorInfo(private val description: String) {
    ACTIVITY_MISSING("Activity is missing. This might happen when running a certain function from the background."),
    ERROR_WHILE_ACQUIRING_POSITION("An unexpected error occurred while trying to acquire the device's position."),
    LOCATION_SERVICES_DISABLED("Location services are disabled. To receive location updates the location services should be enabled."),
    PERMISSION_DEFINITIONS_NOT_FOUND("No location permissions are defined in the manifest."),
    PERMISSION_DENIED("User denied permissions to access the device's location."),
    PERMISSION_REQUEST_IN_PROGRESS("Already listening for permission results. Wait for the running request to finish.");

    /**
     * Returns the message, not the constant's identifier; name still gives that identifier, such
     * as PERMISSION_DENIED.
     */
    fun description(): String = description
}
