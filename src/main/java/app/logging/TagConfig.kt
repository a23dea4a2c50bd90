/*
 * Holds the fixed prefix added to caller tags and the tag used when none is given.
 */
package app.logging

class TagConfig {
    val tagPrefix: String = "SR_"
    val defaultTag: String = "Cisco"
}
