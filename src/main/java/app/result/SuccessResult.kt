package app.result

/**
 * The success case of Result2, which holds any value, including null.
 */
data class SuccessResult(val data: Any?) : Result2() {
    override fun toString(): String = "Success(data=$data)"
}
