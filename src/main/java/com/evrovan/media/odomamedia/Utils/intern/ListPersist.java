package com.evrovan.media.odomamedia.Utils.intern;

import android.content.Context;
import android.preference.PreferenceManager;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

/** A list of strings kept in the default SharedPreferences under a key, as a JSON array. */
public class ListPersist {

    public static ArrayList<String> getStringArrayPref(Context context, String key) {
        ArrayList<String> liste = new ArrayList<>();
        String json = PreferenceManager.getDefaultSharedPreferences(context).getString(key, null);
        if (json != null) {
            try {
                JSONArray a = new JSONArray(json);
                for (int i = 0; i < a.length(); i++) {
                    liste.add(a.optString(i));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return liste;
    }

    /** Adds query at the end of the list, unless it is already in it. */
    public static void speicherQuery(String query, Context context, String key) {
        ArrayList<String> liste = getStringArrayPref(context, key);
        if (!liste.contains(query)) {
            liste.add(query);
        }
        setStringArrayPref(context, key, liste);
    }

    public static void removeQueryAt(int position, Context context, String key) {
        ArrayList<String> liste = getStringArrayPref(context, key);
        liste.remove(position);
        setStringArrayPref(context, key, liste);
    }

    private static void setStringArrayPref(Context context, String key, ArrayList<String> liste) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, new JSONArray(liste).toString()).apply();
    }
}
