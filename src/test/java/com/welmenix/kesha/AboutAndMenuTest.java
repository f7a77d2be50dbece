/*
 * Robolectric tests of the about screen and the menu the screens share, run on the sample database
 * through the AppTest helpers. They click menu items through the activity shadow, then check the
 * intents started, the dialogs shown and the icon tint. They also check the about screen's content
 * and menu, closing it early or with a bad colour, the back press with and without a loaded
 * interstitial, and the saved-state helpers.
 */
package com.welmenix.kesha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.Menu;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

public class AboutAndMenuTest extends AppTest {

    @Test
    public void aboutShowsTheDatabaseContentWithItsOwnMenu() throws Exception {
        Activity books = launch();
        // The about item asks for a new activity, so next() has to start the one it requested.
        shadowOf(books).clickMenuItem(R.id.about);
        Activity about = next(books);
        assertTrue(about instanceof AboutActivity);
        // The about toolbar takes the app-wide default colour, the same value held in
        // BooksActivity.toolBarColorStatic.
        assertEquals(Color.parseColor("#6200EE"), ((ColorDrawable) about.findViewById(R.id.abt_tlb).getBackground()).getColor());
        assertEquals("Kesha La Asubuhi\nDaily morning readings, one page a day.", text(about.getWindow().getDecorView(), R.id.abt_dscrpt));
        ImageView image = about.findViewById(R.id.book_ic_abt);
        // The wait compares constant states, so it ends only when a different drawable, the loaded
        // image, replaces the placeholder.
        Drawable.ConstantState placeholder = about.getDrawable(R.drawable.book_ic).getConstantState();
        assertTrue("the image arrives", idleUntil(() -> image.getDrawable().getConstantState() != placeholder));
        Menu menu = ((Toolbar) about.findViewById(R.id.abt_tlb)).getMenu();
        // On its own screen the about item is disabled, and the home and all-books items are
        // hidden.
        assertFalse(menu.findItem(R.id.about).isEnabled());
        assertFalse(menu.findItem(R.id.home2).isVisible());
        assertFalse(menu.findItem(R.id.all_books).isVisible());
    }

    @Test
    public void aboutClosedBeforeItsValuesOrWithABadToolbarColourDoesNotCrash() throws Exception {
        // Destroying right after create and then idling delivers pending callbacks to a destroyed
        // activity; the test passes if none of them crashes.
        Robolectric.buildActivity(AboutActivity.class).create().destroy();
        shadowOf(Looper.getMainLooper()).idle();

        // With a toolBarColor that is not a colour, the screen still shows a white title and an up
        // button.
        database("no colour", "toolBarColor");
        Activity about = start(new Intent(RuntimeEnvironment.getApplication(), AboutActivity.class));
        assertEquals(Color.WHITE, ((TextView) about.findViewById(R.id.title_abt)).getCurrentTextColor());
        ActionBar bar = ((AppCompatActivity) about).getSupportActionBar();
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
    }

    @Test
    public void backShowsTheInterstitialOnlyOnceLoaded() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AboutActivity.class);
        Activity loaded = start(intent);
        loaded.onBackPressed();
        assertTrue(loaded.isFinishing());
        // With the network up, back writes nothing under "TAG".
        assertTrue(ShadowLog.getLogsForTag("TAG").isEmpty());

        // With no active network, back still finishes the screen, but the first "TAG" log reports
        // that the interstitial was not ready.
        network(false);
        Activity offline = start(intent);
        offline.onBackPressed();
        assertTrue(offline.isFinishing());
        assertEquals("The interstitial ad wasn't ready yet.", ShadowLog.getLogsForTag("TAG").get(0).msg);
    }

    @Test
    public void menuSharesRatesGoesHomeListsBooksAndGoesBack() throws Exception {
        Activity books = launch();
        shadowOf(books).clickMenuItem(R.id.share);
        Intent share = shadowOf(books).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text ends with this package's store link.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=com.welmenix.kesha"));

        shadowOf(books).clickMenuItem(R.id.rate);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent rate = shadowOf(books).getNextStartedActivity();
        assertEquals("com.android.vending", rate.getPackage());
        assertEquals("https://play.google.com/store/apps/details?id=com.welmenix.kesha", rate.getDataString());

        shadowOf(books).clickMenuItem(R.id.home2);
        Intent home = shadowOf(books).getNextStartedActivity();
        assertEquals(BooksActivity.class.getName(), home.getComponent().getClassName());
        // Home restarts BooksActivity as the only task, clearing the screens below it.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());

        // The all-books dialog is absent before the click. It shows only once its content arrives,
        // hence the wait.
        assertNull(dialogWith(R.id.recBookDialog));
        shadowOf(books).clickMenuItem(R.id.all_books);
        assertTrue(idleUntil(() -> dialogWith(R.id.recBookDialog) != null));

        // android.R.id.home is the up button, which finishes the screen.
        shadowOf(books).clickMenuItem(android.R.id.home);
        assertTrue(books.isFinishing());
    }

    @Test
    public void menuIconsTakeTheAppOrTheChosenBookTextColour() throws Exception {
        assertIconsTinted(launch(), "#FFFFFF", R.id.toolBarBooks);
        // Grid row 1 opens a book whose text colour is #E3F2FD, and the main screen's icons take
        // that colour instead of white.
        assertIconsTinted(openBook(1), "#E3F2FD", R.id.toolBarMain);
    }

    private static void assertIconsTinted(Activity activity, String color, int toolbar) {
        Menu menu = ((Toolbar) activity.findViewById(toolbar)).getMenu();
        // Both the more and the search icons must carry a MULTIPLY filter equal to this one.
        PorterDuffColorFilter tint = new PorterDuffColorFilter(Color.parseColor(color), PorterDuff.Mode.MULTIPLY);
        assertEquals(tint, menu.findItem(R.id.more).getIcon().getColorFilter());
        assertEquals(tint, menu.findItem(R.id.sch).getIcon().getColorFilter());
    }

    @Test
    public void savedStateComesBackAndAnUnsavedKeyIsNull() throws Exception {
        Activity books = launch();
        // saveState and getState are static and keyed by name; a key never saved reads back as
        // null.
        Base_josh.saveState(books, "lastPage", "12");
        assertEquals("12", Base_josh.getState(books, "lastPage"));
        assertNull(Base_josh.getState(books, "never"));
    }
}
