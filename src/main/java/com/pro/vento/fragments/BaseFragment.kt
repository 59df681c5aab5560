package com.pro.vento.fragments

import androidx.fragment.app.Fragment

/**
 * Common superclass of the app's full screens hosted in an activity.
 */
open class BaseFragment : Fragment()
