/*
 * Shows one image at a time from a list filtered out of a bundled JSON resource by the category
 * key held in MainActivity. Arrow taps and horizontal flings page through the list, and buttons
 * download, share or crop the image, or set it as the home or lock screen wallpaper. When the key
 * is "formaolustur", the activity renders a shirt template with a name and number instead, and the
 * actions apply to that rendered view. Most actions record what to do, then show an interstitial
 * ad or, for URLs listed in ozelNo, a rewarded ad, and gecis performs the recorded action when the
 * ad closes.
 */
package com.belnorel.flamengowp;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.squareup.picasso.Picasso;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The click handlers, ad callbacks and inner worker threads all read and write the views and
 * fields of this one instance. The static fields of MainActivity (aranan, arananTemp, pos, link)
 * carry the current category and position into and out of this screen.
 */
public class Main2Activity extends AppCompatActivity {
    /**
     * imageView2 shows the current photo; sol and sag are the previous and next arrows, which are
     * hidden in shirt mode.
     */
    ImageView imageView2, sol, sag;
    /**
     * forma_layout is made visible only in shirt mode, and several methods test its visibility to
     * tell the two modes apart. forma_layout2 is the view drawn into a bitmap when a shirt is
     * shared, saved or set as wallpaper.
     */
    View forma_layout, forma_layout2, paylasLayout, cizimLayout;
    SharedPreferences sharedPreferences;
    SwipeListener swipeListener;
    String[] urls1;
    TextView numara, numara2, isim, isim2, degismeText;
    ImageView forma, forma2, degismeResim;
    RelativeLayout kaydir;
    /**
     * Each dialog belongs to one kind of worker. progressDialog goes with fetchData,
     * progressDialog2 with both download threads, progressDialog3 with the lock screen worker and
     * progressDialog4 with the wallpaper worker.
     */
    ProgressDialog progressDialog, progressDialog2, progressDialog3, progressDialog4;
    /**
     * The URLs that passed the category filter, in JSON order. MainActivity.pos indexes into this
     * list, and the list stays null in shirt mode because fotoCekme is not called there.
     */
    ArrayList<String> userFotos;
    /**
     * URLs whose normalised "tur" contains "ozel". Whether the current link is in this list
     * decides if the ad badge icons are shown, and with them whether actions go through the
     * rewarded ad.
     */
    ArrayList<String> ozelNo;
    TextView kategoriAdi;
    /**
     * Badge icons drawn over the action buttons. reklamIkonuAcKapa switches all five together, and
     * the visibility of indir_reklam is then read throughout as the flag for a special photo.
     */
    ImageView wp_reklam, indir_reklam, kilit_reklam, duzenle_reklam, paylas_reklam;
    Button indirButton, wpButton, kilitButton;
    static int solsag;
    LinearLayout indirLayout;
    private final static int PERMISSION_STORAGE_CODE = 1000;
    /**
     * Set to 1 after any wallpaper or lock screen change that reaches setBitmap. Being static, it
     * keeps its value when this activity is created again, and on Android 13 reklamYap reads it to
     * decide whether the banner request asks for a collapsible layout.
     */
    static int degistirdin;
    AdRequest adRequest2;

    /**
     * bannerContainer receives the banner AdView that reklamYap creates at runtime.
     */
    private String TAG = "--->AdMod";
    private FrameLayout bannerContainer;
    private AdView mAdView2;
    int indirSayisi = 0;
    int reklamIndex = 0;
    /**
     * Code of the action that gecis runs after an ad: 4 is download, 15 is crop, 16 is share, 98
     * is home wallpaper and 99 is lock screen. Any other value runs no action in gecis.
     */
    int gecisIndex = 0;
    String secimHangi = "";
    /**
     * Holds an interstitial only between a successful load and the moment it is shown; the show
     * callback sets it back to null, and gecis requests a replacement.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Non-null only while a loaded rewarded ad has not been shown yet; the load callback fills it
     * and the show callback clears it.
     */
    private RewardedAd mRewardedAd;
    /**
     * Wrap-around bound for pos in the previous and next handlers. It starts at 140 and is
     * replaced with the list size once a list has been loaded.
     */
    int limit = 140;

    /**
     * Handler() with no Looper argument binds to the thread that constructs the activity, which is
     * the main thread. Runnables posted from the worker threads therefore run on the UI thread,
     * where dialogs and toasts are allowed.
     */
    Handler mainHandler = new Handler();
    Handler mainHandler2 = new Handler();
    Handler mainHandler3 = new Handler();
    Handler mainHandler4 = new Handler();
    /**
     * 1 while imageView2 shows a cropped result from CropperActivity. The wallpaper workers then
     * take the bitmap from the drawable instead of downloading link again. Each page change resets
     * it to 0.
     */
    int editli = 0;
    /**
     * The action chosen in the rewarded-ad prompt, from 0 to 4. It is stored before the ad is
     * shown because ozelIslemYap reads it only when the ad is dismissed.
     */
    int ozelIslem = 0;
    /**
     * Used when no interstitial is loaded. While it is 0, an action only sets it to 1 and does
     * nothing else; once it is 1, later actions run at once without an ad.
     */
    int ilkGosterim = 0;


    /**
     * Ad loading starts first so an interstitial and a rewarded ad have time to arrive before the
     * user taps anything. The views are then bound, the image list is loaded, and the screen is
     * set up for either photo mode or shirt mode.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        System.out.println("Değiştirdin: " + degistirdin);

        reklamYap();


        imageView2 = findViewById(R.id.image2);
        sol = findViewById(R.id.sol);
        sag = findViewById(R.id.sag);
        forma_layout = findViewById(R.id.forma_layout);
        forma_layout2 = findViewById(R.id.forma_layout2);
        paylasLayout = findViewById(R.id.paylasLayout);
        cizimLayout = findViewById(R.id.cizimLayout);
        numara = findViewById(R.id.numara);
        numara2 = findViewById(R.id.numara2);
        isim = findViewById(R.id.isim);
        isim2 = findViewById(R.id.isim2);
        forma = findViewById(R.id.forma);
        forma2 = findViewById(R.id.forma2);
        degismeResim = findViewById(R.id.degismeResim);
        degismeText = findViewById(R.id.degismeText);
        kaydir = findViewById(R.id.kaydir);
        kategoriAdi = findViewById(R.id.kategoriAdi);
        indir_reklam = findViewById(R.id.indir_reklam);
        wp_reklam = findViewById(R.id.wp_reklam);
        kilit_reklam = findViewById(R.id.kilit_reklam);
        duzenle_reklam = findViewById(R.id.duzenle_reklam);
        paylas_reklam = findViewById(R.id.paylas_reklam);
        indirLayout = findViewById(R.id.indirLayout);

        // Below Android 10 the download row is hidden, because saving goes through MediaStore with
        // RELATIVE_PATH, which needs API 29.
        if(Build.VERSION.SDK_INT<Build.VERSION_CODES.Q){
            indirLayout.setVisibility(View.GONE);
        }


        kategoriAdiBelirle();

        // The list is loaded before the shirt setup and only outside shirt mode. fotoCekme also
        // sets MainActivity.link from userFotos at pos, and the Picasso call below displays that
        // link.
        if (!MainActivity.aranan.equals("formaolustur")) {
            fotoCekme();
        }

        if (MainActivity.aranan.equals("formaolustur")) {
            formaOlusturmaIslemleri();
        } else {

            // INVISIBLE rather than GONE, because later checks compare forma_layout's visibility
            // with INVISIBLE to recognise photo mode.
            forma_layout.setVisibility(View.INVISIBLE);
        }
        // The constructor registers the listener on kaydir, so flings over that area page through
        // the photos.
        swipeListener = new SwipeListener(kaydir);
        Picasso.with(Main2Activity.this).load(MainActivity.link).into(imageView2);
        sol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                oncekiFoto();
            }
        });

        sag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sonrakiFoto();
            }
        });
    }

    /**
     * Hides photo navigation and fills both shirt layers with the same template, number and name
     * from MainActivity. The paylas and cizim layouts are removed, and the refresh button becomes
     * a share button.
     */
    private void formaOlusturmaIslemleri() {
        System.out.println("Burdayız");

        // Badges off means indir_reklam is INVISIBLE, so every action in shirt mode takes the
        // interstitial path and never the rewarded one.
        reklamIkonuAcKapa(false);
        // Template images indexed by MainActivity.formaTuru, so that value has to lie between 0
        // and 5.
        String[] urls = {"https://i.imgur.com/stW0wrQ.jpg", "https://i.imgur.com/wL4cEID.jpg", "https://i.imgur.com/nyCjp7O.jpg"
                , "https://i.imgur.com/4gOJeE3.jpg", "https://i.imgur.com/rY6n1qk.jpg", "https://i.imgur.com/v2adg2L.jpg"};


        sag.setVisibility(View.INVISIBLE);
        sol.setVisibility(View.INVISIBLE);
        imageView2.setVisibility(View.INVISIBLE);

        paylasLayout.setVisibility(View.GONE);
        cizimLayout.setVisibility(View.GONE);

        degismeResim.setImageResource(R.drawable.ic_share2);
        // yenile checks for shirt mode and calls paylasFonksiyonu, which matches this relabelled
        // button.
        degismeText.setText("Participação");

        numara.setText(MainActivity.formaNo);
        numara2.setText(MainActivity.formaNo);
        isim.setText(MainActivity.formaIsmi);
        isim2.setText(MainActivity.formaIsmi);

        Picasso.with(Main2Activity.this).load(urls[MainActivity.formaTuru]).into(forma);
        Picasso.with(Main2Activity.this).load(urls[MainActivity.formaTuru]).into(forma2);


        // Template 1 gets black text and every other template gets white. For example, formaTuru 3
        // gives white number and name.
        if (MainActivity.formaTuru == 1) {
            numara.setTextColor(Color.parseColor("#000000"));
            numara2.setTextColor(Color.parseColor("#000000"));
            isim.setTextColor(Color.parseColor("#000000"));
            isim2.setTextColor(Color.parseColor("#000000"));
        } else {
            numara.setTextColor(Color.parseColor("#ffffff"));
            numara2.setTextColor(Color.parseColor("#ffffff"));
            isim.setTextColor(Color.parseColor("#ffffff"));
            isim2.setTextColor(Color.parseColor("#ffffff"));
        }

    }


    /**
     * Requests an interstitial and a rewarded ad, then builds an adaptive banner and adds it to
     * bannerContainer. The two full-screen ads are kept in fields for the action handlers to use.
     */
    public void reklamYap() {

        // adRequest2 is kept in a field because gecis builds a fresh request there each time it
        // reloads the interstitial.
        adRequest2 = new AdRequest.Builder().build();
        createinterAd(adRequest2);

        loadRewardedAd();


        bannerContainer = findViewById(R.id.bannerContainer2);
        mAdView2 = new AdView(this);
        mAdView2.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        mAdView2.setAdSize(getAdSize());

        AdRequest adRequest;
        // Chooses between a collapsible banner, which carries the "collapsible" extra set to
        // "bottom", and a plain one. Outside Android 13 the choice uses MainActivity.ilk < 3; on
        // Android 13 it uses degistirdin == 0. A new random request id is generated for each
        // collapsible request.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.TIRAMISU) {
            System.out.println("13 değil");
            if (MainActivity.ilk < 3) {
                Bundle extras = new Bundle();
                extras.putString("collapsible", "bottom");
                extras.putString("collapsible_request_id", UUID.randomUUID().toString());
                adRequest = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build();
            } else {
                adRequest = new AdRequest.Builder().build();
            }
        } else {
            System.out.println("13");
            if (degistirdin == 0) {
                Bundle extras = new Bundle();
                extras.putString("collapsible", "bottom");
                extras.putString("collapsible_request_id", UUID.randomUUID().toString());
                adRequest = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build();
            } else {
                adRequest = new AdRequest.Builder().build();
            }
        }


        // Place the AdView into a View
        bannerContainer.addView(mAdView2);

        // Initiate a generic request to load it with an ad.
        mAdView2.loadAd(adRequest);

    }


    /**
     * Returns an anchored adaptive banner size for the usable width in dp. The width is the
     * container's width once it is laid out, otherwise the window bounds width on API 30 and
     * above, or the display width on older versions.
     */
    private AdSize getAdSize() {
        float adWidthPixels = 0;
        Rect bounds = null;
        // Determine the screen width (less decorations) to use for the ad width.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

            bounds = getWindowManager().getCurrentWindowMetrics().getBounds();

        } else {
            DisplayMetrics outMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
            adWidthPixels = outMetrics.widthPixels;
            System.out.println("Küçük Size: " + adWidthPixels);
        }
        // When this runs from onCreate the container has not been measured yet, so getWidth
        // returns 0 and the fallback width is used.
        float containerWidth = bannerContainer.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (containerWidth == 0) {
            System.out.println("0 oldu ne iş?");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                adWidthPixels = bounds.width();
            }
        } else {
            adWidthPixels = containerWidth;
        }

        float density = getResources().getDisplayMetrics().density;
        // Converts pixels to dp and truncates the result. For example, 1080 px at density 2.75
        // gives 392.7, which becomes 392 dp.
        int adWidth = (int) (adWidthPixels / density);
        System.out.println("adwidthpixels: " + adWidthPixels);
        System.out.println("adwidth: " + adWidthPixels);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Maps the category key to the title shown at the top of the screen. Any key that is not in
     * the list is treated as search text and gets the generic results title.
     */
    private void kategoriAdiBelirle() {
        switch (MainActivity.aranan) {
            case "hepsi":
                kategoriAdi.setText("Todas as Fotos");
                break;
            case "logo":
                kategoriAdi.setText("Logotipos");
                break;
            case "oyuncu":
                kategoriAdi.setText("Jogadoras");
                break;
            case "hoca":
                kategoriAdi.setText("Treinador");
                break;
            case "fans":
                kategoriAdi.setText("Torcida");
                break;
            case "stad":
                kategoriAdi.setText("Fotos do Estádio");
                break;
            case "urubu":
                kategoriAdi.setText("Urubu");
                break;
            case "ozel":
                kategoriAdi.setText("Fotos Especiais");
                break;
            case "formaolustur":
                kategoriAdi.setText("Criar Uma Camisa");
                break;
            default:
                kategoriAdi.setText("Resultado da Pesquisa");
                break;
        }
    }

    /**
     * In shirt mode this button shares the shirt. Otherwise, when a category other than "hepsi" is
     * active, it restores photo mode, switches to "hepsi" at position 0, reloads the list and
     * updates the title; when "hepsi" is already active it does nothing.
     */
    public void yenile(View view) {
        if (MainActivity.aranan.equals("formaolustur")) {
            paylasFonksiyonu();
        } else {
            if (!MainActivity.aranan.equals("hepsi")) {
                imageView2.setVisibility(View.VISIBLE);
                forma_layout.setVisibility(View.INVISIBLE);
                sag.setVisibility(View.VISIBLE);
                sol.setVisibility(View.VISIBLE);
                paylasLayout.setVisibility(View.VISIBLE);
                cizimLayout.setVisibility(View.VISIBLE);
                // pos is reset before fotoCekme, so the reload picks the first entry of the full
                // list and not an index left over from the narrower category.
                MainActivity.aranan = "hepsi";
                MainActivity.pos = 0;
                fotoCekme();
                kategoriAdiBelirle();
            }
        }


    }

    /**
     * Steps back one photo, wrapping from the first to the last. For example, with limit 24, pos
     * goes from 0 to -1 and is then set to 23. Shirt mode ignores the call.
     */
    private void oncekiFoto() {
        if (!MainActivity.aranan.equals("formaolustur")) {
            // A new photo is never the cropped image, so the wallpaper workers must download it
            // again.
            editli = 0;
            MainActivity.pos--;
            if (MainActivity.pos == -1) {
                MainActivity.pos = limit - 1;
            }
            // If limit does not match the list size, for instance while it still holds its
            // starting value of 140, get throws. The exception is logged, pos keeps its new value,
            // and the old image stays on screen.
            try {
                MainActivity.link = userFotos.get(MainActivity.pos);
                Picasso.with(Main2Activity.this).load(MainActivity.link).into(imageView2);




                // The badges are recomputed for each new link, because the rewarded-ad gating
                // depends on them.
                if (ozelNo.contains(MainActivity.link)) {
                    reklamIkonuAcKapa(true);
                } else {
                    reklamIkonuAcKapa(false);
                }
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Mirror of oncekiFoto: pos reaching limit wraps to 0. For example, with limit 24, pos 23
     * becomes 24 and then 0.
     */
    private void sonrakiFoto() {
        if (!MainActivity.aranan.equals("formaolustur")) {
            editli = 0;
            MainActivity.pos++;
            if (MainActivity.pos == limit) {
                MainActivity.pos = 0;
            }
            try {
                MainActivity.link = userFotos.get(MainActivity.pos);
                Picasso.with(Main2Activity.this).load(MainActivity.link).into(imageView2);




                if (ozelNo.contains(MainActivity.link)) {
                    reklamIkonuAcKapa(true);
                } else {
                    reklamIkonuAcKapa(false);
                }
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Starts MainActivity with a slide animation. When leaving shirt mode it first resets both
     * shared keys to "hepsi", so this class's mode checks read "hepsi" afterwards.
     */
    public void geriDon(View view) {
        if (MainActivity.aranan.equals("formaolustur")) {
            MainActivity.aranan = "hepsi";
            MainActivity.arananTemp = "hepsi";
        }
        Intent toMain = new Intent(Main2Activity.this, MainActivity.class);
        startActivity(toMain);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }


    /**
     * A special photo goes through the rewarded prompt with index 4, which ozelIslemYap maps to
     * gecisIndex 16, the share action. Other photos are shared immediately without any ad.
     */
    public void paylas(View view) {
        if (indir_reklam.getVisibility() == View.VISIBLE) {
            ozelReklam(4, "compartilhe a foto");
        } else {
            paylasFonksiyonu();
        }
    }

    /**
     * Writes the current image as a JPEG to the app's external cache, then offers it through a
     * share chooser. The image comes from imageView2's bitmap in photo mode, or from forma_layout2
     * drawn into a bitmap in shirt mode. The same cache file name is overwritten on every share.
     */
    private void paylasFonksiyonu() {
        if (forma_layout.getVisibility() == View.INVISIBLE) {
            BitmapDrawable drawable = (BitmapDrawable) imageView2.getDrawable();
            // Before Picasso has delivered the image the drawable is null, and the share quietly
            // does nothing.
            if (drawable != null) {
                Bitmap b = drawable.getBitmap();
                try {

                    File file = new File(Main2Activity.this.getApplicationContext().getExternalCacheDir(), File.separator + "foto.jpg");
                    FileOutputStream fOut = new FileOutputStream(file);


                    b.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                    fOut.flush();
                    fOut.close();

                    file.setReadable(true, false);

                    final Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra(Intent.EXTRA_STREAM,
                            FileProvider.getUriForFile(getApplicationContext(), "com.example.flamengowp.provider", file));

                    intent.putExtra(Intent.EXTRA_TEXT, "Flamengo Papel de Parede: https://play.google.com/store/apps/details?id=com.example.flamengowp");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setType("image/jpg");
                    startActivity(Intent.createChooser(intent, "Share image via"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {

            // Draws the laid-out view at its current pixel size into a new ARGB bitmap. The view
            // therefore has to be measured and non-empty when this runs.
            Bitmap b = Bitmap.createBitmap(forma_layout2.getWidth(), forma_layout2.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(b);
            forma_layout2.draw(c);

            if (b != null) {
                try {

                    File file = new File(Main2Activity.this.getApplicationContext().getExternalCacheDir(), File.separator + "foto.jpg");
                    FileOutputStream fOut = new FileOutputStream(file);


                    b.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                    fOut.flush();
                    fOut.close();

                    file.setReadable(true, false);

                    final Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra(Intent.EXTRA_STREAM,
                            FileProvider.getUriForFile(getApplicationContext(), "com.example.flamengowp.provider", file));

                    intent.putExtra(Intent.EXTRA_TEXT, "Flamengo Papel de Parede: https://play.google.com/store/apps/details?id=com.example.flamengowp");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setType("image/jpg");
                    startActivity(Intent.createChooser(intent, "Share image via"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Crop or edit action with code 15. A normal photo shows the interstitial, or runs the action
     * at once once ilkGosterim is 1; a special photo goes through the rewarded prompt with index
     * 3, which maps back to 15.
     */
    public void cizim(View view) {
        gecisIndex = 15;
        if (indir_reklam.getVisibility() == View.INVISIBLE) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(Main2Activity.this);
            } else {
                if (ilkGosterim == 1) {
                    gecis();
                } else {

                    System.out.println("Reklamsız nereye la?");
                    ilkGosterim = 1;
                }
            }
        } else {
            ozelReklam(3, "editar foto");
        }
    }


    /**
     * Below Android 10 it only shows an explanatory dialog; from Android 10 on, saveImage decides
     * which ad comes before the download.
     */
    public void fotoIndir() {

        if(Build.VERSION.SDK_INT<Build.VERSION_CODES.Q){
            surumunYetersiz("Versões mais antigas do Android", "Há um problema no download de imagens para versões do Android anteriores ao Android 10. Tentarei resolver na próxima atualização. Você pode usar o recurso de compartilhamento por enquanto.");
        }else{
            saveImage();
        }

    }



    /**
     * Handles the result of a storage permission request made with code 1000. When the first
     * permission is granted, saving continues through saveImage; otherwise a short toast is shown.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSION_STORAGE_CODE: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    saveImage();
                } else {
                    Toast.makeText(this, "Não permitido.", Toast.LENGTH_SHORT).show();
                }
            }


        }
    }


    /**
     * Sets the rendered shirt as the home screen wallpaper on the calling thread. StrictMode is
     * relaxed for that thread first, and on API 24 and above FLAG_SYSTEM keeps the lock screen
     * unchanged.
     */
    public void formaWp() {
        Bitmap b = Bitmap.createBitmap(forma_layout2.getWidth(), forma_layout2.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        forma_layout2.draw(c);
        try {


            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);

            WallpaperManager wpm = WallpaperManager.getInstance(getApplicationContext());
            if (b != null) {
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // A null crop hint uses the whole bitmap, and true allows the wallpaper to
                        // be backed up.
                        wpm.setBitmap(b, null, true, WallpaperManager.FLAG_SYSTEM);

                    } else {
                        wpm.setBitmap(b);
                    }
                    degistirdin = 1;
                } catch (IOException e) {
                }
            }
        } catch (NullPointerException e) {
        }
        // This line runs after both catch blocks, so the toast shows on every path that gets this
        // far.
        Toast.makeText(Main2Activity.this, "Papel de parede alterado.", Toast.LENGTH_SHORT).show();
        System.out.println("Değiştirdim wp forma.");
    }

    /**
     * Same steps as formaWp, but FLAG_LOCK targets the lock screen on API 24 and above. Older
     * versions fall back to the one-argument setBitmap.
     */
    public void formaKilit() {
        Bitmap b = Bitmap.createBitmap(forma_layout2.getWidth(), forma_layout2.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        forma_layout2.draw(c);
        try {

            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
            WallpaperManager wpm = WallpaperManager.getInstance(getApplicationContext());
            if (b != null) {
                try {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        wpm.setBitmap(b, null, true, WallpaperManager.FLAG_LOCK);
                    } else {
                        wpm.setBitmap(b);
                    }
                    degistirdin = 1;
                } catch (IOException e) {
                }
            }
        } catch (NullPointerException e) {
        }
        Toast.makeText(Main2Activity.this, "Tela de bloqueio alterado.", Toast.LENGTH_SHORT).show();
        System.out.println("Değiştirdim kilit forma.");

    }


    /**
     * Home wallpaper action with code 98. gecis later picks formaWp or wpFonksiyonu, depending on
     * the mode.
     */
    public void wpYap() {
        gecisIndex = 98;
        if (mInterstitialAd != null) {
            mInterstitialAd.show(Main2Activity.this);
        } else {
            if (ilkGosterim == 1) {
                gecis();
            } else {
                System.out.println("Reklam izlemeden nereye la?");
                ilkGosterim = 1;
            }
        }
    }

    /**
     * Lock screen action with code 99. Below API 24 the kilitSor dialog is shown first, whether an
     * interstitial is loaded or not. Its confirm button then shows the ad or calls gecis directly.
     */
    public void kilitYap() {
        gecisIndex = 99;
        if (mInterstitialAd != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                mInterstitialAd.show(Main2Activity.this);
            else {
                kilitSor();
            }
        } else {
            if (ilkGosterim == 1) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    gecis();
                else {
                    kilitSor();
                }
            } else {
                System.out.println("Reklamsız nereye la?");
                ilkGosterim = 1;
            }
        }
    }


    /**
     * For a special photo on Android 10 and above, the rewarded prompt is opened with index 0,
     * which maps to download. Below Android 10 only the version dialog is shown. A normal photo
     * goes through fotoIndir.
     */
    public void indirClick(View view) {
        if (indir_reklam.getVisibility() == View.VISIBLE) {
            System.out.println("Özeldeyiz");
            if(Build.VERSION.SDK_INT<Build.VERSION_CODES.Q){
                System.out.println("Küçüksün");
                surumunYetersiz("Versões mais antigas do Android", "Há um problema no download de imagens para versões do Android anteriores ao Android 10. Tentarei resolver na próxima atualização. Você pode usar o recurso de compartilhamento por enquanto.");
            }else{
                ozelReklam(0, "download");
            }


        } else {
            fotoIndir();
        }
    }

    /**
     * The rewarded index 1 maps to code 98, the home wallpaper.
     */
    public void wpClick(View view) {
        if (indir_reklam.getVisibility() == View.VISIBLE) {
            ozelReklam(1, "definir como papel de parede");
        } else {
            wpYap();
        }
    }

    /**
     * The rewarded index 2 maps to code 99, the lock screen.
     */
    public void kilitClick(View view) {
        if (indir_reklam.getVisibility() == View.VISIBLE) {
            ozelReklam(2, "definida como a tela de bloqueio");
        } else {
            kilitYap();
        }
    }

    /**
     * Shows a dialog that names the blocked action in aksiyon. When confirmed, it plays the
     * rewarded ad and stores index so that the dismissal callback can run the matching action
     * through ozelIslemYap.
     */
    public void ozelReklam(int index, String aksiyon) {

        System.out.println("Özel görcen");
        LayoutInflater inflater = LayoutInflater.from(this);
        View promptView = inflater.inflate(R.layout.reklam_sor, null);
        ImageView ok = promptView.findViewById(R.id.ok);
        ImageView kalem = promptView.findViewById(R.id.kalem);
        TextView vazgec = promptView.findViewById(R.id.vazgec);
        TextView reklamText = promptView.findViewById(R.id.reklamText);
        TextView tamam = promptView.findViewById(R.id.tamam);

        ok.setVisibility(View.GONE);
        kalem.setVisibility(View.GONE);

        reklamText.setText("Esta foto é uma foto da categoria de fotos especiais.\n\nSe você deseja " + aksiyon + ", você deve assistir a um anúncio, sua ação será realizada quando o anúncio terminar.");

        AlertDialog alert = new AlertDialog.Builder(this).setView(promptView).create();
        alert.setCancelable(true);
        alert.show();

        vazgec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alert.cancel();

            }
        });

        tamam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If no rewarded ad is ready, a new load starts and the dialog stays open, so the
                // user can tap again once the ad arrives.
                if (mRewardedAd != null) {
                    alert.cancel();
                    ozelIslem = index;
                    showRewardedAd();
                } else {
                    loadRewardedAd();
                    Toast.makeText(Main2Activity.this, "O anúncio não foi carregado. Tente novamente 5-10 segundos depois..", Toast.LENGTH_SHORT).show();
                }

            }
        });

    }


    /**
     * Download entry with code 4. A special photo is routed to the rewarded prompt; a normal one
     * shows the interstitial, or runs gecis directly once ilkGosterim is 1.
     */
    private void saveImage() {

        gecisIndex = 4;

        if (indir_reklam.getVisibility() == View.VISIBLE) {

                ozelReklam(0, "download");

        } else {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(Main2Activity.this);
            } else {
                if (ilkGosterim == 1) {
                    gecis();
                } else {

                    System.out.println("Reklamsız nereye la?");
                    ilkGosterim = 1;
                }
            }

        }


    }

    /**
     * Worker that saves the current image into the shared Pictures collection through MediaStore,
     * in a subfolder. The dialog is shown and dismissed through mainHandler2, so both steps run on
     * the UI thread.
     */
    class ArkaPlanIndirYeni extends Thread {
        String data = "";

        @Override
        public void run() {
            mainHandler2.post(new Runnable() {
                @Override
                public void run() {
                    progressDialog2 = new ProgressDialog(Main2Activity.this);
                    progressDialog2.setMessage("Baixando...");
                    progressDialog2.setCancelable(false);
                    progressDialog2.show();
                }
            });




            // An INVISIBLE forma_layout means photo mode, so the bitmap comes from imageView2.
            // Shirt mode renders forma_layout2 instead.
            if (forma_layout.getVisibility() == View.INVISIBLE) {
                BitmapDrawable drawable = (BitmapDrawable) imageView2.getDrawable();
                if (drawable != null) {
                    Bitmap bitmap = drawable.getBitmap();

                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            ContentResolver resolver = getContentResolver();
                            ContentValues contentValues = new ContentValues();
                            // The display name is "IMG", then the current time as 14 digits from
                            // the pattern, then ".jpg". Two saves within the same second on the
                            // clock produce the same base name.
                            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, "IMG" + new SimpleDateFormat("yyyyMMddhhmmss").format(new Date()) + ".jpg");
                            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "FlaPP");
                            // insert creates the MediaStore row and returns its content Uri. If it
                            // returns null, requireNonNull throws, the exception is logged by the
                            // catch below, and the dismiss step still runs.
                            Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                            OutputStream fos;

                            fos = resolver.openOutputStream(Objects.requireNonNull(imageUri));

                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                            Objects.requireNonNull(fos).close();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
            } else {
                Bitmap bitmap = Bitmap.createBitmap(forma_layout2.getWidth(), forma_layout2.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas c = new Canvas(bitmap);
                forma_layout2.draw(c);
                if (bitmap != null) {
                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            ContentResolver resolver = getContentResolver();
                            ContentValues contentValues = new ContentValues();
                            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, "IMG" + new SimpleDateFormat("yyyyMMddhhmmss").format(new Date()) + ".jpg");
                            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "FlaPP");
                            Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                            OutputStream fos;

                            fos = resolver.openOutputStream(Objects.requireNonNull(imageUri));

                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                            Objects.requireNonNull(fos).close();


                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
            }
            // Both runnables go to the same handler, which runs them in order. progressDialog2 is
            // therefore already assigned by the time this one reads it.
            mainHandler2.post(new Runnable() {
                @Override
                public void run() {
                    if (progressDialog2.isShowing()) {
                        progressDialog2.dismiss();
                        Toast.makeText(Main2Activity.this, "A foto foi baixada.", Toast.LENGTH_SHORT).show();
                    }
                }
            });

        }
    }

    /**
     * Worker that saves to a folder under the public Pictures directory with a FileOutputStream.
     * It then asks the media scanner to index the file path.
     */
    class ArkaPlanIndir extends Thread {
        String data = "";

        @Override
        public void run() {
            mainHandler2.post(new Runnable() {
                @Override
                public void run() {
                    progressDialog2 = new ProgressDialog(Main2Activity.this);
                    progressDialog2.setMessage("Baixando...");
                    progressDialog2.setCancelable(false);
                    progressDialog2.show();
                }
            });

            File direct = getDisc();
            // Creates the folder and any missing parent folders before the file is opened.
            if (!direct.exists()) {
                if (!direct.mkdirs()) {
                    direct.mkdirs();
                }
            }

            String fileName = "IMG" + new SimpleDateFormat("yyyyMMddhhmmss").format(new Date()) + ".jpg";
            String filePath = direct.getAbsolutePath() + "/" + fileName;
            File file = new File(filePath);

            if (forma_layout.getVisibility() == View.INVISIBLE) {

                try {
                    BitmapDrawable drawable = (BitmapDrawable) imageView2.getDrawable();
                    if (drawable != null) {
                        Bitmap bitmap = drawable.getBitmap();

                        FileOutputStream outputStream = new FileOutputStream(file);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                        outputStream.flush();
                        outputStream.close();
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    Bitmap bitmap = Bitmap.createBitmap(forma_layout2.getWidth(), forma_layout2.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas c = new Canvas(bitmap);
                    forma_layout2.draw(c);
                    if (bitmap != null) {
                        FileOutputStream outputStream = new FileOutputStream(file);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                        outputStream.flush();
                        outputStream.close();

                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // The scan request is sent for the computed path after either branch, including when
            // no drawable was available to write.
            refreshGalery(file);
            mainHandler2.post(new Runnable() {
                @Override
                public void run() {
                    if (progressDialog2.isShowing()) {
                        progressDialog2.dismiss();
                        Toast.makeText(Main2Activity.this, "A foto foi baixada.", Toast.LENGTH_SHORT).show();
                    }
                }
            });

        }
    }

    /**
     * ACTION_MEDIA_SCANNER_SCAN_FILE with a file Uri asks the system to add that file to the media
     * index, so gallery apps can list it.
     */
    private void refreshGalery(File file) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(file));
        sendBroadcast(intent);
    }

    private File getDisc() {
        File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        return new File(file + "/FlamengoPP");
    }

    /**
     * Loads a rewarded ad into mRewardedAd. The callbacks clear the field as soon as the ad is
     * shown, then load a new ad and run the pending special action when the ad is dismissed.
     */
    private void loadRewardedAd() {

        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(this, "YOUR_REWARDED_AD_UNIT_ID",
                adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        mRewardedAd = null;
                    }

                    @Override
                    public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                        mRewardedAd = rewardedAd;
                        mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Clearing the field on show means the same ad object is never
                                // shown twice, and tamam reloads it if it is tapped again too
                                // soon.
                                mRewardedAd = null;
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {

                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // The next ad starts loading before the action runs. ozelIslemYap
                                // reads ozelIslem, which was stored when the ad was shown.
                                loadRewardedAd();
                                ozelIslemYap();
                            }
                        });

                    }
                });
    }

    /**
     * Opens CropperActivity with the current link under "DATA". Request code 101 is what
     * onActivityResult checks for.
     */
    private void cizimeGec() {
        Intent intent = new Intent(Main2Activity.this, CropperActivity.class);
        intent.putExtra("DATA", MainActivity.link);

        startActivityForResult(intent, 101);
    }

    /**
     * Handles only a RESULT_OK reply to request 101. Any other result leaves the image and editli
     * as they were.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 101) {
                String resultURI = data.getStringExtra("RESULT");
                // "Zort" means the editor returned without an edited image
                if (!resultURI.equals("Zort")) {
                    Uri resultUri = Uri.parse(resultURI);
                    // The cropped image replaces the drawable in imageView2. editli set to 1 makes
                    // the wallpaper workers use this bitmap instead of downloading link again.
                    imageView2.setImageURI(resultUri);
                    editli = 1;
                } else {
                    // Restores the original image from link, so the wallpaper workers download it
                    // again.
                    Picasso.with(Main2Activity.this).load(MainActivity.link).into(imageView2);
                    editli = 0;


                }


            }
        }
    }


    /**
     * Loads an interstitial into mInterstitialAd and attaches callbacks that run gecis when the ad
     * closes or fails to show. An ad failure therefore still lets the pending action run.
     */
    public void createinterAd(AdRequest adRequest) {
        InterstitialAd.load(this, "YOUR_INTERSTITIAL_AD_UNIT_ID", adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
                Log.d("---AdMob", "onAdLoaded");


                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        Log.d("TAG", "The ad was dismissed.");
                        gecis();

                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        Log.d("TAG", "The ad failed to show.");
                        gecis();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Cleared as soon as the ad is shown, so the action handlers cannot show
                        // the same ad again. gecis then requests a new ad.
                        mInterstitialAd = null;
                        Log.d("TAG", "The ad was shown.");
                    }
                });
            }

            /**
             * This method is used to get callback on no ad.
             *
             */
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.d("---AdMob", loadAdError.getMessage());
                // With the field null, the action handlers fall back to the ilkGosterim path.
                mInterstitialAd = null;
            }
        });
    }

    /**
     * Runs the action stored in gecisIndex. For example, 98 in shirt mode calls formaWp, and 98 in
     * photo mode calls wpFonksiyonu; 4 starts the MediaStore download thread.
     */
    private void gecis() {
        if (gecisIndex == 4) {
            System.out.println("Normal indircen bi dur");
            new ArkaPlanIndirYeni().start();
        } else if (gecisIndex == 15) {
            cizimeGec();
        } else if (gecisIndex == 16) {
            paylasFonksiyonu();
        } else if (gecisIndex == 98) {

            if (forma_layout.getVisibility() == View.VISIBLE)
                formaWp();
            else
                wpFonksiyonu();


        } else if (gecisIndex == 99) {
            if (forma_layout.getVisibility() == View.VISIBLE)
                formaKilit();
            else
                kilitEkran();

        }
        // The interstitial is reloaded only for normal photos. The rewarded path starts its own
        // reload in its dismissal callback. For example, after a normal download, a new
        // interstitial request is made right away.
        if (indir_reklam.getVisibility() == View.INVISIBLE) {
            System.out.println("Reklam yeniliyom.");
            adRequest2 = new AdRequest.Builder().build();
            createinterAd(adRequest2);
        }
    }


    /**
     * Shows the rewarded ad if one is loaded. The earned-reward listener only logs; the action
     * itself runs from onAdDismissedFullScreenContent in loadRewardedAd.
     */
    private void showRewardedAd() {
        if (mRewardedAd != null) {
            mRewardedAd.show(this, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                    Log.d("TAG", "The user earned the reward.");

                }
            });
        } else {
            loadRewardedAd();
            Toast.makeText(this, "O anúncio não foi carregado. Tente novamente 5-10 segundos depois..", Toast.LENGTH_SHORT).show();
            Log.d("TAG", "The rewarded ad wasn't ready yet.");
        }
    }

    /**
     * Maps a rewarded prompt index to an action code and runs it: 0 gives 4, 1 gives 98, 2 gives
     * 99, 3 gives 15, and any other value gives 16.
     */
    public void ozelIslemYap() {
        if (ozelIslem == 0) {
            gecisIndex = 4;
            gecis();
        } else if (ozelIslem == 1) {
            gecisIndex = 98;
            gecis();
        } else if (ozelIslem == 2) {
            gecisIndex = 99;
            gecis();
        } else if (ozelIslem == 3) {
            gecisIndex = 15;
            gecis();
        } else {
            gecisIndex = 16;
            gecis();
        }
    }


    /**
     * Behaves like geriDon and does not call super, so a back press opens MainActivity with the
     * slide animation instead of finishing this activity.
     */
    @Override
    public void onBackPressed() {

        if (MainActivity.aranan.equals("formaolustur")) {
            MainActivity.aranan = "hepsi";
            MainActivity.arananTemp = "hepsi";
        }
        Intent toMain = new Intent(Main2Activity.this, MainActivity.class);
        startActivity(toMain);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Worker for the home screen wallpaper in photo mode. It fetches the image, calls setBitmap
     * with FLAG_SYSTEM on API 24 and above, and wraps the work in a progress dialog posted through
     * mainHandler4.
     */
    class duvarKagidiDegistir extends Thread {
        @Override
        public void run() {
            mainHandler4.post(new Runnable() {
                @Override
                public void run() {
                    progressDialog4 = new ProgressDialog(Main2Activity.this);
                    progressDialog4.setMessage("Mudando...");
                    progressDialog4.setCancelable(false);
                    progressDialog4.show();
                }
            });


            // StrictMode policies are per thread, so this relaxes only the worker thread that does
            // the network read.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);

            try {
                Bitmap b = null;
                // An unedited photo is downloaded again from link and decoded at full size. An
                // edited photo uses the cropped bitmap already in imageView2.
                if (editli == 0) {
                    URL url = new URL(MainActivity.link);
                    try (InputStream inputStream = (InputStream) url.getContent()) {
                        b = BitmapFactory.decodeStream(inputStream);
                    }
                } else {
                    BitmapDrawable drawable = (BitmapDrawable) imageView2.getDrawable();
                    if (drawable != null) {
                        b = drawable.getBitmap();
                    }
                }

                WallpaperManager wpm = WallpaperManager.getInstance(getApplicationContext());
                // decodeStream returns null for data it cannot decode. In that case nothing is set
                // and degistirdin stays unchanged.
                if (b != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        wpm.setBitmap(b, null, true, WallpaperManager.FLAG_SYSTEM);

                    } else {
                        wpm.setBitmap(b);
                    }

                    degistirdin = 1;
                }
            } catch (IOException e) {
            }

            // Posted to the same handler as the show step, which runs first, so progressDialog4 is
            // assigned when this runs.
            mainHandler4.post(new Runnable() {
                @Override
                public void run() {
                    if (progressDialog4.isShowing()) {
                        progressDialog4.dismiss();
                        Toast.makeText(Main2Activity.this, "Papel de parede alterado.", Toast.LENGTH_SHORT).show();
                    }
                }
            });


        }
    }

    /**
     * Lock screen counterpart of duvarKagidiDegistir. It uses FLAG_LOCK on API 24 and above, and
     * progressDialog3 posted through mainHandler3.
     */
    class kilitEkranDegistir extends Thread {
        @Override
        public void run() {
            mainHandler3.post(new Runnable() {
                @Override
                public void run() {
                    progressDialog3 = new ProgressDialog(Main2Activity.this);
                    progressDialog3.setMessage("Mudando...");
                    progressDialog3.setCancelable(false);
                    progressDialog3.show();
                }
            });


            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);

            try {
                Bitmap b = null;
                if (editli == 0) {
                    URL url = new URL(MainActivity.link);
                    try (InputStream inputStream = (InputStream) url.getContent()) {
                        b = BitmapFactory.decodeStream(inputStream);
                    }
                } else {
                    BitmapDrawable drawable = (BitmapDrawable) imageView2.getDrawable();
                    if (drawable != null) {
                        b = drawable.getBitmap();
                    }
                }

                WallpaperManager wpm = WallpaperManager.getInstance(getApplicationContext());
                if (b != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        wpm.setBitmap(b, null, true, WallpaperManager.FLAG_LOCK);
                    } else {
                        wpm.setBitmap(b);
                    }
                    degistirdin = 1;
                }
            } catch (IOException e) {
            }

            mainHandler3.post(new Runnable() {
                @Override
                public void run() {
                    if (progressDialog3.isShowing()) {
                        progressDialog3.dismiss();
                        Toast.makeText(Main2Activity.this, "Tela de bloqueio alterado.", Toast.LENGTH_SHORT).show();
                    }
                }
            });

        }
    }

    /**
     * Except on Android 13, the lock-screen image is set on a background thread with a progress
     * dialog. On Android 13 the same steps run on a plain background thread with no dialog, and
     * the toast is posted back to the main thread.
     */
    private void kilitEkran() {
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.TIRAMISU) {
            new kilitEkranDegistir().start();
        } else {
            new Thread(() -> {

                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                StrictMode.setThreadPolicy(policy);

                try {
                    Bitmap b = null;
                    if (editli == 0) {
                        URL url = new URL(MainActivity.link);
                        try (InputStream inputStream = (InputStream) url.getContent()) {
                            b = BitmapFactory.decodeStream(inputStream);
                        }
                    } else {
                        BitmapDrawable drawable = (BitmapDrawable) imageView2.getDrawable();
                        if (drawable != null) {
                            b = drawable.getBitmap();
                        }
                    }

                    WallpaperManager wpm = WallpaperManager.getInstance(getApplicationContext());
                    if (b != null) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            wpm.setBitmap(b, null, true, WallpaperManager.FLAG_LOCK);
                        } else {
                            wpm.setBitmap(b);
                        }
                        degistirdin = 1;
                    }
                } catch (IOException e) {
                }
                // A toast has to be created on a thread with a Looper, so it is sent back to the
                // UI thread.
                runOnUiThread(() -> Toast.makeText(Main2Activity.this, "Tela de bloqueio alterado.", Toast.LENGTH_SHORT).show());
            }).start();
        }
    }

    /**
     * Home screen counterpart of kilitEkran. It starts duvarKagidiDegistir outside Android 13, and
     * on Android 13 runs the same steps on a plain thread with FLAG_SYSTEM and no progress dialog.
     */
    private void wpFonksiyonu() {
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.TIRAMISU) {
            new duvarKagidiDegistir().start();
        } else {
            new Thread(() -> {

                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                StrictMode.setThreadPolicy(policy);

                try {
                    Bitmap b = null;
                    if (editli == 0) {
                        URL url = new URL(MainActivity.link);
                        try (InputStream inputStream = (InputStream) url.getContent()) {
                            b = BitmapFactory.decodeStream(inputStream);
                        }
                    } else {
                        BitmapDrawable drawable = (BitmapDrawable) imageView2.getDrawable();
                        if (drawable != null) {
                            b = drawable.getBitmap();
                        }
                    }

                    WallpaperManager wpm = WallpaperManager.getInstance(getApplicationContext());
                    if (b != null) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            wpm.setBitmap(b, null, true, WallpaperManager.FLAG_SYSTEM);

                        } else {
                            wpm.setBitmap(b);
                        }

                        degistirdin = 1;
                    }
                } catch (IOException e) {
                }
                // Shown after the catch block, so it appears even when no bitmap was set.
                runOnUiThread(() -> Toast.makeText(Main2Activity.this, "Papel de parede alterado.", Toast.LENGTH_SHORT).show());
            }).start();
        }
    }


    /**
     * Explanation dialog shown below API 24 before a lock screen change. Its confirm button sets
     * code 99 and shows the interstitial if one is loaded, or else calls gecis directly; on that
     * API level the workers use the one-argument setBitmap.
     */
    private void kilitSor() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View promptView = inflater.inflate(R.layout.reklam_sor, null);
        ImageView ok = promptView.findViewById(R.id.ok);
        ImageView video = promptView.findViewById(R.id.video);
        ImageView kalem = promptView.findViewById(R.id.kalem);
        TextView vazgec = promptView.findViewById(R.id.vazgec);
        TextView baslik = promptView.findViewById(R.id.baslik);
        TextView reklamText = promptView.findViewById(R.id.reklamText);
        TextView tamam = promptView.findViewById(R.id.tamam);


        baslik.setText("Tela de Bloqueio");
        ok.setVisibility(View.GONE);
        kalem.setVisibility(View.GONE);
        // The reklam_sor layout is reused here, with its picture changed and its ok and kalem
        // icons hidden.
        video.setImageResource(R.mipmap.kilit2);
        reklamText.setText("Nas versões anteriores ao Android 7.0, você não pode simplesmente alterar a tela de bloqueio em um aplicativo.\n\nDevido à limitação do Android, você precisa alterar tanto o papel de parede quanto a tela de bloqueio. Se você continuar, ambos mudarão.");

        AlertDialog alert = new AlertDialog.Builder(this).setView(promptView).create();
        alert.setCancelable(true);
        alert.show();

        vazgec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alert.cancel();

            }
        });

        tamam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alert.cancel();
                gecisIndex = 99;
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(Main2Activity.this);
                } else {
                    gecis();
                }

            }
        });

    }

    /**
     * Non-cancelable dialog with a title and message. Only its own close text dismisses it.
     */
    private void surumunYetersiz(String baslik, String mesaj) {
        LayoutInflater inflater = LayoutInflater.from(this);
        @SuppressLint("InflateParams")
        View promptView = inflater.inflate(R.layout.uyari, null);
        TextView uyariText = promptView.findViewById(R.id.uyariText);
        TextView cezaText = promptView.findViewById(R.id.cezaText);

        uyariText.setText(baslik);
        cezaText.setText(mesaj);

        TextView alertUyarKapa = promptView.findViewById(R.id.alertUyarKapa);

        final AlertDialog alert = new AlertDialog.Builder(this).setView(promptView).create();
        alert.setCancelable(false);
        alert.show();
        alertUyarKapa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alert.cancel();
            }
        });


    }


    /**
     * Worker that reads the photo list from a remote JSON object under "Users", applying the same
     * filters as localJson. If no entry matches, it runs a second pass keyed by arananTemp, then
     * displays the photo at pos on the UI thread.
     */
    class fetchData extends Thread {
        String data = "";

        @Override
        public void run() {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    progressDialog = new ProgressDialog(Main2Activity.this);
                    progressDialog.setMessage("Recebendo dados...");
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                }
            });

            try {
                URL url = new URL("https://api.npoint.io/YOUR_BIN_ID");
                HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
                InputStream inputStream = httpURLConnection.getInputStream();
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                String satirlar = "";

                // readLine drops the line breaks, so the lines are joined directly. JSON parsing
                // does not depend on those breaks.
                while ((satirlar = bufferedReader.readLine()) != null) {
                    data = data + satirlar;
                }

                if (!data.isEmpty()) {
                    JSONObject JO = new JSONObject(data);
                    JSONArray JA = JO.getJSONArray("Users");


                    ozelNo.clear();
                    userFotos.clear();

                    for (int i = 0; i < JA.length(); i++) {
                        JSONObject jo_inside = JA.getJSONObject(i);
                        String gelen_id = jo_inside.getString("url");

                        String tur = jo_inside.getString("tur");
                        // The category text is normalised before matching: spaces removed, lower
                        // case, then Turkish letters replaced. For example, "Özel Foto" becomes
                        // "özelfoto" and then "ozelfoto", which contains "ozel".
                        tur = tur.replace(" ", "");
                        tur = tur.toLowerCase();
                        tur = ingilizce(tur);
                        // The entry whose URL equals MainActivity.formaLinki is excluded from both
                        // lists.
                        if (!gelen_id.equals(MainActivity.formaLinki)) {
                            if (!MainActivity.aranan.equals("hepsi")) {
                                // This is a substring test, so an entry can belong to several
                                // categories. For example, "oyuncuozel" matches both "oyuncu" and
                                // "ozel".
                                if (tur.contains(MainActivity.aranan)) {
                                    userFotos.add(gelen_id);
                                }

                                if (tur.contains("ozel")) {
                                    ozelNo.add(gelen_id);
                                }
                            } else {

                                userFotos.add(gelen_id);
                                if (tur.contains("ozel")) {
                                    ozelNo.add(gelen_id);
                                }
                            }
                        }
                    }


                    if (!MainActivity.aranan.equals("formaolustur")) {
                        if (userFotos.size() == 0) {
                            for (int i = 0; i < JA.length(); i++) {
                                JSONObject jo_inside = JA.getJSONObject(i);
                                String gelen_id = jo_inside.getString("url");

                                String tur = jo_inside.getString("tur");
                                tur = tur.replace(" ", "");
                                tur = tur.toLowerCase();
                                tur = ingilizce(tur);

                                if (!MainActivity.arananTemp.equals("hepsi")) {
                                    if (tur.contains(MainActivity.arananTemp)) {
                                        userFotos.add(gelen_id);
                                    }

                                    if (tur.contains("ozel")) {
                                        ozelNo.add(gelen_id);
                                    }
                                } else {
                                    userFotos.add(gelen_id);
                                    if (tur.contains("ozel")) {
                                        ozelNo.add(gelen_id);
                                    }
                                }
                            }
                        }
                    }
                    // limit follows the final list size, so paging wraps at the real end of the
                    // list.
                    limit = userFotos.size();
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }

            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    // Runs on the UI thread after the lists were filled on the worker. A pos
                    // beyond the list makes get throw; the exception is logged and the badges stay
                    // as they were.
                    try {
                        MainActivity.link = userFotos.get(MainActivity.pos);
                        Picasso.with(Main2Activity.this).load(MainActivity.link).into(imageView2);
                        if (ozelNo.contains(MainActivity.link)) {
                            reklamIkonuAcKapa(true);
                        } else {
                            reklamIkonuAcKapa(false);
                        }
                    } catch (IndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }
                }
            });

        }
    }

    /**
     * Creates new empty lists, then fills them synchronously from the bundled resource, so
     * userFotos and ozelNo are ready before onCreate continues.
     */
    private void fotoCekme() {
        ozelNo = new ArrayList<>();
        userFotos = new ArrayList<>();
        localJson();
    }

    /**
     * Parses the bundled JSON array of objects with "url" and "tur". It keeps the URLs that match
     * the current category, marks the special ones, sets limit, and shows the photo at pos.
     */
    private void localJson() {
        try {

            ozelNo.clear();
            userFotos.clear();


            String jsonDataString = readJsonDataFromFile();
            JSONArray array = new JSONArray(jsonDataString);

            for (int i = 0; i < array.length(); i++) {
                JSONObject gelenObject = array.getJSONObject(i);

                String gelen_id = gelenObject.getString("url");
                System.out.println(gelen_id);
                String tur = gelenObject.getString("tur");
                tur = tur.replace(" ", "");
                tur = tur.toLowerCase();
                tur = ingilizce(tur);
                if (!gelen_id.equals(MainActivity.formaLinki)) {
                    if (!MainActivity.aranan.equals("hepsi")) {
                        if (tur.contains(MainActivity.aranan)) {
                            userFotos.add(gelen_id);
                        }

                        if (tur.contains("ozel")) {
                            ozelNo.add(gelen_id);
                        }
                    } else {
                        System.out.println(MainActivity.aranan);
                        userFotos.add(gelen_id);
                        if (tur.contains("ozel")) {
                            ozelNo.add(gelen_id);
                        }
                    }
                }

            }

            if (!MainActivity.aranan.equals("formaolustur")) {
                if (userFotos.size() == 0) {

                    // When nothing matched, MainActivity.aranan itself is replaced with arananTemp
                    // and the whole pass is repeated with that key. The change persists for the
                    // rest of the app.
                    MainActivity.aranan = MainActivity.arananTemp;
                    localJson();

                } else {
                    // limit is set only here, once the list is non-empty.
                    limit = userFotos.size();
                    try {
                        MainActivity.link = userFotos.get(MainActivity.pos);
                        Picasso.with(Main2Activity.this).load(MainActivity.link).into(imageView2);
                        if (ozelNo.contains(MainActivity.link)) {
                            reklamIkonuAcKapa(true);
                        } else {
                            reklamIkonuAcKapa(false);
                        }
                    } catch (IndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the raw resource as UTF-8 and joins its lines without separators. The finally block
     * closes the stream even when reading fails.
     */
    private String readJsonDataFromFile() throws IOException {

        InputStream inputStream = null;
        StringBuilder builder = new StringBuilder();

        try {
            String line = null;
            inputStream = getResources().openRawResource(R.raw.fla);
            BufferedReader bufferedReader = new BufferedReader(
                    new InputStreamReader(inputStream, "UTF-8"));

            while ((line = bufferedReader.readLine()) != null) {
                builder.append(line);
            }
        } finally {
            if (inputStream != null) {
                inputStream.close();
            }
        }
        return new String(builder);
    }


    /**
     * Turns horizontal flings on the view given to the constructor into page changes. Vertical
     * flings and short or slow horizontal ones are ignored.
     */
    private class SwipeListener implements View.OnTouchListener {
        GestureDetector gestureDetector;

        SwipeListener(View view) {


            GestureDetector.SimpleOnGestureListener simpleOnGestureListener = new GestureDetector.SimpleOnGestureListener() {
                private static final int SWIPE_MIN_DISTANCE = 100;
                private static final int SWIPE_THRESHOLD_VELOCITY = 100;

                @Override
                public boolean onDown(MotionEvent e) {
                    // GestureDetector reports later events of a gesture only when onDown returns
                    // true, so without this onFling would never be called.
                    return true;
                }

                @Override
                public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                    float diffX = e2.getX() - e1.getX();
                    float diffY = e2.getY() - e1.getY();
                    try {
                        // A fling counts only if it is more horizontal than vertical and moves
                        // more than 100 px at more than 100 px/s. For example, diffX -150 with
                        // velocityX -800 moves to the next photo, while diffX +120 moves to the
                        // previous one.
                        if (Math.abs(diffX) > Math.abs(diffY)) {

                            if ((Math.abs(diffX) > SWIPE_MIN_DISTANCE) && (Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY)) {

                                if (diffX > 0) {
                                    oncekiFoto();
                                } else if (diffX < 0) {
                                    sonrakiFoto();
                                }
                                return true;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return false;
                }
            };
            gestureDetector = new GestureDetector(simpleOnGestureListener);
            // The listener attaches itself, so creating it is enough to enable swiping.
            view.setOnTouchListener(this);
        }

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {

            return gestureDetector.onTouchEvent(motionEvent);
        }
    }

    /**
     * Shows or hides all five badge icons together. Other methods read indir_reklam's visibility
     * as the special-photo flag, so the icons have to stay in step.
     */
    private void reklamIkonuAcKapa(boolean ac) {
        if (ac) {
            indir_reklam.setVisibility(View.VISIBLE);
            wp_reklam.setVisibility(View.VISIBLE);
            kilit_reklam.setVisibility(View.VISIBLE);
            duzenle_reklam.setVisibility(View.VISIBLE);
            paylas_reklam.setVisibility(View.VISIBLE);
        } else {
            indir_reklam.setVisibility(View.INVISIBLE);
            wp_reklam.setVisibility(View.INVISIBLE);
            kilit_reklam.setVisibility(View.INVISIBLE);
            duzenle_reklam.setVisibility(View.INVISIBLE);
            paylas_reklam.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Replaces the 12 Turkish letters in the table with ASCII look-alikes, position by position.
     * Both arrays must stay the same length.
     */
    public String ingilizce(String metin) {
        char[] turkce = {'İ', 'ı', 'ü', 'Ü', 'ç', 'Ç', 'Ğ', 'ğ', 'Ş', 'ş', 'ö', 'Ö'};
        char[] ingilizce = {'I', 'i', 'u', 'U', 'c', 'C', 'G', 'g', 'S', 's', 'o', 'O'};
        // replace(char, char) changes every occurrence of a letter at once. For example, "özel"
        // becomes "ozel" in the step where ö is handled.
        for (int z = 0; z < turkce.length; z++) {
            metin = metin.replace(turkce[z], ingilizce[z]);

        }

        return metin;
    }


}
