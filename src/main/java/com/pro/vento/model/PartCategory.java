/*
 * Holds one section row as plain public String fields, filled either by Gson from the JSON keys
 * named in the annotations or by the five-argument constructor. Every value, including the ids and
 * the quantity-cost figure, stays a String, so any numeric use needs parsing outside this class.
 */
package com.pro.vento.model;

import com.google.gson.annotations.SerializedName;

public class PartCategory {

    @SerializedName("section_id")
    public String sectionId;
    @SerializedName("motorcycle_id")
    public String motorcycleId;
    @SerializedName("section_name")
    public String sectionName;
    @SerializedName("section_type")
    public String sectionType;
    /**
     * Kept as the text received, with no numeric parsing or validation here.
     */
    @SerializedName("part_quantity_cost")
    public String partQuantityCost;

    /**
     * Argument order is section id, motorcycle id, name, type, then cost; swapping two of these
     * Strings still compiles.
     */
    public PartCategory(String sectionId, String motorcycleId, String sectionName, String sectionType, String partQuantityCost) {
        this.sectionId = sectionId;
        this.motorcycleId = motorcycleId;
        this.sectionName = sectionName;
        this.sectionType = sectionType;
        this.partQuantityCost = partQuantityCost;
    }

    public String getSectionId() {
        return sectionId;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    public String getMotorcycleId() {
        return motorcycleId;
    }

    public void setMotorcycleId(String motorcycleId) {
        this.motorcycleId = motorcycleId;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public String getSectionType() {
        return sectionType;
    }

    public void setSectionType(String sectionType) {
        this.sectionType = sectionType;
    }

    public String getPartQuantityCost() {
        return partQuantityCost;
    }

    public void setPartQuantityCost(String partQuantityCost) {
        this.partQuantityCost = partQuantityCost;
    }
}
