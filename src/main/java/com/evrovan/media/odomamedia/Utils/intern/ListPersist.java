package com.evrovan.media.odomamedia.Utils.intern;

import android.content.Context;

import java.util.ArrayList;

import search.SearchFragment;

/** A list of strings kept in the default SharedPreferences under a key, as a JSON array (as SearchFragment keeps its recent queries). */
public class ListPersist {

    public static ArrayList<String> getStringArrayPref(Context context, String key) {
        return SearchFragment.loadRecentQueries(context, key);
    }

    /** Adds query at the end of the list, unless it is already in it. */
    public static void speicherQuery(String query, Context context, String key) {
        ArrayList<String> liste = getStringArrayPref(context, key);
        if (!liste.contains(query)) {
            liste.add(query);
        }
        SearchFragment.saveRecentQueries(context, key, liste);
    }

    public static void removeQueryAt(int position, Context context, String key) {
        ArrayList<String> liste = getStringArrayPref(context, key);
        liste.remove(position);
        SearchFragment.saveRecentQueries(context, key, liste);
    }
}
