/*
 * Upload progress: the interceptor wraps the body of a request tagged with a ProgressListener, and
 * the wrapper counts bytes as they are written, calling the listener each time. Untagged or
 * bodiless requests pass through.
 */
package progress

import okhttp3.Interceptor
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.buffer

/**
 * Told how far an upload has got. PaymentApi's uploads carry it as the request's tag, so the
 * HTTP client can report the bytes it writes.
 */
interface ProgressListener {
    fun onProgress(bytesWritten: Long, totalBytes: Long)
}

/** Reports the upload of a request tagged with a [ProgressListener] as its body is written. */
object ProgressInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain) = chain.request().let { request ->
        val listener = request.tag(ProgressListener::class.java)
        val body = request.body
        // newBuilder keeps the headers and the tag; only the body changes.
        chain.proceed(if (listener == null || body == null) request else request.newBuilder().method(request.method, ProgressBody(body, listener)).build())
    }

    private class ProgressBody(private val body: RequestBody, private val listener: ProgressListener) : RequestBody() {
        override fun contentType() = body.contentType()
        override fun contentLength() = body.contentLength()
        /**
         * written is local, so a repeated writeTo, e.g. on a retry, starts from zero; totalBytes
         * may be -1 when the length is unknown.
         */
        override fun writeTo(sink: BufferedSink) {
            var written = 0L
            val counting = object : ForwardingSink(sink) {
                override fun write(source: Buffer, byteCount: Long) {
                    super.write(source, byteCount)
                    written += byteCount
                    listener.onProgress(written, contentLength())
                }
            }.buffer()
            body.writeTo(counting)
            // Writes reach the counting sink in buffered chunks; this flush sends and reports the
            // last one.
            counting.flush()
        }
    }
}
