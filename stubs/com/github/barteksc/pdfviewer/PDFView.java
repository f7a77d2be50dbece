/*
 * Stand-in for the PDF viewer, a renderer whose served build needs native code for devices only:
 * it reads the whole document and counts its pages, and draws nothing.
 */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends View {

    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");

    private int pageCount;

    public PDFView(Context context, AttributeSet attributes) {
        super(context, attributes);
    }

    public Configurator fromStream(InputStream stream) {
        return new Configurator(stream);
    }

    public int getPageCount() {
        return pageCount;
    }

    public class Configurator {

        private final InputStream stream;

        private Configurator(InputStream stream) {
            this.stream = stream;
        }

        public void load() {
            try (InputStream document = stream) {
                // Counting by text match misses pages inside compressed object streams, which the
                // real renderer counts.
                Matcher page = PAGE.matcher(new String(document.readAllBytes(), StandardCharsets.ISO_8859_1));
                int count = 0;
                while (page.find())
                    count++;
                pageCount = count;
            } catch (IOException e) {
                Log.e("PDFView", "cannot read the document", e);
            }
        }
    }
}
