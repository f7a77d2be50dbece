package com.welmenix.kesha;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Starts the app as a device would, on the sample database, and follows it from screen to screen.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Runs before each test: it points kesha.database back at the sample file and resets nav. Both
     * outlive a test in the same JVM, so a database() call or a book choice would otherwise leak
     * into the next test.
     */
    @Before
    public void sampleDatabase() {
        System.setProperty("kesha.database", "stubs/database.json");
        RecBooksAdapter.nav = null;
    }

    /** Runs the sample database with one value changed, at a path of keys. */
    static void database(Object value, String... path) throws Exception {
        JSONObject root = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/database.json")), StandardCharsets.UTF_8));
        JSONObject node = root;
        for (int i = 0; i < path.length - 1; i++)
            node = node.getJSONObject(path[i]);
        node.put(path[path.length - 1], value);
        // Written to a temporary file so the sample stays unchanged; the file is deleted when the
        // JVM exits.
        File file = File.createTempFile("database", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), root.toString().getBytes(StandardCharsets.UTF_8));
        // Only activities started after this call see the change.
        System.setProperty("kesha.database", file.getPath());
    }

    static void network(boolean active) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null active-network info is how the app is put offline.
        shadowOf(manager).setActiveNetworkInfo(active ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** Lets the main looper run, and background threads post to it, until the condition holds. */
    static boolean idleUntil(BooleanSupplier condition) {
        // At most 50 rounds of 100 ms, about 5 s. It returns false instead of failing, so callers
        // that ignore the result carry on.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean())
                return true;
            try {
                // The pause gives background threads, such as the PDF download, time to post to
                // the main looper.
                Thread.sleep(100);
            } catch (InterruptedException e) {
                // Restores the interrupt flag that sleep cleared.
                Thread.currentThread().interrupt();
            }
        }
        return false;
    }

    /** The launcher activity that the manifest names, started with its launcher intent. */
    static Activity launch() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.welmenix.kesha");
        return start(intent);
    }

    static Activity start(Intent intent) throws Exception {
        // The intent must name its component; an implicit intent has none here.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start, resume and visible; idling then runs
        // what those posted.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Starts the activity that the given one asked for last. */
    static Activity next(Activity from) throws Exception {
        return start(shadowOf(from).getNextStartedActivity());
    }

    /** Taps the book in the given row of the books screen and starts the screen it opens. */
    static Activity openBook(int row) throws Exception {
        Activity books = launch();
        RecyclerView grid = books.findViewById(R.id.recy_books);
        // The sample has three books; waiting for their rows makes getChildAt(row) safe.
        idleUntil(() -> grid.getChildCount() == 3);
        clickRow(grid, row, R.id.cardView_recy_books);
        return next(books);
    }

    /** The showing dialog that holds a view with the given id, or null. */
    static Dialog dialogWith(int id) {
        for (Dialog dialog : ShadowDialog.getShownDialogs())
            if (dialog.isShowing() && dialog.findViewById(id) != null)
                return dialog;
        return null;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Dialog dialog, int id) {
        return text(dialog.getWindow().getDecorView(), id);
    }

    /** Clicks the view with the given id in a row of a list. */
    static void clickRow(ViewGroup list, int row, int id) {
        // row is a child index among laid-out rows, not an adapter position.
        list.getChildAt(row).findViewById(id).performClick();
    }

    /** Every text a view shows, in layout order. */
    static List<String> texts(View view) {
        List<String> found = new ArrayList<>();
        // Only the TextView's own visibility is checked, not its parents'. Buttons are TextViews
        // too, so their labels are listed.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE)
            found.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                found.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return found;
    }
}
