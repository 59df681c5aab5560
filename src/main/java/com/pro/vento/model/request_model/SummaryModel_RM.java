/*
 * Pairs a work-order id with an activity type for Gson under the keys workorder_id and
 * activity_type; the fields are public, so they can be set directly as well as through the
 * setters.
 */
package com.pro.vento.model.request_model;

import com.google.gson.annotations.SerializedName;

public class SummaryModel_RM
{
    @SerializedName("workorder_id")
    public long workOrderId;

    @SerializedName("activity_type")
    public int activityType ;

    public SummaryModel_RM(long workOrderId, int activityType)
    {
        this.workOrderId = workOrderId;
        this.activityType = activityType;
    }

    public long getWorkOrderId() {
        return workOrderId;
    }

    public void setWorkOrderId(long workOrderId) {
        this.workOrderId = workOrderId;
    }

    public int getActivityType() {
        return activityType;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }
}
