/*
 * Describes one work-order activity record that Gson writes to or reads from JSON, with each field
 * bound to a snake_case key by @SerializedName while the getters and setters only read and write
 * those fields. Gson works on fields, not accessors, so renaming a getter leaves the JSON keys
 * unchanged; only the annotations decide them. @Expose takes effect only on a Gson built with
 * excludeFieldsWithoutExposeAnnotation, and every field here carries it. Unset primitive ids and
 * flags go out as 0 or false, while unset strings and lists stay null, which a default Gson leaves
 * out of the output.
 */
package com.pro.vento.model.request_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.pro.vento.model.DetailJobModel;
import com.pro.vento.model.DetailPartModel;

import java.util.List;

public class DetailModel_RM
{
    /**
     * The long ids default to 0, so an id the caller never sets is still written as 0 rather than
     * left out.
     */
    @SerializedName("workshop_id")
    @Expose
    long workshopId;

    @SerializedName("workorder_id")
    @Expose
    long workorderId;

    /**
     * Unlike the other ids this one is an int, and its key ends in _id, unlike the activity_type
     * key used by SummaryModel_RM.
     */
    @SerializedName("activity_type_id")
    @Expose
    int activityTypeId;

    @SerializedName("assigned_to_user_id")
    @Expose
    long assignedToUserId;

    @SerializedName("assigned_by_user_id")
    @Expose
    long assignedByUserId;

    @SerializedName("motorcycle_id")
    @Expose
    long motorcycleId;

    @SerializedName("status_id")
    @Expose
    long statusId;

    /**
     * The three is_* flags are plain booleans, so an unset flag is sent as false and there is no
     * separate unknown state.
     */
    @SerializedName("is_damaged")
    @Expose
    boolean damaged;

    @SerializedName("is_part_required")
    @Expose
    boolean partRequire;

    @SerializedName("is_repair_required")
    @Expose
    boolean repairRequire;

    @SerializedName("vin_number")
    @Expose
    String vinNumber;

    /**
     * Kept as a String, so the date format is whatever the caller stores; nothing here parses or
     * checks it.
     */
    @SerializedName("date_created")
    @Expose
    String dateCreated;

    @SerializedName("damage_notes")
    @Expose
    String damageNotes;

    @SerializedName("part_notes")
    @Expose
    String partNotes;

    @SerializedName("repair_notes")
    @Expose
    String repairNote;

    @SerializedName("assignment")
    @Expose
    boolean assignment;

    /**
     * The JSON key is spelled repaire_jobs and differs from the field name, so changing the key
     * changes which JSON property this list maps to.
     */
    @SerializedName("repaire_jobs")
    @Expose
    List<DetailJobModel> repairJobs;

    @SerializedName("parts")
    @Expose
    List<DetailPartModel> parts;

    /**
     * Unlike the fields above, odometer and serviceCategoryId are private; Gson still reads and
     * writes them by reflection.
     */
    @SerializedName("odometer")
    @Expose
    private long odometer;

    @SerializedName("service_category_id")
    @Expose
    private long serviceCategoryId;

    public int getActivityTypeId()
    {
        return activityTypeId;
    }

    public void setActivityTypeId(int activityTypeId)
    {
        this.activityTypeId = activityTypeId;
    }

    public long getWorkorderId()
    {
        return workorderId;
    }

    public void setWorkorderId(long workorderId)
    {
        this.workorderId = workorderId;
    }

    public String getVinNumber()
    {
        return vinNumber;
    }

    public void setVinNumber(String vinNumber)
    {
        this.vinNumber = vinNumber;
    }

    public long getMotorcycleId()
    {
        return motorcycleId;
    }

    public void setMotorcycleId(long motorcycleId)
    {
        this.motorcycleId = motorcycleId;
    }

    public boolean isRepairRequire()
    {
        return repairRequire;
    }

    public void setRepairRequire(boolean repairRequire)
    {
        this.repairRequire = repairRequire;
    }

    public boolean isPartRequire()
    {
        return partRequire;
    }

    public void setPartRequire(boolean partRequire)
    {
        this.partRequire = partRequire;
    }

    public long getWorkshopId()
    {
        return workshopId;
    }

    public void setWorkshopId(long workshopId)
    {
        this.workshopId = workshopId;
    }

    public long getStatusId()
    {
        return statusId;
    }

    public void setStatusId(long statusId)
    {
        this.statusId = statusId;
    }

    public String getDateCreated()
    {
        return dateCreated;
    }

    public void setDateCreated(String dateCreated)
    {
        this.dateCreated = dateCreated;
    }

    public String getRepairNote()
    {
        return repairNote;
    }

    public void setRepairNote(String repairNote)
    {
        this.repairNote = repairNote;
    }

    public List<DetailJobModel> getRepairJobs()
    {
        return repairJobs;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show up here and in
     * what getRepairJobs returns.
     */
    public void setRepairJobs(List<DetailJobModel> repairJobs)
    {
        this.repairJobs = repairJobs;
    }

    public List<DetailPartModel> getParts()
    {
        return parts;
    }

    public void setParts(List<DetailPartModel> parts)
    {
        this.parts = parts;
    }

    public long getAssignedToUserId()
    {
        return assignedToUserId;
    }

    public void setAssignedToUserId(long assignedToUserId)
    {
        this.assignedToUserId = assignedToUserId;
    }

    public long getAssignedByUserId()
    {
        return assignedByUserId;
    }

    public void setAssignedByUserId(long assignedByUserId)
    {
        this.assignedByUserId = assignedByUserId;
    }

    public boolean isDamaged()
    {
        return damaged;
    }

    public void setDamaged(boolean damaged)
    {
        this.damaged = damaged;
    }

    public String getDamageNotes()
    {
        return damageNotes;
    }

    public void setDamageNotes(String damageNotes)
    {
        this.damageNotes = damageNotes;
    }

    public String getPartNotes()
    {
        return partNotes;
    }

    public void setPartNotes(String partNotes)
    {
        this.partNotes = partNotes;
    }

    public boolean isAssignment()
    {
        return assignment;
    }

    public void setAssignment(boolean assignment)
    {
        this.assignment = assignment;
    }

    public long getServiceCategoryId()
    {
        return serviceCategoryId;
    }

    public void setServiceCategoryId(long serviceCategoryId)
    {
        this.serviceCategoryId = serviceCategoryId;
    }

    public long getOdometer()
    {
        return odometer;
    }

    public void setOdometer(long odometer)
    {
        this.odometer = odometer;
    }
}
