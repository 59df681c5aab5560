/*
 * Response model that Gson fills from a JSON array under the workshop_id key; when the key is
 * absent the list stays null.
 */
package com.pro.vento.model.response_model;

import com.google.gson.annotations.SerializedName;
import com.pro.vento.model.WorkShop;

import java.util.ArrayList;

public class  AssosiateWorkShopListModel
{
    @SerializedName("workshop_id")
    ArrayList<WorkShop> workShopId;

    public ArrayList<WorkShop> getWorkShopId() {
        return workShopId;
    }

    public void setWorkShopId(ArrayList<WorkShop> workShopId) {
        this.workShopId = workShopId;
    }
}
