// Stand-in for kotlin-reflect's descriptors.impl package.
package descriptorsimpl

import descriptors.DeclarationDescriptor

interface SimpleFunctionDescriptor : DeclarationDescriptor

interface DestructuringValueParameterDescriptor {
    val destructuringVariables: Lazy<Any?>
}
