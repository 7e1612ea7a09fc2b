/*
 * Walks the three list paths from the main menu against the bundled database: a series list to its
 * spots and back with gotop, the prefecture list with its heading rows, and the search dialog. The
 * expected rows are the order in which each screen lists them.
 */
package jp.co.garrovia.select100;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

public class ListTest extends AppTest {

    @Test
    public void seriesListOpensItsSpotsAndGotopReturnsToMenu() {
        MainActivity activity = start();
        click(activity, R.id.select100);
        assertEquals(Arrays.asList("日本百名山", "日本の滝百選", "日本100名城"), rows(top(activity).requireView()));

        tap(activity, "日本の滝百選");
        assertTrue(top(activity) instanceof Select100_page2);
        assertEquals("日本の滝百選", activity.getTitle().toString());
        assertEquals(Arrays.asList("袋田の滝", "華厳滝", "称名滝", "白糸の滝", "那智の滝"),
                rows(top(activity).requireView()));

        click(activity, R.id.gotop);
        // gotop leaves only the menu fragment, so the series and spot lists are removed, not
        // hidden beneath it.
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
        assertTrue(top(activity) instanceof MainActivity_fragment);
    }

    @Test
    public void prefListIgnoresHeadingsAndMatchesAnyPrefColumn() {
        MainActivity activity = start();
        click(activity, R.id.pref);
        // 54 rows: 7 heading rows plus the 47 prefectures, all shown in one list.
        assertEquals(7 + 47, rows(top(activity).requireView()).size());

        tap(activity, "中部");
        // Tapping a heading leaves the prefecture list on top, so heading rows open nothing.
        assertTrue(top(activity) instanceof Pref_fragment);

        tap(activity, "長野県");
        assertEquals("長野県", activity.getTitle().toString());
        // pref3, pref2 and pref1 in turn.
        assertEquals(Arrays.asList("甲武信ヶ岳", "浅間山", "松本城"), rows(top(activity).requireView()));
        // Back returns to the prefecture list so that another prefecture can be tapped.
        activity.onBackPressed();
        idle();
        tap(activity, "静岡県");
        assertEquals(Arrays.asList("富士山", "白糸の滝"), rows(top(activity).requireView()));
    }

    private static void search(MainActivity activity, String term) {
        click(activity, R.id.search);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.edittext)).setText(term);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void searchListsSpotsWhoseNameContainsTheTerm() {
        MainActivity activity = start();
        search(activity, "");
        // An empty term leaves the menu on top, so no result screen opens.
        assertTrue(top(activity) instanceof MainActivity_fragment);

        search(activity, "の滝");
        assertEquals("の滝", activity.getTitle().toString());
        // Matching is on part of the name: 華厳滝 and 称名滝 lack の滝, so they are not listed.
        assertEquals(Arrays.asList("袋田の滝", "白糸の滝", "那智の滝"), rows(top(activity).requireView()));
    }
}
