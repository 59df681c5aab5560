package com.pro.vento.model

/**
 * Each state has its own code, so state checks compare against these values.
 */
const val LOADING = 91
const val ERROR = 92
const val SUCCESS = 90

/**
 * State of one request for an observer: PROGRESS while it runs (data may be null), COMPLETED with
 * the payload, or ERROR with the message and status code to report.
 */
data class Resource<out T>(val status: Status, val data: T?, val message: String?, val code: Int?) {

    enum class Status {
        PROGRESS,
        COMPLETED,
        ERROR
    }

    companion object {
        fun <T> loading(data: T?): Resource<T> {
            return Resource(Status.PROGRESS, data, null, null)
        }

        fun <T> success(data: T): Resource<T> {
            return Resource(Status.COMPLETED, data, null, null)
        }

        fun <T> error(message: String, code: Int): Resource<T> {
            return Resource(Status.ERROR, null, message, code)
        }
    }
}
