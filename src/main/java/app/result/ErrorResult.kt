/*
 * The failure case of Result2, holding an optional message and printed as Exception.
 */
package app.result

data class ErrorResult(val message: String?) : Result2() {
    override fun toString(): String = "Exception(message=$message)"
}
