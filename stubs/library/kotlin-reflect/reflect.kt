// Stand-in for kotlin-reflect's descriptor-holding KCallable piece under the reflect name.
package reflect

import descriptors.SourceDeclaration

interface DescriptorSource {
    fun getDescriptor(): SourceDeclaration
}
