/*
 * Checks MainActivity's start state, the info screen and the confirm-on-back dialog, each on a
 * freshly started activity. check_fav's result is read as a count for a spot id, as
 * Mapview_fragment's set_favtext reads it.
 */
package jp.co.garrovia.select100;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class MainActivityTest extends AppTest {

    @Test
    public void startShowsMainMenuWithFavouritesOpen() {
        MainActivity activity = start();
        assertTrue(top(activity) instanceof MainActivity_fragment);
        // Each main-menu button must be in the menu's view; a missing id would make find return
        // null.
        for (int id : new int[]{R.id.select100, R.id.pref, R.id.near, R.id.search, R.id.fav, R.id.info}) {
            assertNotNull(find(activity, id));
        }
        // db2 is opened at the end of onCreate.
        assertEquals(0, activity.check_fav(1));
    }

    @Test
    public void infoShowsTheAppText() {
        MainActivity activity = start();
        click(activity, R.id.info);
        assertTrue(top(activity) instanceof Detail_fragment);
        // Detail_fragment's root view is itself the TextView.
        assertEquals(activity.getString(R.string.info),
                ((TextView) top(activity).requireView()).getText().toString());
    }

    @Test
    public void backOnMainMenuAsksOnceCancelStaysOkFinishes() {
        MainActivity activity = start();
        activity.onBackPressed();
        idle();
        // Back on the menu shows one dialog instead of leaving at once.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        // Cancel keeps both the activity and the menu.
        assertFalse(activity.isFinishing());
        assertTrue(top(activity) instanceof MainActivity_fragment);

        activity.onBackPressed();
        idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // OK finishes the activity.
        assertTrue(activity.isFinishing());
    }
}
