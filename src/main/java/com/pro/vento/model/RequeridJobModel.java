/*
 * Carries one job entry of id, name and value, all as Strings, which Gson maps from the keys id,
 * acitivity_name and value.
 */
package com.pro.vento.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RequeridJobModel implements Serializable {

    @Expose
    @SerializedName("id")
    public String Id;
    @Expose
    @SerializedName("acitivity_name")
    public String acitivityName;

    @Expose
    @SerializedName("value")
    public  String value;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getAcitivityName() {
        return acitivityName;
    }

    public void setAcitivityName(String acitivityName) {
        this.acitivityName = acitivityName;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
