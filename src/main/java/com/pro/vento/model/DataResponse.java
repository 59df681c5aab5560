package com.pro.vento.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Envelope of every single-object reply. statuscode is the server's own success/error switch
 * (200 = success, 401 = session expired), independent of the HTTP status. A non-empty error list
 * takes the place of message when an error is reported.
 */
public class DataResponse<T> {

    @SerializedName("statuscode")
    private int statuscode;

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private T data;

    @SerializedName("error")
    private List<String> error;

    public int getStatuscode() {
        return statuscode;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public List<String> getError() {
        return error;
    }
}
