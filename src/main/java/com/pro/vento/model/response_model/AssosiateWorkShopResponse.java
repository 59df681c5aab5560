package com.pro.vento.model.response_model;

import com.pro.vento.model.DataResponse;
import com.pro.vento.model.WorkShop;

import java.util.ArrayList;

/**
 * Envelope of the associated-workshops reply. T only names the call's type; the payload is always
 * read as a list of WorkShop.
 */
public class AssosiateWorkShopResponse<T> extends DataResponse<ArrayList<WorkShop>> {
}
