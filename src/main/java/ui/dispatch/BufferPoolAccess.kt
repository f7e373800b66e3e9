package ui.dispatch

/**
 * encodeStreamToFile uses this pool to borrow and return byte buffers.
 */
typealias BufferPoolAccess = pooling.BufferPool
