package com.pro.vento.model.request_model;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the associated-workshops lookup: the e-mail typed on the login screen, under the same
 * key as LoginModel_RM.
 */
public class AssosiateWorkShopModel_RM
{
    @SerializedName("email")
    String email;

    public AssosiateWorkShopModel_RM(String userName)
    {
        this.email = userName;
    }
}
