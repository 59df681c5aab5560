/*
 * Shows one team member's details in a bottom sheet. The newInstance factory serializes the
 * UserDetailModel into the fragment arguments. onCreate reads it back, and onViewCreated copies
 * its fields into the text views and wires the close icon. The fields are filled once and the
 * sheet does not edit the model.
 */
package com.pro.vento.dialogs

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pro.vento.model.UserDetailModel
import com.pro.vento.utility.StringHelper
import com.vna.ventonet.R

class TeamMemberSheetDialog : BottomSheetDialogFragment() {

    companion object {

        private const val ARG_TEAM_MEMBER_DETAIL = "detail"

        /**
         * UserDetailModel must be Serializable for putSerializable. The sheet shows the copy read
         * back from the arguments.
         */
        fun newInstance(userDetailModel: UserDetailModel): TeamMemberSheetDialog {
            val fragment = TeamMemberSheetDialog()
            val args = Bundle()
            args.putSerializable(ARG_TEAM_MEMBER_DETAIL, userDetailModel)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * This is assigned only when arguments are present. A sheet built without newInstance throws
     * UninitializedPropertyAccessException when onViewCreated reads it.
     */
    private lateinit var userDetailModel: UserDetailModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            userDetailModel = arguments?.getSerializable(ARG_TEAM_MEMBER_DETAIL) as UserDetailModel
        }
        setStyle(STYLE_NORMAL, R.style.fullscreen_dialog_style)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Transparent window background
        if (dialog != null && dialog!!.window != null) {
            val window = dialog!!.window
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        return inflater.inflate(R.layout.team_member_view_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.txtTeamMemberFullName).text = userDetailModel.fullName
        // The role type is passed through StringHelper.capitalFirstLetter before it is shown. The
        // other fields are shown unchanged.
        view.findViewById<TextView>(R.id.txtTeamMemberType).text = StringHelper.capitalFirstLetter(userDetailModel.roleType)
        view.findViewById<TextView>(R.id.txtEmailId).text = userDetailModel.userEmail
        view.findViewById<TextView>(R.id.txtPhoneNumber).text = userDetailModel.phoneNumber
        view.findViewById<TextView>(R.id.txtMobileNumber).text = userDetailModel.mobileNumber
        view.findViewById<ImageView>(R.id.imgCloseSheet).setOnClickListener {
            this@TeamMemberSheetDialog.dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        if (dialog != null) {
            // This runs after super.onStart has shown the dialog, and stretches the window to full
            // width with the height fitted to the content.
            dialog!!.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

}
