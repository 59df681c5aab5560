package com.pro.vento.model.response_model;

import com.google.gson.annotations.SerializedName;
import com.pro.vento.model.WorkShop;

import java.util.ArrayList;
import java.util.List;

/**
 * Envelope of the associated-workshops reply. T only names the call's type; the payload is always
 * read as a list of WorkShop.
 */
public class AssosiateWorkShopResponse<T> {

    @SerializedName("statuscode")
    private int statuscode;

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private ArrayList<WorkShop> data;

    @SerializedName("error")
    private List<String> error;

    public int getStatuscode() {
        return statuscode;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<WorkShop> getData() {
        return data;
    }

    public List<String> getError() {
        return error;
    }
}
