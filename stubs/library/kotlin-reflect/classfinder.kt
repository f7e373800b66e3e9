// Stand-in for kotlin-reflect's class finder pieces: ReflectKotlinClass, KotlinClassFinder.Result.KotlinClass and
// tryLoadClass (the real ones lie in kotlin-reflect under kotlin.reflect.jvm.internal, which the merged classes do
// not name).
package classfinder

/** A Kotlin class read through Java reflection; null from create when the class has no Kotlin metadata. */
class ReflectKotlinClass private constructor(val klass: Class<*>) {
    companion object {
        @JvmStatic
        fun create(klass: Class<*>): ReflectKotlinClass? =
            if (klass.isAnnotationPresent(Metadata::class.java)) ReflectKotlinClass(klass) else null
    }
}

/** KotlinClassFinder.Result.KotlinClass (kind is the merged class's selector). */
class ClassLookupResult(val kotlinJvmBinaryClass: ReflectKotlinClass, val kind: Int)

object ClassLoading {
    @JvmStatic
    fun tryLoadClass(classLoader: ClassLoader, fqName: String): Class<*>? =
        try {
            Class.forName(fqName, false, classLoader)
        } catch (e: ClassNotFoundException) {
            null
        }
}
