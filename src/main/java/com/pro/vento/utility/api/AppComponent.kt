/*
 * Dagger component, scoped @Singleton and built from RetrofitModule, that fills the @Inject fields
 * of the listed activities, fragments and the application with module bindings such as
 * ApiInterface. Because the scope matches the module's @Singleton providers, one OkHttpClient,
 * Retrofit and ApiInterface are created per component and shared by every object injected through
 * it. Each object has to call its inject overload before it reads any injected field, or those
 * fields stay unset. No factory or builder method is declared, so Dagger's default generated
 * builder creates the component.
 */
package com.pro.vento.utility.api

import com.pro.vento.activity.ChangePassword
import com.pro.vento.activity.ForgetPassword
import com.pro.vento.activity.LoginActivity
import com.pro.vento.activity.PartActivity
import com.pro.vento.activity.PartActivity1
import com.pro.vento.activity.ResetSelfPassword
import com.pro.vento.activity.ServiceTypeActivity
import com.pro.vento.activity.SplashScreenActivity
import com.pro.vento.activity.VehicleHistoryActivity
import com.pro.vento.activity.VentoNetApplication
import com.pro.vento.activity.admin.AdminHomeFragment
import com.pro.vento.activity.admin.AdminMainActivity
import com.pro.vento.activity.admin.ManageTeamMember
import com.pro.vento.fragments.ActivityAddFragment
import com.pro.vento.fragments.ActivitySummaryFragment
import com.pro.vento.fragments.GroupedInvoiceListFragment
import com.pro.vento.fragments.InvoiceDetailFragment
import com.pro.vento.fragments.InvoiceListFragment
import com.pro.vento.fragments.JobConsolidationFragment
import com.pro.vento.fragments.JobConsolidationPreviewFragment
import com.pro.vento.fragments.MyAccountFragment
import com.pro.vento.fragments.MyTeamFragment
import com.pro.vento.fragments.ScanFragment
import com.pro.vento.fragments.SelectMechanicFragment
import com.pro.vento.fragments.UploadVINWithModelNumberFragment
import com.pro.vento.fragments.WorkOrderListFragment

import dagger.Component

import javax.inject.Singleton

@Singleton
@Component(modules = [RetrofitModule::class])
interface AppComponent {
    fun inject(activity: LoginActivity)
    fun inject(activity: ServiceTypeActivity)
    fun inject(activity: PartActivity)
    fun inject(activity: PartActivity1)
    /**
     * The application is injected like any screen, so its injected fields receive the same
     * singleton instances the screens get.
     */
    fun inject(application: VentoNetApplication)
    fun inject(activity: VehicleHistoryActivity)
    fun inject(activity: SplashScreenActivity)
    fun inject(activity: ChangePassword)
    fun inject(activity: ForgetPassword)
    fun inject(activity: ResetSelfPassword)
    /**
     * The overload is chosen by the argument's static type.
     */
    fun inject(fragment: ScanFragment)
    fun inject(fragment: InvoiceDetailFragment)
    fun inject(fragment: InvoiceListFragment)
    fun inject(fragment: AdminHomeFragment)
    fun inject(fragment: GroupedInvoiceListFragment)
    fun inject(activity: AdminMainActivity)
    fun inject(activity: ManageTeamMember)
    fun inject(fragment: ActivityAddFragment)
    fun inject(fragment: SelectMechanicFragment)
    fun inject(fragment: MyTeamFragment)
    fun inject(fragment: JobConsolidationPreviewFragment)
    fun inject(fragment: WorkOrderListFragment)
    fun inject(fragment: JobConsolidationFragment)
    fun inject(fragment: MyAccountFragment)
    fun inject(fragment: UploadVINWithModelNumberFragment)
    fun inject(fragment: ActivitySummaryFragment)
}
