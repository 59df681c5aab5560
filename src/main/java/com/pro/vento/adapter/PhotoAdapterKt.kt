/*
 * Row view-type codes and an action code for the photo adapter.
 */
@file:JvmName("PhotoAdapterKt")

package com.pro.vento.adapter

const val VIEW_TYPE_VIEW_PHOTO = 0
const val VIEW_TYPE_ADD_PHOTO = 1

// Actions
const val ACTION_REMOVE = 2
