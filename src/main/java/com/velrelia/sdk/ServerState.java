/*
 * Holds the parsed settings in one static JSON object that every getter reads. init replaces it,
 * and text that does not parse leaves an empty object, so each getter returns its default.
 */
package com.velrelia.sdk;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The ad settings that the SDK's server sends; a missing key reads as off, empty or 0. */
public class ServerState {
    /**
     * Package-private, so JYSDK reads it directly.
     */
    static JSONObject mState = new JSONObject();

    public static void init(String json) {
        try {
            mState = new JSONObject(json);
        } catch (JSONException e) {
            mState = new JSONObject();
        }
    }

    public static boolean getIconState() {
        return mState.optBoolean("icon_state");
    }

    public static String[] getIconIds() {
        JSONArray array = mState.optJSONArray("icon_ids");
        // A missing or non-array key gives a zero-length array. Entries are read with optString,
        // so a number comes back as its text.
        String[] ids = new String[array == null ? 0 : array.length()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = array.optString(i);
        }
        return ids;
    }

    public static int[] getIconPercents() {
        JSONArray array = mState.optJSONArray("icon_percents");
        int[] percents = new int[array == null ? 0 : array.length()];
        for (int i = 0; i < percents.length; i++) {
            // An entry that cannot be read as a number gives 0.
            percents[i] = array.optInt(i);
        }
        return percents;
    }

    public static long getIconTime() {
        return mState.optLong("icon_time");
    }

    public static int getBannerCloseSize() {
        return mState.optInt("banner_close_size");
    }
}
