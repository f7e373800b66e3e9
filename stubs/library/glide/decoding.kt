// Stand-in for Glide's Downsampler.DecodeCallbacks under the decoding name AppServiceHub uses.
package decoding

import android.graphics.Bitmap
import bitmapstore.BitmapRecycler

interface BitmapCallback {
    fun onImageReady(recycler: BitmapRecycler, bitmap: Bitmap)
}
