/*
 * Converts between JSON text, org.json objects, Gson models, maps and lists, and reads the
 * server's envelope, where a "statuscode" field decides success and a "Data" field holds the
 * payload. Gson is used in two ways: deSerialize and serialize register GsonUTCDateAdapter for
 * Date fields, while the other parsers build a plain Gson. Many helpers catch JSONException, log
 * or print it, and fall back to an empty array, empty map, null, zero or a caller-supplied
 * default. toHashMap, toJSON and toMap let it reach the caller instead. cursorToJSONArray turns
 * database rows into the same JSONArray form.
 */
package com.pro.vento.utility;

import android.database.Cursor;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONHelper {

    /**
     * Key of the integer status in server responses; checkResponse, getResponseCode and
     * getDataObjectResponse read it, and the last two treat only 200 as success.
     */
    public static String RESPONSE_CODE = "statuscode";
    /**
     * Key of the server's text, which checkResponse logs when the status is not 200.
     */
    public static String MESSAGE = "message";


    public static  <T> T deSerialize(String jsonString, T defaultValue) {

        // read a json string and convert to Java Object; T is erased, so the default value's class
        // names the model
        Type type = defaultValue != null ? defaultValue.getClass() : new TypeToken<T>(){}.getType();
        // Null or empty text skips parsing and returns defaultValue unchanged; otherwise Gson
        // builds a new object of defaultValue's runtime class, so passing an empty model instance
        // yields a filled instance of that model type.
        if (jsonString != null && !jsonString.isEmpty()) {
            GsonBuilder builder = new GsonBuilder();
            // The same adapter is registered in serialize, so Date fields are written and read by
            // one rule; parseJSONObject, parseJSONString and the list helpers use a plain Gson
            // without it.
            builder.registerTypeAdapter(Date.class, new GsonUTCDateAdapter());
            Gson gSon = builder.create();
            return gSon.fromJson(jsonString, type);
        }
        return defaultValue;
    }


    public static String serialize(Object object){
        //convert java object to JSON format,and returned as JSON formatted string
        if (object == null) {
            // A null object gives null, not the text "null" that Gson would write for it.
            return null;
        }
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(Date.class, new GsonUTCDateAdapter());
        Gson gSon = builder.create();
        return gSon.toJson(object);
    }

    public  static JSONArray toJSONArray(String string) {
        //json array parser from string response
        try {
            // Text that is not a JSON array prints its trace and falls through to an empty array,
            // so callers can loop over the result without a check.
            return new JSONArray(string);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new JSONArray();
    }

    public  static <T> T parseJSONObject(JSONObject response, Class<T> classEntity, T otherType) {
        // Method used for parsing Json from JsonObject and converts entityClass into java Object.
        Gson gson = new Gson();
        // The object is turned back into text for Gson to read; otherType is returned only when
        // response is null.
        if (response != null)
            return gson.fromJson(response.toString(), classEntity);
        else return otherType;
    }

    public  static <T> T parseJSONString(String response, Class<T> classEntity, T otherType) {
        // This method used for parsing Json from string response and convert that into entityClas

        Gson gson = new Gson();
        // otherType covers only a null response; Gson reads an empty string as null, not as
        // otherType.
        if (response != null)
            return gson.fromJson(response, classEntity);
        else return otherType;
    }

    public static  <T> JSONObject parseToJSONObject(T object) {

        Gson gson = new Gson();
        JSONObject jsonObject = new JSONObject();
        try {
            // If the object's JSON is not an object (a list, a plain string, or "null"), the
            // exception is caught and the empty object built above is returned.
            jsonObject = new JSONObject(gson.toJson(object));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }


    /**
     * Keys each element of the JSON array by its keyField value: [{"id":"a"},{"id":"b"}] with
     * keyField "id" gives keys a and b. Elements that are not objects or lack keyField are
     * skipped, a repeated key keeps the later element, and unparseable text gives an empty map
     * through toJSONArray.
     */
    public static <T> ConcurrentHashMap<String, T> stringToHashMap(String results, String keyField, Class<T> classEntity) {

        ConcurrentHashMap<String, T> data = new ConcurrentHashMap<>();

        JSONArray array = toJSONArray(results);

        for (int i = 0; i < array.length(); i++) {
            try {
                JSONObject object = array.getJSONObject(i);
                Gson gson = new Gson();
                data.put(object.getString(keyField), gson.fromJson(object.toString(), classEntity));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return data;
    }

    /**
     * Reads values through deSerialize, so other's class picks the model and the date adapter
     * applies; any element that is not an object or lacks id throws, and the partial map is lost.
     */
    public static <T> HashMap<String, T> toHashMap(JSONArray jsonArray, String id, T other) throws JSONException {

        HashMap<String, T> data = new HashMap<>();

        for (int i = 0; i < jsonArray.length(); ++i) {

            JSONObject jsonObject = jsonArray.getJSONObject(i);
            data.put(jsonObject.getString(id), deSerialize(jsonObject.toString(), other));
        }
        return data;
    }

    public static Object toJSON(Object object) throws JSONException {

        // A Map becomes an array of its values only, keys dropped, and each value must serialize
        // to a JSON object or this throws; an Iterable's elements are put in as they are; anything
        // else is returned unchanged.
        if (object instanceof Map) {

            JSONArray jsonArray = new JSONArray();
            Map map = ((Map) object);
            Set set = map.keySet();
            for (Object key : set) {
                jsonArray.put(new JSONObject(serialize(map.get(key))));
            }
            return jsonArray;
        } else if (object instanceof Iterable) {
            JSONArray jsonArray = new JSONArray();
            for (Object value : ((Iterable) object)) {
                jsonArray.put(value);
            }
            return jsonArray;
        } else {
            return object;
        }
    }

    public static boolean isEmptyObject(JSONObject object) {

        // org.json gives null from names() when the object has no keys, so true means {}.
        return object.names() == null;
    }


    public static <T> ConcurrentHashMap<String, T> toMap(JSONObject jsonObject, Class<T> classEntity, T other) throws JSONException {

        ConcurrentHashMap<String, T> data = new ConcurrentHashMap<>();

        Iterator<String> iterator = jsonObject.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            // Each value must itself be a JSON object, since getJSONObject throws otherwise; the
            // object passed on is never null, so other is never returned here.
            data.put(key, parseJSONObject(jsonObject.getJSONObject(key), classEntity, other));
        }
        return data;
    }

    public static <T> ArrayList<String> listToStringlist(List<T> listData, String idKey) {

        ArrayList<String> keys = new ArrayList<>();
        // Serializing through Gson exposes each item's field under its JSON name, so idKey must be
        // that name; items without it are skipped, and the result can be shorter than the list.
        String Json = new Gson().toJson(listData);
        JSONArray jsonArray = toJSONArray(Json);

        for (int i = 0; i < jsonArray.length(); ++i) {
            try {
                keys.add(jsonArray.getJSONObject(i).getString(idKey));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Logs the collected ids at error level on every call.
        Log.e("JSONHelper", keys.toString());
        return keys;
    }

    public static <T> HashMap<String, T> listToHashMap(List<T> listData, String idKey) {

        HashMap<String, T> data = new HashMap<>();
        String Json = new Gson().toJson(listData);
        JSONArray jsonArray = toJSONArray(Json);

        for (int i = 0; i < jsonArray.length(); ++i) {
            try {
                // Index i of the array matches index i of listData because Gson writes list
                // elements in order; the map value is the original element, and a repeated id
                // keeps the later one.
                data.put(jsonArray.getJSONObject(i).getString(idKey), listData.get(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return data;
    }


    //******************************************************************************* JSON GEO LOCATION ********************************************************//

    public static String getAddressFromResponse(String result) throws JSONException {

        // Text that is not a JSON object throws here, outside the try, to the caller.
        JSONObject jsonObject = new JSONObject(result);
        Log.e("JSON string =>", jsonObject.toString());
        String formattedLocation = null;
        try {
            String Status = jsonObject.getString("status");
            Log.e("status", Status);

            // Any status other than OK skips the search and ends at the final return null.
            if (Status.equalsIgnoreCase("OK")) {
                JSONArray Results = jsonObject.getJSONArray("results");
                String currentLocation = "";
                int i = 0;

                // The do-while runs at least once, so an OK response with an empty results array
                // throws in getJSONObject(0), is caught below and gives null.
                do {
                    JSONObject result_obj = Results.getJSONObject(i);
                    JSONArray types = result_obj.getJSONArray("types");
                    // Only the first entry of each result's types decides how it is treated.
                    String Type = types.getString(0);

                    if (Type.equalsIgnoreCase("street_address") || Type.equalsIgnoreCase("premise")) {

                        String[] adressComponents = result_obj.getString("formatted_address").split(",");

                        // Splitting on commas and rejoining with a comma after every part leaves
                        // formatted_address plus one trailing comma: "A,B" becomes "A,B,".
                        formattedLocation ="";
                        for (int k = 0; k < adressComponents.length; k++)
                        {
                            formattedLocation = formattedLocation + adressComponents[k] + ",";
                        }
                        Log.e("street_address", formattedLocation);
                    }
                    else if (Type.equalsIgnoreCase("postal_code")) {
                        // A postal_code result is only logged and never becomes the returned
                        // location.
                        Log.e("postal_code", result_obj.getString("formatted_address"));
                    }

                    // Once a street_address or premise result is found, i is set to the length and
                    // then incremented past it, ending the loop at the first match; with no match
                    // currentLocation stays "".
                    if (formattedLocation != null) {
                        Log.e("Current Location =>",formattedLocation);
                        i = Results.length();
                        currentLocation = formattedLocation;
                    }
                    i++;
                } while (i < Results.length());

                Log.e("JSON Geo Locatoin =>", currentLocation);
                return currentLocation;
            }
        } catch (JSONException ex) {
            Log.e("GetLocationAddress", "Failed to load JSON");
        }

        return null;
    }
    //******************************************************************************* JSON GEO LOCATION ********************************************************//


    /**
     * @param loadData
     * @return <true> if the response contains a response code, otherwise <false>
     */
    public static boolean checkResponse(String loadData) {

        try {
            JSONObject json = new JSONObject(loadData);
            // Any status, including a non-200 one, returns true; false means only that the key is
            // absent or the text is not a JSON object.
            if (json != null && json.has(RESPONSE_CODE)) {

                int responseCode = json.getInt(RESPONSE_CODE);

                if (responseCode != 200) {
                    if (json.has(MESSAGE)){
                        Log.e("JSONHelper","Response Code"+responseCode+" "+json.getString(MESSAGE));}
                }
                return true;

            }
        } catch (JSONException e) {
            Log.e("Response", loadData + " res");
        }

        return false;

    }


    /**
     * @param loadData
     * @return 200 if the response code is 200, otherwise 0
     */
    public static int getResponseCode(String loadData) {

        // loadData must not be null; an empty string gives 0 without parsing. Only 200 is passed
        // through, so a statuscode of 404 also gives 0.
        if (!loadData.equals("")){
            try {
                JSONObject json = new JSONObject(loadData);
                if (json != null && json.has(RESPONSE_CODE)) {
                    int responseCode = json.getInt(RESPONSE_CODE);
                    if (responseCode == 200) {
                        return responseCode;
                    }
                }
            } catch (JSONException e) {
                Log.e("Response", loadData + " res");
            }
        }

        return 0;

    }


    /**
     *
     * @param rawData
     * @return the "Data" object if the response code is 200, otherwise null
     */
    public static JSONObject getDataObjectResponse(String rawData) {

        if (!rawData.equals("")){

            try {
                JSONObject json = new JSONObject(rawData);
                if (json != null && json.has(RESPONSE_CODE)) {

                    int responseCode = json.getInt(RESPONSE_CODE);

                    if (responseCode == 200) {
                        // A 200 response without a "Data" object throws here, is caught, and gives
                        // null.
                        return json.getJSONObject("Data");
                    }
                }
            } catch (JSONException e) {
                Log.e("Response", rawData + " res");
            }
        }

        return null;

    }

    /**
     *
     * @param rawData
     * @param <T>
     * @return the "Data" array parsed into a list, or an empty list
     */
    public static <T> List<T> toObjectList(String rawData, Type classEntity) {
        JSONObject jsonObject = null;
        try {
            // "Data" must be a JSON array and classEntity a list type such as one built with
            // TypeToken; a response without "Data", or text that is not JSON, yields an empty
            // ArrayList.
            if (new JSONObject(rawData).has("Data")) {
                jsonObject = new JSONObject(rawData);
                String responseStr = jsonObject.getJSONArray("Data").toString();
                return new Gson().fromJson(responseStr, classEntity);
            }
        } catch (JSONException e){
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    public static <T> List<T> getListData(String result, Type TypeEnity) {
        // No fallback here: Gson returns null for null or empty text.
        return new Gson().fromJson(result, TypeEnity);
    }

    public static JSONArray cursorToJSONArray(Cursor cursor) {

        JSONArray jsonArray = new JSONArray();

        // An empty cursor gives []; each row becomes an object keyed by column name with every
        // value read through getString, and a column that fails is left out. The cursor ends after
        // the last row and is not closed here.
        if (cursor.moveToFirst()){
            while (!cursor.isAfterLast()){
                int totalColumn = cursor.getColumnCount();
                JSONObject rowObj = new JSONObject();

                for(int i=0; i< totalColumn; i++){
                    if( cursor.getColumnName(i) != null )
                    {
                        try
                        {
                            rowObj.put(cursor.getColumnName(i) ,
                                    cursor.getString( i ) );
                        }
                        catch( Exception e )
                        {}
                    }
                }
                jsonArray.put( rowObj );
                cursor.moveToNext();
            }
        }

        return jsonArray;
    }

}
