/*
 * Holds a new password and a secret token that Gson writes as new_password and secret_token; the
 * constructor fills both, and the setters can replace either one later.
 */
package com.pro.vento.model.request_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResetPassword_RM
{

    @SerializedName("new_password")
    @Expose
    String newPassword;

    @SerializedName("secret_token")
    @Expose
    String secretToken;

    /**
     * No no-argument constructor is declared, so code creating this object must supply both
     * values.
     */
    public ResetPassword_RM(String newPassword, String secretToken) {
        this.newPassword = newPassword;
        this.secretToken = secretToken;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public String getSecretToken() {
        return secretToken;
    }

    public void setSecretToken(String secretToken) {
        this.secretToken = secretToken;
    }
}
