package com.belnorel.flamengowp;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * The photo editor. It downloads the photo named by the extra "DATA" and shows it with a frame in
 * the screen's proportions, which the user drags along the photo. "Cortar" crops the photo to the
 * frame, writes it as a JPEG in the cache and returns its file URI as "RESULT"; "Cancelar" returns
 * "Zort", which tells Main2Activity that nothing was edited.
 */
public class CropperActivity extends AppCompatActivity {
    ImageView kirpResim;
    View cerceve;
    Bitmap foto;
    // olcek is the photo's scale on screen; solBosluk and ustBosluk are where the photo starts.
    float olcek, solBosluk, ustBosluk, cerceveW, cerceveH, dokunX, dokunY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cropper);
        kirpResim = findViewById(R.id.kirpResim);
        cerceve = findViewById(R.id.cerceve);
        String link = getIntent().getStringExtra("DATA");
        // The download runs off the main thread. On an IOException the photo is never shown and
        // foto stays null, so "Cortar" does nothing.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    InputStream inputStream = new URL(link).openStream();
                    Bitmap b = BitmapFactory.decodeStream(inputStream);
                    inputStream.close();
                    // Posted through the view, so that the frame is laid once the view has its size.
                    kirpResim.post(new Runnable() {
                        @Override
                        public void run() {
                            fotoGoster(b);
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
        cerceve.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Keeps the finger's offset from the frame's corner, so the first move does
                    // not make the frame jump under the finger.
                    dokunX = event.getRawX() - view.getX();
                    dokunY = event.getRawY() - view.getY();
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    // The frame stays inside the photo.
                    view.setX(sinirla(event.getRawX() - dokunX, solBosluk, solBosluk + foto.getWidth() * olcek - cerceveW));
                    // The same limit downwards: between the photo's top and its bottom minus the
                    // frame's height.
                    view.setY(sinirla(event.getRawY() - dokunY, ustBosluk, ustBosluk + foto.getHeight() * olcek - cerceveH));
                }
                return true;
            }
        });
        findViewById(R.id.kirpTamam).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (foto != null) {
                    kirp();
                }
            }
        });
        findViewById(R.id.kirpVazgec).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sonuc("Zort");
            }
        });
    }

    /**
     * Shows the photo fitted to the view and lays the largest frame in the screen's proportions
     * that fits on it, at the photo's top left corner.
     */
    private void fotoGoster(Bitmap b) {
        foto = b;
        kirpResim.setImageBitmap(b);
        // Fits the whole photo in the view. Example: view 1080x1600, photo 540x960 gives min(2.0,
        // 1.667) = 1.667, so the photo shows as 900x1600 with solBosluk 90 and ustBosluk 0.
        olcek = Math.min((float) kirpResim.getWidth() / b.getWidth(), (float) kirpResim.getHeight() / b.getHeight());
        solBosluk = (kirpResim.getWidth() - b.getWidth() * olcek) / 2;
        ustBosluk = (kirpResim.getHeight() - b.getHeight() * olcek) / 2;
        DisplayMetrics ekran = getResources().getDisplayMetrics();
        // The frame is the smaller of the photo's shown height and the height a screen-shaped
        // frame as wide as the photo needs. Example: a 1080x1920 screen and a 900x1600 photo give
        // 900*1920/1080 = 1600, so the frame is 900x1600.
        cerceveH = Math.min(b.getHeight() * olcek, b.getWidth() * olcek * ekran.heightPixels / ekran.widthPixels);
        cerceveW = cerceveH * ekran.widthPixels / ekran.heightPixels;
        cerceve.getLayoutParams().width = (int) cerceveW;
        cerceve.getLayoutParams().height = (int) cerceveH;
        cerceve.requestLayout();
        cerceve.setX(solBosluk);
        cerceve.setY(ustBosluk);
    }

    /**
     * Clamps deger into [en_az, en_cok]; if en_cok is below en_az, en_az wins.
     */
    private float sinirla(float deger, float en_az, float en_cok) {
        return Math.max(en_az, Math.min(deger, en_cok));
    }

    private void kirp() {
        // Converts the frame's screen position to photo pixels: subtract the margin, divide by the
        // scale, truncate. A frame at x = 90 with the example above gives 0.
        int x = (int) ((cerceve.getX() - solBosluk) / olcek);
        int y = (int) ((cerceve.getY() - ustBosluk) / olcek);
        // The min keeps x + w and y + h inside the photo, which createBitmap requires, even when
        // truncation makes the frame a pixel too large.
        int w = Math.min((int) (cerceveW / olcek), foto.getWidth() - x);
        int h = Math.min((int) (cerceveH / olcek), foto.getHeight() - y);
        Bitmap kesik = Bitmap.createBitmap(foto, x, y, w, h);
        // A new name each time, so every edit gets its own file; older files are not removed here.
        File file = new File(getCacheDir(), "duzenle" + System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream fOut = new FileOutputStream(file);
            kesik.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            fOut.close();
            // The result is sent only after the file is written; on an IOException the editor
            // stays open.
            sonuc(Uri.fromFile(file).toString());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void sonuc(String sonuc) {
        // Both crop and cancel return RESULT_OK; only the "RESULT" extra tells them apart.
        setResult(RESULT_OK, new Intent().putExtra("RESULT", sonuc));
        finish();
    }
}
