/*
 * Tests of the page screen. An entry tapped in the first book opens with its title, page number
 * and two-page PDF, and up closes it. An address that cannot be opened leaves the PDF view with no
 * pages but still sets the title.
 */
package com.welmenix.kesha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.github.barteksc.pdfviewer.PDFView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

public class DetailActivityTest extends AppTest {

    @Test
    public void tappedEntryShowsItsPageAndPdfAndGoesBack() throws Exception {
        Activity main = openBook(0);
        RecyclerView list = main.findViewById(R.id.recy);
        idleUntil(() -> list.getChildCount() == 3);
        clickRow(list, 1, R.id.cardView_recy);
        Activity detail = next(main);
        assertEquals("Nuru ya Asubuhi", text(detail.findViewById(R.id.toolBarDtl), R.id.titleTxt_dtl));
        assertEquals("2", text(detail.getWindow().getDecorView(), R.id.page_no_dtl));
        PDFView pdf = detail.findViewById(R.id.pdfvw);
        // The PDF is read on a background thread, so the test polls until both pages are counted.
        assertTrue(idleUntil(() -> pdf.getPageCount() == 2));
        shadowOf(detail).clickMenuItem(android.R.id.home);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void addressThatCannotBeOpenedLeavesNoPages() throws Exception {
        // nav is set by hand because this screen is started directly, not through the grid; the
        // setup clears it before each test.
        RecBooksAdapter.nav = "asubuhi";
        Activity detail = start(new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class)
                .putExtra("title", "Missing").putExtra("page_no", "9").putExtra("pdf", "file:stubs/pages/none.pdf"));
        assertTrue(idleUntil(() -> !ShadowLog.getLogsForTag("DetailActivity").isEmpty()));
        assertEquals(0, ((PDFView) detail.findViewById(R.id.pdfvw)).getPageCount());
        assertEquals("Missing", text(detail.getWindow().getDecorView(), R.id.titleTxt_dtl));
    }
}
