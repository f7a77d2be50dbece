/*
 * Shows one page of a book. onCreate fills the title and page number from the intent extras
 * "title" and "page_no", styles the toolbar, passes the "pdf" extra to openPdf and loads a banner.
 * openPdf reads the whole document into memory on a new thread, then posts the bytes to the UI
 * thread for the PDF view.
 */
package com.welmenix.kesha;

import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.MaterialToolbar;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class DetailActivity extends Base_josh {

    private MaterialToolbar toolbar;
    private TextView title, pageNo;
    private ImageView imageView;
    private PDFView pdfView;
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        toolbar = findViewById(R.id.toolBarDtl);
        title = findViewById(R.id.titleTxt_dtl);
        pageNo = findViewById(R.id.page_no_dtl);
        imageView = findViewById(R.id.selectedBookIcDtl);
        pdfView = findViewById(R.id.pdfvw);
        adView = findViewById(R.id.dtlAds);

        title.setText(getIntent().getStringExtra("title"));
        pageNo.setText(getIntent().getStringExtra("page_no"));
        bookStyle(toolbar, title, imageView);
        openPdf(getIntent().getStringExtra("pdf"));
        bannerAd(adView);
    }

    /**
     * Downloads the page's PDF off the main thread and hands it to the view on the main thread; an
     * address that can't be opened leaves the view empty.
     */
    void openPdf(String address) {
        // A separate thread keeps the network read off the main thread, where Android would refuse
        // it.
        new Thread(() -> {
            try (InputStream stream = new URL(address).openStream()) {
                ByteArrayOutputStream document = new ByteArrayOutputStream();
                // Reads in chunks of 8192 bytes. Each write copies only the count that read
                // returned, so a short last read of 300 bytes adds exactly 300.
                byte[] buffer = new byte[8192];
                for (int read; (read = stream.read(buffer)) != -1; )
                    document.write(buffer, 0, read);
                // The view is touched only on the UI thread, through a new stream over the
                // complete buffer.
                runOnUiThread(() -> pdfView.fromStream(new ByteArrayInputStream(document.toByteArray())).load());
            } catch (IOException e) {
                // A malformed address is a MalformedURLException, a kind of IOException, so it
                // lands here with unreachable ones. The view then stays empty, and the test waits
                // for this log tag.
                Log.e("DetailActivity", "cannot open " + address, e);
            }
        }).start();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }
}
