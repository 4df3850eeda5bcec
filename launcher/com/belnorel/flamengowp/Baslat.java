package com.belnorel.flamengowp;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import fotohost.FotoSunucu;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app on the Robolectric host: the photo host stand-in, then MainActivity through its
 * lifecycle until the photos have loaded. It prints the category label and the number of tiles and
 * writes a picture of the window to target/ana_ekran.png.
 */
@RunWith(RobolectricTestRunner.class)
public class Baslat {
    /**
     * Starts the photo host before the activity, because MainActivity begins loading photos during
     * setup().
     */
    @Test
    public void baslat() throws Exception {
        FotoSunucu.baslat();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView grid = activity.findViewById(R.id.grid_view);
        // Picasso posts its results with a delay, so the looper is moved on in time.
        for (int i = 0; i < 100 && !yuklendi(grid); i++) {
            // The sleep gives Picasso's own threads real time to download; idleFor only runs what
            // is due on the paused main looper.
            Thread.sleep(50);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        TextView kategoriAdi = activity.findViewById(R.id.kategoriAdi);
        System.out.println("Categoria: " + kategoriAdi.getText());
        System.out.println("Fotos: " + grid.getAdapter().getCount());
        View ekran = activity.getWindow().getDecorView();
        Bitmap resim = Bitmap.createBitmap(ekran.getWidth(), ekran.getHeight(), Bitmap.Config.ARGB_8888);
        ekran.draw(new Canvas(resim));
        // The path is relative to the working directory, so target/ must already exist or the
        // stream cannot be opened.
        try (FileOutputStream out = new FileOutputStream("target/ana_ekran.png")) {
            resim.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Imagem: target/ana_ekran.png");
    }

    /**
     * True only when the grid has at least one tile and every tile's image is set; an empty grid
     * counts as still loading.
     */
    private static boolean yuklendi(GridView grid) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (((ImageView) grid.getChildAt(i).findViewById(R.id.kutuResim)).getDrawable() == null) {
                return false;
            }
        }
        return grid.getChildCount() > 0;
    }
}
