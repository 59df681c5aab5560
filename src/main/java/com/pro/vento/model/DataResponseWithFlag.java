package com.pro.vento.model;

import com.google.gson.annotations.SerializedName;

/**
 * DataResponse plus the mobile flag of the VIN check: with an error, 1 means the VIN is unknown
 * and may be reported with a photo. A reply without the key reads as 0.
 */
public class DataResponseWithFlag<T> extends DataResponse<T> {

    @SerializedName("mobile_flag")
    private int mobileFlag;

    public int getMobileFlag() {
        return mobileFlag;
    }
}
