// Stand-in for the compiler/kotlin-reflect classes app/reflect/LoadFunctionReference.kt refers to by their
// unshaded names (org.jetbrains.kotlin.*; not on the class path).
package org.jetbrains.kotlin.descriptors

interface SimpleFunctionDescriptor
