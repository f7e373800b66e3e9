// Stand-in for a Firebase component wrapper that ComponentAdapter kind 0 builds (unidentified in firebase-common).
package wrappers

import components.ComponentValue

class ValueWrapper(val value: ComponentValue)
