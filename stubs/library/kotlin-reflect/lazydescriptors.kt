// Stand-in for a kotlin-reflect descriptor implementation under the lazydescriptors name.
package lazydescriptors

import descriptors.SourceDeclaration

abstract class DescriptorImpl : SourceDeclaration
