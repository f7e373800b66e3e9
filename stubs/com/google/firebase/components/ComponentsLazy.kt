// Stand-in for firebase-components' Lazy (firebase-common is not served).
package com.google.firebase.components

/** Creates its value on the first get() and keeps it. */
class Lazy<T>(initializer: () -> T) {
    private val value by lazy(initializer)

    fun get(): T = value
}
