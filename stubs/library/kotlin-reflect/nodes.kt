// Stand-in for kotlin-reflect's type-system marker interfaces under the names NodeVisitor.java gives them.
package nodes

interface Key
interface Node
interface Path
interface Index
interface Group
