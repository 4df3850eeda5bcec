/*
 * Base for the Robolectric tests. Before each test it starts the photo host, puts the static
 * fields of MainActivity and Main2Activity back to their starting values, and clears the Picasso
 * and AppRate singletons, so no test sees state left by an earlier one. Waits run in small steps:
 * each step lets background threads run in real time and then moves the main looper on 50 ms. The
 * other helpers act as a user would, by label or by id, on an activity's window or on the latest
 * dialog.
 */
package com.belnorel.flamengowp;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.MobileAds;
import com.squareup.picasso.Picasso;

import fotohost.FotoSunucu;
import hotchemi.android.rate.AppRate;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** What the tests share: a fresh app state, the photo host, and a user's taps, typing and waits. */
@RunWith(RobolectricTestRunner.class)
public abstract class UygulamaTesti {
    @Before
    public void sifirla() throws Exception {
        FotoSunucu.baslat();
        MainActivity.aranan = "hepsi";
        MainActivity.arananTemp = "hepsi";
        MainActivity.link = null;
        MainActivity.pos = 0;
        MainActivity.ilk = 0;
        MainActivity.gosterdik = false;
        Main2Activity.degistirdin = 0;
        MobileAds.loadFailure = null;
        // Each private static "singleton" field is set to null by reflection, so the next use in
        // this test builds a fresh instance.
        for (Class<?> c : new Class<?>[]{Picasso.class, AppRate.class}) {
            Field singleton = c.getDeclaredField("singleton");
            singleton.setAccessible(true);
            singleton.set(null, null);
        }
    }

    /** One step of a user's wait: the app's threads run a little and the main looper moves on 50 ms. */
    static void adim() throws InterruptedException {
        // The sleep gives real time to background download threads. idleFor then runs the main
        // looper's tasks that fall due within 50 ms of looper time.
        Thread.sleep(20);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Waits until kosul holds, for 250 steps at most. */
    static void bekle(BooleanSupplier kosul) throws InterruptedException {
        // 250 steps means at least 5 s of real sleep and 12.5 s of looper time. If the condition
        // still fails after that, the assertion fails the test.
        for (int i = 0; i < 250 && !kosul.getAsBoolean(); i++) {
            adim();
        }
        assertTrue(kosul.getAsBoolean());
    }

    static void bekle() throws InterruptedException {
        // A fixed wait of 10 steps, 200 ms real and 500 ms of looper time, for effects that have
        // no condition to poll.
        for (int i = 0; i < 10; i++) {
            adim();
        }
    }

    /** Draws the window once, as a screen does; the drawer's slide moves on only when it is drawn. */
    static void ciz(Activity activity) throws InterruptedException {
        bekle();
        View ekran = activity.getWindow().getDecorView();
        // The bitmap is discarded; only the draw pass matters.
        ekran.draw(new Canvas(Bitmap.createBitmap(ekran.getWidth(), ekran.getHeight(), Bitmap.Config.ARGB_8888)));
        bekle();
    }

    static void cevrimdisi() {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // A null active network info makes the connectivity check see the device as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    static MainActivity anaEkran() throws InterruptedException {
        // setup takes the activity through create, start, postCreate and resume and makes it
        // visible.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        bekle();
        return activity;
    }

    static GridView grid(Activity activity) {
        return activity.findViewById(R.id.grid_view);
    }

    static String metin(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Picks a category in the categories dialog. */
    static void kategori(MainActivity activity, int id) throws InterruptedException {
        activity.findViewById(R.id.kategoriler).performClick();
        tikla(id);
        bekle();
    }

    /** Types a search into the search dialog and confirms it. */
    static void ara(MainActivity activity, String yazi) {
        activity.findViewById(R.id.arama).performClick();
        yaz(R.id.aramaEdit, yazi);
        tikla(R.id.evet);
    }

    /** Taps tile i of the grid and builds the viewer that the tap starts. */
    static Main2Activity fotoAc(MainActivity activity, int i) throws InterruptedException {
        GridView grid = grid(activity);
        // Child i is taken as the tile for position i. That holds only while the grid's first
        // visible tile is position 0.
        grid.performItemClick(grid.getChildAt(i), i, i);
        bekle();
        return goruntule(activity);
    }

    static Main2Activity goruntule(Activity activity) throws InterruptedException {
        // Fails unless the next started intent targets Main2Activity. The viewer is then built
        // from that same intent, extras included.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Main2Activity.class.getName(), intent.getComponent().getClassName());
        Main2Activity viewer = Robolectric.buildActivity(Main2Activity.class, intent).setup().get();
        bekle();
        return viewer;
    }

    /** Taps the control that shows this label, as a user does. */
    static void dokun(View kok, String yazi) {
        ArrayList<View> bulunan = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches case-insensitive substrings. The exact-text check below
        // skips, for example, "Todas as Fotos" when "Todas" is wanted.
        kok.findViewsWithText(bulunan, yazi, View.FIND_VIEWS_WITH_TEXT);
        for (View v : bulunan) {
            if (!((TextView) v).getText().toString().equals(yazi)) {
                continue;
            }
            // Walks up from the label to the first clickable ancestor, such as a layout around an
            // icon and text. If no match has one, it throws.
            for (View u = v; u != null; u = u.getParent() instanceof View ? (View) u.getParent() : null) {
                if (u.isClickable()) {
                    u.performClick();
                    return;
                }
            }
        }
        throw new AssertionError("no control: " + yazi);
    }

    static void dokun(Activity activity, String yazi) {
        dokun(activity.getWindow().getDecorView(), yazi);
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Whether the latest dialog is showing and says this. */
    static boolean diyor(String yazi) {
        ArrayList<View> bulunan = new ArrayList<>();
        dialog().getWindow().getDecorView().findViewsWithText(bulunan, yazi, View.FIND_VIEWS_WITH_TEXT);
        // The text may appear anywhere in the latest dialog's views as a case-insensitive
        // substring.
        return dialog().isShowing() && !bulunan.isEmpty();
    }

    static void tikla(int id) {
        // Ids are looked up in the latest dialog, not in the activity.
        dialog().findViewById(id).performClick();
    }

    static void yaz(int id, String yazi) {
        ((EditText) dialog().findViewById(id)).setText(yazi);
    }

    static String toast() {
        // This is the latest toast, which may be from earlier in the test, so callers poll with
        // bekle until the expected text appears.
        return ShadowToast.getTextOfLatestToast();
    }

    static Bitmap foto(String ad) {
        // Expected photos are read from the host's files on disk, by a path relative to the
        // working directory.
        return BitmapFactory.decodeFile("stubs/host/fotos/flamengowp/" + ad + ".png");
    }

    static Bitmap gosterilen(Main2Activity viewer) {
        ImageView image2 = viewer.findViewById(R.id.image2);
        // Assumes the viewer's image2 holds a BitmapDrawable.
        return ((android.graphics.drawable.BitmapDrawable) image2.getDrawable()).getBitmap();
    }
}
