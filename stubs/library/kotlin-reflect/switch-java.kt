// Stand-in for kotlin-reflect's Java model types under the names SwitchLambda (kinds 5-9) gives them.
package app.javamodel

import name.FqName

/** A Java class type known by its fully qualified name. */
interface FqNamedType {
    val fqName: FqName
}
