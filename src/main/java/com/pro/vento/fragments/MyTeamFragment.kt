/*
 * Lists the team members of the user's workshop in a paged, searchable and filterable list, and
 * opens screens to add, edit or view a member. Every load goes through setTeamMemberList, which
 * builds a TeamMemberListRM from the search text, the single optional filter and the workshop id.
 * getTeamList sends that request, and setNewMemberList then either replaces the adapter or appends
 * to it. Search, pull to refresh and the filter popup all reset the endless scroll listener and
 * reload page 1, while scrolling asks for later pages. Results from the add and edit screens come
 * back through onActivityResult and patch the adapter in place.
 */
package com.pro.vento.fragments

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.pro.vento.activity.admin.ManageTeamMember
import com.pro.vento.adapter.TeamMemberListAdapter
import com.pro.vento.dialogs.TeamMemberSheetDialog
import com.pro.vento.interfaces.TeamMemberSelectListener
import com.pro.vento.model.Filter
import com.pro.vento.model.TeamMemberListRM
import com.pro.vento.model.UserDetailModel
import com.pro.vento.utility.CommonFunction
import com.pro.vento.utility.EndlessRecyclerViewScrollListener
import com.pro.vento.utility.MemberItemDecoration
import com.pro.vento.utility.MessageShow
import com.pro.vento.utility.NetworkHelper
import com.pro.vento.utility.PreferencesUtility
import com.pro.vento.utility.UserTypes
import com.pro.vento.utility.api.ApiCallBack
import com.pro.vento.utility.api.ApiInterface
import com.pro.vento.utility.api.DaggerAppComponent
import com.pro.vento.utility.api.callback.ListDataAPICallback
import com.pro.vento.utility.permissions.Modules
import com.pro.vento.utility.permissions.PermissionHandler
import com.pro.vento.utility.permissions.Permissions
import com.vna.ventonet.R
import kotlinx.android.synthetic.main.activity_my_team.*
import kotlinx.android.synthetic.main.activity_my_team.view.*
import javax.inject.Inject


const val INITIAL_PAGE = 1
/**
 * Rows per request. onLoadMore also uses it as the threshold below which no further pages are
 * requested.
 */
const val PAGE_SIZE = 15


class MyTeamFragment : Fragment() {

    @Inject
    lateinit var apiInterface: ApiInterface

    lateinit var permissionHandler: PermissionHandler

    var memberListAdapter: TeamMemberListAdapter? = null

    private lateinit var scrollListener: EndlessRecyclerViewScrollListener

    /**
     * At most one filter is sent, and null means none. The popup menu sets it and pull to refresh
     * clears it.
     */
    private var filter: Filter? = null

    /**
     * Created in onCreateOptionsMenu. The pull to refresh handler reads its first item, so it has
     * to exist before a refresh.
     */
    private var popupMenu: PopupMenu? = null

    lateinit var preferencesUtility: PreferencesUtility

    /**
     * Read from preferences once in initializeViews and sent with every list request.
     */
    lateinit var authToken: String

    companion object {
        fun newInstance(): MyTeamFragment {
            val bundle = Bundle()
            val fragment = MyTeamFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Injection must run before the first request uses apiInterface, and that request starts
        // from onViewCreated.
        DaggerAppComponent.builder().build().inject(this)
        return inflater.inflate(R.layout.activity_my_team, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without this call onCreateOptionsMenu is not invoked, and the filter popup is never
        // built.
        setHasOptionsMenu(true)
        permissionHandler = PermissionHandler(context!!)
        initializeViews(view)
        CommonFunction.hideSoftKeyboard(activity)
    }

    private fun initializeViews(view: View) {
        val addMemberButton = view.findViewById<FloatingActionButton>(R.id.btnAddTeamMember)
        // The handler decides from the user's permissions whether the add button is usable.
        permissionHandler.setAddMemberAccessPermission(addMemberButton)
        preferencesUtility = PreferencesUtility.getInstance(activity)
        authToken = preferencesUtility.getString(PreferencesUtility.AUTH_TOKEN)
        val layoutManager = LinearLayoutManager(activity)
        view.recyclerViewMyTeam.layoutManager = layoutManager
        view.recyclerViewMyTeam.setHasFixedSize(true)
        // Routes add-button taps to onSafeClick.
        CommonFunction.setSafeOnClickListener(view.btnAddTeamMember!!, ::onSafeClick)

        view.recyclerViewMyTeam.addItemDecoration(MemberItemDecoration(context!!))

        // scrollListener is assigned below, but this lambda reads it only when a search is
        // submitted. Other editor actions return false and are left to the default handling.
        edtSearch.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Clearing the listener's state together with a page 1 reload keeps its paging in
                // step with the new result list.
                scrollListener.resetState()
                setTeamMemberList(1, true)
                true
            } else false
        }

        scrollListener = object : EndlessRecyclerViewScrollListener(layoutManager) {
            override fun onLoadMore(
                page: Int,
                totalItemsCount: Int,
                view: RecyclerView
            ) {
                // A list shorter than PAGE_SIZE means the first page already held every row, so
                // nothing more is asked for. For example, 12 rows stop here, while 15 request the
                // listener's page plus one.
                if(totalItemsCount >= PAGE_SIZE) {
                    setTeamMemberList(page + 1, false)
                }
            }
        }

        swipeRefreshLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                scrollListener.resetState()
                filter = null
                // Marks the first popup entry checked while the filter is cleared, so the popup
                // matches the unfiltered reload.
                popupMenu!!.menu.getItem(0).isChecked = true
                setTeamMemberList(1, true)
            }
        } )
        view.recyclerViewMyTeam.addOnScrollListener(scrollListener)
        // Initial load. Page 1 with reset builds a fresh adapter.
        setTeamMemberList(1, true)
    }

    private fun setTeamMemberList(page: Int, isReset: Boolean) {
        // The search text is read on every call, so later page requests keep the current search
        // term.
        val searchName = edtSearch.text.toString()
        val filters = ArrayList<Filter>()
        // The filter list holds zero or one entry.
        if(filter != null) {
            filters.add(filter!!)
        }
        Log.d("WorkShopId", "id is" + preferencesUtility.getLong(PreferencesUtility.WORKSHOP_ID))
        val workShopId = preferencesUtility.getLong(PreferencesUtility.WORKSHOP_ID)
        getTeamList(
            TeamMemberListRM(
                PAGE_SIZE,
                page,
                workShopId,
                filters,
                searchName
            ), isReset
        )
    }

    /**
     * isReset is carried into both callbacks. It decides whether results replace or extend the
     * list, and whether an error empties it.
     */
    private fun getTeamList(teamMemberListRM: TeamMemberListRM, isReset: Boolean) {
        // When offline, stop both spinners and show a message without sending anything. The list
        // is left as it was.
        if (!NetworkHelper.isOnline(context)) {
            progressBar.visibility = View.GONE
            MessageShow.noInternetConnection(context)
            swipeRefreshLayout.isRefreshing = false
            return
        }
        progressBar.visibility = View.VISIBLE
        progressBar.show()
        txtNoRecords.visibility = View.GONE

        CommonFunction.convertToJSON(teamMemberListRM)
        val call = apiInterface.getTeamMemberList(authToken, teamMemberListRM)

        ApiCallBack.executeListDataApi(activity, call, object : ListDataAPICallback<UserDetailModel> {
            override fun onSuccessfulResponse(responseBody: List<UserDetailModel>?) {
                // Dropped when the view is gone, as after a rotation
                if (view == null) return
                progressBar.hide()
                swipeRefreshLayout.isRefreshing = false
                try {
                    // A null body throws here and the catch ignores it, so the current list stays
                    // unchanged.
                    val arrayList = ArrayList(responseBody!!)
                    setNewMemberList(arrayList,isReset)
                }  catch (e: Exception) {
                }
            }
            override fun onErrorResponse(
                errorMessage: String?,
                errorCode: Int,
                activity: Context?
            ) {
                if (view == null) return
                progressBar.hide()
                swipeRefreshLayout.isRefreshing = false

                // Only a reset load clears the list and shows the no records text. A failed later
                // page keeps the rows already shown.
                if(isReset) {
                    txtNoRecords.visibility = View.VISIBLE
                    setNewMemberList(ArrayList(), isReset)
                }
            }
        })
    }

    private fun setNewMemberList(
        teamMemberList: ArrayList<UserDetailModel>,
        isReset: Boolean
    ) {
        // A fresh adapter is built for a reset load, or when no adapter holds rows yet. Otherwise
        // the page is appended. With no context attached, no new adapter is created.
        if(isReset ||  memberListAdapter == null || memberListAdapter!!.itemCount == 0) {
            context?.let {
                memberListAdapter = TeamMemberListAdapter(apiInterface,it, teamMemberList, permissionHandler)
                recyclerViewMyTeam.adapter = memberListAdapter
            }
        } else {
            memberListAdapter!!.addMoreTeamMember(teamMemberList)
        }
        // The listener is set again on every call, so a freshly built adapter gets one as well.
        memberListAdapter!!.setItemSelectListener(object : TeamMemberSelectListener{
            override fun onTeamMemberSelect(model: UserDetailModel, action: Int) {
                when(action) {
                    // Viewing opens the detail sheet, but only with view permission on the MY_TEAM
                    // module.
                    ManageTeamMember.ACTION_VIEW_MEMBER -> {
                        if(permissionHandler.hasPermissionInModule(Modules.MY_TEAM, Permissions.P_VIEW)) {
                            val teamMemberSheetDialog =
                                TeamMemberSheetDialog.newInstance(model)
                            teamMemberSheetDialog.show(
                                childFragmentManager,
                                ""
                            )
                        }
                    }
                    ManageTeamMember.ACTION_EDIT_MEMBER -> {
                        val profileIntent = ManageTeamMember.getStarterIntent(context!!, ManageTeamMember.ACTION_EDIT_MEMBER, model.userId)
                        // This request code is handled by the update branch in onActivityResult.
                        startActivityForResult(profileIntent, ManageTeamMember.ACTION_EDIT_MEMBER)
                        activity!!.overridePendingTransition(R.anim.right_in, R.anim.left_out)
                    }
                }
            }
        })
    }

    @SuppressLint("RestrictedApi")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_search_team_member, menu)
        val menuItem = menu.findItem(R.id.action_filter)
        val view = menuItem.actionView
        // The filter item's action view anchors the popup, and tapping that view opens it.
        popupMenu = PopupMenu(context!!, view)
        popupMenu!!.inflate(R.menu.menu_member_filter)
        CommonFunction.setSafeOnClickListener(view) {
            popupMenu!!.show()
        }
        popupMenu!!.setOnMenuItemClickListener {
            // Role entries send the user type number as a string under role_id. Blocked sends
            // active_flag 0 and active sends 1.
            it.isChecked = true
            when(it.itemId) {
                R.id.actionManager -> filter = Filter("role_id", UserTypes.WORKSHOP_MANAGER.userType.toString())
                R.id.actionOwner -> filter = Filter("role_id",UserTypes.WORKSHOP_ADMIN.userType.toString())
                R.id.actionMechanic -> filter = Filter("role_id",UserTypes.WORKSHOP_MECHANIC.userType.toString())
                R.id.actionBlocked -> filter = Filter("active_flag","0")
                R.id.actionActive -> filter = Filter("active_flag","1")
                R.id.actionNone -> filter = null
            }
            // Any choice, including the one already checked, restarts from page 1. An unlisted
            // item id keeps the previous filter but still reloads.
            scrollListener.resetState()
            setTeamMemberList(1, true)

            true
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    fun onSafeClick(view: View) {
        // Only the add button is routed here. Taps on other views do nothing.
        if (view.id == R.id.btnAddTeamMember) {

            // When offline, show a message and never open the add screen.
            if (!NetworkHelper.isOnline(context)) {
                MessageShow.noInternetConnection(context)
                return
            }

            val addMemberIntent = ManageTeamMember.getStarterIntent(context!!, ManageTeamMember.ACTION_ADD_MEMBER, 0L)
            // With user id 0 the screen opens in add mode; the result is handled by the add branch
            // in onActivityResult.
            startActivityForResult(addMemberIntent, ManageTeamMember.ACTION_ADD_MEMBER)
            activity!!.overridePendingTransition(R.anim.right_in, R.anim.left_out)
        }
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Returns that are cancelled or not OK change nothing.
        if(resultCode == Activity.RESULT_OK) {
            when(requestCode) {
                ManageTeamMember.ACTION_ADD_MEMBER -> {
                    // Both branches expect the member in the team_member extra.
                    val teamMember = data!!.getSerializableExtra("team_member") as UserDetailModel
                    // With no adapter or an empty one, page 1 is reloaded from the server instead
                    // of inserting a single row.
                    if(memberListAdapter == null || memberListAdapter!!.itemCount <= 0) {
                        setTeamMemberList(1,true)
                    } else {
                        memberListAdapter!!.addNewTeamMember(teamMember)
                    }
                }
                ManageTeamMember.ACTION_EDIT_MEMBER -> {
                    val teamMember = data!!.getSerializableExtra("team_member") as UserDetailModel
                    // Edit is reached only from a row of the existing adapter, so that adapter is
                    // expected to be present here.
                    memberListAdapter!!.updateTeamMember(teamMember)
                }
            }
        }
    }
}
