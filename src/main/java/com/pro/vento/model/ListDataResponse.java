package com.pro.vento.model;

import java.util.List;

/**
 * Envelope of every reply whose payload is a list; otherwise the same as DataResponse.
 */
public class ListDataResponse<T> extends DataResponse<List<T>> {
}
