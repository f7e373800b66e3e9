/*
 * Decides whether a class declaration passes a filter, based on an integer mode. Mode 1 accepts
 * every declaration, and every other mode rejects declarations carrying the FilterAnnotation.NAME
 * annotation. The companion holds shared instances for modes 0 to 3. The member provider methods
 * return empty collections for any class.
 */
package app.filter

import app.descriptors.AnnotatedDeclaration

import name.Name

import classlookup.ClassDescriptor

class DefaultClassFilter(val mode: Int) : ClassFilter, ClassMemberProvider {
    override fun shouldInclude(classDescriptor: ClassDescriptor, annotated: AnnotatedDeclaration): Boolean {
        return when {
            // INCLUDE_ALL returns true here without reading annotations. Modes 0, 2 and 3 all
            // reach the else branch, so they filter in the same way.
            mode == 1 -> true                                // INCLUDE_ALL 模式
            else -> !annotated.annotations.hasAnnotation(FilterAnnotation.NAME) // 其餘模式：排除標注了 FilterAnnotation.NAME 的宣告
        }
    }

    /**
     * Each provider method ignores its arguments and returns a new empty list.
     */
    override fun getConstructors(classDescriptor: ClassDescriptor): Collection<*> =
        emptyList<Any>()

    override fun getContributedVariables(
        name: Name,
        classDescriptor: ClassDescriptor
    ): Collection<*> = emptyList<Any>()

    override fun getNestedClasses(classDescriptor: ClassDescriptor): Collection<*> =
        emptyList<Any>()

    override fun getSupertypeFunctions(classDescriptor: ClassDescriptor): Collection<*> =
        emptyList<Any>()

    companion object {
        @JvmField
        val EXCLUDE_ANNOTATED = DefaultClassFilter(0) // 排除標注的類
        @JvmField
        val INCLUDE_ALL = DefaultClassFilter(1)       // 包含所有類
        @JvmField
        val MODE_TWO = DefaultClassFilter(2)
        @JvmField
        val MODE_THREE = DefaultClassFilter(3)
    }
}
