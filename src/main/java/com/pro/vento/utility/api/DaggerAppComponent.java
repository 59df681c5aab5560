/*
 * Supplies one shared ApiInterface to the app's activities and fragments through a chain of four
 * cached providers. The chain runs OkHttpClient.Builder, then OkHttpClient, then Retrofit, then
 * ApiInterface, and each step takes its input from the provider before it. Each public inject
 * overload forwards to a private helper, which hands getAPIInterfaceProvider.get() to the target's
 * MembersInjector. Builder supplies the RetrofitModule, creating a default one if none was given.
 * The constructor calls initialize before returning, so the providers exist before any inject call
 * can run.
 */
package com.pro.vento.utility.api;

import com.pro.vento.activity.ChangePassword;
import com.pro.vento.activity.ChangePassword_MembersInjector;
import com.pro.vento.activity.ForgetPassword;
import com.pro.vento.activity.ForgetPassword_MembersInjector;
import com.pro.vento.activity.LoginActivity;
import com.pro.vento.activity.LoginActivity_MembersInjector;
import com.pro.vento.activity.PartActivity;
import com.pro.vento.activity.PartActivity1;
import com.pro.vento.activity.PartActivity1_MembersInjector;
import com.pro.vento.activity.PartActivity_MembersInjector;
import com.pro.vento.activity.ResetSelfPassword;
import com.pro.vento.activity.ResetSelfPassword_MembersInjector;
import com.pro.vento.activity.ServiceTypeActivity;
import com.pro.vento.activity.ServiceTypeActivity_MembersInjector;
import com.pro.vento.activity.SplashScreenActivity;
import com.pro.vento.activity.SplashScreenActivity_MembersInjector;
import com.pro.vento.activity.VehicleHistoryActivity;
import com.pro.vento.activity.VehicleHistoryActivity_MembersInjector;
import com.pro.vento.activity.VentoNetApplication;
import com.pro.vento.activity.admin.AdminHomeFragment;
import com.pro.vento.activity.admin.AdminHomeFragment_MembersInjector;
import com.pro.vento.activity.admin.AdminMainActivity;
import com.pro.vento.activity.admin.AdminMainActivity_MembersInjector;
import com.pro.vento.activity.admin.ManageTeamMember;
import com.pro.vento.activity.admin.ManageTeamMember_MembersInjector;
import com.pro.vento.fragments.ActivityAddFragment;
import com.pro.vento.fragments.ActivityAddFragment_MembersInjector;
import com.pro.vento.fragments.ActivitySummaryFragment;
import com.pro.vento.fragments.ActivitySummaryFragment_MembersInjector;
import com.pro.vento.fragments.GroupedInvoiceListFragment;
import com.pro.vento.fragments.GroupedInvoiceListFragment_MembersInjector;
import com.pro.vento.fragments.InvoiceDetailFragment;
import com.pro.vento.fragments.InvoiceDetailFragment_MembersInjector;
import com.pro.vento.fragments.InvoiceListFragment;
import com.pro.vento.fragments.InvoiceListFragment_MembersInjector;
import com.pro.vento.fragments.JobConsolidationFragment;
import com.pro.vento.fragments.JobConsolidationFragment_MembersInjector;
import com.pro.vento.fragments.JobConsolidationPreviewFragment;
import com.pro.vento.fragments.JobConsolidationPreviewFragment_MembersInjector;
import com.pro.vento.fragments.MyAccountFragment;
import com.pro.vento.fragments.MyAccountFragment_MembersInjector;
import com.pro.vento.fragments.MyTeamFragment;
import com.pro.vento.fragments.MyTeamFragment_MembersInjector;
import com.pro.vento.fragments.ScanFragment;
import com.pro.vento.fragments.ScanFragment_MembersInjector;
import com.pro.vento.fragments.SelectMechanicFragment;
import com.pro.vento.fragments.SelectMechanicFragment_MembersInjector;
import com.pro.vento.fragments.UploadVINWithModelNumberFragment;
import com.pro.vento.fragments.UploadVINWithModelNumberFragment_MembersInjector;
import com.pro.vento.fragments.WorkOrderListFragment;
import com.pro.vento.fragments.WorkOrderListFragment_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Cached source of the ApiInterface that every helper injects. Its first get() pulls through the
   * whole chain below it, and later calls return the same object.
   */
  private Provider<ApiInterface> getAPIInterfaceProvider;

  /**
   * Cached Retrofit built from getOkHttpClientProvider. In this class only the ApiInterface
   * factory reads it.
   */
  private Provider<Retrofit> getRetrofitProvider;

  /**
   * Cached OkHttpClient built from the builder in getOkHttpClientBuilderProvider, and the Retrofit
   * step reads it.
   */
  private Provider<OkHttpClient> getOkHttpClientProvider;

  /**
   * Root of the chain: it depends only on the module, so it is assigned first in initialize.
   */
  private Provider<OkHttpClient.Builder> getOkHttpClientBuilderProvider;

  /**
   * Private, so instances come only from Builder.build(), which always passes a non-null module.
   */
  private DaggerAppComponent(RetrofitModule retrofitModuleParam) {

    // Must run here: every provider field stays null until initialize runs, and an inject call
    // made before that would throw NullPointerException.
    initialize(retrofitModuleParam);

  }

  /**
   * Returns a new Builder. Call retrofitModule(...) on it to supply a module, or call build()
   * directly to use a default module.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Same as builder().build(), so the component gets a freshly constructed RetrofitModule.
   */
  public static AppComponent create() {
    return new Builder().build();
  }

  /**
   * Builds the chain inside-out in one expression: the innermost assignment sets
   * getOkHttpClientBuilderProvider first, because each factory's create needs the provider
   * upstream of it as an argument. The four fields are all assigned as side effects of that one
   * expression. DoubleCheck.provider keeps the first value it gets, so a second
   * getAPIInterfaceProvider.get() returns the same ApiInterface without calling the module again.
   * This method only wires providers together and calls no get().
   */
  @SuppressWarnings("unchecked")
  private void initialize(final RetrofitModule retrofitModuleParam) {
    this.getAPIInterfaceProvider = DoubleCheck.provider(RetrofitModule_GetAPIInterfaceFactory.create(retrofitModuleParam, getRetrofitProvider = DoubleCheck.provider(RetrofitModule_GetRetrofitFactory.create(retrofitModuleParam, getOkHttpClientProvider = DoubleCheck.provider(RetrofitModule_GetOkHttpClientFactory.create(retrofitModuleParam, getOkHttpClientBuilderProvider = DoubleCheck.provider(RetrofitModule_GetOkHttpClientBuilderFactory.create(retrofitModuleParam))))))));
  }

  /**
   * Takes the application but sets nothing on it, so the application gets no ApiInterface from
   * this component.
   */
  @Override
  public void inject(VentoNetApplication ventoNetApplication) {
  }

  /**
   * Java picks an overload by the argument's static type at the call site, and each overload
   * forwards to the helper named after its class. The parameter name splashscrene has no effect on
   * the result.
   */
  @Override
  public void inject(SplashScreenActivity splashscrene) {
    injectSplashScreenActivity(splashscrene);
  }

  @Override
  public void inject(AdminMainActivity adminMainActivity) {
    injectAdminMainActivity(adminMainActivity);
  }

  @Override
  public void inject(ManageTeamMember manageTeamMember) {
    injectManageTeamMember(manageTeamMember);
  }

  @Override
  public void inject(AdminHomeFragment adminHomeFragment) {
    injectAdminHomeFragment(adminHomeFragment);
  }

  @Override
  public void inject(WorkOrderListFragment workOrderListFragment) {
    injectWorkOrderListFragment(workOrderListFragment);
  }

  @Override
  public void inject(PartActivity partActivity) {
    injectPartActivity(partActivity);
  }

  /**
   * The parameter is named partActivity, but its type is PartActivity1, so the call goes to
   * injectPartActivity1 and not to injectPartActivity.
   */
  @Override
  public void inject(PartActivity1 partActivity) {
    injectPartActivity1(partActivity);
  }

  @Override
  public void inject(ChangePassword changePassword) {
    injectChangePassword(changePassword);
  }

  @Override
  public void inject(ForgetPassword forgetPassword) {
    injectForgetPassword(forgetPassword);
  }

  @Override
  public void inject(ResetSelfPassword resetSelfPassword) {
    injectResetSelfPassword(resetSelfPassword);
  }

  @Override
  public void inject(ServiceTypeActivity serviceTypeActivity) {
    injectServiceTypeActivity(serviceTypeActivity);
  }

  @Override
  public void inject(VehicleHistoryActivity vehicleHistoryActivity) {
    injectVehicleHistoryActivity(vehicleHistoryActivity);
  }

  @Override
  public void inject(ActivityAddFragment activityAddFragment) {
    injectActivityAddFragment(activityAddFragment);
  }

  @Override
  public void inject(ActivitySummaryFragment activitySummaryFragment) {
    injectActivitySummaryFragment(activitySummaryFragment);
  }

  @Override
  public void inject(InvoiceDetailFragment invoiceDetailFragment) {
    injectInvoiceDetailFragment(invoiceDetailFragment);
  }

  @Override
  public void inject(InvoiceListFragment invoiceListFragment) {
    injectInvoiceListFragment(invoiceListFragment);
  }

  @Override
  public void inject(JobConsolidationFragment jobConsolidationFragment) {
    injectJobConsolidationFragment(jobConsolidationFragment);
  }

  @Override
  public void inject(GroupedInvoiceListFragment groupedInvoiceListFragment) {
    injectGroupedInvoiceListFragment(groupedInvoiceListFragment);
  }

  @Override
  public void inject(UploadVINWithModelNumberFragment uploadVINWithModelNumberFragment) {
    injectUploadVINWithModelNumberFragment(uploadVINWithModelNumberFragment);
  }

  /**
   * The parameter is named invoiceDetailFragment, but its type is JobConsolidationPreviewFragment,
   * so the call goes to injectJobConsolidationPreviewFragment.
   */
  @Override
  public void inject(JobConsolidationPreviewFragment invoiceDetailFragment) {
    injectJobConsolidationPreviewFragment(invoiceDetailFragment);
  }

  @Override
  public void inject(MyAccountFragment myAccountFragment) {
    injectMyAccountFragment(myAccountFragment);
  }

  @Override
  public void inject(MyTeamFragment myTeamFragment) {
    injectMyTeamFragment(myTeamFragment);
  }

  @Override
  public void inject(ScanFragment scanFragment) {
    injectScanFragment(scanFragment);
  }

  @Override
  public void inject(SelectMechanicFragment selectMechanicFragment) {
    injectSelectMechanicFragment(selectMechanicFragment);
  }

  @Override
  public void inject(LoginActivity loginActivity) {
    injectLoginActivity(loginActivity);
  }

  /**
   * The first get() from any helper builds the builder, client, Retrofit and ApiInterface in that
   * order. If a module method returns null, its factory throws NullPointerException, and that
   * exception leaves through this inject call. The helper returns the same instance it received.
   */
  private SplashScreenActivity injectSplashScreenActivity(SplashScreenActivity instance) {
    SplashScreenActivity_MembersInjector.injectApiInterface(instance, getAPIInterfaceProvider.get());
    return instance;
  }

  /**
   * Same shape as every helper: each target gets the one cached ApiInterface, so all screens
   * injected from one component share the Retrofit and OkHttpClient behind it.
   */
  private AdminMainActivity injectAdminMainActivity(AdminMainActivity instance) {
    AdminMainActivity_MembersInjector.injectApiInterface(instance, getAPIInterfaceProvider.get());
    return instance;
  }

  private ManageTeamMember injectManageTeamMember(ManageTeamMember instance) {
    ManageTeamMember_MembersInjector.injectApiInterface(instance, getAPIInterfaceProvider.get());
    return instance;
  }

  private AdminHomeFragment injectAdminHomeFragment(AdminHomeFragment instance) {
    AdminHomeFragment_MembersInjector.injectApiInterface(instance, getAPIInterfaceProvider.get());
    return instance;
  }

  private WorkOrderListFragment injectWorkOrderListFragment(WorkOrderListFragment instance) {
    WorkOrderListFragment_MembersInjector.injectApiInterface(instance, getAPIInterfaceProvider.get());
    return instance;
  }

  private PartActivity injectPartActivity(PartActivity instance) {
    PartActivity_MembersInjector.injectApiInterface(instance, getAPIInterfaceProvider.get());
    return instance;
  }

  private PartActivity1 injectPartActivity1(PartActivity1 instance) {
    PartActivity1_MembersInjector.injectApiInterface(instance, getAPIInterfaceProvider.get());
    return instance;
  }

  private ChangePassword injectChangePassword(ChangePassword instance) {
    ChangePassword_MembersInjector.injectApiInterface(instance, getAPIInterfaceProvider.get());
    return instance;
  }

  private ForgetPassword injectForgetPassword(ForgetPassword instance) {
    ForgetPassword_MembersInjector.injectApiInterface(instance, getAPIInterfaceProvider.get());
    return instance;
  }

  private ResetSelfPassword injectResetSelfPassword(ResetSelfPassword instance) {
    ResetSelfPassword_MembersInjector.injectApiInterface(instance, getAPIInterfaceProvider.get());
    return instance;
  }

  private ServiceTypeActivity injectServiceTypeActivity(ServiceTypeActivity instance) {
    ServiceTypeActivity_MembersInjector.injectApiInterface(instance, getAPIInterfaceProvider.get());
    return instance;
  }

  private VehicleHistoryActivity injectVehicleHistoryActivity(VehicleHistoryActivity instance) {
    VehicleHistoryActivity_MembersInjector.injectApiInterface(instance, getAPIInterfaceProvider.get());
    return instance;
  }

  private ActivityAddFragment injectActivityAddFragment(ActivityAddFragment instance) {
    ActivityAddFragment_MembersInjector.injectApiInterface(instance, getAPIInterfaceProvider.get());
    return instance;
  }

  private ActivitySummaryFragment injectActivitySummaryFragment(ActivitySummaryFragment instance) {
    ActivitySummaryFragment_MembersInjector.injectApiInterface(instance, getAPIInterfaceProvider.get());
    return instance;
  }

  private InvoiceDetailFragment injectInvoiceDetailFragment(InvoiceDetailFragment instance) {
    InvoiceDetailFragment_MembersInjector.injectApiInterface(instance, getAPIInterfaceProvider.get());
    return instance;
  }

  private InvoiceListFragment injectInvoiceListFragment(InvoiceListFragment instance) {
    InvoiceListFragment_MembersInjector.injectApiInterface(instance, getAPIInterfaceProvider.get());
    return instance;
  }

  private JobConsolidationFragment injectJobConsolidationFragment(JobConsolidationFragment instance) {
    JobConsolidationFragment_MembersInjector.injectApiInterface(instance, getAPIInterfaceProvider.get());
    return instance;
  }

  private GroupedInvoiceListFragment injectGroupedInvoiceListFragment(GroupedInvoiceListFragment instance) {
    GroupedInvoiceListFragment_MembersInjector.injectApiInterface(instance, getAPIInterfaceProvider.get());
    return instance;
  }

  private UploadVINWithModelNumberFragment injectUploadVINWithModelNumberFragment(UploadVINWithModelNumberFragment instance) {
    UploadVINWithModelNumberFragment_MembersInjector.injectApiInterface(instance, getAPIInterfaceProvider.get());
    return instance;
  }

  /**
   * The MembersInjector chosen here matches the declared type of instance, so it sets only the
   * ApiInterface member it knows for JobConsolidationPreviewFragment.
   */
  private JobConsolidationPreviewFragment injectJobConsolidationPreviewFragment(JobConsolidationPreviewFragment instance) {
    JobConsolidationPreviewFragment_MembersInjector.injectApiInterface(instance, getAPIInterfaceProvider.get());
    return instance;
  }

  private MyAccountFragment injectMyAccountFragment(MyAccountFragment instance) {
    MyAccountFragment_MembersInjector.injectApiInterface(instance, getAPIInterfaceProvider.get());
    return instance;
  }

  private MyTeamFragment injectMyTeamFragment(MyTeamFragment instance) {
    MyTeamFragment_MembersInjector.injectApiInterface(instance, getAPIInterfaceProvider.get());
    return instance;
  }

  private ScanFragment injectScanFragment(ScanFragment instance) {
    ScanFragment_MembersInjector.injectApiInterface(instance, getAPIInterfaceProvider.get());
    return instance;
  }

  private SelectMechanicFragment injectSelectMechanicFragment(SelectMechanicFragment instance) {
    SelectMechanicFragment_MembersInjector.injectApiInterface(instance, getAPIInterfaceProvider.get());
    return instance;
  }

  /**
   * Last helper: the LoginActivity overload reaches it, and like every other helper it reads from
   * the same provider.
   */
  private LoginActivity injectLoginActivity(LoginActivity instance) {
    LoginActivity_MembersInjector.injectApiInterface(instance, getAPIInterfaceProvider.get());
    return instance;
  }

  /**
   * Collects the optional RetrofitModule and is the only way to reach the component's private
   * constructor.
   */
  public static final class Builder {
    /**
     * Stays null until retrofitModule(...) is called, and build() replaces null with a default
     * module.
     */
    private RetrofitModule retrofitModule;

    private Builder() {
    }

    /**
     * Rejects null at once with NullPointerException, so a missing module fails here and not later
     * in build(). Calling this twice keeps the last module.
     */
    public Builder retrofitModule(RetrofitModule retrofitModule) {
      this.retrofitModule = Preconditions.checkNotNull(retrofitModule);
      return this;
    }

    /**
     * Each build() creates a new component with its own providers, so two components built from
     * one Builder hold separate ApiInterface objects even though they share the same module
     * object.
     */
    public AppComponent build() {
      if (retrofitModule == null) {
        // The default module comes from RetrofitModule's no-argument constructor, and the field
        // keeps it, so a later build() reuses it.
        this.retrofitModule = new RetrofitModule();
      }
      return new DaggerAppComponent(retrofitModule);
    }
  }
}
