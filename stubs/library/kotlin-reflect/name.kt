// Stand-in for kotlin-reflect's name classes (FqName, Name, ClassId).
package name

/** A dot-separated fully qualified name; "" is the root. */
class FqName(private val fqName: String) {
    fun isRoot(): Boolean = fqName.isEmpty()
    fun parent(): FqName = FqName(fqName.substringBeforeLast('.', ""))
    fun asString(): String = fqName
    override fun equals(other: Any?): Boolean = other is FqName && other.fqName == fqName
    override fun hashCode(): Int = fqName.hashCode()
    override fun toString(): String = fqName
}

class Name private constructor(private val name: String) {
    fun asString(): String = name
    override fun equals(other: Any?): Boolean = other is Name && other.name == name
    override fun hashCode(): Int = name.hashCode()
    override fun toString(): String = name

    companion object {
        @JvmStatic
        fun identifier(name: String): Name = Name(name)
    }
}

/** A class named by its package and its (possibly nested) name relative to the package. */
class ClassId(private val packageFqName: FqName, private val relativeClassName: FqName) {
    fun getPackageName(): FqName = packageFqName
    fun getRelativeName(): FqName = relativeClassName
    override fun equals(other: Any?): Boolean =
        other is ClassId && other.packageFqName == packageFqName && other.relativeClassName == relativeClassName
    override fun hashCode(): Int = 31 * packageFqName.hashCode() + relativeClassName.hashCode()

    companion object {
        @JvmStatic
        fun topLevel(fqName: FqName): ClassId =
            ClassId(fqName.parent(), FqName(fqName.asString().substringAfterLast('.')))
    }
}

/** A kotlin-reflect predicate over package names (unidentified; named by what ClassIdFilter calls). */
interface FqNamePredicate {
    fun matches(fqName: FqName): Boolean
}
