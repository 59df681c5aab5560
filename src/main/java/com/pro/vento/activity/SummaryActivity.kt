/*
 * Displays a summary for a finished activity by hosting ActivitySummaryFragment with a
 * SummaryModel passed as a parcelable extra. The companion startActivity packs the model and
 * starts this screen with a slide animation. onCreate chooses only the toolbar title from the
 * model's activityTypeId. A type outside the five handled ones gets no fragment and the generic
 * summary title.
 */
package com.pro.vento.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.pro.vento.fragments.ActivitySummaryFragment
import com.pro.vento.model.SummaryModel
import com.pro.vento.utility.Constant
import com.vna.ventonet.R

/**
 * This activity show different activities summary .
 */
class SummaryActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_summary)
        // Both !! here and on model below throw if the extras or the SUMMARY_MODEL entry are
        // missing.
        val model = intent.extras!!.getParcelable<SummaryModel>(Constant.SUMMARY_MODEL)
        var title = getString(R.string.summary_text)
        // Every branch installs the same fragment with the same model; only the heading string
        // differs.
        when (model!!.activityTypeId) {
            Constant.ACTION_UNBOX -> {
                setFragment(ActivitySummaryFragment.newInstance(model))
                title = getString(R.string.unbox_summary_heading)
            }
            Constant.ACTION_ASSEMBLE -> {
                setFragment(ActivitySummaryFragment.newInstance(model))
                title = getString(R.string.assemble_summary_heading)
            }
            Constant.ACTION_ACTIVATE -> {
                setFragment(ActivitySummaryFragment.newInstance(model))
                title = getString(R.string.activate_summary_heading)
            }
            Constant.ACTION_SERVICE -> {
                setFragment(ActivitySummaryFragment.newInstance(model))
                title = getString(R.string.service_summary_heading)
            }
            Constant.ACTION_PRE_SALES -> {
                setFragment(ActivitySummaryFragment.newInstance(model))
                title = getString(R.string.presale_summary_heading)
            }
        }
        // The toolbar is set up after the switch so it shows the chosen heading.
        initToolBar(title)
    }

    /**
     * replace leaves at most one fragment in view_container; the fragment is returned so callers
     * can keep a reference.
     */
    protected fun setFragment(fragment: Fragment): Fragment {
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.view_container, fragment)
        fragmentTransaction.commit()
        return fragment
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * The context must be an AppCompatActivity, because the cast for the transition animation
         * throws otherwise.
         */
        fun startActivity(context: Context, summaryModel: SummaryModel) {
            val startingIntent = Intent(context, SummaryActivity::class.java)
            startingIntent.putExtra(Constant.SUMMARY_MODEL, summaryModel)
            context.startActivity(startingIntent)
            (context as AppCompatActivity).overridePendingTransition(R.anim.right_in, R.anim.left_out)
        }
    }
}
