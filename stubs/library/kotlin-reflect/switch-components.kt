// Stand-in for kotlin-reflect's JavaResolverComponents and what SwitchLambda (kinds 5-9) reads from them.
package app.components

import app.annotations.Annotations
import app.qualifiers.DefaultQualifiers
import app.resolve.ResolverContext
import name.FqName

/** A built-in ClassDescriptor (its default type). */
interface BuiltInClass {
    val defaultType: Any?
}

/** KotlinBuiltIns. */
interface BuiltIns {
    fun getBuiltInClassByFqName(fqName: FqName): BuiltInClass
}

/** ModuleDescriptor. */
interface ModuleDeclaration {
    val builtIns: BuiltIns
}

/** AnnotationTypeQualifierResolver / JavaTypeQualifiers computation. */
interface QualifierResolver {
    fun merge(defaultQualifiers: DefaultQualifiers, annotations: Annotations): Any?
}

/** JavaResolverComponents. */
interface JavaResolverComponents {
    val module: ModuleDeclaration
    val qualifierResolver: QualifierResolver
    val finder: Any?
}

/** The owner of a LazyJavaResolverContext. */
interface ResolverContextHolder {
    val context: ResolverContext
}
