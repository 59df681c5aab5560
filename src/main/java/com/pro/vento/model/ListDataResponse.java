package com.pro.vento.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Envelope of every reply whose payload is a list; otherwise the same as DataResponse.
 */
public class ListDataResponse<T> {

    @SerializedName("statuscode")
    private int statuscode;

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private List<T> data;

    @SerializedName("error")
    private List<String> error;

    public int getStatuscode() {
        return statuscode;
    }

    public String getMessage() {
        return message;
    }

    public List<T> getData() {
        return data;
    }

    public List<String> getError() {
        return error;
    }
}
