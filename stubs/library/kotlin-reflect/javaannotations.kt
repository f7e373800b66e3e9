// Stand-in for kotlin-reflect's Java annotation descriptors and mappers (JavaAnnotationMapper,
// JavaAnnotationTargetMapper).
package javaannotations

import annotations.KotlinRetention
import name.Name

interface JavaRetentionAnnotationDescriptor {
    val firstArgument: Any?
}

interface JavaTargetAnnotationDescriptor {
    val firstArgument: Any?
}

object JavaAnnotationTargetMapper {
    /** java.lang.annotation.RetentionPolicy names to Kotlin retentions. */
    @JvmField
    val retentionNameList: Map<String, KotlinRetention> = mapOf(
        "RUNTIME" to KotlinRetention.RUNTIME, "CLASS" to KotlinRetention.BINARY, "SOURCE" to KotlinRetention.SOURCE
    )

    /** The Kotlin targets of java.lang.annotation.ElementType arguments. */
    @JvmStatic
    fun mapJavaTargetArguments(arguments: List<*>): Any? = throw UnsupportedOperationException("kotlin-reflect is not part of this build")
}

object JavaAnnotationMapper {
    @JvmField val retentionAnnotationValue: Name = Name.identifier("value")
    @JvmField val targetAnnotationAllowedTargets: Name = Name.identifier("allowedTargets")
}
