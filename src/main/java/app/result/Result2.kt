package app.result

/**
 * The one base of the repositories' results: SuccessResult, ErrorResult, or EmptyResult before any.
 */
sealed class Result2
