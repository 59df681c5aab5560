package com.pro.vento.activity

import android.content.Context


import com.crashlytics.android.Crashlytics
import com.facebook.drawee.backends.pipeline.Fresco
import com.pro.vento.utility.AppController

import io.fabric.sdk.android.Fabric

/**
 * Used to start drawee library for handle images(for image caching , load animation)
 * Used to start Crashlytics for store crashes for diagnoses
 */
class VentoNetApplication : AppController() {



    companion object {
        private var mInstance: VentoNetApplication? = null
        /**
         * Returns the instance stored in onCreate(); a call before that creates one here that
         * never went through onCreate().
         */
        fun getInstance(): VentoNetApplication {
            if (null == mInstance) {
                mInstance = VentoNetApplication()
            }
            return mInstance as VentoNetApplication
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Runs in the application's onCreate(), so Fresco is ready before any activity inflates
        // image views.
        Fresco.initialize(this)
        mInstance = this
        Fabric.with(this, Crashlytics())
    }
}
