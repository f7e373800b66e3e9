/*
 * Passes iteration over an array to the array's own iterator and rejects remove with
 * UnsupportedOperationException.
 */
package app.predicate

class ArrayIterator(array: Array<out Any?>) :
    MutableIterator<Any?> {
    val iterator: Iterator<Any?> = array.iterator()

    override fun hasNext(): Boolean = iterator.hasNext()

    override fun next(): Any? = iterator.next()

    override fun remove() {
        throw UnsupportedOperationException()
    }
}
