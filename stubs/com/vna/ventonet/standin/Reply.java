/*
 * Stand-in for the workshop REST back end (the server behind ApiInterface and UploadDocumentsAPI):
 * the answer of one call, before it is put into the envelope ApiCallBack reads.
 */
package com.vna.ventonet.standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Reply {
    static final String NO_RECORDS = "No records found";

    final String message;
    final Object data;
    final Integer mobileFlag;

    private Reply(String message, Object data, Integer mobileFlag) {
        this.message = message;
        this.data = data;
        this.mobileFlag = mobileFlag;
    }

    /** A single object (or string) answer with statuscode 200. */
    static Reply ok(Object data, String message) {
        return new Reply(message, data, null);
    }

    /** Same, also carrying mobile_flag (motorcycle/verfiy_motorcycle). */
    static Reply withFlag(Object data, String message, int mobileFlag) {
        return new Reply(message, data, mobileFlag);
    }

    /** A list answer; the app treats an empty list as "no records" and shows this message. */
    static Reply list(List<?> rows, String message) {
        return new Reply(rows.isEmpty() ? NO_RECORDS : message, rows, null);
    }

    /** One page of rows: page is 1-based, limit 0 (or page 0) means every row. */
    static Reply page(List<?> rows, Req r, String message) {
        long limit = r.lng("limit", 0);
        long page = r.lng("page", 0);
        if (limit <= 0 || page <= 0) return list(rows, message);
        long from = (page - 1) * limit;
        List<Object> out = new ArrayList<>();
        for (long i = from; i < rows.size() && i < from + limit; i++) out.add(rows.get((int) i));
        return list(out, message);
    }

    /** A JSON object from key/value pairs, in order; null values are left out. */
    static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            if (keysAndValues[i + 1] != null) m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return m;
    }
}
