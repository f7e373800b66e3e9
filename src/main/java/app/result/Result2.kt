package app.result

/**
 * The one base of the repositories' results: SuccessResult, ErrorResult, or EmptyResult before any.
 */
sealed class Result2 {
    typealias Success = SuccessResult
    typealias Error = ErrorResult
}
