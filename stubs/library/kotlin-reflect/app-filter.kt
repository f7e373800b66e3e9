// Stand-in for kotlin-reflect's PlatformDependentDeclarationFilter, AdditionalClassPartsProvider and the
// PlatformDependent annotation name, under the names app/filter/DefaultClassFilter.kt gives them.
package app.filter

import app.descriptors.AnnotatedDeclaration
import classlookup.ClassDescriptor
import name.FqName
import name.Name

interface ClassFilter {
    fun shouldInclude(classDescriptor: ClassDescriptor, annotated: AnnotatedDeclaration): Boolean
}

interface ClassMemberProvider {
    fun getConstructors(classDescriptor: ClassDescriptor): Collection<*>
    fun getContributedVariables(name: Name, classDescriptor: ClassDescriptor): Collection<*>
    fun getNestedClasses(classDescriptor: ClassDescriptor): Collection<*>
    fun getSupertypeFunctions(classDescriptor: ClassDescriptor): Collection<*>
}

object FilterAnnotation {
    @JvmField val NAME = FqName("kotlin.internal.PlatformDependent")
}
