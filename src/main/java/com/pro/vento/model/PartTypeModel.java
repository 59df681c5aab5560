/*
 * Groups section entries into two lists, read from the JSON keys body and engine; either list
 * stays null when its key is absent from the input.
 */
package com.pro.vento.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PartTypeModel implements Serializable {

    /**
     * Setters replace the list reference, and getters return the held list itself rather than a
     * copy.
     */
    @SerializedName("body")
    public List<PartCategory> partBody;

    @SerializedName("engine")
    public List<PartCategory> partEngine;


    public List<PartCategory> getPartBody() {
        return partBody;
    }

    public void setPartBody(List<PartCategory> partBody) {
        this.partBody = partBody;
    }

    public List<PartCategory> getPartEngine() {
        return partEngine;
    }

    public void setPartEngine(List<PartCategory> partEngine) {
        this.partEngine = partEngine;
    }


}
