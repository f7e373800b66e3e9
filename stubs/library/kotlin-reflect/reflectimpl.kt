// Stand-in for kotlin-reflect's KDeclarationContainerImpl, KProperty0/1/2Impl, KMutableProperty0/1/2Impl,
// KFunctionImpl and KotlinReflectionInternalError under the reflectimpl names.
package reflectimpl

import declarations.FunctionDeclaration
import declarations.PropertyDeclaration

abstract class DeclarationContainer

/**
 * These only hold container and descriptor, whereas kotlin-reflect's KProperty0Impl also
 * implements KProperty0, with get and a getter.
 */
open class Property0(val container: DeclarationContainer, val descriptor: PropertyDeclaration)
open class Property1(val container: DeclarationContainer, val descriptor: PropertyDeclaration)
open class Property2(val container: DeclarationContainer, val descriptor: PropertyDeclaration)
class MutableProperty0(container: DeclarationContainer, descriptor: PropertyDeclaration) : Property0(container, descriptor)
class MutableProperty1(container: DeclarationContainer, descriptor: PropertyDeclaration) : Property1(container, descriptor)
class MutableProperty2(container: DeclarationContainer, descriptor: PropertyDeclaration) : Property2(container, descriptor)

class ReflectedFunction(val container: DeclarationContainer, val descriptor: FunctionDeclaration)

/** kind is the merged class's selector. */
class ReflectionFailure(message: String, val kind: Int) : Error(message)
