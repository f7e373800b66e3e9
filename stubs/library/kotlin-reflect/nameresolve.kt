// Stand-in for kotlin-reflect's NameResolver and its getName extension (kotlin-reflect is not on the class path).
package nameresolve

import name.Name

interface NameResolver {
    fun getString(index: Int): String
}

fun NameResolver.getName(index: Int): Name = Name.identifier(getString(index))
