/*
 * Shows screen features for an AppCompat activity, driven by values from the Firebase Realtime
 * Database: remote message dialogs, status bar and toolbar colours, menu icon tints, a grid dialog
 * of all books and banner ad loading. Every database listener is added through listen, which
 * records how to detach it, and onDestroy runs all those removals. Each onDataChange reapplies its
 * value, so later edits in the database restyle an open screen. A connection dialog follows the
 * banner ad's own load result: showAdDialog opens it in a connecting state, a failed load swaps in
 * an error dialog whose Try button starts again, and a successful load shows a connected state
 * before closing it. Menu actions, in-app review and per-activity string preferences are also
 * provided.
 */
package com.welmenix.kesha;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;

public class Base_josh extends AppCompatActivity {

    /**
     * Widgets of the current connection dialog. dialogConnection refills them each time it builds
     * a new one, so the visibility methods always act on the latest dialog.
     */
    TextView connection_error_ttl, connection_error_txt;
    Button connection_error_lang, connection_error_try, connection_error_exit;
    ProgressBar connecting_progressBar;
    ImageView connected_done;
    /**
     * The connection dialog now shown. The ad callbacks in showAdDialog dismiss whichever dialog
     * this holds when they run.
     */
    AlertDialog alertDialog;
    /**
     * Root view inflated for that dialog, used to look up its widgets.
     */
    View view;

    /**
     * Connection error messages in English and Swahili, swapped by the dialog's language button.
     */
    String errorEng = "To continue using the app make sure you have active internet connection";
    String errorSwa = "Ili kuendelea kutumia app hii hakikisha simu imeungwanishwa na intaneti";

    /**
     * Detach actions collected by listen, one for each registered listener, and run in onDestroy.
     */
    final ArrayList<Runnable> removals = new ArrayList<>();

    /**
     * Adds the listener to the reference until this screen is destroyed.
     */
    ValueEventListener listen(DatabaseReference reference, ValueEventListener listener) {
        // The lambda captures this reference and listener pair, so running it detaches exactly the
        // listener added here.
        removals.add(() -> reference.removeEventListener(listener));
        // addValueEventListener hands back the listener it was given, which lets allBooksDialog
        // keep it and remove it before the screen is destroyed.
        return reference.addValueEventListener(listener);
    }

    @Override
    protected void onDestroy() {
        // Each removal detaches its listener, so database updates stop reaching this screen's
        // views once it is destroyed.
        for (Runnable removal : removals)
            removal.run();
        super.onDestroy();
    }

    /**
     * Whether a stored value is a colour Color.parseColor reads; a missing or other value leaves
     * the default colour in place.
     */
    static boolean isColor(String value) {
        // Color.parseColor throws IllegalArgumentException for malformed text and a
        // NullPointerException for null, so catching RuntimeException covers both. For example,
        // "#1E88E5" and "blue" are accepted, while "1E88E5" without the # is rejected.
        try {
            Color.parseColor(value);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /**
     * Shows the normal message dialog each time message/normalMsg changes, so an update while the
     * screen is open adds another dialog. color fills the background of the heading label and must
     * be a value Color.parseColor accepts.
     */
    void normalMsgDlg(String color) {

        listen(FirebaseDatabase.getInstance().getReference().child("message").child("normalMsg"),
                new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {



                        // getValue returns null when the node is missing; then no message shows.
                        Model model = snapshot.getValue(Model.class);
                        if (model == null)
                            return;
                        String eng = model.getMessageEng();
                        String swa = model.getMessageSwa();
                        String img = model.getMessageImg();

                        normaMsg(eng, swa, img, color);

                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                    }
                });


    }

    /**
     * Builds and shows one bilingual message dialog. It opens in Swahili under the heading
     * Taarifa. The language button's text names the language a click switches to, so the text ENG
     * means Swahili is showing.
     */
    void normaMsg(String eng, String swa, String img, String color) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(Base_josh.this);
        View dialogView1 = getLayoutInflater().inflate(R.layout.normal_msg, null);
        dialog.setView(dialogView1);
        // The dialog is shown before its views are filled. The views already exist because the
        // layout was inflated above, so filling them afterwards updates the visible dialog.
        dialog.create().show();


        TextView message = dialogView1.findViewById(R.id.msgNmg);
        Button lang = dialogView1.findViewById(R.id.langS);
        ImageView image = dialogView1.findViewById(R.id.msgImg);
        TextView inf = dialogView1.findViewById(R.id.inf);
        message.setText(Html.fromHtml(swa));
        inf.setText("Taarifa");
        // Both colours must parse: the button takes BooksActivity.toolBarColorStatic and the
        // heading takes the color argument.
        lang.setTextColor(Color.parseColor(BooksActivity.toolBarColorStatic));
        inf.setBackgroundColor(Color.parseColor(color));


        lang.setOnClickListener(v -> {
            // Trace: when the button reads ENG, a click shows the English text and the heading
            // Information, and relabels the button SWA. The next click returns to Swahili and
            // relabels it ENG.
            if (lang.getText().equals("ENG")) {
                message.setText(Html.fromHtml(eng));
                inf.setText("Information");
                lang.setText("SWA");
            } else {
                message.setText(Html.fromHtml(swa));
                inf.setText("Taarifa");
                lang.setText("ENG");
            }
        });


        // Hides the image when no URL is given, missing or empty; Glide is still called with it.
        if (img == null || img.isEmpty())
            image.setVisibility(View.GONE);

        // Glide is given the application context, so this load is not tied to the activity's
        // lifecycle.
        Glide.with(getApplicationContext())
                .load(img)
                .into(image);
    }

    /**
     * Works like normalMsgDlg, but reads message/nullMsg and shows a dialog with no image or
     * heading, built on the passed context. A new dialog appears on every change of the node.
     */
    void nullMsgDlg(Context context) {

        listen(FirebaseDatabase.getInstance().getReference().child("message")
                .child("nullMsg"),
                new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {


                        Model model = snapshot.getValue(Model.class);
                        if (model == null)
                            return;
                        String eng = model.getMessageEng();
                        String swa = model.getMessageSwa();

                        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                        View dialogView2 = getLayoutInflater().inflate(R.layout.null_msg, null);
                        dialog.setView(dialogView2);
                        dialog.create().show();

                        TextView message = dialogView2.findViewById(R.id.msgNmg);
                        Button lang = dialogView2.findViewById(R.id.langSw);
                        // The button colour comes from BooksActivity.toolBarColorStatic, which
                        // must parse as a colour.
                        lang.setTextColor(Color.parseColor(BooksActivity.toolBarColorStatic));


                        message.setText(Html.fromHtml(swa));



                        // Same toggle as in normaMsg: the text ENG switches to English and
                        // relabels the button SWA, and any other text switches back to Swahili and
                        // relabels it ENG.
                        lang.setOnClickListener(v -> {
                            if (lang.getText().equals("ENG")) {
                                message.setText(Html.fromHtml(eng));
                                lang.setText("SWA");
                            } else {
                                message.setText(Html.fromHtml(swa));

                                lang.setText("ENG");
                            }
                        });


                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {

                    }
                });


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {


        // With no book chosen, the icons take the app-wide toolBarTxtColor. With a book chosen,
        // they take that book's own value under bookCover.
        if (RecBooksAdapter.nav == null) {
            listen(FirebaseDatabase.getInstance().getReference().child("toolBarTxtColor"),
                    new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot) {
                            // The listener stays attached until the screen is destroyed, so later
                            // color changes recolor the icons again.
                            change_ic_color(menu, snapshot);
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {
                        }
                    });
        } else
            listen(FirebaseDatabase.getInstance().getReference().child("bookCover").child(RecBooksAdapter.nav).child("toolBarTxtColor"),
                    new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot) {
                            change_ic_color(menu, snapshot);
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {
                        }
                    });


        // Colouring happens later, in the listener callbacks. change_ic_color needs the more and
        // sch items in this menu when a value arrives.
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Tints the more and sch menu icons with the colour in the snapshot. A value that isColor
     * rejects leaves the icons unchanged.
     */
    void change_ic_color(Menu menu, DataSnapshot snapshot) {
        String color = snapshot.getValue(String.class);
        if (!isColor(color))
            return;

        Drawable drawable = menu.findItem(R.id.more).getIcon();
        MenuItem sch = menu.findItem(R.id.sch);

        // MULTIPLY multiplies each icon pixel by the colour, so a white icon takes the colour
        // exactly and a black one stays black.
        drawable.setColorFilter(Color.parseColor(color), PorterDuff.Mode.MULTIPLY);
        sch.getIcon().setColorFilter(Color.parseColor(color), PorterDuff.Mode.MULTIPLY);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        int id = item.getItemId();

        if (id == R.id.share) {
            // Shares a plain-text message with the app's Play Store link, built from this package
            // name.
            Intent shareApp = new Intent(Intent.ACTION_SEND)
                    .setType("text/plain");

            shareApp.putExtra(Intent.EXTRA_TEXT, "Kesha La Asubuhi\n" +
                    "Get this application book by opening the link below\n" +
                    "https://play.google.com/store/apps/details?id=" + getPackageName()
            );

            startActivity(shareApp);

        } else if (id == R.id.rate) {

            // Asks first, and only Proceed opens the store page. setPackage sends that page to the
            // Play Store app instead of letting the system choose.
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(Base_josh.this);
            alertDialog.setMessage("Thanks for taking this action, we will highly appreciate the five-star rating");
            alertDialog.setPositiveButton("Proceed", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    Intent rate = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                    rate.setPackage("com.android.vending");
                    startActivity(rate);
                }
            });
            AlertDialog dialog = alertDialog.create();
            dialog.show();

            // getButton returns the button only once the dialog has been shown, so its colour is
            // set after show().
            Button button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            button.setTextColor(Color.parseColor(BooksActivity.toolBarColorStatic));

        } else if (id == R.id.about) {

            // Passes this activity's toString, which is its class name with a hash, as the
            // activity extra.
            Intent intent = new Intent(this, AboutActivity.class);
            intent.putExtra("activity", String.valueOf(this));
            startActivity(intent);

        } else if (id == android.R.id.home) {

            // The toolbar's up arrow behaves like the system back button.
            onBackPressed();

        } else if (id == R.id.all_books) {

            allBooksDialog();

        } else if (id == R.id.home2) {
            Intent intent = new Intent(this, BooksActivity.class);
            // NEW_TASK together with CLEAR_TASK drops every activity in the task, so BooksActivity
            // starts as the only screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            // Replaces the default transition with a fade.
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
        // Returns true for every item, including ids not listed above, so none is passed on to the
        // superclass handler.
        return true;
    }

    /**
     * Shows all books from bookCover in a two-column grid dialog. The dialog opens only when the
     * first snapshot arrives, and it keeps updating until it is dismissed.
     */
    void allBooksDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(Base_josh.this);
        View dialogView = LayoutInflater.from(Base_josh.this).inflate(R.layout.dialog_allbooks, null);
        RecyclerView recyclerView = dialogView.findViewById(R.id.recBookDialog);

        RecBooksDialogAdapter recBooksAdapter = new RecBooksDialogAdapter(Base_josh.this);

        builder.setView(dialogView);
        AlertDialog dialog = builder.create();
        // A transparent window means only the inflated layout's own background is drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ArrayList<Model> booksList = new ArrayList<>();

        DatabaseReference bookCover = FirebaseDatabase.getInstance().getReference().child("bookCover");
        // The returned listener is kept so the dismiss handler below can remove it. listen also
        // queues its removal for onDestroy.
        ValueEventListener listener = listen(bookCover, new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // The list is cleared first so each update rebuilds it from the full snapshot
                // instead of appending. For example, three books followed by an update with four
                // gives four entries, not seven.
                booksList.clear();
                for (DataSnapshot issue : snapshot.getChildren()) {
                    Model books = issue.getValue(Model.class);

                    booksList.add(books);

                }
                recBooksAdapter.setBooksList(booksList);

                // The adapter and layout manager are set again on every update. Calling show again
                // on a dialog that is already open leaves it open.
                recyclerView.setAdapter(recBooksAdapter);
                recyclerView.setLayoutManager(new GridLayoutManager(getBaseContext(), 2));

                dialog.show();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });
        // A dismissed dialog stops listening, so later changes show it no more.
        dialog.setOnDismissListener(d -> bookCover.removeEventListener(listener));

    }

    /**
     * Loads a banner into adView each time z ads/collapsibleBanner changes. True requests a
     * collapsible banner through the AdMob adapter extras, and false requests a plain one.
     */
    void bannerAd(AdView adView) {
        listen(FirebaseDatabase.getInstance().getReference().child("z ads").child("collapsibleBanner"),
                new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        boolean iscollapsibleBottom = snapshot.getValue(boolean.class);

                        if (iscollapsibleBottom) {

                            Bundle extras = new Bundle();
                            // The collapsible extra with the value bottom sets which edge the
                            // banner collapses toward.
                            extras.putString("collapsible", "bottom");
                            AdRequest adRequest = new AdRequest.Builder()
                                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                                    .build();
                            adView.loadAd(adRequest);

                        } else {
                            AdRequest adRequest = new AdRequest.Builder().build();
                            adView.loadAd(adRequest);
                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                    }
                });
    }

    /**
     * Shows the up arrow in the action bar, tinted with color. An action bar must be set first, as
     * colors does with setSupportActionBar.
     */
    void navigateBackByArrow(String color) {
        //Code for arrow back navigation
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The tint is reapplied each time toolBarTxtColor changes, because colors calls this
        // method from its listener.
        Drawable drawable = getResources().getDrawable(R.drawable.ic_back_arrow);
        drawable.setColorFilter(Color.parseColor(color), PorterDuff.Mode.MULTIPLY);
        getSupportActionBar().setHomeAsUpIndicator(drawable);

    }

    /**
     * Colours the status bar, the toolbar and its title from statusBarColor, toolBarColor and
     * toolBarTxtColor under the given node, as AboutActivity does; the toolbar is the action bar
     * from the start, and the back arrow, when asked for, takes the title's colour.
     */
    void colors(DatabaseReference reference, MaterialToolbar toolbar, TextView title, boolean backArrow) {
        // Set before the listeners, so getSupportActionBar is not null when the text colour
        // callback uses it.
        setSupportActionBar(toolbar);
        listen(reference.child("statusBarColor"), new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                String statusBarColor = snapshot.getValue(String.class);
                // An unparseable value leaves the status bar unchanged, and the window flags are
                // changed only for a valid colour.
                if (!isColor(statusBarColor))
                    return;
                Window window = getWindow();
                // setStatusBarColor takes effect only with the system bar background flag set and
                // the translucent status flag cleared.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(Color.parseColor(statusBarColor));
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });

        listen(reference.child("toolBarColor"), new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                String toolBarColor = snapshot.getValue(String.class);
                if (isColor(toolBarColor))
                    toolbar.setBackgroundColor(Color.parseColor(toolBarColor));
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
                if (backArrow)
                    navigateBackByArrow(toolBarTxtColor);
                // The action bar's own title is cleared, so only the text of the title view
                // appears.
                getSupportActionBar().setTitle(null);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });
    }

    /**
     * Styles a screen of the chosen book (RecBooksAdapter.nav) from bookCover/<nav>: its colours,
     * the back arrow and the book's image. Returns that node.
     */
    DatabaseReference bookStyle(MaterialToolbar toolbar, TextView title, ImageView image) {
        // RecBooksAdapter.nav must hold a book key here, because it names the child node.
        DatabaseReference book = FirebaseDatabase.getInstance().getReference().child("bookCover").child(RecBooksAdapter.nav);
        colors(book, toolbar, title, true);
        listen(book.child("bookImgUrl"), new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // Glide is bound to this activity, so the load stops when the screen is destroyed.
                // Each new bookImgUrl value reloads the image.
                Glide.with(Base_josh.this).load(snapshot.getValue(String.class)).into(image);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });
        return book;
    }

    /**
     * Builds and shows a fresh connection dialog, replacing the fields above, and tints its title,
     * buttons and done icon with color. Try dismisses it and starts the whole check again through
     * showAdDialog, and Exit finishes the activity.
     */
    void dialogConnection(AdView adView, Context context, String color) {
        alertDialog = new AlertDialog.Builder(context)
                .setView(view = getLayoutInflater().inflate(R.layout.dialog_connection, null))
                .create();
        alertDialog.show();
        // Not cancelable, so the back button or a touch outside cannot skip the check. onAdLoaded
        // lifts this restriction.
        alertDialog.setCancelable(false);


        connection_error_ttl = view.findViewById(R.id.connection_error_ttl);
        connection_error_txt = view.findViewById(R.id.connection_error_txt);
        connection_error_lang = view.findViewById(R.id.connection_error_lang);
        connection_error_try = view.findViewById(R.id.connection_error_try);
        connection_error_exit = view.findViewById(R.id.connection_error_exit);
        connecting_progressBar = view.findViewById(R.id.connecting_progress);
        connected_done = view.findViewById(R.id.connected_done);
        connected_done.setColorFilter(Color.parseColor(color));

        connection_error_ttl.setTextColor(Color.parseColor(color));
        connection_error_lang.setTextColor(Color.parseColor(color));
        connection_error_exit.setTextColor(Color.parseColor(color));
        connection_error_try.setTextColor(Color.parseColor(color));

        connection_error_lang.setOnClickListener(view -> {
            // The label SWA means English is showing: a click shows errorSwa and relabels the
            // button ENG. Any other label shows errorEng and relabels it SWA.
            if (connection_error_lang.getText().equals("SWA")) {
                connection_error_txt.setText(errorSwa);
                connection_error_lang.setText("ENG");
            } else {
                connection_error_txt.setText(errorEng);
                connection_error_lang.setText("SWA");
            }
        });

        connection_error_exit.setOnClickListener(view -> finish());

        connection_error_try.setOnClickListener(view -> {
            alertDialog.dismiss();
            showAdDialog(adView, context, color);
        });

    }


    /**
     * Error state: the message and all three buttons are visible, and the progress bar and done
     * icon are hidden.
     */
    void visibilityConnectionError() {
        connection_error_ttl.setText("Connection error");
        connection_error_txt.setVisibility(View.VISIBLE);
        connection_error_txt.setText("To continue using the app make sure you have an active internet connection");
        connection_error_lang.setVisibility(View.VISIBLE);
        connection_error_try.setVisibility(View.VISIBLE);
        connection_error_exit.setVisibility(View.VISIBLE);
        connecting_progressBar.setVisibility(View.INVISIBLE);
        connected_done.setVisibility(View.INVISIBLE);
    }

    /**
     * Connecting state: only the progress bar shows, and the hidden text is reset to English.
     */
    void visibilityConnecting() {
        connection_error_ttl.setText("Connecting");
        connection_error_txt.setVisibility(View.INVISIBLE);
        connection_error_txt.setText(errorEng);
        connection_error_lang.setVisibility(View.INVISIBLE);
        connection_error_try.setVisibility(View.INVISIBLE);
        connection_error_exit.setVisibility(View.INVISIBLE);
        connected_done.setVisibility(View.INVISIBLE);
        connecting_progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Connected state: only the done icon shows, under the title Connected.
     */
    void visibilityConnected() {
        connection_error_ttl.setText("Connected");
        connection_error_txt.setVisibility(View.INVISIBLE);
        connection_error_lang.setVisibility(View.INVISIBLE);
        connection_error_try.setVisibility(View.INVISIBLE);
        connection_error_exit.setVisibility(View.INVISIBLE);
        connecting_progressBar.setVisibility(View.INVISIBLE);
        connected_done.setVisibility(View.VISIBLE);
    }


    /**
     * Runs one connection check: a new dialog in the connecting state, then a collapsible bottom
     * banner load whose result drives that dialog.
     */
    void showAdDialog(AdView adView, Context context, String color) {
        try {
            Bundle extras = new Bundle();
            extras.putString("collapsible", "bottom");
            AdRequest adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();
            dialogConnection(adView, context, color);
            visibilityConnecting();
            adView.loadAd(adRequest);
        } finally {
            // Set in finally so the listener is attached even if building the dialog throws. It
            // replaces any earlier listener on this AdView, so only the latest attempt drives the
            // dialog, until a load succeeds.
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    // On failure, the connecting dialog is replaced by a new one in the error
                    // state. Its Try button calls showAdDialog again, which sets a fresh listener.
                    alertDialog.dismiss();
                    dialogConnection(adView, context, color);
                    visibilityConnectionError();
                    super.onAdFailedToLoad(loadAdError);
                }

                @Override
                public void onAdLoaded() {
                    visibilityConnected();
                    // The check is over: later loads of this banner leave the dialog alone.
                    adView.setAdListener(new AdListener() {
                    });
                    // Once the ad has loaded, the user may close the dialog early; otherwise it
                    // closes itself after one second.
                    alertDialog.setCancelable(true);
                    // The wait runs on its own thread, so the main thread is not blocked while
                    // Connected shows for a second. The finally block dismisses the dialog even if
                    // the sleep is interrupted.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException ex) {
                                ex.printStackTrace();
                            } finally {
                                alertDialog.dismiss();
                            }
                        }
                    }).start();

                    super.onAdLoaded();
                }
            });

        }
    }

    /**
     * Asks Google Play for an in-app review flow for activity and launches it if the request
     * succeeds. A failed request is ignored.
     */
    void inAppReview(Activity activity) {

        ReviewManager manager = ReviewManagerFactory.create(activity);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
            @Override
            public void onComplete(@NonNull Task<ReviewInfo> task) {
                if (task.isSuccessful()) {
                    ReviewInfo reviewInfo = task.getResult();
                    Task<Void> flow = manager.launchReviewFlow(activity, reviewInfo);
                    flow.addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {

                        }
                    });
                }
            }
        });
    }

    /**
     * Starts the connection check only after the Mobile Ads SDK reports that initialisation is
     * complete, so the first banner load follows setup.
     */
    void showAdDialogInitialized(AdView adView, Context context, String color) {
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

                showAdDialog(adView,context,color);

            }
        });
    }

    /**
     * Stores a string in preferences private to the activity's class through getPreferences, so a
     * different activity class reads a different file. commit writes synchronously before
     * returning, and its success flag is ignored.
     */
    public static void saveState(Activity activity, String key, String value) {
        SharedPreferences.Editor editor = activity.getPreferences(Activity.MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static String getState(Activity activity,String key) {
        SharedPreferences pref = activity.getPreferences(Activity.MODE_PRIVATE);
        // Returns null when the key was never saved for this activity class.
        return pref.getString(key, null);
    }

}
