// Stand-in for kotlin-reflect's LazyJavaResolverContext under the app.resolve name SwitchLambda (kinds 5-9) gives it.
package app.resolve

/** LazyJavaResolverContext: the components and the lazily computed default type qualifiers. */
interface ResolverContext {
    val components: Any
    val defaultQualifiers: Any?
}
