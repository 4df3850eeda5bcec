/*
 * Each test opens the viewer as a user does, through UygulamaTesti's anaEkran with fotoAc or
 * goruntule, then works its buttons. The app's effects are read from Robolectric's shadows: the
 * static MainActivity.link for moving between photos, the shadow WallpaperManager's bitmaps, the
 * shadow ContentResolver's inserts and streams, and the started intents. ilkFoto, duvarKagidi and
 * formaEkrani are also used by CropperActivityTest. Expected bitmaps come from the photo host's
 * files through foto.
 */
package com.belnorel.flamengowp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;

import org.junit.Test;

/** The viewer, opened from the grid as a user opens it; its editor is in CropperActivityTest. */
public class Main2ActivityTest extends UygulamaTesti {
    static Main2Activity ilkFoto() throws Exception {
        // Tile 1 of all photos is the one whose url ends in logo1.png. The wait also covers the
        // viewer's background image load.
        Main2Activity viewer = fotoAc(anaEkran(), 1);
        bekle(() -> MainActivity.link.endsWith("logo1.png") && viewer.imageView2.getDrawable() != null);
        return viewer;
    }

    static Bitmap duvarKagidi(Main2Activity viewer, int which) {
        // Reads back the bitmap the shadow WallpaperManager holds for the given flag, FLAG_SYSTEM
        // or FLAG_LOCK.
        return shadowOf(WallpaperManager.getInstance(viewer.getApplicationContext())).getBitmap(which);
    }

    static boolean ozelRozetler(Main2Activity viewer) {
        // True only when all five action badges are VISIBLE. The tests expect that for a special
        // photo and INVISIBLE for a plain one.
        for (int id : new int[]{R.id.indir_reklam, R.id.wp_reklam, R.id.kilit_reklam, R.id.duzenle_reklam, R.id.paylas_reklam}) {
            if (viewer.findViewById(id).getVisibility() != View.VISIBLE) {
                return false;
            }
        }
        return true;
    }

    /**
     * A horizontal swipe along y 200: down, one move at the midpoint, then up, each 10 ms apart.
     * From 250 to 50 the viewer is expected to go to the next photo; from 50 to 250 it goes back.
     */
    static void kaydir(View view, float x1, float x2) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, 200, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (x1 + x2) / 2, 200, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x2, 200, 0));
    }

    @Test
    public void oncekiSonrakiVeKaydirma() throws Exception {
        Main2Activity viewer = ilkFoto();
        assertEquals("Todas as Fotos", ((TextView) viewer.findViewById(R.id.kategoriAdi)).getText());
        // The left arrow from logo1 reaches ozel2 and the right arrow returns, so ozel2 comes just
        // before logo1 in the list.
        viewer.findViewById(R.id.sol).performClick();
        assertTrue(MainActivity.link.endsWith("ozel2.png"));
        assertTrue(ozelRozetler(viewer));
        viewer.findViewById(R.id.sag).performClick();
        assertTrue(MainActivity.link.endsWith("logo1.png"));
        assertEquals(View.INVISIBLE, viewer.findViewById(R.id.indir_reklam).getVisibility());
        kaydir(viewer.findViewById(R.id.kaydir), 250, 50);
        assertTrue(MainActivity.link.endsWith("logo2.png"));
        kaydir(viewer.findViewById(R.id.kaydir), 50, 250);
        assertTrue(MainActivity.link.endsWith("logo1.png"));
        bekle(() -> viewer.imageView2.getDrawable() != null);
    }

    @Test
    public void yenileHepsineDoner() throws Exception {
        MainActivity activity = anaEkran();
        // With the stadium category chosen, tile 1 is stad2.png and the viewer shows that
        // category's title.
        kategori(activity, R.id.stad);
        Main2Activity viewer = fotoAc(activity, 1);
        assertTrue(MainActivity.link.endsWith("stad2.png"));
        assertEquals("Fotos do Estádio", ((TextView) viewer.findViewById(R.id.kategoriAdi)).getText());
        // "Todas" is expected to reset aranan to "hepsi" and move the viewer onto the all-photos
        // list at logo1.png.
        dokun(viewer, "Todas");
        assertEquals("hepsi", MainActivity.aranan);
        assertTrue(MainActivity.link.endsWith("logo1.png"));
        assertEquals("Todas as Fotos", ((TextView) viewer.findViewById(R.id.kategoriAdi)).getText());
    }

    @Test
    public void fotoPaylasilir() throws Exception {
        Main2Activity viewer = ilkFoto();
        viewer.findViewById(R.id.paylasLayout).performClick();
        // Sharing goes through a chooser that wraps ACTION_SEND. Its stream is a provider content
        // URI for foto.jpg in the external cache.
        Intent secici = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, secici.getAction());
        Intent gonder = secici.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, gonder.getAction());
        Uri uri = gonder.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(uri.toString().startsWith("content://com.example.flamengowp.provider/"));
        File file = new File(viewer.getExternalCacheDir(), "foto.jpg");
        byte[] bas = new byte[2];
        try (FileInputStream in = new FileInputStream(file)) {
            in.read(bas);
        }
        // 0xFF 0xD8 is the JPEG start-of-image marker, so the shared file is a JPEG of the full
        // 270 by 480 photo.
        assertEquals((byte) 0xFF, bas[0]);
        assertEquals((byte) 0xD8, bas[1]);
        Bitmap paylasilan = BitmapFactory.decodeFile(file.getPath());
        assertEquals(270, paylasilan.getWidth());
        assertEquals(480, paylasilan.getHeight());
    }

    @Test
    public void fotoKaydedilir() throws Exception {
        Main2Activity viewer = ilkFoto();
        ByteArrayOutputStream yazilan = new ByteArrayOutputStream();
        // The app's MediaStore insert is expected to return the row URI ending in /1. The stream
        // registered for that URI captures the bytes the app writes.
        shadowOf(viewer.getContentResolver()).registerOutputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), yazilan);
        viewer.findViewById(R.id.indirLayout).performClick();
        bekle(() -> "A foto foi baixada.".equals(toast()));
        ContentValues kayit = shadowOf(viewer.getContentResolver()).getInsertStatements().get(0).getContentValues();
        // The name must be IMG, then 14 digits, then .jpg.
        assertTrue(kayit.getAsString(MediaStore.MediaColumns.DISPLAY_NAME).matches("IMG\\d{14}\\.jpg"));
        assertEquals("image/jpeg", kayit.getAsString(MediaStore.MediaColumns.MIME_TYPE));
        assertEquals("Pictures/FlaPP", kayit.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        assertEquals((byte) 0xFF, yazilan.toByteArray()[0]);
        assertEquals((byte) 0xD8, yazilan.toByteArray()[1]);
    }

    @Test
    public void duvarKagidiVeKilitEkrani() throws Exception {
        Main2Activity viewer = ilkFoto();
        dokun(viewer, "Papel de parede");
        bekle(() -> "Papel de parede alterado.".equals(toast()));
        assertTrue(foto("logo1").sameAs(duvarKagidi(viewer, WallpaperManager.FLAG_SYSTEM)));
        viewer.findViewById(R.id.sag).performClick();
        // The next photo must finish loading before it is set as the lock screen.
        bekle();
        dokun(viewer, "Bloqueio");
        bekle(() -> "Tela de bloqueio alterado.".equals(toast()));
        assertTrue(foto("logo2").sameAs(duvarKagidi(viewer, WallpaperManager.FLAG_LOCK)));
    }

    static Main2Activity formaEkrani() throws Exception {
        MainActivity activity = anaEkran();
        MainActivityTest.formaYap(activity);
        return goruntule(activity);
    }

    @Test
    public void formaGosterilirVeDuvarKagidiOlur() throws Exception {
        Main2Activity viewer = formaEkrani();
        // The name typed as "Şükrü" in formaYap is expected here as "Sukru".
        assertEquals("Sukru", viewer.isim.getText().toString());
        assertEquals("10", viewer.numara2.getText().toString());
        assertEquals("Criar Uma Camisa", ((TextView) viewer.findViewById(R.id.kategoriAdi)).getText());
        assertEquals(View.VISIBLE, viewer.forma_layout.getVisibility());
        bekle(() -> viewer.forma2.getDrawable() != null);
        bekle();
        dokun(viewer, "Papel de parede");
        bekle(() -> "Papel de parede alterado.".equals(toast()));
        Bitmap duvar = duvarKagidi(viewer, WallpaperManager.FLAG_SYSTEM);
        // A shirt wallpaper is a drawing of forma_layout2, so it has that layout's size, not a
        // photo's.
        assertEquals(viewer.forma_layout2.getWidth(), duvar.getWidth());
        assertEquals(viewer.forma_layout2.getHeight(), duvar.getHeight());
        // The third template, chosen in formaYap, fills the shirt area beside the name and number.
        int sablon = BitmapFactory.decodeFile("stubs/host/fotos/nyCjp7O.jpg").getPixel(0, 0);
        // The sample point sits 4 px inside forma2's left and bottom edges.
        assertEquals(sablon, duvar.getPixel(viewer.forma2.getLeft() + 4, viewer.forma2.getBottom() - 4));
    }

    @Test
    public void ozelFotoOdulluReklamdanSonra() throws Exception {
        Main2Activity viewer = ilkFoto();
        viewer.findViewById(R.id.sol).performClick();
        bekle(() -> viewer.imageView2.getDrawable() != null);
        dokun(viewer, "Papel de parede");
        // A special photo first asks for a rewarded ad. Only after tamam accepts it is the
        // wallpaper set.
        assertTrue(diyor("Esta foto é uma foto da categoria de fotos especiais."));
        tikla(R.id.tamam);
        bekle(() -> "Papel de parede alterado.".equals(toast()));
        assertTrue(foto("ozel2").sameAs(duvarKagidi(viewer, WallpaperManager.FLAG_SYSTEM)));
    }

    @Test
    public void geriAnaEkranaDoner() throws Exception {
        Main2Activity viewer = formaEkrani();
        // Back from the shirt screen is expected to start MainActivity and reset both search
        // fields to "hepsi". The "Voltar" button is expected to start it too.
        viewer.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(viewer).getNextStartedActivity().getComponent().getClassName());
        assertEquals("hepsi", MainActivity.aranan);
        assertEquals("hepsi", MainActivity.arananTemp);
        dokun(viewer, "Voltar");
        assertEquals(MainActivity.class.getName(), shadowOf(viewer).getNextStartedActivity().getComponent().getClassName());
    }
}
