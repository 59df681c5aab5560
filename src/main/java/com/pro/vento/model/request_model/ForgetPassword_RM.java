package com.pro.vento.model.request_model;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the forgot-password request: the e-mail the reset link is sent to.
 */
public class ForgetPassword_RM
{
    @SerializedName("email")
    String email;

    public ForgetPassword_RM(String email)
    {
        this.email = email;
    }
}
