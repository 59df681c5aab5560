package com.pro.vento.utility

import com.pro.vento.interfaces.ProgressListener

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.Okio

/**
 * Sends delegate unchanged and tells listener how much of it has been written after each chunk.
 */
class ProgressRequestBody(
    private val delegate: RequestBody,
    private val listener: ProgressListener?
) : RequestBody() {

    override fun contentType(): MediaType? {
        return delegate.contentType()
    }

    override fun contentLength(): Long {
        return delegate.contentLength()
    }

    override fun writeTo(sink: BufferedSink) {
        val contentLength = contentLength()
        val countingSink = object : ForwardingSink(sink) {
            private var bytesWritten = 0L

            override fun write(source: Buffer, byteCount: Long) {
                super.write(source, byteCount)
                bytesWritten += byteCount
                listener?.onProgress(
                    bytesWritten,
                    contentLength,
                    bytesWritten == contentLength,
                    (100 * bytesWritten / contentLength).toInt()
                )
            }
        }
        val bufferedSink = Okio.buffer(countingSink)
        delegate.writeTo(bufferedSink)
        bufferedSink.flush()
    }
}
