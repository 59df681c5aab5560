/*
 * Applies the "es" locale through LocaleHelper each time a screen is created, and offers helpers
 * that show an up arrow on a flat action bar, optionally with a title.
 */
package com.pro.vento.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.pro.vento.utility.LocaleHelper

open class BaseActivity: AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        LocaleHelper.onAttach(this, "es");
    }

    fun enableBackButton() {
        // Requires an action bar: each !! throws when none is set, whereas initToolBar simply
        // skips the setup.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        supportActionBar!!.elevation = 0f
    }

    fun initToolBar(title: String){
        val supportActionBar = this.supportActionBar
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            elevation = 0f
            setTitle(title)
        }
    }
}
