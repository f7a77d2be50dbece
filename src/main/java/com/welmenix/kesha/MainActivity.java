/*
 * Lists the entries of the book chosen on the books screen. onCreate sets a vertical list and
 * calls fetch. fetch listens to the book's bookDescript node for the title and to the top-level
 * node named by RecBooksAdapter.nav for the entries. Each entries delivery refills contents, shows
 * the null-message dialog when nothing came back, and gives the adapter a copy. The search view in
 * the options menu filters contents on every change and submit, so each search starts from the
 * last full delivery, not from an earlier result.
 */
package com.welmenix.kesha;

import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.Locale;

public class MainActivity extends Base_josh {

    private MaterialToolbar toolbar;
    private TextView title;
    private ImageView imageView;
    private RecyclerView recyclerView;
    private AdView adView;
    private RecAdapter recAdapter;
    /**
     * The full, unfiltered entries from the last delivery. search reads only this list, never the
     * adapter's.
     */
    private final ArrayList<Model> contents = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        toolbar = findViewById(R.id.toolBarMain);
        title = findViewById(R.id.titleTxt_main);
        imageView = findViewById(R.id.selectedBookIcMain);
        recyclerView = findViewById(R.id.recy);
        adView = findViewById(R.id.mainAds);

        recAdapter = new RecAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        fetch();
        bannerAd(adView);
    }

    void fetch() {

        // bookStyle returns the chosen book's node, and its bookDescript child holds the toolbar
        // title; the test sees "Kesha La Asubuhi 2026" there.
        listen(bookStyle(toolbar, title, imageView).child("bookDescript"), new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // Html.fromHtml turns stored markup into styled text, so tags in the value are not
                // shown as literal text.
                title.setText(Html.fromHtml(snapshot.getValue(String.class)));
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });

        // The book's entries sit under the top-level node named by its nav.
        listen(FirebaseDatabase.getInstance().getReference().child(RecBooksAdapter.nav), new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                contents.clear();
                for (DataSnapshot entry : snapshot.getChildren()) {
                    contents.add(entry.getValue(Model.class));
                }
                // A missing node and an empty one both leave contents empty, since getChildren
                // then yields nothing. The list is still set, so stale rows are replaced by none.
                if (contents.isEmpty())
                    nullMsgDlg(MainActivity.this);
                // The adapter gets a copy, so later filtering changes what it shows without
                // touching contents.
                recAdapter.setRecy_contents(new ArrayList<>(contents));
                recyclerView.setAdapter(recAdapter);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });
    }

    /**
     * Keeps the entries whose title or date holds the text, ignoring case; an empty text keeps all.
     */
    void search(String text) {
        // Lowercasing with Locale.ROOT keeps matching the same on any device language. For
        // example, "2 Jan" becomes "2 jan", which matches the date "2 January".
        String query = text.toLowerCase(Locale.ROOT);
        ArrayList<Model> found = new ArrayList<>();
        for (Model entry : contents) {
            if (entry.getTitle().toLowerCase(Locale.ROOT).contains(query)
                    || entry.getDate().toLowerCase(Locale.ROOT).contains(query))
                found.add(entry);
        }
        // Only the shown rows change; the adapter stays attached.
        recAdapter.setRecy_contents(found);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.main_menu, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.sch).getActionView();
        // Both callbacks filter, so the list narrows as the user types; returning true marks each
        // event as handled.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                search(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                search(newText);
                return true;
            }
        });
        return true;
    }
}
