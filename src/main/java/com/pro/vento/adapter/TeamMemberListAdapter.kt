/*
 * Shows a list of team members in a RecyclerView and lets the user view, edit, block or
 * reactivate, and remove each member. Each row is bound through data binding to a ClickHandler:
 * tapping the row goes to the select listener, and tapping its options button opens a popup menu.
 * Edit also goes to the listener. Remove and status change first show a confirmation dialog and
 * check for a network connection, then call the API through ApiCallBack. The list is shared,
 * mutable state: insertions, updates, page appends, deletions and status changes all modify it in
 * place and then notify the RecyclerView. setItemSelectListener must be called before any row or
 * edit action is used.
 */
package com.pro.vento.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.PopupMenu
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.pro.vento.activity.admin.ManageTeamMember
import com.pro.vento.dialogs.ACTION_NO
import com.pro.vento.dialogs.ACTION_YES
import com.pro.vento.dialogs.ConfirmationDialog
import com.pro.vento.interfaces.ActionListener
import com.pro.vento.interfaces.TeamMemberSelectListener
import com.pro.vento.model.UserDetailModel
import com.pro.vento.utility.DialogShow
import com.pro.vento.utility.MessageShow
import com.pro.vento.utility.NetworkHelper
import com.pro.vento.utility.PreferencesUtility
import com.pro.vento.utility.StringHelper
import com.pro.vento.utility.UserTypes
import com.pro.vento.utility.api.ApiCallBack
import com.pro.vento.utility.api.ApiInterface
import com.pro.vento.utility.api.callback.DataAPICallback
import com.pro.vento.utility.permissions.PermissionHandler
import com.pro.vento.vento.databinding.TeamMemberBinding
import com.vna.ventonet.R

/**
 * teamMemberList is the caller's own list object, not a copy, so every change made here is also
 * seen by the caller's reference.
 */
class TeamMemberListAdapter(
    var apiInterface: ApiInterface,
    val context: Context,
    private val teamMemberList: ArrayList<UserDetailModel>,
    private val permissionHandler: PermissionHandler
) :
    RecyclerView.Adapter<TeamMemberListAdapter.TeamMemberViewHolder>() {

    /**
     * lateinit, so reading it before setItemSelectListener assigns it throws
     * UninitializedPropertyAccessException on the first row tap or edit.
     */
    lateinit var teamMemberSelectListener: TeamMemberSelectListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TeamMemberViewHolder {
        val teamMemberBinding: TeamMemberBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.item_team_member, parent, false
        )
        return TeamMemberViewHolder(teamMemberBinding)
    }

    override fun getItemCount(): Int {
        return teamMemberList.size
    }

    override fun onBindViewHolder(teamMemberViewHolder: TeamMemberViewHolder, position: Int) {
        // The position comes from the RecyclerView and is expected to be within 0 until
        // teamMemberList.size.
        teamMemberViewHolder.bind(teamMemberList.get(position))
    }

    fun addNewTeamMember(newTeamMember: UserDetailModel) {
        // New members go to the head of the list, and notifyItemInserted(0) makes only that row
        // animate in instead of rebinding every row.
        teamMemberList.add(0, newTeamMember)
        notifyItemInserted(0)
    }

    /**
     * Finds the first member whose userId matches and copies the editable fields onto that
     * existing object, so other holders of the object see the new values. If no member matches,
     * nothing changes and no notification is sent.
     */
    fun updateTeamMember(updatedTeamMember: UserDetailModel) {
        for ((index, teamMember) in teamMemberList.withIndex()) {
            if (teamMember.userId == updatedTeamMember.userId) {
                teamMember.firstName = updatedTeamMember.firstName
                teamMember.lastName = updatedTeamMember.lastName
                teamMember.roleId = updatedTeamMember.roleId
                teamMember.roleType = updatedTeamMember.roleType
                // An empty incoming imageUrl keeps the current image, so an edit without a new
                // photo does not clear the avatar.
                if (!StringHelper.isEmpty(updatedTeamMember.imageUrl)) {
                    teamMember.imageUrl = updatedTeamMember.imageUrl
                }
                teamMember.phoneNumber = updatedTeamMember.phoneNumber
                teamMember.mobileNumber = updatedTeamMember.mobileNumber
                notifyItemChanged(index)
                // userId is treated as unique, so the search stops after the first match.
                break
            }
        }
    }

    fun addMoreTeamMember(newteamMemberList: ArrayList<UserDetailModel>) {
        // Used for paging: the new page is appended at the end, and notifyDataSetChanged rebinds
        // every row.
        teamMemberList.addAll(newteamMemberList)
        notifyDataSetChanged()
    }

    fun setItemSelectListener(teamMemberSelectListener: TeamMemberSelectListener) {
        this.teamMemberSelectListener = teamMemberSelectListener
    }

    inner class TeamMemberViewHolder(private val teamMemberBinding: TeamMemberBinding) :
        RecyclerView.ViewHolder(teamMemberBinding.root) {

        fun bind(item: UserDetailModel) {
            // The layout reads userDetail, and it calls the ClickHandler methods with this same
            // item, so each click acts on the row's own model.
            teamMemberBinding.userDetail = item
            teamMemberBinding.clickListener = ClickHandler()
            // Runs the bindings immediately so recycled views don't briefly show the previous
            // member's data.
            teamMemberBinding.executePendingBindings()
        }
    }


    inner class ClickHandler {

        fun onItemClick(view: View, userDetailModel: UserDetailModel) {
            // A row tap always goes to the listener as a view action, with no network check.
            teamMemberSelectListener.onTeamMemberSelect(userDetailModel, ManageTeamMember.ACTION_VIEW_MEMBER)
        }

        fun onOptionsClick(view: View, userDetailModel: UserDetailModel) {
            // A workshop manager gets no options menu for members with role 4
            if (PreferencesUtility.getInstance(context)
                    .getLong(PreferencesUtility.USER_TYPE_ID) == UserTypes.WORKSHOP_MANAGER.userType
                && userDetailModel.roleId.toInt() == 4
            ) {
            } else {
                // Reached in every case except the role-4 combination above, where the tap does
                // nothing.
                showPopup(view, userDetailModel, context)
            }
        }
    }

    fun showPopup(v: View, userDetailModel: UserDetailModel, mContext: Context) {
        val menu = PopupMenu(mContext, v)
        menu.inflate(R.menu.team_member_menu)
        var editItem = menu.menu.findItem(R.id.menu_edit)
        // The status item is taken by position, so it must stay the second entry in
        // team_member_menu. handleMenu matches it by id instead.
        var activeInactiveItem = menu.menu.getItem(1)

        // An activeFlag of 0 marks an inactive member: the toggle is titled as an activate action
        // and edit is hidden. Any other value titles it block and shows edit.
        if (userDetailModel.activeFlag == 0) {
            activeInactiveItem.title = context.getString(R.string.active)
            editItem.isEnabled = false
            editItem.isVisible = false
        } else {
            activeInactiveItem.title = context.getString(R.string.block)
            editItem.isVisible = true
            editItem.isEnabled = true
        }
        // Runs after the active-state setup, so any change the permission handler makes to the
        // menu items is applied last.
        permissionHandler.setMemberListItemPermission(menu.menu)
        menu.setOnMenuItemClickListener { item: MenuItem ->
            handleMenu(item, userDetailModel, mContext)
        }
        menu.show()
    }

    /**
     * Returns true when the click was consumed. An offline edit returns false.
     */
    private fun handleMenu(item: MenuItem, userDetailModel: UserDetailModel, context: Context):
            Boolean {
        when (item.itemId) {
            R.id.menu_edit -> {
                // Edit checks connectivity before handing off, and shows the no-internet message
                // instead of opening the editor.
                if (NetworkHelper.isOnline(context)) {
                    teamMemberSelectListener.onTeamMemberSelect(userDetailModel, ManageTeamMember.ACTION_EDIT_MEMBER)
                } else {
                    MessageShow.noInternetConnection(context)
                    return false
                }
                return true

            }

            R.id.menu_remove -> {
                var message = context.getString(
                    R.string
                        .message_member_remove, userDetailModel.fullName
                )
                var confirmationDialog = ConfirmationDialog.newInstance("Attention", message, false)
                confirmationDialog.setDialogActionListener(object : ActionListener {
                    override fun onAction(actionCode: Int) {
                        when (actionCode) {
                            ACTION_YES -> {
                                // Connectivity is checked when Yes is pressed. If offline, the
                                // dialog stays open so the user can retry.
                                if (NetworkHelper.isOnline(context)) {
                                    deleteTeamMember(userDetailModel)
                                    confirmationDialog.dismiss()
                                } else {
                                    MessageShow.noInternetConnection(context)
                                }

                            }
                            ACTION_NO -> {
                                confirmationDialog.dismiss()
                            }
                        }
                    }
                })
                // The context must be an AppCompatActivity to reach its fragment manager,
                // otherwise this cast throws ClassCastException.
                confirmationDialog.show((context as AppCompatActivity).supportFragmentManager, "Remove Member")
                return true

            }
            R.id.menu_active_inactive -> {
                // Inverts the flag: 0 becomes 1, and any other value becomes 0. For example, an
                // active member with flag 1 is sent status 0.
                var changeStatus = if (userDetailModel.activeFlag == 0) {
                    1
                } else {
                    0
                }

                // item.title is the activate or block text set in showPopup, so the prompt names
                // the action the user picked.
                var message = context.getString(
                    R.string
                        .message_member_status_change, item.title, userDetailModel.fullName
                )
                var confirmationDialog = ConfirmationDialog.newInstance("Attention", message, false)
                confirmationDialog.setDialogActionListener(object : ActionListener {
                    override fun onAction(actionCode: Int) {
                        when (actionCode) {
                            ACTION_YES -> {
                                if (NetworkHelper.isOnline(context)) {
                                    changeTeamMemberStatus(userDetailModel, changeStatus)
                                    confirmationDialog.dismiss()
                                } else {
                                    MessageShow.noInternetConnection(context)
                                }

                            }
                            ACTION_NO -> {
                                confirmationDialog.dismiss()
                            }
                        }
                    }
                })
                confirmationDialog.show((context as AppCompatActivity).supportFragmentManager, "Remove Member")
                return true

            }
            else -> return false
        }
    }


    private fun deleteTeamMember(userDetailModel: UserDetailModel) {
        // The progress dialog is dismissed in both callbacks, so it closes whether the request
        // succeeds or fails.
        var progressDialog = DialogShow.showProgressDialog(
            context, context.getString(R.string
                .please_wait)
        )
        var authToken = PreferencesUtility.getInstance(context).
            getString(PreferencesUtility.AUTH_TOKEN)
        var deleteRequest = apiInterface.deleteTeamMember(authToken, userDetailModel.userId)

        ApiCallBack.executeDataApi(
            context,
            deleteRequest,
            object : DataAPICallback<HashMap<String, String>> {
                override fun onSuccessfulResponse(responseModel: HashMap<String, String>) {
                    DialogShow.dismissProgressDialog(progressDialog)
                    // remove() finds the member by equals and drops only the first match. The row
                    // goes away only after the server confirms.
                    teamMemberList.remove(userDetailModel)
                    notifyDataSetChanged()
                    MessageShow.showToast(context, context.getString(R.string
                        .message_team_member_removed))
                }

                // This context parameter is the one the callback provides and shadows the
                // adapter's context for the toast.
                override fun onErrorResponse(errorMessage: String, errorCode: Int, context: Context) {
                    DialogShow.dismissProgressDialog(progressDialog)
                    MessageShow.showToast(context, errorMessage)
                }
            })
    }

    private fun changeTeamMemberStatus(userDetailModel: UserDetailModel, newStatus: Int) {
        var progressDialog = DialogShow.showProgressDialog(
            context, context.getString(R.string
                .please_wait)
        )
        // Form body for the status call. For example, newStatus 1 with userId 42 gives status "1"
        // and team_member_id "42".
        var changeStatus = HashMap<String, String>()
        changeStatus.put("status", newStatus.toString())
        changeStatus.put("team_member_id", userDetailModel.userId.toString())
        var authToken = PreferencesUtility.getInstance(context).
            getString(PreferencesUtility.AUTH_TOKEN)
        var changeStatusRequest = apiInterface.changeStatus(authToken, changeStatus)

        ApiCallBack.executeDataApi(
            context,
            changeStatusRequest,
            object : DataAPICallback<HashMap<String, String>> {
                override fun onSuccessfulResponse(responseModel: HashMap<String, String>) {
                    DialogShow.dismissProgressDialog(progressDialog)
                    // The flag is changed locally only after success, so the row and the next
                    // popup (title and edit visibility) follow the server's state.
                    userDetailModel.activeFlag = newStatus
                    notifyDataSetChanged()
                    MessageShow.showToast(context, context.getString(R.string
                        .message_status_updated))
                }

                // On failure activeFlag is left as it was, so the menu still offers the same
                // toggle.
                override fun onErrorResponse(errorMessage: String, errorCode: Int, context: Context) {
                    DialogShow.dismissProgressDialog(progressDialog)
                    MessageShow.showToast(context, errorMessage)
                }
            })
    }
}
