// Stand-in for Glide's image-header byte reader.
package imageheader

import java.io.IOException

interface ByteReader {
    fun readUInt8(): Short
    fun readUInt16(): Int
    // Returns the count read, or -1 when none.
    fun read(byteCount: Int, target: ByteArray): Int
    fun skip(total: Long): Long
}

class EndOfFileException : IOException("Unexpectedly reached end of a file")
