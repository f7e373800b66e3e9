// Stand-in for kotlin-reflect's built-ins pieces (JvmBuiltInClassDescriptorFactory, JvmBuiltInsCustomizer's
// member scope, JvmBuiltInsSettings, JvmBuiltIns) under the app.builtins names DispatchFunction uses.
package app.builtins

import app.impl.SimpleClassDescriptor
import app.storage.Storage
import name.ClassId
import name.FqName
import name.Name

interface BuiltInClassFactory {
    val computeContainingDeclaration: (Any?) -> Any
    val module: Module

    interface Module {
        val builtIns: BuiltIns
    }

    interface BuiltIns {
        fun anyType(): Any?
    }

    companion object {
        @JvmField val CLASS_NAME: Name = Name.identifier("Cloneable")
        @JvmField val CLASS_ID: ClassId = ClassId.topLevel(FqName("kotlin.Cloneable"))
    }
}

class BuiltInMemberScope(val storage: Storage, val classDescriptor: SimpleClassDescriptor)

/** The settings of the JVM built-ins: the module they are read from, computed by settingsComputation. */
class BuiltInsSettings(val builtInsModule: Any?, val storage: Storage, private val settingsComputation: () -> Any?) {
    class ModuleHolder(val module: Any?)

    fun moduleHolder(): ModuleHolder = ModuleHolder(builtInsModule)
}

interface PlatformBuiltIns {
    val builtInsModule: Any?
}
