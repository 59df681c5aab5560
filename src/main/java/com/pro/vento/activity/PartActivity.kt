/*
 * Lets the user pick spare parts for one motorcycle, whose id comes from the launching intent, and
 * returns the chosen parts as the activity result. Parts arrive in two ways. One is a typed search
 * by section number, part number or unique part code. The other is a chain of dialogs: category,
 * then section, then part. Both feed the same suggested-parts adapter, and the add button reads
 * its selection. The three text fields exclude each other, so typing or focusing one clears the
 * others. The section list is fetched once and then reused from bodySectionList.
 */
package com.pro.vento.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.github.florent37.expansionpanel.ExpansionLayout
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
import kotlinx.android.synthetic.main.activity_add_part.*
import java.util.ArrayList
import java.util.HashMap
import javax.inject.Inject

class PartActivity : BaseActivity(), SpinnerClickListener {

    /**
     * Filled by the Dagger injection in onCreate and used by all three requests, so no request may
     * run before that injection.
     */
    @Inject
    lateinit var apiInterface: ApiInterface
    lateinit var suggestedPartsAdapter: SuggestedPartsAdapter
    /**
     * Stays 0 when the launching intent has no MODEL_ID extra, and is sent as motorcycle_id in
     * every request.
     */
    private var motorCycleId: Long = 0
    /**
     * Holds the two category labels added in onCreate; choosing one only changes spinner text and
     * never filters the section request.
     */
    internal var categoryList: ArrayList<String> = ArrayList()
    /**
     * An empty list means sections were not fetched yet. It is replaced only on a successful
     * response, so a failed fetch is retried on the next tap.
     */
    internal var bodySectionList: ArrayList<Section> = ArrayList()
    /**
     * Decides in initializeViews whether the download button is shown at all.
     */
    var booklet_pdf: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_part)
        DaggerAppComponent.builder().build().inject(this)
        val title = getString(R.string.part_search)
        initToolBar(title)
        motorCycleId = intent.getLongExtra(Constant.MODEL_ID, 0L)
        booklet_pdf = intent.getStringExtra("booklet_pdf")

        spCategory.setOnSpinnerClickListener(this)
        spSubCategory.setOnSpinnerClickListener(this)
        spPart.setOnSpinnerClickListener(this)
        categoryList.add(getString(R.string.body))
        categoryList.add(getString(R.string.engine))
        // The adapter is lateinit and the listeners installed next read it, so it is created
        // first.
        setSuggestedPartList()
        initializeViews()
    }

    private fun setSuggestedPartList() {
        // Starts empty; search results and parts picked in the dialog are added to it later.
        suggestedPartsAdapter = SuggestedPartsAdapter(ArrayList<DetailPartModel>(), this@PartActivity)
        recyclerSuggestParts.adapter = suggestedPartsAdapter
        recyclerSuggestParts.layoutManager = LinearLayoutManager(this@PartActivity)
    }

    fun initializeViews() {

        expansionSearchLayout.addListener(object : ExpansionLayout.Listener {
            override fun onExpansionChanged(layout: ExpansionLayout, expanded: Boolean) {
                // Collapsing the search panel clears all three fields; the empty text reaches the
                // watchers but does not trigger their resets.
                if (!expanded) {

                    edtSectionNo.setText("")
                    edtPartNo.setText("")
                    edtUniquePartNo.setText("")
                }
            }
        })

        expansionAdvancedLayout.addListener(object : ExpansionLayout.Listener {
            override fun onExpansionChanged(expansionLayout: ExpansionLayout, expanded: Boolean) {
                // Collapsing the advanced panel clears the category, section and part spinners
                // together.
                if (!expanded) {

                    spCategory.resetSelection()
                    spSubCategory.resetSelection()
                    spPart.resetSelection()
                }
            }
        })


        edtSectionNo.addTextChangedListener(object : CustomTextWatcher() {

            override fun onTextChange(s: CharSequence) {

                StringHelper.isEmpty(s.toString())
            }
        })

        edtPartNo.addTextChangedListener(object : CustomTextWatcher() {

            override fun onTextChange(s: CharSequence) {

                // A non-empty part number clears the unique code; that field's own watcher then
                // sees empty text, so the clearing does not cascade back.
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

        val editorActionListener = object : TextView.OnEditorActionListener {
            override fun onEditorAction(view: TextView, action_id: Int, event: KeyEvent?): Boolean {

                // Only the IME search action is handled; any other action returns false so the
                // default handling still runs.
                if (action_id == EditorInfo.IME_ACTION_SEARCH) {
                    suggestedPartsAdapter.removeUnselectedPart()

                    // A search started from the part-number field still needs a section number,
                    // because both fields are checked against edtSectionNo.
                    if (view.id == R.id.edtSectionNo || view.id == R.id.edtPartNo) {
                        if (Validation.hasText(
                                edtSectionNo, section_layout,
                                getString(R.string.error_message_section_number_validation)
                            )
                        )
                            getPartSectionSearch()
                    }
                    if (view.id == R.id.edtUniquePartNo) {
                        if (Validation.hasText(
                                edtUniquePartNo, unique_layout,
                                getString(R.string.error_message_unique_number_validation)
                            )
                        )
                            getPartSectionSearch()
                    }
                    // The search action is consumed even when validation fails and no request is
                    // sent.
                    return true
                }
                return false
            }
        }

        val focusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(view: View, hasFocus: Boolean) {
                // hasFocus is not checked, so both gaining and losing focus reset fields. Moving
                // from part to unique runs resetByPartNo, which clears unique, then resetByUnique,
                // which clears section and part.
                when (view.id) {
                    R.id.edtSectionNo -> {
                        resetBySectionNo()
                    }
                    R.id.edtPartNo -> {
                        resetByPartNo()
                    }
                    R.id.edtUniquePartNo -> {
                        resetByUnique()
                    }
                }
            }
        }

        edtSectionNo.setOnEditorActionListener(editorActionListener)
        edtPartNo.setOnEditorActionListener(editorActionListener)
        edtUniquePartNo.setOnEditorActionListener(editorActionListener)
        edtSectionNo.onFocusChangeListener = focusChangeListener
        edtPartNo.onFocusChangeListener = focusChangeListener
        edtUniquePartNo.onFocusChangeListener = focusChangeListener

        CommonFunction.setSafeOnClickListener(btnAddPart) {
            // With nothing selected, a toast is shown and the activity stays open; otherwise the
            // selection is returned under "part_list" with RESULT_OK.
            val selectedPart = suggestedPartsAdapter.selectedPart()
            if (selectedPart.size != 0) {
                val intent = Intent()
                intent.putExtra("part_list", selectedPart)
                setResult(Activity.RESULT_OK, intent)
                finish()
            } else {
                MessageShow.showToast(this@PartActivity, getString(R.string.message_select_part))
            }
        }

        // The download button is shown only when the intent supplied a non-empty booklet_pdf, and
        // clicking it opens that address with ACTION_VIEW.
        if (!StringHelper.isEmpty(booklet_pdf)) {
            downloadPartBooklet.visibility = View.VISIBLE
            CommonFunction.setSafeOnClickListener(downloadPartBooklet) {

                val httpIntent = Intent(Intent.ACTION_VIEW, Uri.parse(booklet_pdf))
                startActivity(httpIntent)
            }
        } else {
            downloadPartBooklet.visibility = View.GONE
        }
    }

    /**
     * A unique code replaces both other fields, so it clears them and all three error messages.
     */
    private fun resetByUnique() {
        edtSectionNo.setText("")
        edtPartNo.setText("")
        section_layout.setError(null)
        part_layout.setError(null)
        unique_layout.setError(null)
    }

    /**
     * The section number is kept, because a search from the part-number field needs it too.
     */
    private fun resetByPartNo() {
        edtUniquePartNo.setText("")
        part_layout.setError(null)
        unique_layout.setError(null)
    }

    private fun resetBySectionNo() {
        edtUniquePartNo.setText("")
        section_layout.setError(null)
        unique_layout.setError(null)
    }

    override fun onSpinnerClick(v: View) {
        when (v.id) {
            R.id.spCategory -> {
                val categoryDialog = SpinnerItemDialogFragment.newInstance(v.id, categoryList)
                categoryDialog.setOnSpinnerItemSelected(object : OnSpinnerItemSelected {
                    override fun onSpinnerItemSelected(id: Int, selectedPosition: Int, itemKey: String, item: String, itemDescription: String) {
                        // Choosing a category clears the section spinner's text but leaves the
                        // part spinner and bodySectionList as they are.
                        spSubCategory.setSelectedItem("", "")
                        spCategory.setSelectedItem(item, itemKey)
                    }
                })
                categoryDialog.show(supportFragmentManager, "Category List")
            }


            R.id.spSubCategory -> {

                suggestedPartsAdapter.removeUnselectedPart()
                // The first tap fetches sections from the server; later taps reopen the dialog
                // from the cached list.
                if (bodySectionList.size <= 0) {
                    getSectionByCategory()
                } else {
                    setSectionSpinner(bodySectionList)

                }
            }

            R.id.spPart -> {

                // selectedItemID is the section id string set when a section is picked, so a part
                // list is available only after a section is picked.
                if (!StringHelper.isEmpty(spSubCategory.selectedItemID)) {
                    getPartBySection(spSubCategory.selectedItemID.toLong())
                } else {
                    MessageShow.showToast(this@PartActivity, resources.getString(R.string.message_select_section))
                }
            }
        }
    }

    /**
     * The request sends only motorcycle_id, so the same sections come back whichever category is
     * shown.
     */
    private fun getSectionByCategory() {

        suggestedPartsAdapter.removeUnselectedPart()

        val context = this@PartActivity
        val token = PreferencesUtility.getInstance(context).getString(PreferencesUtility.AUTH_TOKEN)

        val hashMap: HashMap<String, Long> = HashMap()
        hashMap["motorcycle_id"] = motorCycleId

        CommonFunction.convertToJSON(hashMap)

        val call = apiInterface.getSectionByCategory(token, hashMap)

        ApiCallBack.executeListDataApi(context, call, object : ListDataAPICallback<Section> {

            override fun onSuccessfulResponse(responseBody: List<Section>?) {

                // The list is cached before the dialog opens, so later taps skip the network.
                bodySectionList = responseBody as ArrayList<Section>
                setSectionSpinner(responseBody)

            }

            override fun onErrorResponse(message: String?, code: Int, activity: Context?) {
                MessageShow.showToast(this@PartActivity, message)
            }
        })
    }

    private fun showSectionImage(sectionImages: ArrayList<Photo>) {

        // Each section choice builds a new horizontal adapter, replacing the images of the section
        // shown before.
        val sectionImageAdapter = SectionImageAdapter(this@PartActivity, sectionImages)
        rvsectionImages.adapter = sectionImageAdapter
        rvsectionImages.layoutManager = LinearLayoutManager(this@PartActivity, LinearLayoutManager.HORIZONTAL, false)
    }

    private fun setSectionSpinner(sectionList: ArrayList<Section>) {
        val sectionDialog = SubCategorySpinner.newInstance(spSubCategory.id, sectionList)

        sectionDialog.setSpinnerItemSelectedListener(object : OnSpinnerItemSelectedGeneric<Section> {

            override fun onSpinnerItemSelected(selectedPosition: Int, item: Section) {
                // The chosen part belonged to the previous section, so the part spinner is cleared
                // first.
                spPart.setSelectedItem("", "")
                // The text shows number and name, and the id is stored for getPartBySection. For
                // sectionNumber "12", name "Frame" and id 34, it shows "12 Frame" and stores "34".
                spSubCategory.setSelectedItem(item.sectionNumber + " " + item.sectionName, item.sectionId.toString())
                showSectionImage(item.sectionImages)
            }

        })

        sectionDialog.show(supportFragmentManager, "Section Dialog")
    }


    /**
     * Unlike sections, parts are fetched again on every tap of the part spinner, keyed by section
     * and motorcycle.
     */
    private fun getPartBySection(sectionId: Long) {

        val context = this@PartActivity
        val token = PreferencesUtility.getInstance(context).getString(PreferencesUtility.AUTH_TOKEN)

        val hashMap: HashMap<String, Long> = HashMap()
        hashMap["section_id"] = sectionId
        hashMap["motorcycle_id"] = motorCycleId

        val call = apiInterface.getPartBySection(token, hashMap)

        ApiCallBack.executeListDataApi(context, call, object : ListDataAPICallback<DetailPartModel> {

            override fun onSuccessfulResponse(responseBody: List<DetailPartModel>?) {
                setPartSpinner(responseBody as ArrayList<DetailPartModel>)
            }

            override fun onErrorResponse(message: String?, code: Int, activity: Context?) {
                MessageShow.showToast(this@PartActivity, message)
            }
        })
    }

    private fun setPartSpinner(partList: ArrayList<DetailPartModel>) {

        val partSpinnerDialog = PartSpinnerDialog.newInstance(spPart.id, partList)
        partSpinnerDialog.setSpinnerItemSelectedListener(object : OnSpinnerItemSelectedGeneric<DetailPartModel> {
            override fun onSpinnerItemSelected(selectedPosition: Int, item: DetailPartModel) {
                spPart.setSelectedItem("", "")
                // Shows "partNumber description" and adds the part to the suggested list, so parts
                // picked from several sections build up in it.
                spPart.setSelectedItem(item.partNumber + " " + item.partDescriptionEnglish, item.partId.toString())
                suggestedPartsAdapter.addSelectedPart(item)

            }
        })
        partSpinnerDialog.show(supportFragmentManager, "Section Dialog")

    }

    private fun getPartSectionSearch() {

        hideKeyboard()
        val context = this@PartActivity
        val token = PreferencesUtility.getInstance(context).getString(PreferencesUtility.AUTH_TOKEN)
        // Values are strings here, unlike the Long maps used by the other requests. Empty fields
        // go as empty strings, and motorcycle id 0 goes as "0".
        val hashMap: HashMap<String, String> = HashMap()
        hashMap["section_number"] = "" + edtSectionNo.text
        hashMap["part_number"] = "" + edtPartNo.text
        hashMap["part_code"] = "" + edtUniquePartNo.text
        hashMap["motorcycle_id"] = "" + motorCycleId

        val call = apiInterface.getPartSectionSearch(token, hashMap)

        ApiCallBack.executeListDataApi(context, call, object : ListDataAPICallback<DetailPartModel> {

            override fun onSuccessfulResponse(responseBody: List<DetailPartModel>?) {
                // Entries the adapter drops on removal are cleared before the new results are
                // added, so results from repeated searches do not stack up.
                suggestedPartsAdapter.removeUnselectedPart()
                responseBody!!.forEach {
                    suggestedPartsAdapter.addSelectedPart(it)
                }

            }

            override fun onErrorResponse(message: String?, code: Int, activity: Context?) {
                // Errors also run the removal, so results from an earlier search disappear when a
                // new search fails.
                suggestedPartsAdapter.removeUnselectedPart()
                MessageShow.showToast(this@PartActivity, message)
            }
        })
    }


    /**
     * The keyboard is hidden only when some view has focus, because the window token comes from
     * that view.
     */
    protected fun hideKeyboard() {
        val view = currentFocus
        if (view != null) {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    public override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home finishes the activity without a result, then still passes the item to the base
        // class.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }


    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // When request 201 has its first permission granted, the download button is clicked again
        // so the booklet opens without another tap.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == 201) {
                downloadPartBooklet.performClick()
            }
        }
    }
}
