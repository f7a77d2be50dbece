/*
 * Shows the book grid that opens first. onCreate binds the views, sets a two-column grid and calls
 * fetch, which adds listeners to the root of the Firebase Realtime Database. The toolBarColor
 * listener stores the colour in the static field if it is valid, then starts the ad dialog and
 * notice, so both use the colour just read. notice adds its own listener on
 * message/normalMsg/showDialog. The bookCover listener rebuilds the books list from that node's
 * children on each delivery and hands the list to the adapter.
 */
package com.welmenix.kesha;

import android.os.Bundle;
import android.view.Menu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;

public class BooksActivity extends Base_josh {

    /**
     * The app-wide toolbar colour, read by Base_josh's dialogs.
     */
    public static String toolBarColorStatic = "#6200EE";

    private MaterialToolbar toolbar;
    private TextView title;
    private RecyclerView recyclerView;
    private AdView adView;
    private RecBooksAdapter recBooksAdapter;
    /**
     * The adapter always gets this one list, which each bookCover delivery clears and refills in
     * place rather than replacing.
     */
    private final ArrayList<Model> books = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_books);
        toolbar = findViewById(R.id.toolBarBooks);
        title = findViewById(R.id.titleTxt_books);
        recyclerView = findViewById(R.id.recy_books);
        adView = findViewById(R.id.booksAds);

        // The adapter is built before fetch so the bookCover listener always finds it, but it is
        // attached to the grid only once data has arrived. Until then the grid stays empty.
        recBooksAdapter = new RecBooksAdapter(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        fetch();
        inAppReview(this);
    }

    void fetch() {

        DatabaseReference reference = FirebaseDatabase.getInstance().getReference();
        colors(reference, toolbar, title, false);
        listen(reference.child("toolBarColor"), new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                String toolBarColor = snapshot.getValue(String.class);
                // Kept before the dialogs open, since they read it for their buttons; a value that
                // is no colour keeps the last one.
                if (isColor(toolBarColor))
                    toolBarColorStatic = toolBarColor;
                // This sits inside the listener, so the ad dialog and the notice are started again
                // each time toolBarColor is delivered.
                showAdDialogInitialized(adView, BooksActivity.this, toolBarColorStatic);
                // notice registers a new listener on each call, one per toolBarColor delivery.
                notice(toolBarColorStatic);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });

        listen(reference.child("bookCover"), new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // Clearing first means a second delivery replaces the grid's books instead of
                // appending duplicates; books keep the snapshot's child order.
                books.clear();
                for (DataSnapshot book : snapshot.getChildren()) {
                    // Each child is mapped onto Model by Firebase's bean mapping, so the child's
                    // keys must match Model's properties.
                    books.add(book.getValue(Model.class));
                }
                recBooksAdapter.setContent(books);
                recyclerView.setAdapter(recBooksAdapter);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });
    }

    /**
     * Opens the normal message dialog when message/normalMsg/showDialog is true.
     */
    void notice(String color) {
        listen(FirebaseDatabase.getInstance().getReference().child("message").child("normalMsg").child("showDialog"),
                new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        // A missing node gives null, which Boolean.TRUE.equals treats like false,
                        // so no dialog opens. Only a stored true opens it.
                        if (Boolean.TRUE.equals(snapshot.getValue(Boolean.class)))
                            normalMsgDlg(color);
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                    }
                });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.main_menu, menu);
        // Returning true shows the menu that was just inflated.
        return true;
    }
}
