/*
 * Builds an about screen whose colours and content come from a Firebase Realtime Database.
 * onCreate inflates the layout, binds the views, then starts fetch and the interstitial ad load.
 * fetch attaches listeners to five child keys of the database root: three restyle the status bar,
 * toolbar and text, and two fill in a book image through Glide and an HTML description. The
 * interstitial loads in the background into mInterstitialAd and is shown, if ready, when the user
 * presses back. The options menu reuses the shared main menu, with the about item disabled and two
 * others hidden.
 */
package com.welmenix.kesha;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public class AboutActivity extends Base_josh {

    private MaterialToolbar toolbar;
    private TextView title,descript,devName;
    private ImageView imageView;
    /**
     * Null until the load callback succeeds, and set back to null on failure; showInstatiatedAd
     * relies on that null check to decide whether to show.
     */
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        toolbar = findViewById(R.id.abt_tlb);
        // The toolbar is the action bar from the start, so the toolBarTxtColor callback finds it
        // whichever value arrives first.
        setSupportActionBar(toolbar);

        title = findViewById(R.id.title_abt);
        imageView = findViewById(R.id.book_ic_abt);
        descript = findViewById(R.id.abt_dscrpt);
        devName = findViewById(R.id.dev_mame);
        // fetch must run after every findViewById above, because its callbacks write into title,
        // imageView, descript and devName.
        fetch();
        // The load is asynchronous, so a back press before it completes finds mInterstitialAd
        // still null and shows no ad.
        interstitial();
    }

    @Override
    public void onBackPressed() {
        // The ad is shown before the default back handling closes the screen; with no ad loaded,
        // only a debug line is logged and the screen closes as usual.
        showInstatiatedAd();
        super.onBackPressed();
    }

    void interstitial(){
        AdRequest adRequest = new AdRequest.Builder().build();
       String ads = "ca-app-pub-0000000000000000/0000000000";
        InterstitialAd.load(AboutActivity.this,ads, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Keeping the field null on failure sends showInstatiatedAd to its log
                        // branch instead of calling show.
                        mInterstitialAd = null;
                    }
                });
    }

    void showInstatiatedAd(){
        if (mInterstitialAd != null) {
            mInterstitialAd.show(AboutActivity.this);
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
    }

    void fetch(){

        DatabaseReference reference = FirebaseDatabase.getInstance().getReference();
        // Each listener below stays attached after the first value until the screen is destroyed,
        // so every later change to its key re-runs the callback and restyles the open screen.
        listen(reference.child("statusBarColor"), new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                String statusBarColor = snapshot.getValue(String.class);
                // A missing statusBarColor key, or a value that is no colour in a form such as
                // "#RRGGBB", keeps the default colour.
                if (!isColor(statusBarColor))
                    return;
                // setStatusBarColor exists only from API 21, so older devices keep the theme's
                // status bar. The system-bar-background flag must be set and the translucent flag
                // cleared, or the colour is not drawn.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Window window = getWindow();
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.setStatusBarColor(Color.parseColor(statusBarColor));
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });


        listen(reference.child("toolBarColor"), new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                String toolBarColor = snapshot.getValue(String.class);
                if (!isColor(toolBarColor))
                    return;
                // One colour serves two places: the toolbar background and the developer name text
                // both take the value of toolBarColor.
                toolbar.setBackgroundColor(Color.parseColor(toolBarColor));
                devName.setTextColor(Color.parseColor(toolBarColor));
            }
            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });


        listen(reference.child("toolBarTxtColor"), new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                String toolBarTxtColor = snapshot.getValue(String.class);
                if (!isColor(toolBarTxtColor))
                    return;
                title.setTextColor(Color.parseColor(toolBarTxtColor));
                // navigateBackByArrow is handed the colour string checked above.
                navigateBackByArrow(toolBarTxtColor);
                // This runs only after a valid colour has arrived, so until then the action bar
                // keeps its default title; afterwards its own title text is cleared.
                getSupportActionBar().setTitle(null);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });


        listen(reference.child("bookImgUrl"), new ValueEventListener() {
            @Override
            public void onDataChange( DataSnapshot snapshot) {
                String bookImgUrl = snapshot.getValue(String.class);
                // Unlike the colour keys, this value goes to Glide with no check. Each change of
                // bookImgUrl reloads the image into the same view, and Glide.with ties the request
                // to this activity's lifecycle.
                Glide.with(AboutActivity.this).load(bookImgUrl).into(imageView);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });

        listen(reference.child("bookDescript"), new ValueEventListener() {
            @Override
            public void onDataChange( DataSnapshot snapshot) {
                String desc = snapshot.getValue(String.class);
                // The stored description is HTML markup, so tags such as bold are rendered as
                // styled text rather than shown literally.
                descript.setText(Html.fromHtml(desc));
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });



    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // The shared main menu is inflated here and then trimmed, so this screen shows only the
        // entries it keeps.
        getMenuInflater().inflate(R.menu.main_menu,menu);
        MenuItem item = menu.findItem(R.id.about);
        // Disabled rather than hidden: the about entry stays listed but cannot be picked while
        // this screen is open.
        item.setEnabled(false);
        MenuItem home = menu.findItem(R.id.home2);
        // The home and all-books entries are removed from view entirely on this screen.
        home.setVisible(false);
        MenuItem books = menu.findItem(R.id.all_books);
        books.setVisible(false);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Defers every item selection to the parent class without handling any item here.
        return super.onOptionsItemSelected(item);
    }
}
