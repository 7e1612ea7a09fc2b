/*
 * Gives the Robolectric UI tests shared steps: start MainActivity, then click views and tap list
 * rows on whichever fragment is on top of activityMain. Every step that posts work idles the main
 * looper afterwards, so fragment transactions and dialogs have taken effect before the next
 * assertion.
 */
package jp.co.garrovia.select100;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Starts MainActivity, the launcher, and works the fragment on top as a user would. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        // Runs the tasks queued on the main looper, such as committed fragment transactions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Fragment top(MainActivity activity) {
        // After an add, the fragment found for this container is the newly added screen.
        return activity.getSupportFragmentManager().findFragmentById(R.id.activityMain);
    }

    static View find(MainActivity activity, int id) {
        return top(activity).requireView().findViewById(id);
    }

    static void click(MainActivity activity, int id) {
        find(activity, id).performClick();
        idle();
    }

    /** The rows of the list on top, as the list shows them. */
    static List<String> rows(View root) {
        ListView listView = root.findViewById(R.id.listview);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < listView.getAdapter().getCount(); i++) {
            // toString is the text that simple_list_item_1 shows, so the rows match what a user
            // reads.
            rows.add(listView.getAdapter().getItem(i).toString());
        }
        return rows;
    }

    static void tap(View root, String row) {
        ListView listView = root.findViewById(R.id.listview);
        // The position comes from the shown text; the row view is null, and the listeners shown
        // use only parent and position.
        listView.performItemClick(null, rows(root).indexOf(row), 0);
        idle();
    }

    static void tap(MainActivity activity, String row) {
        tap(top(activity).requireView(), row);
    }
}
