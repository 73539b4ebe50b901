package bank

/**
 * valid starts as false and stays false unless it is set.
 */
class ValidationResult {
    @ib.c_2("valid")
    var valid: Boolean = false
}
