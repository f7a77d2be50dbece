/*
 * Launches the books screen and waits until every book row is laid out and no connection-error
 * dialog is showing. It then prints the toolbar title, each book and the texts of every showing
 * dialog. Finally it measures, lays out and draws the window's root view at full display size into
 * a bitmap, and saves that as PNG.
 */
package com.welmenix.kesha;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Starts the app as a device would (README: "Start the app"); not part of the test run, asserts
 * nothing. Prints what the books screen shows and writes target/screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        Activity screen = launch();
        RecyclerView books = screen.findViewById(R.id.recy_books);
        // If this never holds, idleUntil gives up after 50 tries about 100 ms apart, and the
        // printing goes on with whatever is there.
        idleUntil(() -> books.getChildCount() == books.getAdapter().getItemCount() && dialogWith(R.id.connection_error_ttl) == null);
        System.out.println("Toolbar: " + text(screen.findViewById(R.id.toolBarBooks), R.id.titleTxt_books));
        for (int i = 0; i < books.getChildCount(); i++)
            System.out.println("Book: " + text(books.getChildAt(i), R.id.bookDescript));
        for (Dialog dialog : ShadowDialog.getShownDialogs())
            if (dialog.isShowing())
                System.out.println("Dialog: " + texts(dialog.getWindow().getDecorView()));

        DisplayMetrics display = screen.getResources().getDisplayMetrics();
        View root = screen.getWindow().getDecorView();
        // EXACTLY specs force the view tree to the display size before drawing; without measure
        // and layout the views would have no size to draw at.
        root.measure(View.MeasureSpec.makeMeasureSpec(display.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(display.heightPixels, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, display.widthPixels, display.heightPixels);
        Bitmap bitmap = Bitmap.createBitmap(display.widthPixels, display.heightPixels, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // FileOutputStream fails if the target directory does not exist yet.
        try (OutputStream png = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        System.out.println("Screen: target/screen.png");
    }
}
