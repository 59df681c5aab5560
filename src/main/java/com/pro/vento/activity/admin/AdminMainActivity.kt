/*
 * Hosts the admin home screen: a navigation drawer around a fragment container that holds the
 * admin home fragment. Startup runs in order: Dagger injection, then view and drawer setup, then a
 * user-detail request. That request saves the result to preferences, refreshes the fragment's
 * permissions and redraws the drawer header. Drawer items open a container screen, a logout
 * dialog, a help video channel or a language sheet. Picking a photo builds a summary model and
 * opens the summary screen.
 */
package com.pro.vento.activity.admin

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment

import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.navigation.NavigationView
import com.pro.vento.activity.BaseActivity
import com.pro.vento.activity.ContainerActivity
import com.pro.vento.activity.SummaryActivity
import com.pro.vento.adapter.PhotoAdapter
import com.pro.vento.dialogs.HOME_SCREEN
import com.pro.vento.dialogs.LanguageBottomSheetDialog
import com.pro.vento.interfaces.ActionListener
import com.pro.vento.interfaces.PhotoSelectListener
import com.pro.vento.model.DetailJobModel
import com.pro.vento.model.Photo
import com.pro.vento.model.SummaryModel
import com.pro.vento.model.UserDetailModel
import com.pro.vento.utility.BindingUtils
import com.pro.vento.utility.CommonFunction
import com.pro.vento.utility.Constant
import com.pro.vento.utility.MessageShow
import com.pro.vento.utility.NetworkHelper
import com.pro.vento.utility.PhotoUtility
import com.pro.vento.utility.PreferencesUtility
import com.pro.vento.utility.api.ApiCallBack
import com.pro.vento.utility.api.ApiInterface
import com.pro.vento.utility.api.DaggerAppComponent
import com.pro.vento.utility.api.callback.DataAPICallback
import com.pro.vento.utility.permissions.PermissionHandler
import com.vna.ventonet.R

import javax.inject.Inject

class AdminMainActivity : BaseActivity(), NavigationView.OnNavigationItemSelectedListener, PhotoSelectListener {


    /**
     * Assigned in initializeViews and passed to setSupportActionBar so the drawer toggle and the
     * title have an action bar.
     */
    internal var toolbar: Toolbar? = null
    /**
     * Set in initializeViews. It must be set before getUserDetail, which reads the auth token from
     * it.
     */
    lateinit var preferencesUtility: PreferencesUtility
    lateinit var permissionHandler: PermissionHandler

    /**
     * Filled by appComponent.inject in onCreate; getUserDetail and onPhotoSelect use it, so
     * injection must run first.
     */
    @Inject
    lateinit var apiInterface: ApiInterface
    private var photoUtility: PhotoUtility? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_admin_main)

        // A new component is built for each onCreate, so the injected objects come from that
        // component, not from one shared across activities.
        val appComponent = DaggerAppComponent.builder().build()
        appComponent.inject(this)
        initializeViews()
        // Runs after initializeViews because its callback uses adminHomeFragment and
        // populateUserDetail, which need views and preferences to be ready.
        getUserDetail()


    }

    fun initializeViews() {
        preferencesUtility = PreferencesUtility.getInstance(this@AdminMainActivity)
        permissionHandler = PermissionHandler(this@AdminMainActivity)
        toolbar = findViewById(R.id.toolbar) as Toolbar

        val navigationView = findViewById(R.id.navigationViewInner) as NavigationView
        navigationView.setNavigationItemSelectedListener(this)

        // A null tint list keeps each drawer icon in its own colours instead of one tint.
        navigationView.itemIconTintList = null
        setSupportActionBar(toolbar)

        (findViewById(R.id.txtVersionName) as TextView).setText(getString(R.string.app_version) + CommonFunction.getVersionToDisplay())
        supportActionBar?.apply {
            setTitle(R.string.app_name)
            elevation = 0f
        }
        val drawer = findViewById(R.id.drawer_layout) as DrawerLayout
        // The toggle subclass redraws the header on every drawer open, so name, type and image
        // changes saved to preferences appear without restarting.
        val toggle = object : ActionBarDrawerToggle(
            this@AdminMainActivity,
            drawer,
            toolbar,
            R.string.navigation_drawer_open,
            R.string.navigation_drawer_close
        ) {
            override fun onDrawerOpened(drawerView: View) {
                super.onDrawerOpened(drawerView)
                populateUserDetail()
            }
        }
        drawer.addDrawerListener(toggle)
        // syncState matches the hamburger icon to the drawer's current open or closed state.
        toggle.syncState()

        // Both arguments are empty strings. The field keeps this instance so onNewIntent and the
        // user-detail callback can call it later.
        adminHomeFragment = AdminHomeFragment.newInstance("", "")
        setFragment(adminHomeFragment, getString(R.string.nav_item_home))

        populateUserDetail()
    }

    private lateinit var adminHomeFragment: AdminHomeFragment

    /**
     * Called at setup, on every drawer open and after user details arrive. It reads only from
     * preferences, so it shows whatever was last saved. The user type is upper-cased with the
     * device's default locale.
     */
    fun populateUserDetail() {
        val headerView = (findViewById(R.id.navigationViewInner) as NavigationView).getHeaderView(0)
        (headerView.findViewById(R.id.txtUserName) as TextView).text = preferencesUtility.getFullName()
        (headerView.findViewById(R.id.txtUserType) as TextView).text =
            preferencesUtility.getString(PreferencesUtility.USER_TYPE).toUpperCase()
        BindingUtils.loadImage(
            headerView.findViewById<SimpleDraweeView>(R.id.profile_image),
            preferencesUtility.getString(PreferencesUtility.IMAGE_URL)
        )


        // Applies the permission handler's access rules to the drawer menu on every refresh, so
        // the items follow the permissions last stored.
        permissionHandler.setDrawerMenuAccessPermission(findViewById(R.id.navigationViewInner))
        (findViewById(R.id.navigationViewInner) as NavigationView).menu.findItem(R.id.nav_language)
    }

    /**
     * The fragment is swapped in with replace, which removes any fragment already in
     * view_container. commit schedules the change, but the title is set at once. supportActionBar
     * must already exist, which initializeViews ensures by calling setSupportActionBar first.
     */
    private fun setFragment(fragment: Fragment, title: String) {
        val fragmentManager = supportFragmentManager
        val ft = fragmentManager.beginTransaction()
        ft.replace(R.id.view_container, fragment)
        ft.commit()
        supportActionBar!!.title = title
    }

    /**
     * Back closes an open drawer first; only with the drawer closed does it fall through to the
     * default back behaviour.
     */
    override fun onBackPressed() {
        val drawer = findViewById(R.id.drawer_layout) as DrawerLayout
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START)
        } else {
            super.onBackPressed()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return super.onOptionsItemSelected(item)
    }

    /**
     * Every branch, and any id not listed, ends by closing the drawer and returning true, so the
     * tapped item is shown as selected.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Handle navigation view item clicks here.
        val id = item.itemId

        when (id) {
            R.id.nav_work_order -> setNewScreen(R.id.nav_work_order)
            R.id.nav_my_team -> setNewScreen(R.id.nav_my_team)
            R.id.nav_work_order_history -> setNewScreen(R.id.nav_work_order_history)
            R.id.nav_my_account -> setNewScreen(R.id.nav_my_account)
            R.id.nav_logout -> showLogout()
            R.id.nav_help -> {
                // The intent first targets the YouTube app. If that app is missing, startActivity
                // throws ActivityNotFoundException and the catch sends the same URL to any app
                // that can view it.
                try {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.setPackage("com.google.android.youtube")
                    intent.data = Uri.parse("https://www.youtube.com/channel/EXAMPLE_CHANNEL")
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data =Uri.parse("https://www.youtube.com/channel/EXAMPLE_CHANNEL")
                    startActivity(intent)
                    //not found
                }
            }
            // HOME_SCREEN tells the language sheet which screen opened it; the empty tag means it
            // is not looked up later by tag.
            R.id.nav_language -> {
                val languageBottomSheetDialog = LanguageBottomSheetDialog.newInstance(HOME_SCREEN)
                languageBottomSheetDialog.show(supportFragmentManager, "")
            }
        }

        val drawer = findViewById(R.id.drawer_layout) as DrawerLayout
        drawer.closeDrawer(GravityCompat.START)
        return true
    }

    /**
     * The menu id goes to ContainerActivity as the "item_id" extra, so that activity decides which
     * screen to show. When offline, only the no-connection message appears and nothing opens.
     */
    private fun setNewScreen(selectedMenu: Int) {
        if (!NetworkHelper.isOnline(this@AdminMainActivity)) {
            MessageShow.noInternetConnection(this@AdminMainActivity)
        } else {
            val intent = Intent(this@AdminMainActivity, ContainerActivity::class.java)
            setIntent(intent)
            intent.putExtra("item_id", selectedMenu)
            startActivity(intent)
            overridePendingTransition(R.anim.right_in, R.anim.left_out)
        }
    }

    private fun showLogout() {
        val logoutDialog = Dialog(this)
        logoutDialog.setCancelable(true)
        // The window and its attributes are checked for null before the custom animation style is
        // applied.
        if (logoutDialog.window != null && logoutDialog.window!!.attributes != null)
            logoutDialog.window!!.attributes.windowAnimations = R.style.ThemeDialogCustom

        logoutDialog.setContentView(R.layout.dialog_layout)
        val btnNo = logoutDialog.findViewById<View>(R.id.btnNo) as Button
        btnNo.setOnClickListener {
            logoutDialog.cancel()
        }
        val btnYes = logoutDialog.findViewById<View>(R.id.btnYes) as Button
        // The dialog is cancelled before the login screen starts, so it is already dismissed when
        // this activity moves to the background.
        btnYes.setOnClickListener {
            logoutDialog.cancel()

            CommonFunction.startLoginScreen(this@AdminMainActivity)
        }
        logoutDialog.show()
    }

    private fun getUserDetail() {
        // The saved auth token is passed straight to the request as its header value.
        val headers = preferencesUtility.getString(PreferencesUtility.AUTH_TOKEN)
        val userDetailCall = apiInterface.getUserDetail(headers)

        ApiCallBack.executeDataApi(this@AdminMainActivity, userDetailCall, object :
            DataAPICallback<UserDetailModel> {
            // Saves the details first, so setPermission and populateUserDetail read the new values
            // from preferences.
            override fun onSuccessfulResponse(userDetail: UserDetailModel) {
                PreferencesUtility().setUserDetailPreference(userDetail)
                adminHomeFragment.setPermission()
                populateUserDetail()
            }

            // Failures only show a toast; the header keeps its earlier preference values.
            override fun onErrorResponse(errorMessage: String, errorCode: Int, context: Context) {
                MessageShow.showToast(context, errorMessage)
            }
        })
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A finished activity that sends the user home asks for fresh stats
        if (intent!!.hasExtra("refresh_screen")) adminHomeFragment.getDashBoardStats(false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forward photo results to PhotoUtility
        if (requestCode == Constant.REQUEST_IMAGE_SELECT)
            photoUtility?.setResult(requestCode, resultCode, data)
    }


    /**
     * The using argument is ignored; every pick leads to the same summary flow.
     */
    override fun onPhotoSelect(
        selectedFileUri: Uri,
        selectedFilePath: String,
        @PhotoSelectListener.Companion.PhotoUse using: Int
    ) {
        Log.d("dSFKFS", "selected")
        // Opens the summary screen with fixed demo data
        val summaryModel = SummaryModel()
        summaryModel.workorderId = 1169L
        summaryModel.workOrderNumber = ""
        summaryModel.activityTypeId = Constant.ACTION_ACTIVATE
        summaryModel.assignedByUserId = 1091L
        summaryModel.assignedToUserId = 1091L
        summaryModel.isDamaged = true

        val syncPhotoList = ArrayList<Photo>()
        // Wraps the picked file's Uri and path in a Photo whose other fields are zero or empty, so
        // it can be added to the adapter.
        val photo = Photo(0, "", 0L, selectedFileUri, selectedFilePath)

        // The adapter starts with an empty list and a listener that does nothing. After
        // addNewPhotoFirstDemo, its list holds the picked photo, which setDamagedImages then uses.
        val photoAdapter = PhotoAdapter(apiInterface!!, syncPhotoList, this, object : ActionListener {
            override fun onAction(actionCode: Int) {
            }
        }, true).apply { addNewPhotoFirstDemo(photo) }

        summaryModel.setDamagedImages(photoAdapter.getPhotoList())
        summaryModel.setDamageNotes("hi")
        summaryModel.isRepairRequired = true
        summaryModel.repairNotes = ""

        // Its first value, 828.45, matches the additional job amount set below.
        val standardJob = DetailJobModel(828.45, "27", "Anillos", 0)

        val standardJobList = ArrayList<DetailJobModel>()
        standardJobList.add(standardJob)

        summaryModel.jobs = standardJobList
        summaryModel.customJob = ArrayList()
        summaryModel.isPartRequired = false
        summaryModel.parts = ArrayList()
        summaryModel.setWorkshopId(1163)
        summaryModel.setUnboxDate("19/11/2020")
        summaryModel.setVinNumber("Demovin3434422134")
        summaryModel.setMotorcycleId(68)
        summaryModel.setModelName("Rocketman 250 - 2020")
        summaryModel.setSrNumber("dsfd434344")
        summaryModel.setColor("Gris")
        summaryModel.setSize("250")
        summaryModel.setStandardJobAmount(146.23)
        summaryModel.setAdditionalJobAmount(828.45)
        // Standard 146.23 plus additional 828.45 gives 974.68; the literal is that sum as the
        // double addition produces it.
        summaryModel.setTotalAmount(974.6800000000001)
        summaryModel.reminders = ArrayList()

        summaryModel.setServiceCategoryId(0)
        summaryModel.setServiceCategoryName("Service")
        summaryModel.setOdometer(0)
        summaryModel.setBookletPDF("http://stage-api.example/assets/images/default-images/motorcycle.png")

        SummaryActivity.startActivity(this@AdminMainActivity,summaryModel)
    }

    /**
     * Returning true without inflating anything shows an options menu with no items.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return true
    }

    companion object {

        /**
         * FLAG_ACTIVITY_NEW_TASK lets this launch from a context that is not an activity, such as
         * the application context.
         */
        fun startActivity(context: Context) {
            val intent = Intent(context, AdminMainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
        /**
         * Adds "refresh_screen", which onNewIntent checks only for presence, not for its value.
         */
        fun startActivity(context: Context, refresh: Boolean) {
            val intent = Intent(context, AdminMainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra("refresh_screen", refresh)
            context.startActivity(intent)

        }
    }
}
