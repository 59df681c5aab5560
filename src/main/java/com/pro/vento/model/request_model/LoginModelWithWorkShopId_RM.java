/*
 * Login request body that Gson writes with the keys email, password and selected_workshop_id. The
 * fields carry no @Expose, so a Gson that keeps only exposed fields would drop all three.
 */
package com.pro.vento.model.request_model;

import com.google.gson.annotations.SerializedName;

public class LoginModelWithWorkShopId_RM
{
    @SerializedName("email")
    String email;

    @SerializedName("password")
    String password;

    @SerializedName("selected_workshop_id")
    String selectedWorkshopId;

    public String getSelectedWorkshopId() {
        return selectedWorkshopId;
    }

    public void setSelectedWorkshopId(String selectedWorkshopId) {
        this.selectedWorkshopId = selectedWorkshopId;
    }

    /**
     * The userName argument goes into the email field, so it is sent under the email key.
     */
    public LoginModelWithWorkShopId_RM(String userName, String password, String selectedWorkshopId)
    {
        this.email = userName;
        this.password = password;
        this.selectedWorkshopId = selectedWorkshopId;
    }

    public String getUserName()
    {
        return email;
    }

    public void setUserName(String userName)
    {
        this.email = userName;
    }

    public String getPassword()
    {
        return password;
    }

    public void setPassword(String password)
    {
        this.password = password;
    }
}
