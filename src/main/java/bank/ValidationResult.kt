/*
 * Validation reply; valid starts false, so a reply without that key reads as invalid.
 */
package bank

class ValidationResult {
    @com.google.gson.annotations.SerializedName("valid")
    var valid: Boolean = false
}
