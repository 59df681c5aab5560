/*
 * Carries one work order record: vehicle details, status, amounts, notes, and lists of parts,
 * damage photos, jobs, custom jobs and reminders, plus nested warranty, sale and shipping objects.
 * Gson fills it from the JSON keys in the annotations, and it passes between Android components as
 * a Parcelable. writeToParcel and the Parcel constructor must keep exactly the same order and
 * types, because a Parcel is read by position and one mismatch shifts every later value. Accessors
 * are plain reads and writes with no copying or validation.
 */
package com.pro.vento.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SummaryModel implements Parcelable {

    /**
     * Android finds this static CREATOR by name to rebuild instances; newArray only allocates an
     * array of the requested size whose slots are all null.
     */
    public static final Creator<SummaryModel> CREATOR = new Creator<SummaryModel>() {
        @Override
        public SummaryModel createFromParcel(Parcel in) {
            return new SummaryModel(in);
        }

        @Override
        public SummaryModel[] newArray(int size) {
            return new SummaryModel[size];
        }
    };

    /**
     * Starts empty, so an instance built through the no-arg constructor holds a list rather than
     * null; the Parcel constructor replaces it with whatever createTypedArrayList returns.
     */
    @Expose
    @SerializedName("parts")
    private ArrayList<DetailPartModel> parts = new ArrayList<>();

    @Expose
    @SerializedName("damaged_images")
    private ArrayList<Photo> damagedImages = new ArrayList<>();
    @SerializedName("jobs")
    public ArrayList<DetailJobModel> jobs = new ArrayList<>();

    @SerializedName("custom_jobs")
    public ArrayList<DetailJobModel> customJob = new ArrayList<>();

    @SerializedName("reminders")
    public ArrayList<Reminders> reminders = new ArrayList<>();
    /**
     * Defaults to zero, and Gson overwrites it only when the odometer key is present.
     */
    @SerializedName("odometer")
    private long odometer = 0L;
    @Expose
    @SerializedName("workorder_number")
    private String workorderNumber;
    @Expose
    @SerializedName("workorder_id")
    private long workorderId;
    /**
     * The Java name differs from the JSON key: this field holds the activity_date value.
     */
    @Expose
    @SerializedName("activity_date")
    private String unboxDate;
    /**
     * Stored as int, unlike the other ids, which are long, so it travels through writeInt and
     * readInt; changing its type means changing both Parcel calls.
     */
    @Expose
    @SerializedName("activity_type_id")
    private int activityTypeId;
    @Expose
    @SerializedName("activity_type")
    private String activityType;
    @Expose
    @SerializedName("workshop_id")
    private long workshopId;
    @Expose
    @SerializedName("assigned_by_user_id")
    private long assignedByUserId;
    @Expose
    @SerializedName("assigned_to_user_id")
    private long assignedToUserId;
    @Expose
    @SerializedName("is_damaged")
    private boolean isDamaged;
    @Expose
    @SerializedName("is_repair_required")
    private boolean isRepairRequired;
    @Expose
    @SerializedName("is_part_required")
    private boolean isPartRequired;
    /**
     * Amounts are doubles as Gson parsed them, and no rounding happens in this class.
     */
    @Expose
    @SerializedName("total_amount")
    private double totalAmount;
    @Expose
    @SerializedName("status_id")
    private long statusId;
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("color_code")
    private String colorCode;
    @Expose
    @SerializedName("repair_notes")
    private String repairNotes;
    @Expose
    @SerializedName("part_notes")
    private String partNotes;
    @Expose
    @SerializedName("damage_notes")
    private String damageNotes;
    @Expose
    @SerializedName("motorcycle_id")
    private long motorcycleId;

    @Expose
    @SerializedName("vin_number")
    private String vinNumber;
    @Expose
    @SerializedName("model_name")
    private String modelName;
    @Expose
    @SerializedName("size")
    private String size;
    @Expose
    @SerializedName("color")
    private String color;
    /**
     * Holds the engine_number JSON value, whatever the field name suggests.
     */
    @Expose
    @SerializedName("engine_number")
    private String srNumber;
    @Expose
    @SerializedName("image_url")
    private String imageUrl;
    /**
     * Kept as a raw long rather than a boolean; no code here gives its values a meaning.
     */
    @Expose
    @SerializedName("active_flag")
    private long activeFlag;
    @Expose
    @SerializedName("vehicle_type_id")
    private long vehicleTypeId;
    @Expose
    @SerializedName("standard_job_amount")
    private double standardJobAmount;
    @Expose
    @SerializedName("additional_job_amount")
    private double additionalJobAmount;
    @Expose
    @SerializedName("approved_amount")
    private double approvedAmount;
    /**
     * Has no SerializedName, so under Gson's default naming it maps to a key spelled forWhich; it
     * is still written to and read from the Parcel like the other fields.
     */
    private int forWhich;
    /**
     * Package-private nested objects that may be null; writeParcelable records each one's class
     * name so readParcelable can rebuild the right type or return null.
     */
    @SerializedName("warranty_status")
    WarrantyStatus warrantyStatus;
    @SerializedName("sale_info")
    VehicleOwnerDetail vehicleOwnerDetail;
    @Expose
    @SerializedName("service_category_id")
    private long serviceCategoryId;
    @Expose
    @SerializedName("service_category_name")
    private String serviceCategoryName;
    @SerializedName("shipping_information")
    PartShippingInfo partShippingInfo;
    @Expose
    @SerializedName("booklet_pdf")
    private String bookletPDF;

    /**
     * Gives Gson a constructor to call, which runs the field initializers that supply the empty
     * list defaults.
     */
    public SummaryModel() {

    }

    /**
     * Reads values in the exact order writeToParcel wrote them, which is not the field declaration
     * order. Example: the first string read is workorderNumber and the following long is
     * workorderId; if either side swapped the two, workorderId would be decoded from string bytes
     * and every later read would be misaligned.
     */
    protected SummaryModel(Parcel in) {
        workorderNumber = in.readString();
        workorderId = in.readLong();
        unboxDate = in.readString();
        activityTypeId = in.readInt();
        activityType = in.readString();
        workshopId = in.readLong();
        assignedByUserId = in.readLong();
        assignedToUserId = in.readLong();
        isDamaged = in.readByte() != 0;
        isRepairRequired = in.readByte() != 0;
        isPartRequired = in.readByte() != 0;
        totalAmount = in.readDouble();
        statusId = in.readLong();
        status = in.readString();
        colorCode = in.readString();
        repairNotes = in.readString();
        partNotes = in.readString();
        damageNotes = in.readString();
        motorcycleId = in.readLong();
        vinNumber = in.readString();
        modelName = in.readString();
        size = in.readString();
        color = in.readString();
        srNumber = in.readString();
        imageUrl = in.readString();
        activeFlag = in.readLong();
        vehicleTypeId = in.readLong();
        standardJobAmount = in.readDouble();
        additionalJobAmount = in.readDouble();
        approvedAmount = in.readDouble();
        // Each typed list is rebuilt with its element CREATOR; a list written as null comes back
        // as null, so in that case the empty default from the field initializer is lost.
        parts = in.createTypedArrayList(DetailPartModel.CREATOR);
        damagedImages = in.createTypedArrayList(Photo.CREATOR);
        jobs = in.createTypedArrayList(DetailJobModel.CREATOR);
        customJob = in.createTypedArrayList(DetailJobModel.CREATOR);
        reminders = in.createTypedArrayList(Reminders.CREATOR);
        forWhich = in.readInt();
        odometer = in.readLong();
        // Each nested type's class loader is passed so the Parcel can load the class whose name
        // writeParcelable stored.
        warrantyStatus = in.readParcelable(WarrantyStatus.class.getClassLoader());
        vehicleOwnerDetail = in.readParcelable(VehicleOwnerDetail.class.getClassLoader());
        serviceCategoryId = in.readLong();
        serviceCategoryName = in.readString();

        // partShippingInfo and bookletPDF are the last two entries and must stay last, both here
        // and in writeToParcel, unless the two sides change together.
        partShippingInfo = in.readParcelable(PartShippingInfo.class.getClassLoader());
        bookletPDF = in.readString();

    }

    /**
     * Returns the held list itself, so adding to it changes this model directly.
     */
    public ArrayList<DetailJobModel> getCustomJob() {
        return customJob;
    }

    /**
     * Replaces the list reference; passing null makes later getters return null.
     */
    public void setCustomJob(ArrayList<DetailJobModel> customJob) {
        this.customJob = customJob;
    }

    /**
     * Works on the same field as getWorkorderNumber; both pairs of accessors read and write
     * workorderNumber.
     */
    public String getWorkOrderNumber() {
        return workorderNumber;
    }

    public void setWorkOrderNumber(String workOrderNumber) {
        this.workorderNumber = workOrderNumber;
    }

    /**
     * Returns the activity_date text unparsed; no date format is enforced here.
     */
    public String getUnboxDate() {
        return unboxDate;
    }

    public void setUnboxDate(String unboxDate) {
        this.unboxDate = unboxDate;
    }

    public int getActivityTypeId() {
        return activityTypeId;
    }

    public void setActivityTypeId(int activityTypeId) {
        this.activityTypeId = activityTypeId;
    }

    public long getWorkshopId() {
        return workshopId;
    }

    public void setWorkshopId(long workshopId) {
        this.workshopId = workshopId;
    }

    public long getAssignedByUserId() {
        return assignedByUserId;
    }

    public void setAssignedByUserId(long assignedByUserId) {
        this.assignedByUserId = assignedByUserId;
    }

    public long getAssignedToUserId() {
        return assignedToUserId;
    }

    public void setAssignedToUserId(long assignedToUserId) {
        this.assignedToUserId = assignedToUserId;
    }

    /**
     * Named in the is/set style for a boolean, but Gson ignores accessors and binds the field
     * directly to the key is_damaged.
     */
    public boolean isDamaged() {
        return isDamaged;
    }

    public void setDamaged(boolean damaged) {
        isDamaged = damaged;
    }

    public boolean isRepairRequired() {
        return isRepairRequired;
    }

    public void setRepairRequired(boolean repairRequired) {
        isRepairRequired = repairRequired;
    }

    public boolean isPartRequired() {
        return isPartRequired;
    }

    public void setPartRequired(boolean partRequired) {
        isPartRequired = partRequired;
    }

    /**
     * Holds total_amount as received; nothing here computes it from the job or part lists.
     */
    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public long getStatusId() {
        return statusId;
    }

    public void setStatusId(long statusId) {
        this.statusId = statusId;
    }

    public String getColorCode() {
        return colorCode;
    }

    public void setColorCode(String colorCode) {
        this.colorCode = colorCode;
    }

    public String getRepairNotes() {
        return repairNotes;
    }

    public void setRepairNotes(String repairNotes) {
        this.repairNotes = repairNotes;
    }

    public String getPartNotes() {
        return partNotes;
    }

    public void setPartNotes(String partNotes) {
        this.partNotes = partNotes;
    }

    public String getDamageNotes() {
        return damageNotes;
    }

    public void setDamageNotes(String damageNotes) {
        this.damageNotes = damageNotes;
    }


    public long getMotorcycleId() {
        return motorcycleId;
    }

    public void setMotorcycleId(long motorcycleId) {
        this.motorcycleId = motorcycleId;
    }

    public String getVinNumber() {
        return vinNumber;
    }

    public void setVinNumber(String vinNumber) {
        this.vinNumber = vinNumber;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getSrNumber() {
        return srNumber;
    }

    public void setSrNumber(String srNumber) {
        this.srNumber = srNumber;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public long getActiveFlag() {
        return activeFlag;
    }

    public void setActiveFlag(long activeFlag) {
        this.activeFlag = activeFlag;
    }

    public long getVehicleTypeId() {
        return vehicleTypeId;
    }

    public void setVehicleTypeId(long vehicleTypeId) {
        this.vehicleTypeId = vehicleTypeId;
    }

    /**
     * Standard, additional and approved amounts are independent stored values, and nothing here
     * sums them into totalAmount.
     */
    public double getStandardJobAmount() {
        return standardJobAmount;
    }

    public void setStandardJobAmount(double standardJobAmount) {
        this.standardJobAmount = standardJobAmount;
    }

    public double getAdditionalJobAmount() {
        return additionalJobAmount;
    }

    public void setAdditionalJobAmount(double additionalJobAmount) {
        this.additionalJobAmount = additionalJobAmount;
    }

    public double getApprovedAmount() {
        return approvedAmount;
    }

    public void setApprovedAmount(double approvedAmount) {
        this.approvedAmount = approvedAmount;
    }

    /**
     * Returns the live list, which the caller then shares with this model and with anything else
     * holding that reference.
     */
    public ArrayList<DetailPartModel> getParts() {
        return parts;
    }

    public void setParts(ArrayList<DetailPartModel> parts) {
        this.parts = parts;
    }

    public ArrayList<Photo> getDamagedImages() {
        return damagedImages;
    }

    public void setDamagedImages(ArrayList<Photo> damagedImages) {
        this.damagedImages = damagedImages;
    }

    public ArrayList<DetailJobModel> getJobs() {
        return jobs;
    }

    public void setJobs(ArrayList<DetailJobModel> jobs) {
        this.jobs = jobs;
    }

    public ArrayList<Reminders> getReminders() {
        return reminders;
    }

    public void setReminders(ArrayList<Reminders> reminders) {
        this.reminders = reminders;
    }

    /**
     * Numeric workorder_id, separate from the String workorderNumber.
     */
    public long getWorkorderId() {
        return workorderId;
    }

    public void setWorkorderId(long workorderId) {
        this.workorderId = workorderId;
    }

    /**
     * A value that this class only stores and parcels; it is never derived here.
     */
    public int getForWhich() {
        return forWhich;
    }

    public void setForWhich(int forWhich) {
        this.forWhich = forWhich;
    }

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public long getServiceCategoryId() {
        return serviceCategoryId;
    }

    public void setServiceCategoryId(long serviceCategoryId) {
        this.serviceCategoryId = serviceCategoryId;
    }

    public String getServiceCategoryName() {
        return serviceCategoryName;
    }

    public void setServiceCategoryName(String serviceCategoryName) {
        this.serviceCategoryName = serviceCategoryName;
    }

    /**
     * Returns 0 when the odometer key was absent and no setter call changed it.
     */
    public long getOdometer() {
        return odometer;
    }

    public void setOdometer(long odometer) {
        this.odometer = odometer;
    }

    public String getWorkorderNumber() {
        return workorderNumber;
    }

    public void setWorkorderNumber(String workorderNumber) {
        this.workorderNumber = workorderNumber;
    }

    /**
     * Null when the JSON lacked warranty_status and no setter call or Parcel read supplied one.
     */
    public WarrantyStatus getWarrantyStatus() {
        return warrantyStatus;
    }

    public void setWarrantyStatus(WarrantyStatus warrantyStatus) {
        this.warrantyStatus = warrantyStatus;
    }

    public VehicleOwnerDetail getVehicleOwnerDetail() {
        return vehicleOwnerDetail;
    }

    public void setVehicleOwnerDetail(VehicleOwnerDetail vehicleOwnerDetail) {
        this.vehicleOwnerDetail = vehicleOwnerDetail;
    }

    public PartShippingInfo getPartShippingInfo() {
        return partShippingInfo;
    }

    public void setPartShippingInfo(PartShippingInfo partShippingInfo) {
        this.partShippingInfo = partShippingInfo;
    }

    public String getBookletPDF() {
        return bookletPDF;
    }

    public void setBookletPDF(String bookletPDF) {
        this.bookletPDF = bookletPDF;
    }

    /**
     * Zero declares that the parceled contents hold no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field, including forWhich and odometer, in one fixed order that the Parcel
     * constructor mirrors line for line. Adding a field means appending a write here and a
     * matching read at the same position there. flags is passed on to the nested writeParcelable
     * calls.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(workorderNumber);
        dest.writeLong(workorderId);
        dest.writeString(unboxDate);
        dest.writeInt(activityTypeId);
        dest.writeString(activityType);
        dest.writeLong(workshopId);
        dest.writeLong(assignedByUserId);
        dest.writeLong(assignedToUserId);
        // Encodes the flag as one byte. Example: isDamaged true writes 1, and the reader's != 0
        // test turns it back into true.
        dest.writeByte((byte) (isDamaged ? 1 : 0));
        dest.writeByte((byte) (isRepairRequired ? 1 : 0));
        dest.writeByte((byte) (isPartRequired ? 1 : 0));
        dest.writeDouble(totalAmount);
        dest.writeLong(statusId);
        dest.writeString(status);
        dest.writeString(colorCode);
        dest.writeString(repairNotes);
        dest.writeString(partNotes);
        dest.writeString(damageNotes);
        dest.writeLong(motorcycleId);
        dest.writeString(vinNumber);
        dest.writeString(modelName);
        dest.writeString(size);
        dest.writeString(color);
        dest.writeString(srNumber);
        dest.writeString(imageUrl);
        dest.writeLong(activeFlag);
        dest.writeLong(vehicleTypeId);
        dest.writeDouble(standardJobAmount);
        dest.writeDouble(additionalJobAmount);
        dest.writeDouble(approvedAmount);
        // writeTypedList writes a count followed by each element through its own writeToParcel; a
        // null list writes -1, which createTypedArrayList turns back into null.
        dest.writeTypedList(parts);
        dest.writeTypedList(damagedImages);
        dest.writeTypedList(jobs);
        dest.writeTypedList(customJob);
        dest.writeTypedList(reminders);
        dest.writeInt(forWhich);
        dest.writeLong(odometer);
        // Writes the nested object's class name and contents, or a null marker when the field is
        // null.
        dest.writeParcelable(warrantyStatus, flags);
        dest.writeParcelable(vehicleOwnerDetail, flags);
        dest.writeLong(serviceCategoryId);
        dest.writeString(serviceCategoryName);
        dest.writeParcelable(partShippingInfo, flags);
        dest.writeString(bookletPDF);
    }
}
