// Stand-in for kotlin-reflect's ProtoBuf messages under the app.proto names (EnumEntry).
package app.proto

class EnumEntryProto(val name: Int)
