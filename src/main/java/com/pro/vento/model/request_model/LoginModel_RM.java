/*
 * Login request body with the same three JSON keys as LoginModelWithWorkShopId_RM; the workshop id
 * can only be set through the constructor, because no accessor reads or writes it.
 */
package com.pro.vento.model.request_model;

import com.google.gson.annotations.SerializedName;

public class LoginModel_RM
{
    @SerializedName("email")
    String email;

    @SerializedName("password")
    String password;

    @SerializedName("selected_workshop_id")
    String selectedWorkshopId;

    public LoginModel_RM(String userName, String password, String selectedWorkshopId)
    {
        this.email = userName;
        this.password = password;
        this.selectedWorkshopId = selectedWorkshopId;
    }

    /**
     * Reads the email field, so the user name and the email are the same value here.
     */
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
