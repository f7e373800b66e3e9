// Stand-in for io.grpc's StatusException and StatusRuntimeException (grpc is not on the class path).
package rpc

class RpcStatusException(val status: Any?) : Exception(status?.toString())

class RpcStatusRuntimeException(val status: Any?) : RuntimeException(status?.toString())
