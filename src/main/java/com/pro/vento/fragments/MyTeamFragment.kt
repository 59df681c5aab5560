package com.pro.vento.fragments

/**
 * Paging starts at page 1, with 15 items per page.
 */
const val INITIAL_PAGE = 1
const val PAGE_SIZE = 15
