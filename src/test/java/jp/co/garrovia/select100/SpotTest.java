/*
 * Covers a spot screen reached from the series list: its texts, the map intent, toggling the
 * favourite, and the favourites list built from those toggles. gotop returns to the menu between
 * spots, so each openSpot starts from the menu.
 */
package jp.co.garrovia.select100;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.Collections;

public class SpotTest extends AppTest {

    private static void openSpot(MainActivity activity, String series, String spot) {
        click(activity, R.id.select100);
        tap(activity, series);
        tap(activity, spot);
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) find(activity, id)).getText().toString();
    }

    @Test
    public void spotShowsOpensMapTogglesFavouriteAndBackShowsInterstitial() {
        MainActivity activity = start();
        openSpot(activity, "日本百名山", "富士山");
        assertTrue(top(activity) instanceof Mapview_fragment);
        assertEquals("富士山", text(activity, R.id.name));
        assertEquals("日本百名山", text(activity, R.id.series));

        click(activity, R.id.openmap);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // 富士山's ido and keido are 35.3606 and 138.7274; the label after ?q= is not checked.
        assertTrue(intent.getDataString(), intent.getDataString().startsWith("geo:35.3606,138.7274"));

        assertEquals("お気に入りに登録", text(activity, R.id.fav));
        click(activity, R.id.fav);
        // 富士山's id is 5, and check_fav(5) goes 0, 1, 0 across the two clicks.
        assertEquals(1, activity.check_fav(5));
        assertEquals("お気に入りから外す", text(activity, R.id.fav));
        click(activity, R.id.fav);
        assertEquals(0, activity.check_fav(5));
        assertEquals("お気に入りに登録", text(activity, R.id.fav));

        activity.onBackPressed();
        idle();
        // Back from the spot shows the interstitial, seen through its log line under the tag
        // myarg, and then leaves the spot list on top.
        assertTrue(ShadowLog.getLogsForTag("myarg").stream().anyMatch(l -> l.msg.equals("The ad was shown.")));
        assertTrue(top(activity) instanceof Select100_page2);
    }

    @Test
    public void favouritesListInIdOrderAndOpenTheSpot() {
        MainActivity activity = start();
        openSpot(activity, "日本の滝百選", "袋田の滝");
        click(activity, R.id.fav);
        activity.gotop();
        idle();
        openSpot(activity, "日本百名山", "富士山");
        click(activity, R.id.fav);
        activity.gotop();
        idle();

        click(activity, R.id.fav);
        assertTrue(top(activity) instanceof Favorite_fragment);
        // 袋田の滝 was favourited first, yet 富士山 lists first, because the list follows master_100sen
        // id.
        assertEquals(Arrays.asList("富士山", "袋田の滝"), rows(top(activity).requireView()));

        tap(activity, "袋田の滝");
        assertTrue(top(activity) instanceof Mapview_fragment);
        assertEquals("日本の滝百選", text(activity, R.id.series));
        // Clicking fav on a spot opened from the favourites list removes it, so the rebuilt list
        // holds only 富士山.
        click(activity, R.id.fav);
        activity.gotop();
        idle();
        click(activity, R.id.fav);
        assertEquals(Collections.singletonList("富士山"), rows(top(activity).requireView()));
    }
}
