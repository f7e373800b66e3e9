// Stand-in for kotlin-reflect's JavaResolverComponents as JvmPackageScope uses them.
package javaresolve

import kotlinclass.KotlinJvmBinaryClass
import scopes.MemberScope

interface JavaResolverComponents {
    val deserializedDescriptorResolver: DeserializedDescriptorResolver

    interface DeserializedDescriptorResolver {
        fun createKotlinPackagePartScope(fragment: Any?, kotlinClass: KotlinJvmBinaryClass): MemberScope?
    }
}
