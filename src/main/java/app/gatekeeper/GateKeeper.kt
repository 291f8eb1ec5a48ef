/*
 * Holds one named Boolean flag, with data-class equality.
 */
package app.gatekeeper

data class GateKeeper(
    val name: String,
    val value: Boolean
)
