// Stand-in for kotlin-reflect's types package under the app.types names (DeferredType, KVariance-like projection
// kinds, UnwrappedType).
package app.types

class DeferredType(val computation: () -> Any?)

enum class ProjectionKind { INVARIANT, IN, OUT }

interface ResolvedType
