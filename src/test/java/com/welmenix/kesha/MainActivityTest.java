/*
 * Tests of the entry list for a chosen book: its entries and colours, switching book through the
 * all-books dialog, the null-message dialog for a book with no entries, and search by title or
 * date. Each test starts from openBook, which launches the grid and taps a row.
 */
package com.welmenix.kesha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import java.util.Arrays;

public class MainActivityTest extends AppTest {

    @Test
    public void tappedBookListsItsEntriesInItsColours() throws Exception {
        Activity main = openBook(0);
        assertTrue(main instanceof MainActivity);
        RecyclerView list = main.findViewById(R.id.recy);
        idleUntil(() -> list.getChildCount() == 3);
        // texts walks the views in layout order, so each row yields its title, then its date, then
        // its page number.
        assertEquals(Arrays.asList("Mwanzo Mpya", "1 January", "1", "Nuru ya Asubuhi", "2 January", "2",
                "Tumaini", "10 January", "10"), texts(list));
        assertEquals(Color.parseColor("#E65100"), ((ColorDrawable) main.findViewById(R.id.toolBarMain).getBackground()).getColor());
        TextView title = main.findViewById(R.id.titleTxt_main);
        assertEquals("Kesha La Asubuhi 2026", title.getText().toString());
        assertEquals(Color.parseColor("#FFF3E0"), title.getCurrentTextColor());
        ActionBar bar = ((AppCompatActivity) main).getSupportActionBar();
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
    }

    @Test
    public void bookChosenInTheAllBooksDialogOpensItsOwnEntries() throws Exception {
        Activity main = openBook(0);
        shadowOf(main).clickMenuItem(R.id.all_books);
        idleUntil(() -> dialogWith(R.id.recBookDialog) != null);
        Dialog dialog = dialogWith(R.id.recBookDialog);
        RecyclerView books = dialog.findViewById(R.id.recBookDialog);
        idleUntil(() -> books.getChildCount() == 3);
        // Row 1 of the dialog is another book, whose single entry fills the new list.
        clickRow(books, 1, R.id.cardView_recy_books);
        RecyclerView list = next(main).findViewById(R.id.recy);
        idleUntil(() -> list.getChildCount() == 1);
        assertEquals(Arrays.asList("Amani ya Jioni", "1 March", "1"), texts(list));
    }

    @Test
    public void bookWithNoEntriesShowsTheNullMessage() throws Exception {
        openBook(2);
        Dialog dialog = dialogWith(R.id.langSw);
        assertEquals("Kitabu hiki bado hakina kurasa.", text(dialog, R.id.msgNmg));
        dialog.findViewById(R.id.langSw).performClick();
        assertEquals("This book has no pages yet.", text(dialog, R.id.msgNmg));
        assertEquals("SWA", text(dialog, R.id.langSw));
        dialog.dismiss();

        // With the nullMsg node removed, the book with no entries opens no dialog.
        database(null, "message", "nullMsg");
        openBook(2);
        assertNull(dialogWith(R.id.langSw));
    }

    @Test
    public void searchNarrowsTheListByTitleOrDate() throws Exception {
        Activity main = openBook(0);
        RecyclerView list = main.findViewById(R.id.recy);
        Toolbar toolbar = main.findViewById(R.id.toolBarMain);
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.sch).getActionView();
        search.setQuery("tumaini", false);
        // search replaces the adapter's list at once, so the count is checked without waiting;
        // rows redraw only after idling.
        assertEquals(1, list.getAdapter().getItemCount());
        // Once lowercased, "2 jan" matches only the date "2 January".
        search.setQuery("2 jan", false);
        idleUntil(() -> list.getChildCount() == 1);
        assertEquals("Nuru ya Asubuhi", texts(list).get(0));
        // An empty query brings back all three entries.
        search.setQuery("", false);
        assertEquals(3, list.getAdapter().getItemCount());
    }
}
