// Stand-in for kotlin-reflect's type-system marker interfaces (types.model.*Marker) under the names
// core/graph/NodeVisitor.java and ListNode.java give them.
package model

interface Block
interface Frame
interface Label
interface Pass
interface Region
interface Slot
interface Token
interface Entry
