/*
 * Wraps Retrofit calls so screens get server replies through small callback interfaces instead of
 * raw responses. Each execute method first checks connectivity; when offline it shows a
 * no-internet message and returns without enqueuing, so no callback ever fires. Otherwise the call
 * is enqueued, and each reply is dropped if the activity is no longer running, or else its
 * envelope is routed to the success callback, to a session timeout on statuscode 401, or to the
 * error callback. Transport failures produce a generic error plus a toast whose text comes from
 * logError. The five methods differ only in the envelope they unwrap and the extra values they
 * pass on.
 */
package com.pro.vento.utility.api;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.pro.vento.model.DataResponse;
import com.pro.vento.model.DataResponseWithFlag;
import com.pro.vento.model.ListDataResponse;
import com.pro.vento.model.WorkShop;
import com.pro.vento.model.response_model.AssosiateWorkShopResponse;
import com.pro.vento.utility.CommonFunction;
import com.pro.vento.utility.MessageShow;
import com.pro.vento.utility.NetworkHelper;
import com.pro.vento.utility.StringHelper;
import com.pro.vento.utility.api.callback.AssosiateWorkShopAPICallback;
import com.pro.vento.utility.api.callback.DataAPICallback;
import com.pro.vento.utility.api.callback.DataAPICallbackForScanFlag;
import com.pro.vento.utility.api.callback.DataAPICallbackWithMessage;
import com.pro.vento.utility.api.callback.ListDataAPICallback;
import com.vna.ventonet.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * This class is used to call API
 */ 
public class ApiCallBack<T> {

    /**
     * Unwraps a list envelope; a reply counts as success only when its statuscode is 200 and the
     * list holds at least one item.
     */
    public static <T> void executeListDataApi(final Context context, Call<ListDataResponse<T>> call, final ListDataAPICallback<T> onDataResponse) {
        // Returning here means neither callback is invoked, so the caller's loading state gets no
        // reply from this method.
        if (!NetworkHelper.isOnline(context)) {
            MessageShow.noInternetConnection(context);
            return;
        }
        call.enqueue(new Callback<ListDataResponse<T>>() {
            @Override
            public void onResponse(Call<ListDataResponse<T>> call, Response<ListDataResponse<T>> response) {
                // When the screen has gone away the result is discarded silently, so neither the
                // success nor the error callback fires.
                if (!CommonFunction.isActivityRunning(context)) return;

                if (response != null) {
                    // Retrofit leaves body() null for unsuccessful HTTP replies and for empty
                    // ones; that case is reported below with a fixed code of 500 rather than the
                    // real HTTP code.
                    ListDataResponse<T> body = response.body();
                    if (body != null) {
                        List<T> data = body.getData();

                        // statuscode is the field inside the JSON envelope, not the HTTP status. A
                        // 200 with an empty list fails this test and drops to the error branches;
                        // for example, statuscode 200, data [] and no errors ends in
                        // onErrorResponse(message, 200, context).
                        if (body.getStatuscode() == 200 && data != null && data.size() > 0) {
                            onDataResponse.onSuccessfulResponse(data);
                        } else if (body.getStatuscode() == 401) {
                            // Only the session-timeout handler runs here, with the server's
                            // message; the caller's callback is not invoked.
                            CommonFunction.sessionTimeOut(context, body.getMessage());
                        } else if (body.getError() != null && body.getError().size() > 0) {
                            // A non-empty error list wins over the message and is joined with bare
                            // commas, so ["a","b"] becomes "a,b".
                            onDataResponse.onErrorResponse(TextUtils.join(",", body.getError()), body.getStatuscode(), context);
                        } else {
                            onDataResponse.onErrorResponse(body.getMessage(), body.getStatuscode(), context);
                        }
                    } else {
                        onDataResponse.onErrorResponse(context.getString(R.string.some_thing_went_wrong), 500, context);
                    }
                } else {
                    onDataResponse.onErrorResponse(context.getString(R.string.some_thing_went_wrong), 500, context);
                }
            }

            @Override
            public void onFailure(Call<ListDataResponse<T>> call, Throwable t) {
                if (!CommonFunction.isActivityRunning(context)) return;
                // The caller hears a generic error with code 500 first, then a toast shows the
                // classified failure text from logError.
                onDataResponse.onErrorResponse(context.getString(R.string.some_thing_went_wrong), 500, context);
                MessageShow.showToast(context, logError(t));
            }
        });
    }

    /**
     * Unwraps a single-object envelope; unlike the list variant, success needs only statuscode 200
     * and non-null data, with no size test.
     */
    public static <T> void executeDataApi(final Context context, Call<DataResponse<T>> call, final DataAPICallback<T> onDataResponse) {
        if (!NetworkHelper.isOnline(context)) {
            MessageShow.noInternetConnection(context);
            return;
        }
        call.enqueue(new Callback<DataResponse<T>>() {
            @Override
            public void onResponse(Call<DataResponse<T>> call, Response<DataResponse<T>> response) {
                if (!CommonFunction.isActivityRunning(context)) return;

                if (response != null) {
                    DataResponse<T> body = response.body();
                    if (body != null) {
                        T data = body.getData();
                        if (body.getStatuscode() == 200 && data != null) {
                            onDataResponse.onSuccessfulResponse(data);
                        } else if (body.getStatuscode() == 401) {
                            CommonFunction.sessionTimeOut(context, body.getMessage());
                        } else if (body.getError() != null && body.getError().size() > 0) {
                            onDataResponse.onErrorResponse(TextUtils.join(",", body.getError()), body.getStatuscode(), context);
                        } else {
                            onDataResponse.onErrorResponse(body.getMessage(), body.getStatuscode(), context);
                        }
                    } else {
                        // Unlike the list variant, this passes the real HTTP code, so a 404 with
                        // no body reaches the caller as 404.
                        onDataResponse.onErrorResponse(context.getString(R.string.some_thing_went_wrong), response.code(), context);
                    }
                } else {
                    onDataResponse.onErrorResponse(context.getString(R.string.some_thing_went_wrong), 500, context);
                }
            }

            @Override
            public void onFailure(Call<DataResponse<T>> call, Throwable t) {
                // Logged before the activity check, so the failure is recorded even when the
                // result is then discarded.
                Log.d("USERDETAIL", "failure " + t.getMessage() + t.getLocalizedMessage());
                if (!CommonFunction.isActivityRunning(context)) return;
                onDataResponse.onErrorResponse(context.getString(R.string.some_thing_went_wrong), 500, context);
                MessageShow.showToast(context, logError(t));
            }
        });
    }

    /**
     * Same routing as executeDataApi, but every error callback also receives the envelope's mobile
     * flag; the success callback gets only the data.
     */
    public static <T> void executeDataApiForScanAndFlag(final Context context, Call<DataResponseWithFlag<T>> call, final DataAPICallbackForScanFlag<T> onDataResponse) {
        if (!NetworkHelper.isOnline(context)) {
            MessageShow.noInternetConnection(context);
            return;
        }
        call.enqueue(new Callback<DataResponseWithFlag<T>>() {
            @Override
            public void onResponse(Call<DataResponseWithFlag<T>> call, Response<DataResponseWithFlag<T>> response) {
                if (!CommonFunction.isActivityRunning(context)) return;

                if (response != null) {
                    DataResponseWithFlag<T> body = response.body();
                    if (body != null) {
                        T data = body.getData();
                        if (body.getStatuscode() == 200 && data != null) {
                            onDataResponse.onSuccessfulResponse(data);
                        } else if (body.getStatuscode() == 401) {
                            CommonFunction.sessionTimeOut(context, body.getMessage());
                        } else if (body.getError() != null && body.getError().size() > 0) {
                            onDataResponse.onErrorResponse(TextUtils.join(",", body.getError()), body.getStatuscode(), context,body.getMobileFlag());
                        } else {
                            onDataResponse.onErrorResponse(body.getMessage(), body.getStatuscode(), context,body.getMobileFlag());
                        }
                    } else {
                        // Without a body there is no flag to read, so 0 is passed alongside the
                        // real HTTP code.
                        onDataResponse.onErrorResponse(context.getString(R.string.some_thing_went_wrong), response.code(), context,0);
                    }
                } else {
                    onDataResponse.onErrorResponse(context.getString(R.string.some_thing_went_wrong), 500, context,0);
                }
            }

            @Override
            public void onFailure(Call<DataResponseWithFlag<T>> call, Throwable t) {
                if (!CommonFunction.isActivityRunning(context)) return;
                // A transport failure has no envelope either, so the flag is again 0 and the code
                // is fixed at 500.
                onDataResponse.onErrorResponse(context.getString(R.string.some_thing_went_wrong), 500, context,0);
                MessageShow.showToast(context, logError(t));
            }
        });
    }
    /**
     * Same routing as executeDataApi, except that success also hands the server's message to the
     * caller alongside the data.
     */
    public static <T> void executeDataApiWithMessagge(final Context context, Call<DataResponse<T>> call, final DataAPICallbackWithMessage<T> onDataResponse) {
        if (!NetworkHelper.isOnline(context)) {
            MessageShow.noInternetConnection(context);
            return;
        }
        call.enqueue(new Callback<DataResponse<T>>() {
            @Override
            public void onResponse(Call<DataResponse<T>> call, Response<DataResponse<T>> response) {
                if (!CommonFunction.isActivityRunning(context)) return;
                if (response != null) {
                    DataResponse<T> body = response.body();
                    // A new Gson instance serializes the whole envelope into the debug log on
                    // every reply; a null body logs as the text "null" before the null check
                    // below.
                    Gson gson = new Gson();
                    Log.d("THISISFDSF", gson.toJson(body));
                    if (body != null) {
                        T data = body.getData();
                        if (body.getStatuscode() == 200 && data != null) {
                            onDataResponse.onSuccessfulResponse(data, body.getMessage());
                        } else if (body.getStatuscode() == 401) {
                            CommonFunction.sessionTimeOut(context, body.getMessage());
                        } else if (body.getError() != null && body.getError().size() > 0) {
                            onDataResponse.onErrorResponse(TextUtils.join(",", body.getError()), body.getStatuscode(), context);
                        } else {
                            onDataResponse.onErrorResponse(body.getMessage(), body.getStatuscode(), context);
                        }
                    } else {
                        // The real HTTP code is reported when the body is missing, matching
                        // executeDataApi.
                        onDataResponse.onErrorResponse(context.getString(R.string.some_thing_went_wrong), response.code(), context);
                    }
                } else {
                    onDataResponse.onErrorResponse(context.getString(R.string.some_thing_went_wrong), 500, context);
                }
            }

            @Override
            public void onFailure(Call<DataResponse<T>> call, Throwable t) {
                // If the throwable has no message, this concatenation logs the text "null"
                // followed by the suffix.
                Log.d("THISISFDSF", t.getMessage()+"erro,");
                if (!CommonFunction.isActivityRunning(context)) return;
                onDataResponse.onErrorResponse(context.getString(R.string.some_thing_went_wrong), 500, context);
                MessageShow.showToast(context, logError(t));
            }
        });
    }
        /**
         * The envelope's type parameter does not reach the callback, because data is always read
         * as an ArrayList of WorkShop. Unlike executeListDataApi, an empty list with statuscode
         * 200 still counts as success.
         */
        public static <T> void executeAssosiateWorkShopId(final Context context, Call<AssosiateWorkShopResponse<T>> call, final AssosiateWorkShopAPICallback onDataResponse) {
        if (!NetworkHelper.isOnline(context)) {
            MessageShow.noInternetConnection(context);
            return;
        }
        call.enqueue(new Callback<AssosiateWorkShopResponse<T>>() {
            @Override
            public void onResponse(Call<AssosiateWorkShopResponse<T>> call, Response<AssosiateWorkShopResponse<T>> response) {
                if (!CommonFunction.isActivityRunning(context)) return;
                if (response != null) {
                    AssosiateWorkShopResponse<T> body = response.body();

                    if (body != null) {
                        ArrayList<WorkShop> data = body.getData();
                        // Only null data is rejected here, so zero workshops reach
                        // onSuccessfulResponse as an empty list.
                        if (body.getStatuscode() == 200 && data != null) {
                            onDataResponse.onSuccessfulResponse(data);
                        } else if (body.getStatuscode() == 401) {
                            CommonFunction.sessionTimeOut(context, body.getMessage());
                        } else if (body.getError() != null && body.getError().size() > 0) {
                            onDataResponse.onErrorResponse(TextUtils.join(",", body.getError()), body.getStatuscode(), context);
                        } else {
                            onDataResponse.onErrorResponse(body.getMessage(), body.getStatuscode(), context);
                        }
                    } else {
                        onDataResponse.onErrorResponse(context.getString(R.string.some_thing_went_wrong), response.code(), context);
                    }
                } else {
                    onDataResponse.onErrorResponse(context.getString(R.string.some_thing_went_wrong), 500, context);
                }
            }

            @Override
            public void onFailure(Call<AssosiateWorkShopResponse<T>> call, Throwable t) {
                if (!CommonFunction.isActivityRunning(context)) return;
                onDataResponse.onErrorResponse(context.getString(R.string.some_thing_went_wrong), 500, context);
                MessageShow.showToast(context, logError(t));
            }
        });
    }

    /**
     * Turns a failure into user-facing text by testing its class in order: I/O, illegal state,
     * JSON syntax, number format, then anything else. Each branch sets a label and a detail
     * string, which are combined and logged before the text is returned.
     */
    public static String logError(Throwable t) {
        String msg = "Undefined Error";
        String result = "";
        try {
            if (t instanceof IOException) {
                msg = "Unable to Connect";
                // String.valueOf turns a missing localized message into the text "null" rather
                // than a null reference.
                result = String.valueOf(t.getLocalizedMessage());
            } else if (t instanceof IllegalStateException) {
                msg = "Conversion Error";
                result = String.valueOf(t.getLocalizedMessage());
            } else if (t instanceof JsonSyntaxException) {
                msg = "Invalid Response";
                // For malformed JSON the detail comes from the underlying cause rather than the
                // exception's own message.
                result = String.valueOf(t.getCause());
            }else if (t instanceof NumberFormatException) {
                msg = "Number Format Exception";
                result = String.valueOf(t.getLocalizedMessage());
            } else {
                result = String.valueOf(t.getLocalizedMessage());
                // Unclassified throwables get an empty label, so the text carries only the "Error:
                // " prefix, a space and the detail.
                msg = "";
            }
            // The returned text is the prefix "Error: ", the label, a space, and whatever
            // StringHelper.isEmpty yields for the detail.
            msg = "Error: " + msg+" "+StringHelper.isEmpty(result,"");
            Log.v("logError", "Error Type :" + msg + " ErrorDesc : " + result);
        } catch (Exception ex) {
            //Ignore
        } finally {
            // Returning from finally both supplies the result and swallows any exception thrown
            // above. If such an exception occurs before the message is combined, the bare label,
            // or "Undefined Error", is returned instead.
            return msg;
        }
    }
}
