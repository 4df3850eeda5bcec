/*
 * Runs the editor the way a user reaches it from the viewer's first photo. duzenle taps "Editar",
 * takes the intent the viewer started for a result and builds CropperActivity from it. kirpilmis
 * drags the frame down 50 px and taps crop. sonuc then passes the editor's result back to the
 * viewer in place of the system. One test checks that the cropped photo becomes the wallpaper; the
 * other checks that cancelling brings back the full photo.
 */
package com.belnorel.flamengowp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** The viewer's editor, CropperActivity, as a user runs it from the viewer. */
public class CropperActivityTest extends UygulamaTesti {
    /** Taps "Editar" in the viewer and builds the editor it starts, once its photo is shown. */
    static CropperActivity duzenle(Main2Activity viewer) throws InterruptedException {
        dokun(viewer, "Editar");
        bekle();
        Intent intent = shadowOf(viewer).getNextStartedActivityForResult().intent;
        // The editor is expected to get the url of the photo the viewer shows, which is held in
        // MainActivity.link.
        assertEquals(MainActivity.link, intent.getStringExtra("DATA"));
        CropperActivity cropper = Robolectric.buildActivity(CropperActivity.class, intent).setup().get();
        // The editor downloads its photo on a background thread and sets foto in a posted
        // runnable, so steps are taken until foto is set.
        bekle(() -> cropper.foto != null);
        return cropper;
    }

    /** Hands the editor's result back to the viewer, as Android does when the editor finishes. */
    static String sonuc(Main2Activity viewer, CropperActivity cropper) {
        ShadowActivity sonuc = shadowOf(cropper);
        assertTrue(cropper.isFinishing());
        assertEquals(Activity.RESULT_OK, sonuc.getResultCode());
        // The request intent only names CropperActivity. receiveResult hands the editor's result
        // code and intent to the viewer's onActivityResult.
        shadowOf(viewer).receiveResult(new Intent(viewer, CropperActivity.class), sonuc.getResultCode(), sonuc.getResultIntent());
        return sonuc.getResultIntent().getStringExtra("RESULT");
    }

    static Main2Activity kirpilmis() throws Exception {
        Main2Activity viewer = Main2ActivityTest.ilkFoto();
        CropperActivity cropper = duzenle(viewer);
        View cerceve = cropper.findViewById(R.id.cerceve);
        float y = cerceve.getY();
        long t = SystemClock.uptimeMillis();
        // A touch down at y 20 and a move to y 70 make a 50 px drag. The listener subtracts the
        // offset taken at touch down from the raw position, so the frame should move 50 px down as
        // long as it stays inside the photo.
        cerceve.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        cerceve.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 20, 70, 0));
        cerceve.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 20, 70, 0));
        // The 0.5 allows for float rounding in the frame's position.
        assertEquals(y + 50, cerceve.getY(), 0.5);
        cropper.findViewById(R.id.kirpTamam).performClick();
        assertTrue(sonuc(viewer, cropper).startsWith("file:"));
        return viewer;
    }

    @Test
    public void kirpilanFotoDuvarKagidiOlur() throws Exception {
        Main2Activity viewer = kirpilmis();
        Bitmap kirpilan = gosterilen(viewer);
        // The full photo is 270 by 480, so the frame spans the whole width and the crop must be
        // shorter than 480.
        assertEquals(270, kirpilan.getWidth());
        assertTrue(kirpilan.getHeight() < 480);
        dokun(viewer, "Papel de parede");
        bekle(() -> "Papel de parede alterado.".equals(toast()));
        assertTrue(kirpilan.sameAs(Main2ActivityTest.duvarKagidi(viewer, WallpaperManager.FLAG_SYSTEM)));
    }

    @Test
    public void vazgecilinceAsilFotoGeriGelir() throws Exception {
        Main2Activity viewer = kirpilmis();
        CropperActivity cropper = duzenle(viewer);
        cropper.findViewById(R.id.kirpVazgec).performClick();
        assertEquals("Zort", sonuc(viewer, cropper));
        // After a cancel, the viewer shows the uncropped photo again, 480 px high, and editli is
        // expected back at 0.
        bekle(() -> gosterilen(viewer).getHeight() == 480);
        assertTrue(foto("logo1").sameAs(gosterilen(viewer)));
        assertEquals(0, viewer.editli);
    }
}
