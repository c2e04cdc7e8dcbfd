/*
 * Checks helpers from the Utils package and a few screens, each test on a reset database with a
 * set-up AppCompatActivity as context and host: mention parsing and its clickable spans, refusal
 * of an oversized picked video, a per-key time limit, three paging loaders, deletion of a saved
 * search hint, German notification texts, the login button's enabling and random picks from a
 * list. The three loaders all write into the shared list shown, which tests compare directly, and
 * rows lays a list out to count its bound rows. Tests that page twice sleep past
 * MIND_ZEIT_ZWISCHEN_ONSCROLL_LOADS between loads, since a load asked for sooner is skipped, as
 * loadedListIsPagedAndNotTooFast shows.
 */
package com.evrovan.media.odomamedia.Utils;

import static com.evrovan.media.odomamedia.StandIns.idle;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.ui.registration.LoginActual;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import search.SearchFragment;

@RunWith(RobolectricTestRunner.class)
public class UtilsRulesTest {
    /**
     * Fresh activity for each test; it serves as context, as host of views and dialogs, and as the
     * place where started intents are read back.
     */
    private Activity act;
    /**
     * Items that loaders place in their lists; JUnit makes a new test object per method, so each
     * test starts with an empty list.
     */
    private final List<String> shown = new ArrayList<>();

    @Before
    public void setUp() {
        FirebaseDatabase.reset();
        act = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @Test
    public void mentionsAreFoundAndOpenTheProfile() {
        // getTags returns the mentioned names without the @, in the order they appear.
        assertEquals(Arrays.asList("anna", "bob"), StringsUtilOD.getTags("@anna hi @bob"));
        Home.getRootReference().child("UsernameList").child("bob").setValue("uid-bob");
        TextView view = new TextView(act);
        // The name is typed as Bob while the UsernameList key is bob, so the lookup must still
        // reach uid-bob.
        view.setText("hi @Bob!");
        StringsUtilOD.setTags(view, act, act);
        Spanned text = (Spanned) view.getText();
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        // "hi @Bob" is 7 characters long, so the span ends right after Bob and leaves the ! out.
        assertEquals(7, text.getSpanEnd(spans[0]));
        // The click looks the name up in the database; idle delivers that answer, and a profile
        // intent with SearchedUserid follows.
        spans[0].onClick(view);
        idle();
        assertEquals("uid-bob", shadowOf(act).getNextStartedActivity().getStringExtra("SearchedUserid"));
    }

    /** A gallery that holds one 30 MB video. */
    public static class Gallery extends ContentProvider {
        public boolean onCreate() { return true; }
        public String getType(Uri uri) { return "video/mp4"; }
        /**
         * Returns one row whatever the query; its SIZE is 30 * 1024 * 1024 = 31,457,280 bytes.
         */
        public Cursor query(Uri uri, String[] columns, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{OpenableColumns.SIZE});
            c.addRow(new Object[]{30L * 1024 * 1024});
            return c;
        }
        public Uri insert(Uri uri, ContentValues v) { return null; }
        public int delete(Uri uri, String s, String[] a) { return 0; }
        public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void pickedVideoOverTheSizeLimitIsRefused() {
        Uri video = Uri.parse("content://gallery.test/v1");
        Robolectric.setupContentProvider(Gallery.class, "gallery.test");
        // Gives the video a duration of 5000 ms, so the refusal checked below comes from the 30 MB
        // size that Gallery reports.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(act, video), MediaMetadataRetriever.METADATA_KEY_DURATION, "5000");
        // The storage permission is granted, so the picker is not stopped on the permissionDenied
        // path.
        shadowOf(act.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        List<Uri> chosen = new ArrayList<>();
        ImageLoadingUsus.starte(act, null, new ImageLoadingUsusCallbacks() {
            public void permissionDenied() { }
            public void doAfterFinished(Uri uri, boolean isPicture, byte[] bytes) { }
            public void doWithImageUriAfterChoosingPhoto(Uri uri) { chosen.add(uri); }
            public void doWithImageUriAfterCroppingPhoto(Uri uri) { }
        }, false, 1, 1, false, true, null);
        // Builds the picker activity from the intent starte started on act.
        ImageLoadingUsus picker = Robolectric.buildActivity(ImageLoadingUsus.class, shadowOf(act).getNextStartedActivity()).setup().get();
        // Answers the picker's pending request with RESULT_OK and the video's URI, as a gallery
        // app would.
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(video));
        // The choose callback never runs and the picker finishes, so the too-large video goes no
        // further.
        assertTrue(chosen.isEmpty());
        assertTrue(picker.isFinishing());
    }

    @Test
    public void actionIsAllowedOncePerInterval() throws InterruptedException {
        // The first call for key K is allowed and starts the 100 ms interval, a second one inside
        // it is refused, and after 150 ms it is allowed again.
        assertTrue(TimeLimits.isActionAllowed(act, "K", 100L));
        assertFalse(TimeLimits.isActionAllowed(act, "K", 100L));
        Thread.sleep(150);
        assertTrue(TimeLimits.isActionAllowed(act, "K", 100L));
    }

    @Test
    public void queryIsPagedInKeyOrderWithoutRepeatingTheStartKey() throws InterruptedException {
        // Keys are written out of order, c a e b d, each holding its upper-case letter, so the
        // pages must come back in key order.
        for (String key : new String[]{"c", "a", "e", "b", "d"}) Home.getRootReference().child("L").child(key).setValue(key.toUpperCase());
        OnScrollLoadMoreHelper<String, String> loader = loaderOfL(false);
        loader.getItems();
        idle();
        // A page size of 3 gives A, B and C from the first load.
        assertEquals(Arrays.asList("A", "B", "C"), shown);
        Thread.sleep(OnScrollLoadMoreHelper.MIND_ZEIT_ZWISCHEN_ONSCROLL_LOADS + 100);
        loader.getItems();
        idle();
        // The second page adds only D and E; C, the key the page started from, is not added a
        // second time.
        assertEquals(Arrays.asList("A", "B", "C", "D", "E"), shown);
    }

    @Test
    public void liveFirstPageIsShownAgainAfterAChange() {
        // Only a and b exist when the first page is loaded.
        for (String key : new String[]{"a", "b"}) Home.getRootReference().child("L").child(key).setValue(key.toUpperCase());
        OnScrollLoadMoreHelper<String, String> loader = loaderOfL(true);
        loader.getItems();
        idle();
        Home.getRootReference().child("L").child("c").setValue("C");
        idle();
        // Writing c after the load is enough; the live page is shown again as exactly A, B, C
        // without a new getItems call and without repeating A and B.
        assertEquals(Arrays.asList("A", "B", "C"), shown);
    }

    @Test
    public void liveListAddsAScrolledPageOnceAtItsEnd() {
        for (String key : new String[]{"c", "a", "e", "b", "d"}) Home.getRootReference().child("L").child(key).setValue(key.toUpperCase());
        RecyclerView list = laidOutList();
        List<OnScrollLoadMoreHelper_ChildEvents.NEUES_ITEM_EINFUEGE_CHARAKTERISIERUNG> params = new ArrayList<>();
        // ChildEvents loader over L with a page size of 3; its callback records the insert kind
        // given for each item.
        OnScrollLoadMoreHelper_ChildEvents<String, String> loader = new OnScrollLoadMoreHelper_ChildEvents<>(act, list, shown, list.getAdapter(),
                Home.getRootReference().child("L"), 3, new OnScrollLoadMore_Callbacks_ChildEvents() {
                    public boolean sollLaden() { return true; }
                    public void vorDemLaden(boolean erstes) { }
                    public boolean macheMitItemBevorEsInListeKommt(DataSnapshot ds, OnScrollLoadMoreHelper_ChildEvents.NEUES_ITEM_EINFUEGE_CHARAKTERISIERUNG param,
                                                                   List items, List<String> keys, boolean mehr) { return params.add(param); }
                    public void macheMitItemNachdemEsInListeKommt(DataSnapshot ds, OnScrollLoadMoreHelper_ChildEvents.NEUES_ITEM_EINFUEGE_CHARAKTERISIERUNG param,
                                                                  List items, List<String> keys) { }
                    public void nachDemLaden(boolean erstes, List items, List<String> keys, boolean mehr) { }
                    public void onFailedLoading() { }
                }, false, false, false, false, String.class);
        loader.getItems();
        idle();
        // The first page binds 3 rows.
        assertEquals(3, rows(list));
        // Clears the kinds from the first page, so only those of the scrolled page are compared.
        params.clear();
        loader.getItemsOnScroll();
        idle();
        assertEquals(Arrays.asList("A", "B", "C", "D", "E"), shown);
        // D and E each arrive once with ONSCROLL, so the scrolled page is added at the end exactly
        // once.
        assertEquals(Collections.nCopies(2, OnScrollLoadMoreHelper_ChildEvents.NEUES_ITEM_EINFUEGE_CHARAKTERISIERUNG.ONSCROLL), params);
        assertEquals(5, rows(list));
    }

    /**
     * Builds a loader over L with a page size of 3 into shown, on a list that is never laid out;
     * live decides whether the first page follows later changes, and the callbacks accept every
     * item.
     */
    private OnScrollLoadMoreHelper<String, String> loaderOfL(boolean live) {
        return new OnScrollLoadMoreHelper<>(act, new RecyclerView(act), shown,
                new CompletionHintSearchAdapter(act, shown), Home.getRootReference().child("L"), 3, live,
                new OnScrollLoadMore_Callbacks() {
                    public boolean sollLaden() { return true; }
                    public void vorDemLaden(boolean erstes) { }
                    public boolean macheMitItemBevorEsInListeKommt(long n, DataSnapshot ds, List neu, boolean erstes) { return true; }
                    public void macheMitItemNachdemEsInListeKommt(long n, DataSnapshot ds, List neu, boolean erstes) { }
                    public void nachDemLaden(boolean erstes) { }
                    public void onFailedLoading() { }
                }, false, false, false, String.class);
    }

    /**
     * Sets the list as the activity's content and lays it out once, so later calls to rows count
     * bound children.
     */
    private RecyclerView laidOutList() {
        RecyclerView list = new RecyclerView(act);
        list.setLayoutManager(new LinearLayoutManager(act));
        list.setAdapter(new CompletionHintSearchAdapter(act, shown));
        act.setContentView(list);
        rows(list);
        return list;
    }

    /**
     * Measures and lays the list out in a 1000 by 2000 box and returns its child count; short
     * lists fit entirely, so this equals the number of bound rows.
     */
    private static int rows(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.getChildCount();
    }

    @Test
    public void loadedListIsPagedAndNotTooFast() throws InterruptedException {
        RecyclerView list = laidOutList();
        OnScrollLoadMoreHelper_BereitsGeladeneListe<String> loader = new OnScrollLoadMoreHelper_BereitsGeladeneListe<>(
                Arrays.asList("a", "b", "c", "d", "e"), act, list, shown, list.getAdapter(), 2,
                new OnScrollLoadMore_Callbacks_BereitsGeladeneListe() {
                    public boolean sollLaden() { return true; }
                    public void vorDemLaden(boolean erstes) { }
                    public boolean macheMitItemBevorEsInListeKommt(Object item, List neu, boolean erstes) { return true; }
                    public void macheMitItemNachdemEsInListeKommt(Object item, List neu, boolean erstes) { }
                    // Hands the new items on unchanged through the callback, which lets the load
                    // continue.
                    public void aendereItemsAbBevorInListe(List neu, StandardEineMethodeCallbackReturn cb) { cb.einfachesCallback(neu); }
                    public void nachDemLaden(boolean erstes) { }
                    public void onFailedLoading() { }
                }, false, false, false);
        loader.getItems();
        loader.getItems();
        // The second getItems right after the first is skipped, so only a and b are shown.
        assertEquals(Arrays.asList("a", "b"), shown);
        Thread.sleep(OnScrollLoadMoreHelper_BereitsGeladeneListe.MIND_ZEIT_ZWISCHEN_ONSCROLL_LOADS + 100);
        loader.getItems();
        // After waiting past MIND_ZEIT_ZWISCHEN_ONSCROLL_LOADS the next page adds c and d, giving
        // 4 rows.
        assertEquals(Arrays.asList("a", "b", "c", "d"), shown);
        assertEquals(4, rows(list));
        Thread.sleep(OnScrollLoadMoreHelper_BereitsGeladeneListe.MIND_ZEIT_ZWISCHEN_ONSCROLL_LOADS + 100);
        // resetCounter makes the next load start over from the first page, leaving 2 rows.
        loader.resetCounter();
        loader.getItems();
        assertEquals(2, rows(list));
    }

    @Test
    public void deletingAShownHintForgetsThatQuery() {
        // Both static result views are set to fresh lists before the adapter runs, since deleting
        // a hint changes hintResultsView.
        SearchFragment.hintResultsView = new RecyclerView(act);
        SearchFragment.userResultsView = new RecyclerView(act);
        // Saves anna and bob as recent queries under the same key that is read back below.
        SearchFragment.saveRecentQueries(act, "KEY___LAST_SEARCH_QUERIES", new ArrayList<>(Arrays.asList("anna", "bob")));
        CompletionHintSearchAdapter adapter = new CompletionHintSearchAdapter(act, new ArrayList<>(Arrays.asList("bob")));
        // Creates and binds the holder for position 0, the hint bob, directly, without laying out
        // a list.
        CompletionHintSearchAdapter.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(act), 0);
        adapter.onBindViewHolder(holder, 0);
        holder.hint_deletehint.performClick();
        // Deleting bob removes it from the saved queries, leaving only anna, and hides
        // hintResultsView.
        assertEquals(Arrays.asList("anna"), SearchFragment.loadRecentQueries(act, "KEY___LAST_SEARCH_QUERIES"));
        assertEquals(View.GONE, SearchFragment.hintResultsView.getVisibility());
    }

    @Test
    @Config(qualifiers = "de")
    public void storedNotificationTextsAreShownInTheLanguage() {
        assertEquals("gefällt dein Beitrag", LikeNotificationAdapter.getTextInLanguage("liked your post", RuntimeEnvironment.getApplication()));
        // A stored comment text keeps the comment itself, nice, after the translated words.
        assertEquals("hat deinen Beitrag kommentiert: nice", LikeNotificationAdapter.getTextInLanguage("commented: nice", RuntimeEnvironment.getApplication()));
    }

    @Test
    public void loginButtonNeedsBothFields() {
        LoginActual login = Robolectric.buildActivity(LoginActual.class).setup().get();
        // With only the email filled in, the button stays disabled.
        login.binding.emailInput.setText("a@b.de");
        assertFalse(login.binding.submitButton.isEnabled());
        login.binding.passwordInput.setText("secret");
        assertTrue(login.binding.submitButton.isEnabled());
        // An email of one space counts as empty and disables the button again.
        login.binding.emailInput.setText(" ");
        assertFalse(login.binding.submitButton.isEnabled());
    }

    @Test
    public void randomPickIsDistinctAndCapped() {
        List<String> all = Arrays.asList("a", "b", "c", "d");
        // Asking for 2 of 4 gives two different items, both taken from the list.
        List<String> two = new ListUsus<String>().waehleZufaelligeVonListe(all, 2);
        assertEquals(2, new HashSet<>(two).size());
        assertTrue(all.containsAll(two));
        // Asking for 9 of 4 returns all four, in their original order.
        assertEquals(all, new ListUsus<String>().waehleZufaelligeVonListe(all, 9));
    }
}
