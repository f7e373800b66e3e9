package app.result

/** The name NotificationObserver casts the repositories' results to; the same as [Result2]. */
@Suppress("UNUSED_TYPEALIAS_PARAMETER")
typealias Result<T> = Result2
