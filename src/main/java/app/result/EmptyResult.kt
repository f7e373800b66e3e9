package app.result

/**
 * Sent first by a flow that has no result yet.
 */
object EmptyResult : Result2()
