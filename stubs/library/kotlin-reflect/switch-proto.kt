// Stand-in for kotlin-reflect's protobuf message type under the app.proto name SwitchLambda gives it.
package app.proto

/** A ProtoBuf message. */
interface ProtoMessage
