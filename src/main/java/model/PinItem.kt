/*
 * A slot counts as filled when its string is non-empty, whatever characters it holds.
 */
package model

/**
 * One slot of a PIN. The no-argument form is an empty slot. Plain value class so that a list of
 * slots compares slot by slot and survives Hawk's Gson storage.
 */
data class PinItem(val number: String = "") {
    fun isFilled(): Boolean = number.isNotEmpty()
}
