// Stand-in for okio's internal path parsing (okio.internal.-Path: SLASH and Buffer.toPath), which okio keeps
// internal; the result is the public okio.Path.
package pathparse

import okio.Buffer
import okio.ByteString.Companion.encodeUtf8
import okio.Path
import okio.Path.Companion.toPath

object PathParsing {
    @JvmField val separatorBytes = "/".encodeUtf8()

    @JvmStatic
    fun toPath(buffer: Buffer, normalize: Boolean): Path = buffer.readUtf8().toPath(normalize)
}
