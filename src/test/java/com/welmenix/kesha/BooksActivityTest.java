package com.welmenix.kesha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

public class BooksActivityTest extends AppTest {

    @Test
    public void launcherListsEveryBookInTheAppColours() throws Exception {
        Activity books = launch();
        assertTrue(books instanceof BooksActivity);
        RecyclerView grid = books.findViewById(R.id.recy_books);
        idleUntil(() -> grid.getChildCount() == 3);
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals("Kesha La Asubuhi 2026", text(grid.getChildAt(0), R.id.bookDescript));
        assertEquals("Kesha la Watoto", text(grid.getChildAt(2), R.id.bookDescript));
        View toolbar = books.findViewById(R.id.toolBarBooks);
        assertEquals(Color.parseColor("#6200EE"), ((ColorDrawable) toolbar.getBackground()).getColor());
        assertEquals(Color.parseColor("#3700B3"), books.getWindow().getStatusBarColor());
        assertEquals("#6200EE", BooksActivity.toolBarColorStatic);
        // No store here: the review request fails and nothing is launched.
        assertNull(shadowOf(books).getNextStartedActivity());
    }
}
