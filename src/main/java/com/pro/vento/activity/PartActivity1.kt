/*
 * Lets the user pick spare parts for one motorcycle and hand them back to the calling screen.
 * There are two modes. In the part-book mode the user drills through category, section and part
 * dialogs. In the advanced mode the user types a section number, part number or unique code and
 * runs a server search. Both modes add entries to one SuggestedPartsAdapter, and the add button
 * validates the chosen entries and returns them as an activity result. State shared across these
 * paths is the motorcycle id read from the launch intent, the injected apiInterface and a cached
 * section list that is fetched only once.
 */
package com.pro.vento.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.pro.vento.adapter.SectionImageAdapter
import com.pro.vento.adapter.SuggestedPartsAdapter
import com.pro.vento.dialogs.PartSpinnerDialog
import com.pro.vento.dialogs.SubCategorySpinner
import com.pro.vento.interfaces.OnSpinnerItemSelected
import com.pro.vento.interfaces.OnSpinnerItemSelectedGeneric
import com.pro.vento.interfaces.SpinnerClickListener
import com.pro.vento.model.DetailPartModel
import com.pro.vento.model.Photo
import com.pro.vento.model.Section
import com.pro.vento.utility.CommonFunction
import com.pro.vento.utility.Constant
import com.pro.vento.utility.CustomTextWatcher
import com.pro.vento.utility.MessageShow
import com.pro.vento.utility.PreferencesUtility
import com.pro.vento.utility.SpinnerItemDialogFragment
import com.pro.vento.utility.StringHelper
import com.pro.vento.utility.Validation
import com.pro.vento.utility.api.ApiCallBack
import com.pro.vento.utility.api.ApiInterface
import com.pro.vento.utility.api.DaggerAppComponent
import com.pro.vento.utility.api.callback.ListDataAPICallback
import com.vna.ventonet.R
import kotlinx.android.synthetic.main.activity_add_part1.*
import java.util.Collections
import javax.inject.Inject

/**
 * Implements SpinnerClickListener so that taps on spCategory, spSubCategory and spPart all arrive
 * in onSpinnerClick, which tells them apart by view id.
 */
class PartActivity1 : BaseActivity(), SpinnerClickListener {

    /**
     * Taken from the launch intent and sent as motorcycle_id in every request; it stays 0 if the
     * extra is absent.
     */
    private var motorCycleId: Long = 0
    lateinit var suggestedPartsAdapter: SuggestedPartsAdapter
    /**
     * Filled in onCreate with exactly two labels, body and engine, and shown by the category
     * dialog.
     */
    internal var categoryList = ArrayList<String>()
    /**
     * Link read from the "booklet_pdf" extra; if it is empty or missing, the download button is
     * hidden.
     */
    var booklet_pdf: String? = null

    @Inject
    lateinit var apiInterface: ApiInterface
    /**
     * Cache of sections from the server; while it is empty, tapping the section spinner fetches
     * it, and afterwards the cached list is reused.
     */
    internal var bodySectionList: ArrayList<Section> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_part1)
        // Injection must happen before any request method runs, because apiInterface is lateinit
        // and would throw if read unset.
        DaggerAppComponent.builder().build().inject(this)
        initToolBar(getString(R.string.part_search))
        motorCycleId = getIntent().getLongExtra(Constant.MODEL_ID, 0)
        booklet_pdf = getIntent().getStringExtra("booklet_pdf")
        spCategory.setOnSpinnerClickListener(this)
        spSubCategory.setOnSpinnerClickListener(this)
        spPart.setOnSpinnerClickListener(this)
        categoryList.add(getString(R.string.body))
        categoryList.add(getString(R.string.engine))
        // The adapter is created before the listeners are wired, because every search path and
        // dialog callback writes into suggestedPartsAdapter.
        setSuggestedPartList()
        initializeViews()
    }

    private fun setSuggestedPartList() {
        // Starts empty and is filled only by a part-dialog pick or a search result.
        suggestedPartsAdapter = SuggestedPartsAdapter(ArrayList(), this@PartActivity1)
        recyclerSuggestParts.adapter = suggestedPartsAdapter
        recyclerSuggestParts.layoutManager = LinearLayoutManager(this@PartActivity1)
    }

    fun initializeViews() {
        // Switches to advanced search only when it is not already visible, so tapping the active
        // mode again does not wipe what the user typed.
        btnAdvanzSearch.setOnClickListener {
            if (llAdvanceSearch.visibility != View.VISIBLE) {
                rlPartSearch.visibility = View.GONE
                btnAdvanzSearch.background =
                    ContextCompat.getDrawable(this, (R.drawable.rounded_btn_filled))
                btnAdvanzSearch.setTextColor(ContextCompat.getColor(this, (R.color.white)))
                btnPartBookSearch.setTextColor(ContextCompat.getColor(this, (R.color.unbox_color)))
                btnPartBookSearch.background =
                    ContextCompat.getDrawable(this, (R.drawable.rounded_btn))
                llAdvanceSearch.visibility = View.VISIBLE
                // Clearing these fields fires their text watchers with empty text, which the
                // watchers skip, so no reset cascade follows.
                edtSectionNo.setText("")
                edtPartNo.setText("")
                edtUniquePartNo.setText("")
            }
        }
        btnPartBookSearch.setOnClickListener {
            if (rlPartSearch.visibility != View.VISIBLE) {
                llAdvanceSearch.visibility = View.GONE
                btnAdvanzSearch.background =
                    ContextCompat.getDrawable(this, (R.drawable.rounded_btn))
                btnPartBookSearch.background =
                    ContextCompat.getDrawable(this, (R.drawable.rounded_btn_filled))
                btnAdvanzSearch.setTextColor(ContextCompat.getColor(this, (R.color.unbox_color)))
                btnPartBookSearch.setTextColor(ContextCompat.getColor(this, (R.color.white)))
                rlPartSearch.visibility = View.VISIBLE
                // Leaving advanced mode clears all three dialog selections so the part-book flow
                // starts fresh.
                spCategory.resetSelection()
                spSubCategory.resetSelection()
                spPart.resetSelection()
            }
        }
        edtSectionNo.addTextChangedListener(object : CustomTextWatcher() {
            override fun onTextChange(s: CharSequence) {
                // The result of isEmpty is discarded, so typing in the section field changes no
                // other field.
                StringHelper.isEmpty(s.toString())
            }
        })
        edtPartNo.addTextChangedListener(object : CustomTextWatcher() {
            override fun onTextChange(s: CharSequence) {
                // A non-empty part number clears the unique code, because part-number search and
                // unique-code search are kept exclusive; the section number is kept since part
                // search needs it.
                if (!StringHelper.isEmpty(s.toString())) {
                    resetByPartNo()
                }
            }
        })
        edtUniquePartNo.addTextChangedListener(object : CustomTextWatcher() {
            override fun onTextChange(s: CharSequence) {
                if (!StringHelper.isEmpty(s.toString())) {
                    resetByUnique()
                }
            }
        })

        // Reacts only to the keyboard search action and returns true to consume it; any other
        // action returns false and gets default handling.
        val actionListener: TextView.OnEditorActionListener =
            TextView.OnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    suggestedPartsAdapter.removeUnselectedPart()
                    // The section and part fields share one rule: a section number is required.
                    // For example, pressing search in the part field with the section field empty
                    // sets the error on section_layout and sends no request.
                    if (v.id == R.id.edtSectionNo || v.id == R.id.edtPartNo) {
                        if (Validation.hasText(
                                edtSectionNo,
                                section_layout,
                                getString(R.string.error_message_section_number_validation)
                            )
                        ) {
                            getPartSectionSearch()
                        }
                    }


                    // The unique-code field needs only its own text; with a code entered the
                    // request still carries the section and part fields, which resetByUnique
                    // normally has emptied.
                    if (v.id == R.id.edtUniquePartNo) {
                        if (Validation.hasText(
                                edtUniquePartNo,
                                unique_layout,
                                getString(R.string.error_message_unique_number_validation)
                            )
                        ) {
                            getPartSectionSearch()
                        }
                    }
                    return@OnEditorActionListener true
                }
                return@OnEditorActionListener false
            }

        // hasFocus is not checked, so the reset runs both when a field gains focus and when it
        // loses it.
        val focusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            when (v.id) {
                R.id.edtSectionNo -> resetBySectionNo()
                R.id.edtPartNo -> resetByPartNo()
                R.id.edtUniquePartNo -> resetByUnique()
            }
        }

        edtSectionNo.setOnEditorActionListener(actionListener)
        edtPartNo.setOnEditorActionListener(actionListener)
        edtUniquePartNo.setOnEditorActionListener(actionListener)

        edtSectionNo.setOnFocusChangeListener(focusChangeListener)
        edtPartNo.setOnFocusChangeListener(focusChangeListener)
        edtUniquePartNo.setOnFocusChangeListener(focusChangeListener)

        // Rejects an empty selection, and rejects the whole list if any entry has quantity 0; only
        // when every entry passes is the list returned.
        CommonFunction.setSafeOnClickListener(btnAddPart) {
            val selectedPartList = suggestedPartsAdapter.selectedPart()
            if (selectedPartList.size == 0) {
                MessageShow.showToast(this@PartActivity1, getString(R.string.message_select_part))
            } else {
                for (i in 0..selectedPartList.size - 1) {
                    if (selectedPartList[i].quantity == 0) {
                        MessageShow.showToast(
                            this@PartActivity1,
                            getString(R.string.message_enter_part_quantity)
                        )
                        return@setSafeOnClickListener
                    }
                }
                val intent = Intent()
                // The caller reads the chosen parts from the "part_list" extra of the RESULT_OK
                // intent.
                intent.putExtra("part_list", selectedPartList)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
        // The booklet link is opened with ACTION_VIEW, so whichever installed app handles the URI
        // shows it.
        if (!StringHelper.isEmpty(booklet_pdf)) {
            downloadPartBooklet.visibility = View.VISIBLE
            CommonFunction.setSafeOnClickListener(downloadPartBooklet) {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(booklet_pdf)))
            }
        } else {
            downloadPartBooklet.visibility = View.GONE
        }
    }

    /**
     * A unique code replaces both other criteria, so section and part numbers are cleared along
     * with all three error messages.
     */
    private fun resetByUnique() {
        edtSectionNo.setText("")
        edtPartNo.setText("")
        section_layout.setError(null)
        part_layout.setError(null)
        unique_layout.setError(null)
    }

    /**
     * Keeps the section number, which part-number search also requires, and clears only the unique
     * code.
     */
    private fun resetByPartNo() {
        edtUniquePartNo.setText("")
        part_layout.setError(null)
        unique_layout.setError(null)
    }

    /**
     * Like resetByPartNo, this clears only the opposing unique code and its error, and leaves the
     * part number as typed.
     */
    private fun resetBySectionNo() {
        edtUniquePartNo.setText("")
        section_layout.setError(null)
        unique_layout.setError(null)
    }

    override fun onSpinnerClick(v: View) {
        when (v.id) {
            R.id.spCategory -> {
                val spinnerItemDialog = SpinnerItemDialogFragment.newInstance(v.id, categoryList)
                spinnerItemDialog.setOnSpinnerItemSelected(object : OnSpinnerItemSelected {
                    override fun onSpinnerItemSelected(
                        index: Int, id: Int, itemKey: String?, item: String?,
                        additionalData: String?
                    ) {
                        // Picking a category clears the section choice; the section request itself
                        // sends only motorcycle_id.
                        spSubCategory.setSelectedItem("", "")
                        spCategory.setSelectedItem(item, itemKey)
                    }
                })
                spinnerItemDialog.show(supportFragmentManager, "Category List")
            }

            R.id.spSubCategory -> {
                suggestedPartsAdapter.removeUnselectedPart()
                // Fetches sections only while the cache is empty; once filled, the dialog opens at
                // once from memory.
                if (bodySectionList.size <= 0) {
                    getSectionByCategory()
                } else {
                    setSectionSpinner(bodySectionList)
                }
            }
            R.id.spPart -> {
                // The selected item id is the section id stored as a string by setSectionSpinner;
                // an empty id means no section was chosen yet.
                if (!StringHelper.isEmpty(spSubCategory.getSelectedItemID())) {
                    getPartBySection(spSubCategory.getSelectedItemID().toLong())
                } else {
                    MessageShow.showToast(
                        this@PartActivity1,
                        resources.getString(R.string.message_select_section)
                    )
                }
            }
        }
    }

    /**
     * Discards unselected suggestions, then requests the sections of the current motorcycle and
     * opens the section dialog when they arrive.
     */
    private fun getSectionByCategory() {
        suggestedPartsAdapter.removeUnselectedPart()
        val mContext = this@PartActivity1
        val authToken =
            PreferencesUtility.getInstance(mContext).getString(PreferencesUtility.AUTH_TOKEN)
        val params = HashMap<String, Long>()
        params.put("motorcycle_id", motorCycleId)
        // The returned JSON is not used; the request is built from params directly.
        CommonFunction.convertToJSON(params)
        val call = apiInterface.getSectionByCategory(authToken, params)
        ApiCallBack.executeListDataApi(mContext, call, object : ListDataAPICallback<Section> {
            override fun onSuccessfulResponse(responseBody: List<Section>?) {
                // Storing the response in the cache is what makes later taps skip the network.
                bodySectionList = responseBody as ArrayList<Section>
                setSectionSpinner(bodySectionList)
            }

            override fun onErrorResponse(
                errorMessage: String?,
                errorCode: Int,
                activity: Context?
            ) {
                MessageShow.showToast(this@PartActivity1, errorMessage)
            }
        })
    }

    /**
     * Builds a new horizontal adapter for each selected section, replacing the images shown
     * before.
     */
    private fun showSectionImage(sectionImages: ArrayList<Photo>) {
        val mContext = this@PartActivity1
        val sectionImageAdapter = SectionImageAdapter(mContext, sectionImages)
        rvsectionImages.adapter = sectionImageAdapter
        rvsectionImages.layoutManager =
            LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
    }

    private fun setSectionSpinner(sectionList: java.util.ArrayList<Section>) {
        val spinnerItemDialog = SubCategorySpinner.newInstance(spSubCategory.id, sectionList)
        spinnerItemDialog.setSpinnerItemSelectedListener(object :
            OnSpinnerItemSelectedGeneric<Section> {
            // Each dialog row maps to a label "number - name" plus the section id as the key that
            // spPart later reads back.
            override fun onSpinnerItemSelected(position: Int, item: Section?) {
                // The part choice belongs to the old section, so it is cleared before the new
                // section is shown.
                spPart.setSelectedItem("", "")
                spSubCategory.setSelectedItem(
                    item!!.sectionNumber + " - " + item.sectionName,
                    item.sectionId.toString()
                )
                showSectionImage(item.sectionImages)
            }
        })
        spinnerItemDialog.show(supportFragmentManager, "Section Dialog")
    }

    /**
     * Requests the parts of one section for the current motorcycle and passes them to
     * setPartSpinner for sorting and display.
     */
    private fun getPartBySection(sectionId: Long) {
        val mContext = this@PartActivity1
        val authToken =
            PreferencesUtility.getInstance(mContext).getString(PreferencesUtility.AUTH_TOKEN)
        val params = HashMap<String, Long>()
        params.put("section_id", sectionId)
        params.put("motorcycle_id", motorCycleId)
        val call = apiInterface.getPartBySection(authToken, params)
        ApiCallBack.executeListDataApi(
            mContext,
            call,
            object : ListDataAPICallback<DetailPartModel> {
                override fun onSuccessfulResponse(responseBody: List<DetailPartModel>?) {
                    setPartSpinner(responseBody as ArrayList<DetailPartModel>)
                }

                override fun onErrorResponse(
                    errorMessage: String?,
                    errorCode: Int,
                    activity: Context?
                ) {
                    MessageShow.showToast(this@PartActivity1, errorMessage)
                }
            })
    }

    /**
     * Parts are compared as Long values, not as text. For example, "9" comes before "10", while
     * plain string order would put "10" first.
     */
    private fun setPartSpinner(partList: java.util.ArrayList<DetailPartModel>) {
        // Parts are ordered by their numeric part number
        Collections.sort(partList,
            Comparator { o1, o2 ->
                if (o1.partNumber.toLong() < o2.partNumber.toLong()) -1 else (if (o1.partNumber.toLong() == o2.partNumber.toLong()) 0 else 1)
            })
        val partSpinner = PartSpinnerDialog.newInstance(spPart.id, partList)
        partSpinner.setSpinnerItemSelectedListener(object :
            OnSpinnerItemSelectedGeneric<DetailPartModel> {
            override fun onSpinnerItemSelected(position: Int, item: DetailPartModel?) {
                spPart.setSelectedItem("", "")
                spPart.setSelectedItem(
                    item!!.partNumber + " - " + item.partDescriptionEnglish,
                    item.partId.toString()
                )
                // A picked part starts at quantity 1, so the add button's quantity check passes
                // unless the user later sets it to 0.
                item.quantity = 1
                suggestedPartsAdapter.addSelectedPart(item)
            }
        })
        partSpinner.show(supportFragmentManager, "Section Dialog")
    }

    /**
     * Sends all three text fields at once, with empty fields as empty strings, and the motorcycle
     * id as text. Which criterion applies is decided by which fields the reset helpers left
     * filled.
     */
    private fun getPartSectionSearch() {
        hideKeyboard()
        val mContext = this@PartActivity1
        val authToken =
            PreferencesUtility.getInstance(mContext).getString(PreferencesUtility.AUTH_TOKEN)
        val params = HashMap<String, String>()
        params.put("section_number", edtSectionNo.text.toString())
        params.put("part_number", edtPartNo.text.toString())
        params.put("part_code", edtUniquePartNo.text.toString())
        params.put("motorcycle_id", motorCycleId.toString())
        val call = apiInterface.getPartSectionSearch(authToken, params)
        ApiCallBack.executeListDataApi(
            mContext,
            call,
            object : ListDataAPICallback<DetailPartModel> {
                override fun onSuccessfulResponse(responseBody: List<DetailPartModel>?) {
                    // Earlier unselected suggestions are discarded first, so each search replaces
                    // the previous results while keeping parts the user already selected.
                    suggestedPartsAdapter.removeUnselectedPart()
                    for (item in responseBody!!) {
                        suggestedPartsAdapter.addSelectedPart(item)
                    }
                }

                override fun onErrorResponse(
                    errorMessage: String?,
                    errorCode: Int,
                    activity: Context?
                ) {
                    // Clears stale suggestions on failure too, so the list never shows results
                    // from an earlier search next to the error.
                    suggestedPartsAdapter.removeUnselectedPart()
                    MessageShow.showToast(this@PartActivity1, errorMessage)
                }
            })
    }

    /**
     * Hides the soft keyboard using the window token of the focused view; if nothing has focus,
     * nothing happens.
     */
    protected fun hideKeyboard() {
        val view: View? = this@PartActivity1.getCurrentFocus()
        if (view != null) {
            val imm =
                this@PartActivity1.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            imm!!.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * finish follows the default back handling and closes this screen without setting a result.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    /**
     * The toolbar home arrow closes the screen without a result; the item is still passed to the
     * superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home ->
                finish()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * When request code 201 comes back with its first permission granted, the booklet button click
     * is replayed so the user's action resumes.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED && requestCode == 201) {
            downloadPartBooklet.performClick()
        }
    }
}
