/*
 * Declares the app's REST endpoints as a Retrofit interface. Each method maps to one relative
 * path, resolved against the base URL of the Retrofit instance that creates it. Each call returns
 * a Call that the caller must execute or enqueue before any request is sent. Login, password
 * recovery, app version and token verification send no Authtoken header; every other endpoint
 * expects the session token in that header. Several paths are declared more than once, so one
 * endpoint can be read into different wrapper or item types depending on the caller's need.
 */
package com.pro.vento.utility.api;

import com.pro.vento.model.DashboardResponse;
import com.pro.vento.model.DataResponse;
import com.pro.vento.model.DataResponseWithFlag;
import com.pro.vento.model.DetailJobModel;
import com.pro.vento.model.DetailPartModel;
import com.pro.vento.model.GroupedInvoice;
import com.pro.vento.model.GroupedInvoiceListRM;
import com.pro.vento.model.HomeModel;
import com.pro.vento.model.Invoice;
import com.pro.vento.model.InvoiceStatus;
import com.pro.vento.model.JobConsolidation;
import com.pro.vento.model.ListDataResponse;
import com.pro.vento.model.MechanicModel;
import com.pro.vento.model.Section;
import com.pro.vento.model.SummaryModel;
import com.pro.vento.model.TeamMemberListRM;
import com.pro.vento.model.UserDetailModel;
import com.pro.vento.model.UserRole;
import com.pro.vento.model.UserType;
import com.pro.vento.model.VehicleDetailModel;
import com.pro.vento.model.VehicleHistory;
import com.pro.vento.model.WorkOrder;
import com.pro.vento.model.WorkOrderListRM;
import com.pro.vento.model.WorkOrderStatus;
import com.pro.vento.model.YearBikeRequestModel;
import com.pro.vento.model.YearMotorCycleResModel;
import com.pro.vento.model.YearResponseModel;
import com.pro.vento.model.request_model.AddWorkOrderInvoice_RM;
import com.pro.vento.model.request_model.AssosiateWorkShopModel_RM;
import com.pro.vento.model.request_model.DashboardRM;
import com.pro.vento.model.request_model.DetailModel_RM;
import com.pro.vento.model.request_model.ForgetPassword_RM;
import com.pro.vento.model.request_model.GenerateGroupInvoice_RM;
import com.pro.vento.model.request_model.GenerateInvoice_RM;
import com.pro.vento.model.request_model.InvoiceDetail_RM;
import com.pro.vento.model.request_model.LoginModel_RM;
import com.pro.vento.model.request_model.ReleaseInvoice_RM;
import com.pro.vento.model.request_model.ResetPassword_RM;
import com.pro.vento.model.request_model.ScanBarCode_RM;
import com.pro.vento.model.request_model.SummaryModel_RM;
import com.pro.vento.model.request_model.Ungrouped_Invoice_RM;
import com.pro.vento.model.response_model.AssosiateWorkShopListModel;
import com.pro.vento.model.response_model.AssosiateWorkShopResponse;
import com.pro.vento.model.response_model.ResModelAppVersion;

import java.util.HashMap;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ApiInterface {

    /**
     * Sends no Authtoken header because the token is not known yet; the UserDetailModel in the
     * response is where a session begins.
     */
    @POST("auth/login")
    Call<DataResponse<UserDetailModel>> getUserLogin(@Body LoginModel_RM model_rm);

    @POST("auth/associatedWorkshops")
    Call<AssosiateWorkShopResponse<AssosiateWorkShopListModel>> getAssociateWorkShops(@Body AssosiateWorkShopModel_RM model_rm);

    /**
     * Shares its path with getMechanicList; the same JSON list is read as UserDetailModel here and
     * as MechanicModel there.
     */
    @POST("team_member/teamList")
    Call<ListDataResponse<UserDetailModel>> getTeamMemberList(@Header("Authtoken") String authToken, @Body TeamMemberListRM teamMemberListRM);



    @POST("auth/forget_password")
    Call<DataResponse<HashMap<String, String>>> getForgetPassword(@Body ForgetPassword_RM forgetPassword_rm);

    @POST("auth/reset_password")
    Call<DataResponse<HashMap<String, String>>> getResetPassword(@Body ResetPassword_RM resetPassword_rm);

    @GET("auth/app_version")
    Call<DataResponse<ResModelAppVersion>> getAppVersion();


    /**
     * Takes a prebuilt okhttp3 RequestBody rather than a model, so the caller chooses the content
     * type and encoding, for example a multipart form with a file.
     */
    @POST("users/add_contact")
    Call<DataResponse<HashMap<String,String>>> addContact(@Header("Authtoken") String authToken, @Body RequestBody requestBody);


    @POST("team_member/teamDetail")
    Call<DataResponse<UserDetailModel>> getTeamMemberDetail(@Header("Authtoken") String authToken, @Body HashMap<String, String> teamMemberId);

    /**
     * The Long id is converted to text and placed into the URL segment; Retrofit rejects a null
     * path value with an exception, so callers must pass a real id.
     */
    @DELETE("team_member/deleteTeam/{team_member_id}")
    Call<DataResponse<HashMap<String, String>>> deleteTeamMember(@Header("Authtoken") String authToken, @Path("team_member_id") Long teamMemberId);



    @POST("users/dashboardDetail")
    Call<DataResponse<DashboardResponse>> getDashBoardStats(@Header("Authtoken") String authToken, @Body DashboardRM dashboardRM);

    @POST("team_member/statusUpdation")
    Call<DataResponse<HashMap<String, String>>> changeStatus(@Header("Authtoken") String authToken, @Body HashMap<String, String> updateStatus);

    /**
     * Uses a raw RequestBody like addContact and updateUserDetail, so one call can carry form
     * fields and files together, chosen by the caller.
     */
    @POST("team_member/createupdateTeaminfo")
    Call<DataResponse<HashMap<String, String>>> addUpdateTeamMember(@Header("Authtoken") String authToken, @Body RequestBody requestBody);

    @POST("users/resetPassword")
    Call<DataResponse<HashMap<String, String>>> changePassword(@Header("Authtoken") String authToken, @Body HashMap<String, String> updatePassword);

    @POST("team_member/resetPassword")
    Call<DataResponse<HashMap<String, String>>> teamMemberChangePassword(@Header("Authtoken") String authToken, @Body HashMap<String, String> updatePassword);


    @GET("users/userDetail")
    Call<DataResponse<UserDetailModel>> getUserDetail(@Header("Authtoken") String authToken);

    @POST("users/updateUserinfo")
    Call<DataResponse<HashMap<String, String>>> updateUserDetail(@Header("Authtoken") String authToken, @Body RequestBody requestBody);


    /**
     * Both this method and getScanDataWithFlag post the same ScanBarCode_RM to one path; they
     * differ only in the response wrapper, with DataResponseWithFlag reading the extra flag this
     * one ignores.
     */
    @POST("motorcycle/verfiy_motorcycle")
    Call<DataResponse<VehicleDetailModel>> getScanData(@Header("Authtoken") String authToken, @Body ScanBarCode_RM scanBarCode_rm);


    @POST("motorcycle/verfiy_motorcycle")
    Call<DataResponseWithFlag<VehicleDetailModel>> getScanDataWithFlag(@Header("Authtoken") String authToken, @Body ScanBarCode_RM scanBarCode_rm);
    @GET("invoice/invoice_status_list")
    Call<ListDataResponse<InvoiceStatus>> getInvoiceStatus(@Header("Authtoken") String authToken);

    /**
     * Overloaded by the POST getWorkOrderStatusList further down, which calls a different path
     * with a condition map; the argument list alone decides which endpoint is hit.
     */
    @GET("activity_flow/combine_status_list")
    Call<ListDataResponse<WorkOrderStatus>> getWorkOrderStatusList(@Header("Authtoken") String authToken);

    /**
     * Module is fully qualified because the simple name would resolve to java.lang.Module, which
     * is imported implicitly; the map is keyed by a string and holds one permission module per
     * key.
     */
    @GET("acl/modulepermissionList")
    Call<DataResponse<HashMap<String, com.pro.vento.model.Module>>> getModulePermissions(@Header("Authtoken") String authToken);

    /**
     * getGroupedInvoiceList posts to this same path; the request model sent decides whether the
     * items are read as Invoice or as GroupedInvoice.
     */
    @POST("invoice/invoice_list")
    Call<ListDataResponse<Invoice>> getInvoiceList(@Header("Authtoken") String authToken, @Body WorkOrderListRM workOrderListRM);

    @POST("invoice/invoice_list")
    Call<ListDataResponse<GroupedInvoice>> getGroupedInvoiceList(@Header("Authtoken") String authToken, @Body GroupedInvoiceListRM groupedInvoiceListRM);

    @POST("invoice/invoiceDetail")
    Call<DataResponse<Invoice>> getInvoiceDetail(@Header("Authtoken") String authToken, @Body InvoiceDetail_RM invoiceDetail_rm);

    /**
     * Returns only a string map, so a caller that needs the updated invoice must fetch it again
     * through getInvoiceDetail.
     */
    @POST("invoice/release_invoice")
    Call<DataResponse<HashMap<String, String>>> realseInvoice(@Header("Authtoken") String authToken, @Body ReleaseInvoice_RM releaseInvoice_rm);
    @GET("activity_flow/get_year_list")
    Call<ListDataResponse<YearResponseModel>> getYearList(@Header("Authtoken") String authToken);


    @GET("team_member/usertypeList")
    Call<ListDataResponse<UserType>> getUserTypeList(@Header("Authtoken") String authToken);


    @GET("acl/roleList")
    Call<ListDataResponse<UserRole>> getUserRoleList(@Header("Authtoken") String authToken);


    @POST("activity_flow/get_year_motorcycle_list")
    Call<ListDataResponse<YearMotorCycleResModel>> getYearBikeModel(@Header("Authtoken") String authToken, @Body YearBikeRequestModel yearBikeRequestModel);


    @POST("invoice/ungrouped_invoice_workorder")
    Call<DataResponse<HashMap<String, String>>> ungroupedInvoiceWorkOrder(@Header("Authtoken") String authToken, @Body Ungrouped_Invoice_RM ungrouped_invoice_rm);

    @POST("activity_flow/workorder_list")
    Call<ListDataResponse<WorkOrder>> getWorkOrderList(@Header("Authtoken") String authToken, @Body WorkOrderListRM workOrderListRM);

    /**
     * The response data is read into the same AddWorkOrderInvoice_RM type that was sent, so the
     * server's reply must match that request model's shape.
     */
    @POST("invoice/add_workorder_invoice")
    Call<DataResponse<AddWorkOrderInvoice_RM>> addWorkOrderInvoice(@Header("Authtoken") String authToken, @Body AddWorkOrderInvoice_RM addWorkOrderInvoice_rm);

    /**
     * addEditInvoicesWithGroup targets the same path with a group request body; both read the
     * reply into GenerateInvoice_RM.
     */
    @POST("invoice/add_edit_invoice")
    Call<DataResponse<GenerateInvoice_RM>> addEditInvoices(@Header("Authtoken") String authToken, @Body GenerateInvoice_RM generateInvoice_rm);
    @POST("invoice/add_edit_invoice")
    Call<DataResponse<GenerateInvoice_RM>> addEditInvoicesWithGroup(@Header("Authtoken") String authToken, @Body GenerateGroupInvoice_RM generateGroupInvoice_rm);

    @POST("invoice/job_consolidation_list")
    Call<ListDataResponse<JobConsolidation>> getJobConsolidationList(@Header("Authtoken") String authToken, @Body WorkOrderListRM workOrderListRM);


    /**
     * The body is a map from field name to id, so the key string must match what the server
     * expects; a Long value is serialised as a JSON number.
     */
    @POST("activity_flow/workorder_close")
    Call<DataResponse<HashMap<String, String>>> updateStatusToClose(@Header("Authtoken") String authToken, @Body HashMap<String, Long> workorder_id);


    /**
     * Like the other HashMap bodies here, the map's keys and values are written directly as the
     * JSON fields of the request.
     */
    @POST("motorcycle/get_jobList_by_vid")
    Call<ListDataResponse<DetailJobModel>> getJobList(@Header("Authtoken") String authToken, @Body HashMap<String, Long> workorderId);


    @POST("activity_flow/get_section_by_category")
    Call<ListDataResponse<Section>> getSectionByCategory(@Header("Authtoken") String authToken, @Body HashMap<String, Long> sectionDetailRM);

    @POST("activity_flow/section_search")
    Call<ListDataResponse<DetailPartModel>> getPartSectionSearch(@Header("Authtoken") String authToken, @Body HashMap<String, String> detailPartRM);

    /**
     * Uses a raw RequestBody, so the caller builds the multipart image payload; uploadInvoice
     * follows the same pattern on its own path.
     */
    @POST("activity_flow/uploadImage")
    Call<DataResponse<HashMap<String, String>>> uploadImages(@Header("Authtoken") String authToken, @Body RequestBody requestBody);

    @POST("activity_flow/uploadImageInvoice")
    Call<DataResponse<HashMap<String, String>>> uploadInvoice(@Header("Authtoken") String authToken, @Body RequestBody requestBody);

    @POST("activity_flow/vehicle_history")
    Call<ListDataResponse<VehicleHistory>> getVehicleHistoryList(@Header("Authtoken") String authToken, @Body HashMap<String, String> vehicleHistoryRM);

    /**
     * Takes the image id inside a String-to-Long map rather than a path segment, unlike
     * deleteTeamMember, which uses DELETE with the id in the URL.
     */
    @POST("activity_flow/delete_imageUpload")
    Call<DataResponse<HashMap<String, String>>> deleteDamageImage(@Header("Authtoken") String authToken, @Body HashMap<String, Long> deleteImageRM);

    /**
     * Declared as POST but sends no body, only the Authtoken header.
     */
    @POST("common_api/action_type")
    Call<DataResponse<HomeModel>> getHomeData(@Header("Authtoken") String authToken);

    /**
     * getPartSectionSearch returns the same DetailPartModel list but takes string criteria; this
     * variant takes numeric ids.
     */
    @POST("activity_flow/advanced_search")
    Call<ListDataResponse<DetailPartModel>> getPartBySection(@Header("Authtoken") String authToken, @Body HashMap<String, Long> detailPartRM);

    @POST("activity_flow/get_summary")
    Call<DataResponse<SummaryModel>> getActivitySummary(@Header("Authtoken") String authToken, @Body SummaryModel_RM summaryModel_rm);


    @POST("activity_flow/add_edit_activity")
    Call<DataResponse<HashMap<String, String>>> getAddActivity(@Header("Authtoken") String authToken, @Body DetailModel_RM detailModel_rm);

    @POST("team_member/teamList")
    Call<ListDataResponse<MechanicModel>> getMechanicList(@Header("Authtoken") String authToken, @Body TeamMemberListRM teamMemberListRM);

    /**
     * Overloads the GET version above; this one posts a string map of conditions and reads the
     * same WorkOrderStatus list.
     */
    @POST("activity_flow/conditionwise_status_list")
    Call<ListDataResponse<WorkOrderStatus>> getWorkOrderStatusList(@Header("Authtoken") String authToken, @Body HashMap<String, String> conditionWiseStatusRM);

    /**
     * Sends the token inside the JSON body, not in the Authtoken header, and the data part of the
     * reply is a plain string.
     */
    @POST("auth/token_verification")
    Call<DataResponse<String>> verifyToken(@Body HashMap<String, String> tokenRM);




}
