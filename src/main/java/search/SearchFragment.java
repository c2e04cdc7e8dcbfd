/*
 * Drives the user search screen, switching one text field's input between a list of suggested
 * profiles, a list of recent-query hints and a list of username matches. Input of up to three
 * characters first looks for hints among the stored recent queries; longer input, or input without
 * a matching hint, runs a prefix query on UsernameList whose listener fills users and then calls
 * updateSearchList. Recent queries live in default SharedPreferences as one JSON array, saved when
 * the keyboard's search action fires. Several views and the hint adapter are static fields set in
 * onCreateView, so the static helpers work only after it has run.
 */
package search;

import app.binding.MediaGridBinding;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.Query;
import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.Utils.CompletionHintSearchAdapter;
import com.evrovan.media.odomamedia.Utils.SearchUsersAdapter;
import com.evrovan.media.odomamedia.Utils.SuggestedUsersAdapter;
import com.evrovan.nnkphbs.maga.R;

import app.model.User;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class SearchFragment extends Fragment {

    /**
     * Static, so the static helpers can reach it without an instance; every onCreateView
     * overwrites it with the newest binding's view.
     */
    public static RecyclerView userResultsView;
    public static CompletionHintSearchAdapter hintAdapter;
    public static RecyclerView hintResultsView;
    public SearchUsersAdapter userAdapter;
    public static ImageView clearButton;
    public static SearchFragment instance;
    /**
     * Filled by UsernameQueryListener and given to userAdapter at creation; updateSearchList only
     * notifies the adapter and never supplies a new list.
     */
    public List<User> users;
    public MediaGridBinding binding; // used to access the widgets
    public List<User> suggestedUsers;
    public static EditText searchInput;
    /**
     * Cleared and refilled by showSearchHints before hintAdapter is notified.
     */
    public List<String> hintQueries;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = MediaGridBinding.inflate(inflater, container, false);
        // The lists are created before the adapters that receive them below.
        users = new ArrayList<>();
        suggestedUsers = new ArrayList<>();
        hintQueries = new ArrayList<>();
        userResultsView = binding.userList;
        hintResultsView = binding.hintList;

        // init views
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        LinearLayoutManager recyclerSearchHintsMLayoutManager = new LinearLayoutManager(getContext());
        recyclerSearchHintsMLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        LinearLayoutManager entdeckenProfilesLayout = new LinearLayoutManager(getContext());
        entdeckenProfilesLayout.setOrientation(LinearLayoutManager.VERTICAL);

        userResultsView.setLayoutManager(mLayoutManager);
        hintResultsView.setLayoutManager(recyclerSearchHintsMLayoutManager);
        binding.suggestedList.setLayoutManager(entdeckenProfilesLayout);

        // set adapter for suggested profiles
        SuggestedUsersAdapter adapter = new SuggestedUsersAdapter(getContext(), suggestedUsers, getActivity());
        binding.suggestedList.setAdapter(adapter);


        // setup user adapter
        userAdapter = new SearchUsersAdapter(getContext(), users, getActivity());
        userResultsView.setAdapter(userAdapter);

        // search hints adapter
        hintAdapter = new CompletionHintSearchAdapter(getContext(), hintQueries);
        hintResultsView.setAdapter(hintAdapter);

        // assign search field
        searchInput = binding.searchInput;
        clearButton = binding.closeSearchButton;

        // assign instance
        instance = this;
        binding.loadingBar.setVisibility(View.GONE);

        // request focus and trigger keyboard after a short delay
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                // Runs 100 ms after onCreateView, on the Handler of the thread that created it,
                // then focuses the field and asks for the soft keyboard.
                binding.searchInput.requestFocus();
                InputMethodManager imgr = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imgr.showSoftInput(binding.searchInput, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 100);

        // setup on click listener for clear button
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the text first runs the TextWatcher's empty branch, which shows the
                // suggested list and hides the sync bar before the back press leaves the screen.
                SearchFragment.searchInput.setText("");
                SearchFragment.searchInput.clearFocus();
                // hide open keyboard
                InputMethodManager imm_fs = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm_fs.hideSoftInputFromWindow(SearchFragment.searchInput.getWindowToken(), 0);
                // go back
                getActivity().onBackPressed();
            }
        });

        // setup on focus listener to show hints
        searchInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Hints appear on focus only for an empty field; focusing a field that already
                // holds text leaves the current results as they are.
                if(hasFocus && TextUtils.isEmpty(searchInput.getText().toString())) {

                    // hide "entdecken" profiles
                    binding.suggestedList.setVisibility(View.GONE);

                    // show recent search hints
                    showSearchHints(SearchFragment.this);

                }
            }
        });

        // setup on click listener to clear the search field
        binding.clearSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the text runs the watcher's empty branch, which hides this button;
                // focus and keyboard then return for new input.
                searchInput.setText("");
                searchInput.requestFocus();
                InputMethodManager imgr = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imgr.showSoftInput(searchInput, InputMethodManager.SHOW_IMPLICIT);
            }
        });

        // setup search field listener
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(final CharSequence s, int start, int before, final int count) {

                // hide "no results found"
                binding.noResultsLayout.setVisibility(View.GONE);

                // Any change, including a deletion, lands here; an empty field returns to the
                // suggested list.
                if(TextUtils.isEmpty(s.toString())) {

                    // show "entdecken" profiles
                    binding.suggestedList.setVisibility(View.VISIBLE);

                    // hide clear badge button
                    binding.clearSearchButton.setVisibility(View.GONE);

                    // hide sync bar
                    hideProgressBar();

                } else {

                    // show matching search hints for queries of at most 3 characters
                    boolean showHints = showSearchHints(SearchFragment.this);

                    // search user in database
                    if(!showHints) {
                        // E.g. with 'abc' stored, typing 'ab' shows it as a hint and skips the
                        // query; 'zq', with no stored query containing it, queries; 'abcd' is over
                        // three characters and always queries.
                        searchUsers(SearchFragment.this, s.toString().toLowerCase().trim());
                    } else {
                        // Hints replace results, so a sync bar left by an earlier query is hidden.
                        hideProgressBar();
                    }

                    // hide "entdecken" profiles layout
                    binding.suggestedList.setVisibility(View.GONE);

                    // show clear badge button
                    binding.clearSearchButton.setVisibility(View.VISIBLE);

                }

            }
            @Override
            public void afterTextChanged(Editable s) {}
        });

        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The saved query keeps its untrimmed text, while the search uses the lowercased,
                // trimmed text.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchInput.clearFocus();
                    // hide keyboard
                    InputMethodManager imm_fs = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm_fs.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
                    // save query which user has entered
                    saveSearchQuery(searchInput.getText().toString(), getContext());
                    // hide search hints
                    hideHints();
                    // search for users in database
                    searchUsers(SearchFragment.this, searchInput.getText().toString().toLowerCase().trim());
                    // Returning true consumes the search action; other actions return false and
                    // keep their default handling.
                    return true;
                }
                return false;
            }
        });

        return binding.getRoot();
    }

    /**
     * Called once a search completes; an empty adapter swaps the result list for the no-results
     * layout and plays the bouncer2 animation.
     */
    public static void updateSearchList(SearchFragment fragment) {
        Log.d("SearchFragment", "updateSearchList : Updating Search List");
        fragment.hideProgressBar();
        fragment.userAdapter.notifyDataSetChanged();

        if(fragment.userAdapter.getItemCount() == 0) {
            fragment.binding.noResultsLayout.setVisibility(View.VISIBLE);
            userResultsView.setVisibility(View.GONE);
            fragment.binding.noResultsLayout.startAnimation(AnimationUtils.loadAnimation(fragment.getContext(), R.anim.bouncer2));
        } else {
            fragment.binding.noResultsLayout.setVisibility(View.GONE);
            userResultsView.setVisibility(View.VISIBLE);
        }
    }

    public static void searchUsers(final SearchFragment fragment, String input) {

        // show sync bar
        fragment.binding.syncBar.setVisibility(View.VISIBLE);
        // Realtime Database keys may not contain '.', so each '.' becomes '@'; e.g. 'Jo.Ann'
        // becomes 'jo@ann'.
        String input_cleaned = input.toLowerCase().replace(".", "@");

        // get users from database
        Query query = Home.getRootReference().child("UsernameList")
                .orderByKey()
                .startAt(input_cleaned)
                .endAt(input_cleaned + "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~")
                .limitToFirst(30);


        // save found user ids here
        final List foundUids = new ArrayList<String>();

        // The key range runs from input_cleaned to input_cleaned plus many '~', a high printable
        // ASCII character, so it catches keys that start with the prefix, capped at 30; e.g. 'jo'
        // finds 'john' but not 'kat'. Each search gives its listener a fresh foundUids list, used
        // to skip repeated uids.
        query.addListenerForSingleValueEvent(new UsernameQueryListener(fragment, foundUids));
    }


    /**
     * Returns true only when at least one hint is shown; the caller then skips the database query.
     */
    public static boolean showSearchHints(SearchFragment fragment) {

        // Hints are made visible before the checks below, and hideHints undoes this whenever no
        // hint is listed.
        hintResultsView.setVisibility(View.VISIBLE);
        userResultsView.setVisibility(View.GONE);

        clearButton.setVisibility(View.VISIBLE);

        // Loaded from preferences on every call, so hints follow the latest saved queries.
        ArrayList<String> oldSearchQueries = loadRecentQueries(fragment.getContext(), "KEY___LAST_SEARCH_QUERIES");

        fragment.hintQueries.clear();
        String newText = fragment.binding.searchInput.getText().toString().toLowerCase().trim();
        // More than three characters after trimming never shows hints.
        if(newText.trim().length() > 3) {
            hideHints();
            return false;
        }

        // An empty field lists every recent query, most recent first.
        if (TextUtils.isEmpty(newText)) {
            fragment.hintQueries.addAll(oldSearchQueries);
        } else {
            for(int i = 0; i < oldSearchQueries.size(); i++) {
                String query = oldSearchQueries.get(i);
                // Matches anywhere in the stored query, not only at its start, and drops an exact
                // match; e.g. text 'ab' with ['abc','xab','ab'] lists 'abc' and 'xab'.
                if(query.contains(newText)) {
                    if(!query.equalsIgnoreCase(newText)) {
                        fragment.hintQueries.add(query);
                    }
                }
            }
        }

        // No hint means hideHints and false, which sends the caller on to searchUsers.
        if(fragment.hintQueries.size() == 0) {
            hideHints();
            return false;
        } else {
            hintAdapter.notifyDataSetChanged();
            return true;
        }
    }


    /**
     * Stored queries are kept lowercase and newest first.
     */
    public static void saveSearchQuery(String newQuery, Context c) {
        newQuery = newQuery.toLowerCase();
        ArrayList<String> oldSearchQueries = loadRecentQueries(c, "KEY___LAST_SEARCH_QUERIES");

        // A repeated query is moved to the front instead of being stored twice; e.g. saving 'b' to
        // ['a','b'] gives ['b','a'].
        if(oldSearchQueries.contains(newQuery)) {
            for(int l = 0; l < oldSearchQueries.size(); l++) {
                String entry = oldSearchQueries.get(l);
                if(entry.equals(newQuery)) {
                    oldSearchQueries.remove(l);
                    oldSearchQueries.add(0, newQuery);
                }
            }
        } else {
            oldSearchQueries.add(0, newQuery);
        }

        // remove elements beyond the 20 most recent queries
        if(oldSearchQueries.size() > 20) {
            for(int i = 20; i < oldSearchQueries.size(); i++) {
                oldSearchQueries.remove(i);
            }
        }

        saveRecentQueries(c, "KEY___LAST_SEARCH_QUERIES", oldSearchQueries);
    }



    /**
     * A missing key gives an empty list; JSON that fails to parse is logged and also gives an
     * empty list, since the array constructor throws before any entry is added.
     */
    public static ArrayList<String> loadRecentQueries(Context c, String key__last_searches) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(c);
        String json = prefs.getString(key__last_searches, null);
        ArrayList<String> oldSearchedQueries = new ArrayList<>();

        if (json != null) {
            try {
                JSONArray a = new JSONArray(json);
                for (int i = 0; i < a.length(); i++) {
                    String query = a.optString(i);
                    oldSearchedQueries.add(query);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return oldSearchedQueries;
    }

    /**
     * Entries are written in list order, so index 0 stays the newest query.
     */
    public static void saveRecentQueries(Context c, String key__last_searches, ArrayList<String> updatedArray) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(c);
        SharedPreferences.Editor editor = prefs.edit();
        JSONArray a = new JSONArray();
        for (int i = 0; i < updatedArray.size(); i++) {
            a.put(updatedArray.get(i));
        }
        // An empty list stores null rather than '[]', so a later load finds no value and returns
        // an empty list.
        if (!updatedArray.isEmpty()) {
            editor.putString(key__last_searches, a.toString());
        } else {
            editor.putString(key__last_searches, null);
        }
        // commit writes synchronously on the calling thread before returning.
        editor.commit();
    }

    /**
     * Static, working on the static views, so it needs onCreateView to have run first.
     */
    public static void hideHints() {
        hintResultsView.setVisibility(View.GONE);
        userResultsView.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the bar that searchUsers shows.
     */
    public void hideProgressBar() {
        binding.syncBar.setVisibility(View.GONE);
    }
}
