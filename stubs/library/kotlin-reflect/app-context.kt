// Stand-in for kotlin-reflect's LazyJavaResolverContext under the app.context name.
package app.context

import app.components.JavaComponents
import app.components.TypeParameterLookup

class ResolveContext(
    val components: JavaComponents,
    val typeParameterLookup: TypeParameterLookup,
    val typeQualifiers: Lazy<Nothing>
)
