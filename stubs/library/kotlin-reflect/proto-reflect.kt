// Stand-in for kotlin-reflect's metadata protos (ProtoBuf.Class, Function, Property) under the proto names
// LazyDispatcher uses; name is an index into the name resolver.
package proto

class FunctionProto(@JvmField val name: Int)

class PropertyProto(@JvmField val name: Int)

class ClassProto(val functionList: List<FunctionProto>, val propertyList: List<PropertyProto>)
