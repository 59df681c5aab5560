package com.pro.vento.model;

import com.google.gson.annotations.SerializedName;
import com.pro.vento.utility.StringHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * A workshop user: the logged-in user (login and user detail replies) or a team member (team list
 * and detail replies, or one built on the team member form). It is passed between screens as a
 * Serializable.
 */
public class UserDetailModel implements Serializable {

    /**
     * Same keys as MechanicModel, which is read from the same team list reply.
     */
    @SerializedName("user_id")
    private long userId;

    @SerializedName("first_name")
    private String firstName;

    @SerializedName("last_name")
    private String lastName;

    @SerializedName("username")
    private String username;

    @SerializedName("user_email")
    private String userEmail;

    @SerializedName("phone_number")
    private String phoneNumber;

    @SerializedName("mobile_number")
    private String mobileNumber;

    @SerializedName("image_url")
    private String imageUrl;

    @SerializedName("role_id")
    private long roleId;

    @SerializedName("role_type")
    private String roleType;

    @SerializedName("auth_token")
    private String authToken;

    /**
     * 1 = active, 0 = inactive.
     */
    @SerializedName("active_flag")
    private int activeFlag;

    /**
     * Despite the key name, this holds the user's workshops (the session workshop after login), as
     * in AssosiateWorkShopListModel.
     */
    @SerializedName("workshop_id")
    private ArrayList<WorkShop> workShopId;

    /**
     * Module code to that module's permissions.
     */
    @SerializedName("module_permissions")
    private HashMap<String, Module> modulePermissions;

    /**
     * Only set locally, from the team member form; the server never returns it.
     */
    @SerializedName("password")
    private String password;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    /**
     * Rebuilt on every access from the two name fields, joined by one space, as MechanicModel does.
     */
    public String getFullName() {
        return StringHelper.capitalFirstLetter(firstName) + " " + StringHelper.capitalFirstLetter(lastName);
    }

    public String getUsername() {
        return username;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public long getRoleId() {
        return roleId;
    }

    public void setRoleId(long roleId) {
        this.roleId = roleId;
    }

    public String getRoleType() {
        return roleType;
    }

    public void setRoleType(String roleType) {
        this.roleType = roleType;
    }

    public String getAuthToken() {
        return authToken;
    }

    public int getActiveFlag() {
        return activeFlag;
    }

    public void setActiveFlag(int activeFlag) {
        this.activeFlag = activeFlag;
    }

    public ArrayList<WorkShop> getWorkShopId() {
        return workShopId;
    }

    public HashMap<String, Module> getModulePermissions() {
        return modulePermissions;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
