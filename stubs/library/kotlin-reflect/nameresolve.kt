// Stand-in for kotlin-reflect's NameResolver and its getName extension (the real ones lie in kotlin-reflect under
// kotlin.reflect.jvm.internal, which the merged classes do not name).
package nameresolve

import name.Name

interface NameResolver {
    fun getString(index: Int): String
}

fun NameResolver.getName(index: Int): Name = Name.identifier(getString(index))
