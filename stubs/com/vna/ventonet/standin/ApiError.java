/*
 * Stand-in for the workshop REST back end (the server behind ApiInterface and UploadDocumentsAPI):
 * a refused call, answered as HTTP 200 with this statuscode and message and no data.
 */
package com.vna.ventonet.standin;

final class ApiError extends RuntimeException {
    final int statuscode;
    final int mobileFlag;

    ApiError(int statuscode, String message) {
        this(statuscode, message, 0);
    }

    ApiError(int statuscode, String message, int mobileFlag) {
        super(message);
        this.statuscode = statuscode;
        this.mobileFlag = mobileFlag;
    }
}
