/*
 * Lets the user switch the app language between English and Spanish from a bottom sheet, then
 * restarts the calling screen so it is rebuilt in the new language. The caller picks which screen
 * to restart by passing LOGIN_SCREEN or HOME_SCREEN to newInstance, which stores it in the
 * fragment arguments. When the view is created, the chips are set from the saved language before
 * the change listener is attached. The chip listener then saves the new locale through
 * LocaleHelper, launches the matching screen and closes the sheet.
 */
package com.pro.vento.dialogs

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.pro.vento.activity.SplashScreenActivity
import com.pro.vento.utility.CommonFunction
import com.pro.vento.utility.LocaleHelper
import com.vna.ventonet.R

const val LOGIN_SCREEN = 1
const val HOME_SCREEN = 2

class LanguageBottomSheetDialog : BottomSheetDialogFragment() {

    companion object {

        /**
         * Use this factory instead of the constructor: onViewCreated reads the "screen" argument
         * with a non-null assertion, so a fragment built without arguments throws there.
         */
        fun newInstance(screen: Int): LanguageBottomSheetDialog {
            val fragment = LanguageBottomSheetDialog()
            val arg = Bundle()
            arg.putInt("screen", screen)
            fragment.arguments = arg
            return fragment
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.fullscreen_dialog_style)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Transparent window background
        if (dialog != null && dialog!!.window != null) {
            val window = dialog!!.window
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        return inflater.inflate(R.layout.change_language_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any screen value other than LOGIN_SCREEN or HOME_SCREEN still lets the locale change
        // below, but then no screen is restarted.
        val screen = arguments!!.getInt("screen")
        view.findViewById<ImageView>(R.id.imgCloseSheet).setOnClickListener {
            this@LanguageBottomSheetDialog.dismiss()
        }

        var selectedLanguage = LocaleHelper.getLanguage(context)

        // The chips are checked before the group listener is attached, so this initial state never
        // triggers a restart. A stored language other than "en" or "es" leaves both chips
        // unchecked.
        view.findViewById<Chip>(R.id.chipEnglish).isChecked = selectedLanguage.equals("en")
        view.findViewById<Chip>(R.id.chipSpanish).isChecked = selectedLanguage.equals("es")

        view.findViewById<ChipGroup>(R.id.chipLanguageGroup).setOnCheckedChangeListener(object: ChipGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: ChipGroup, checkedId: Int) {
                // A checkedId matching neither chip, such as none being checked, leaves the locale
                // unchanged, but the screen branch below still runs.
                when(checkedId) {
                    R.id.chipEnglish -> {
                        LocaleHelper.setLocale(context, "en")
                    }
                    R.id.chipSpanish -> {
                        LocaleHelper.setLocale(context, "es")
                    }
                }
                when(screen) {
                    LOGIN_SCREEN -> {
                        CommonFunction.startLoginScreen(context!!)
                    }
                    HOME_SCREEN -> {
                        // The home screen is relaunched through the splash activity with
                        // ALREADYLOGGEDIN set, and the host activity is then finished. The casts
                        // below require the host to be an AppCompatActivity, otherwise they throw
                        // ClassCastException.
                        val intent = Intent(context, SplashScreenActivity::class.java)
                        intent.putExtra("ALREADYLOGGEDIN", true)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        context?.startActivity(intent)
                        (context as AppCompatActivity).overridePendingTransition(R.anim.right_in, R.anim.left_out)
                        (context as AppCompatActivity).finish()
                    }
                }
                this@LanguageBottomSheetDialog.dismiss()
            }
        })
    }

    override fun onStart() {
        super.onStart()
        if (dialog != null) {
            // The dialog window is shown by super.onStart, so the size is set after it: full
            // width, with the height fitted to the sheet content.
            dialog!!.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

}
