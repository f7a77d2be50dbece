/*
 * Tests of the grid that opens first and the dialogs it shows on start, on the sample database.
 * They cover the books in two columns and the app colours; the connection-error dialog, with its
 * language toggle and retry; and the notice dialog, with its language switch, empty image and off
 * switch. database() rewrites one value of the sample file before a launch, so each case sees only
 * that change.
 */
package com.welmenix.kesha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

public class BooksActivityTest extends AppTest {

    @Test
    public void launcherListsEveryBookInTheAppColours() throws Exception {
        Activity books = launch();
        assertTrue(books instanceof BooksActivity);
        RecyclerView grid = books.findViewById(R.id.recy_books);
        // The grid fills asynchronously; three children match the three books in the sample
        // database.
        idleUntil(() -> grid.getChildCount() == 3);
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // Rows 0 and 2 are the first and last books, so the grid keeps the database's order.
        assertEquals("Kesha La Asubuhi 2026", text(grid.getChildAt(0), R.id.bookDescript));
        assertEquals("Kesha la Watoto", text(grid.getChildAt(2), R.id.bookDescript));
        View toolbar = books.findViewById(R.id.toolBarBooks);
        assertEquals(Color.parseColor("#6200EE"), ((ColorDrawable) toolbar.getBackground()).getColor());
        // The status bar takes a darker colour than the toolbar's #6200EE.
        assertEquals(Color.parseColor("#3700B3"), books.getWindow().getStatusBarColor());
        assertEquals("#6200EE", BooksActivity.toolBarColorStatic);
        // No store here: the review request fails and nothing is launched.
        assertNull(shadowOf(books).getNextStartedActivity());
    }

    @Test
    public void connectionDialogReportsErrorThenRetriesUntilConnected() throws Exception {
        // With no active network at launch, the connection-error dialog opens.
        network(false);
        launch();
        Dialog dialog = dialogWith(R.id.connection_error_ttl);
        assertEquals("Connection error", text(dialog, R.id.connection_error_ttl));
        TextView message = dialog.findViewById(R.id.connection_error_txt);
        Button language = dialog.findViewById(R.id.connection_error_lang);
        // The language button toggles: the first click switches the message to Swahili and
        // relabels the button ENG, the second switches back to English.
        language.performClick();
        assertTrue(message.getText().toString().startsWith("Ili kuendelea"));
        assertEquals("ENG", language.getText().toString());
        language.performClick();
        assertTrue(message.getText().toString().startsWith("To continue"));

        network(true);
        // With the network back, try again first shows "Connecting" with a progress view. After
        // the looper runs it shows "Connected", and later the dialog closes by itself, which needs
        // repeated idling.
        dialog.findViewById(R.id.connection_error_try).performClick();
        Dialog retry = dialogWith(R.id.connection_error_ttl);
        assertEquals("Connecting", text(retry, R.id.connection_error_ttl));
        assertEquals(View.VISIBLE, retry.findViewById(R.id.connecting_progress).getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Connected", text(retry, R.id.connection_error_ttl));
        assertEquals(View.VISIBLE, retry.findViewById(R.id.connected_done).getVisibility());
        assertTrue("the connected dialog closes itself", idleUntil(() -> !retry.isShowing()));
    }

    @Test
    public void noticeShowsSwahiliFirstAndSwitchesToEnglish() throws Exception {
        launch();
        // The notice is found by its language button and opens in Swahili, with an image.
        Dialog notice = dialogWith(R.id.langS);
        assertEquals("Karibu: somo jipya kila asubuhi.", text(notice, R.id.msgNmg));
        assertEquals("Taarifa", text(notice, R.id.inf));
        assertEquals(View.VISIBLE, notice.findViewById(R.id.msgImg).getVisibility());
        notice.findViewById(R.id.langS).performClick();
        assertEquals("Welcome: a new reading every morning.", text(notice, R.id.msgNmg));
        assertEquals("Information", text(notice, R.id.inf));
        assertEquals("SWA", text(notice, R.id.langS));
    }

    @Test
    public void noticeHidesAnEmptyImageAndStaysClosedWhenSwitchedOff() throws Exception {
        // An empty string and a null messageImg both hide the image. Each notice is dismissed so
        // the next launch's lookup finds the new one.
        database("", "message", "normalMsg", "messageImg");
        launch();
        assertEquals(View.GONE, dialogWith(R.id.langS).findViewById(R.id.msgImg).getVisibility());
        dialogWith(R.id.langS).dismiss();
        database(null, "message", "normalMsg", "messageImg");
        launch();
        assertEquals(View.GONE, dialogWith(R.id.langS).findViewById(R.id.msgImg).getVisibility());
        dialogWith(R.id.langS).dismiss();

        // With showDialog false no notice opens, while the connection-error dialog is still
        // showing.
        database(false, "message", "normalMsg", "showDialog");
        launch();
        assertNull(dialogWith(R.id.langS));
        assertNotNull(dialogWith(R.id.connection_error_ttl));
    }
}
