package com.pro.vento.model;

/**
 * The two numbers the user can change on the account screen; they are sent as form parts.
 */
public class UpdateProfile {

    private String mobileNumber;

    private String phoneNumber;

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
