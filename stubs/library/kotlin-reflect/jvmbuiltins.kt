// Stand-in for kotlin-reflect's JvmBuiltIns and its settings.
package jvmbuiltins

interface JvmBuiltInsSettings

interface JvmBuiltIns {
    var settingsComputation: (() -> Any?)?
}
