/*
 * Callback receiving bytes written, total length, a done flag and a percentage.
 */
package com.pro.vento.interfaces

interface ProgressListener {
    fun onProgress(bytesWritten: Long, contentLength: Long, done: Boolean, progressPercentage : Int)
}
