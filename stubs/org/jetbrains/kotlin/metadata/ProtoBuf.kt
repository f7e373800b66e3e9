// Stand-in for the compiler's metadata ProtoBuf messages (org.jetbrains.kotlin.metadata; not on the class path).
package org.jetbrains.kotlin.metadata

class ProtoBuf {
    /** A function's serialized metadata. */
    class Function
}
