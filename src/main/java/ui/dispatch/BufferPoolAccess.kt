package ui.dispatch

/**
 * encode uses this pool to borrow and return byte buffers.
 */
typealias BufferPoolAccess = com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
