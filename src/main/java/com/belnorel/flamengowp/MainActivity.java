/*
 * Shows a grid of wallpaper image URLs read from a bundled JSON resource, filtered by the category
 * or search term held in the static field aranan, and opens Main2Activity for a tapped image,
 * sometimes after an interstitial ad. onCreate checks connectivity, starts the consent flow (whose
 * callback initializes the ads SDK and requests banner and interstitial ads), binds views, and
 * fills userFotos and ozelNo through fotoCekme and localJson before handing them to MyAdapter.
 * Tapping the entry typed "formaolustur" starts two dialogs that collect a name, a number and one
 * of six styles; they need a loaded rewarded ad, and dismissing that ad opens Main2Activity.
 * Static fields such as link, pos, formaIsmi, formaNo and formaTuru are set here before
 * Main2Activity starts and keep their values for the whole process. Drawer handlers cover
 * categories, search, sharing, rating, contact and exit.
 */
package com.belnorel.flamengowp;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.squareup.picasso.Picasso;

import hotchemi.android.rate.AppRate;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {

    private static final int PERMISSION_STORAGE_CODE = 1000;
    /**
     * Loaded rewarded ad, or null. It is nulled when a load fails and as soon as the ad is shown,
     * so one loaded ad is shown at most once. The style dialog's confirm button checks it before
     * starting the form flow.
     */
    private RewardedAd mRewardedAd;
    /**
     * Tap lock for the grid. It is set when a tap starts a transition and cleared by onResume, or
     * by gecis when the computed index is out of range.
     */
    boolean basamazsin = false;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the activity, the UI
     * thread. Runnables posted from kategoriData therefore touch views on that thread.
     */
    Handler mainHandler = new Handler();
    GridView gridView;
    /**
     * userFotos holds the URLs shown in the grid, in JSON order. ozelNo holds the URLs whose
     * normalized type contains "ozel". Both lists are passed to MyAdapter together with
     * formaLinki.
     */
    ArrayList<String> userFotos, ozelNo;
    ProgressDialog progressDialog;
    private AdView mAdView;
    MyAdapter adapter;
    DrawerLayout drawerLayout;
    LinearLayout digerleri, hakkinda, paylasma, kopyala, puan, kategoriler, arama;
    /**
     * URL of the tapped image, written by gecis just before Main2Activity is started.
     */
    static String link;
    /**
     * pos is the index into userFotos computed by the grid handler. ilk counts transitions once an
     * interstitial has been shown, and gates which taps and which reklamYap calls involve the
     * interstitial. formaTuru is the chosen style index, 0 to 5.
     */
    static int pos, ilk, formaTuru;
    /**
     * Set to 1 when the user confirms a style while no rewarded ad is loaded. The next successful
     * load then shows a "loaded" toast and resets it to 0.
     */
    int yuklenmedi = 0;
    /**
     * aranan is the active filter: "hepsi" lists everything, and any other value keeps entries
     * whose normalized type contains it. arananTemp holds the filter to fall back to when the
     * active one matches no entry.
     */
    static String aranan = "hepsi", arananTemp = "hepsi";
    /**
     * True while the name/number dialog or the style dialog is open, so that a second form flow
     * cannot start on top of it.
     */
    boolean formaAcik = false;
    TextView kategoriAdi;
    /**
     * formaLinki is the URL of the entry whose type is exactly "formaolustur"; when several
     * entries match, the last one parsed wins. The grid handler compares tapped URLs against it to
     * open the form dialog instead of Main2Activity.
     */
    static String formaIsmi, formaNo, formaLinki;
    TextView aramaText;
    LinearLayout gizlilik;

    private InterstitialAd mInterstitialAd;

    AdRequest adRequest2;

    /**
     * Static, and set when an interstitial is shown. While it is true, gecis advances ilk, and
     * initializeMobileAdsSdk skips MobileAds.initialize.
     */
    static boolean gosterdik = false;
    private ConsentInformation consentInformation;
    private ConsentForm consentForm;

    /**
     * Holds the banner AdView that reklamYap adds. getAdSize also reads its laid-out width.
     */
    private FrameLayout bannerContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // internetVarmi returns 0 unless the active network is Wi-Fi or mobile. The dialog it
        // triggers cannot be cancelled, and its only button ends the process; onCreate keeps
        // running underneath it.
        if (internetVarmi() == 0) {
            internetYokAlert();
        }

        // The consent request is asynchronous. Ad SDK initialization and ad loading happen in its
        // callback, which may run after the grid is filled.
        umpYeni();

        // formaLinki is static and would otherwise keep the URL from an earlier instance. It is
        // cleared here so that parsing sets it fresh.
        formaLinki = "";
        // Must run before kategoriAdiBelirle and fotoCekme, because both use views looked up here.
        initialize();
        kategoriAdiBelirle();

        puanHatirlaticisi();

        // Creates new lists and parses the bundled JSON with the current filter, which fills the
        // grid.
        fotoCekme();

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                System.out.println("İlk: " + ilk);
                if (!basamazsin) {
                    // A tap on the cell whose URL equals formaLinki opens the name/number dialog
                    // instead of navigating, unless that flow is already open.
                    if (userFotos.get(i).equals(formaLinki)) {
                        if (!formaAcik) {
                            formaAdveNo();
                        }
                    } else {
                        // pos is shifted down by one when aranan is "hepsi" or any substring of
                        // "formaolustur", such as "forma". For other filters pos equals the tapped
                        // index. Example: with "hepsi", tapping cell 3 sets pos to 2, so gecis
                        // opens userFotos.get(2).
                        if (aranan.equals("hepsi")) {
                            pos = (i - 1);
                        } else if ("formaolustur".contains(aranan)) {
                            pos = (i - 1);
                        } else {
                            pos = i;
                        }
                        // Every third value of ilk (0, 3, 6, ...) shows the interstitial when one
                        // is loaded; otherwise the tap goes straight to gecis(). basamazsin is set
                        // first in both branches so a second tap cannot start another transition;
                        // onResume clears it once the user is back.
                        if ((ilk % 3 == 0) && (mInterstitialAd != null)) {
                            basamazsin = true;
                            gosterdik = true;
                            mInterstitialAd.show(MainActivity.this);
                        } else {
                            basamazsin = true;
                            gecis();
                        }
                    }
                }
            }
        });
    }

    /**
     * Runs on first start and on each return from Main2Activity or from a full-screen ad, and
     * reopens the grid for taps.
     */
    @Override
    protected void onResume() {
        super.onResume();
        basamazsin = false;
    }

    /**
     * Looks up the drawer, grid and menu views in activity_main. It must follow setContentView,
     * and it must precede any code that touches gridView or kategoriAdi.
     */
    private void initialize() {
        gizlilik = findViewById(R.id.gizlilik);
        gridView = findViewById(R.id.grid_view);
        drawerLayout = findViewById(R.id.drawer_layout);
        digerleri = findViewById(R.id.digerleri);
        hakkinda = findViewById(R.id.hakkinda);
        paylasma = findViewById(R.id.paylasmalar);
        kopyala = findViewById(R.id.kopyala);
        puan = findViewById(R.id.puanVer);
        kategoriAdi = findViewById(R.id.kategoriAdi);
        aramaText = findViewById(R.id.aramaText);
        kategoriler = findViewById(R.id.kategoriler);
        arama = findViewById(R.id.arama);
    }

    /**
     * AppRate counts this launch through monitor(). With zero install days, three launches and a
     * two-day remind interval as thresholds, showRateDialogIfMeetsConditions shows the rating
     * prompt once they are met.
     */
    private void puanHatirlaticisi() {
        AppRate.with(this)
                .setInstallDays(0)
                .setLaunchTimes(3)
                .setRemindInterval(2)
                .monitor();

        AppRate.showRateDialogIfMeetsConditions(this);
    }

    /**
     * Click entry point for the form flow. The formaAcik check keeps a second dialog from stacking
     * on an open one.
     */
    public void formaGecis(View view) {
        if (!formaAcik) {
            formaAdveNo();
        }
    }

    /**
     * Starts loading a rewarded ad right away, so it has time to arrive before the style is
     * confirmed. The dialog cannot be cancelled, so only its two buttons close it. formaAcik stays
     * true through the style dialog.
     */
    private void formaAdveNo() {
        formaAcik = true;
        loadRewardedAd();
        View view = LayoutInflater.from(MainActivity.this).inflate(R.layout.ad_numara, null);
        AlertDialog alert = new AlertDialog.Builder(MainActivity.this).setView(view).create();
        alert.show();
        alert.setCancelable(false);
        EditText verilen_ad = view.findViewById(R.id.verilen_ad);
        EditText verilen_numara = view.findViewById(R.id.verilen_numara);
        TextView evet = view.findViewById(R.id.evet), hayir = view.findViewById(R.id.hayir);
        evet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both fields must be non-empty. Then the number text may be at most two
                // characters, so "99" passes and "100" shows the toast while the dialog stays
                // open.
                if (!verilen_ad.getText().toString().equals("") && !verilen_numara.getText().toString().equals("")) {
                    if (verilen_numara.getText().toString().length() <= 2) {
                        alert.cancel();
                        formaIsmi = verilen_ad.getText().toString();
                        // The name goes through the same Turkish-to-ASCII letter mapping as
                        // category types and search text.
                        formaIsmi = ingilizce(formaIsmi);
                        formaNo = verilen_numara.getText().toString();
                        // formaAcik is left true here; the style dialog clears it when it closes.
                        formaTuruSec();
                    } else {
                        Toast.makeText(MainActivity.this, "O número da camisa não pode ser maior que 99.", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(MainActivity.this, "Por favor, digite o nome e o número do formulário.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        hayir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                formaAcik = false;
                alert.cancel();
            }
        });
    }

    private void formaTuruSec() {
        // A one-element array, so the anonymous click listeners can update the choice from inside.
        // -1 means no style has been picked yet.
        final int secildi[] = {-1};
        View view = LayoutInflater.from(MainActivity.this).inflate(R.layout.forma_turu, null);
        LinearLayout layout1 = view.findViewById(R.id.layout1);
        LinearLayout layout2 = view.findViewById(R.id.layout2);
        LinearLayout layout3 = view.findViewById(R.id.layout3);
        LinearLayout layout4 = view.findViewById(R.id.layout4);
        LinearLayout layout5 = view.findViewById(R.id.layout5);
        LinearLayout layout6 = view.findViewById(R.id.layout6);
        ImageView foto1 = view.findViewById(R.id.foto1), foto2 = view.findViewById(R.id.foto2), foto3 = view.findViewById(R.id.foto3), foto4 = view.findViewById(R.id.foto4), foto5 = view.findViewById(R.id.foto5), foto6 = view.findViewById(R.id.foto6);
        // Each of the six preview images is loaded by Picasso, scaled with fit() into the
        // ImageView at the same index.
        String[] urls = {"https://i.imgur.com/stW0wrQ.jpg", "https://i.imgur.com/wL4cEID.jpg", "https://i.imgur.com/nyCjp7O.jpg", "https://i.imgur.com/4gOJeE3.jpg", "https://i.imgur.com/rY6n1qk.jpg", "https://i.imgur.com/v2adg2L.jpg"};
        ImageView imgs[] = {foto1, foto2, foto3, foto4, foto5, foto6};
        for (int i = 0; i < urls.length; i++) {
            Picasso.with(MainActivity.this).load(urls[i]).fit().into(imgs[i]);
        }
        TextView evet = view.findViewById(R.id.evet), hayir = view.findViewById(R.id.hayir);
        // The order of this array matches the indices 0 to 5 that the row listeners pass to
        // secildi.
        LinearLayout layoutlar[] = {layout1, layout2, layout3, layout4, layout5, layout6};
        AlertDialog alert = new AlertDialog.Builder(MainActivity.this).setView(view).create();
        alert.show();
        alert.setCancelable(false);
        layout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                secildi[0] = secildi(layoutlar, 0);
            }
        });
        layout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                secildi[0] = secildi(layoutlar, 1);
            }
        });
        layout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                secildi[0] = secildi(layoutlar, 2);
            }
        });
        layout4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                secildi[0] = secildi(layoutlar, 3);
            }
        });
        layout5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                secildi[0] = secildi(layoutlar, 4);
            }
        });
        layout6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                secildi[0] = secildi(layoutlar, 5);
            }
        });
        hayir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                formaAcik = false;
                alert.cancel();
            }
        });
        evet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirming needs a chosen style. With a loaded rewarded ad, the dialog closes,
                // the ad is shown, and the filter and its fallback both become "formaolustur". The
                // ad's dismiss callback in loadRewardedAd then opens Main2Activity.
                if (secildi[0] != -1) {
                    if (mRewardedAd != null) {
                        alert.cancel();
                        formaAcik = false;
                        showRewardedAd();
                        aranan = "formaolustur";
                        arananTemp = "formaolustur";
                        formaTuru = secildi[0];
                        System.out.println("İsmin: " + formaIsmi + "\nNumaran: " + formaNo + "\nForma Türün: " + secildi[0]);
                    } else {
                        // Without a loaded ad, the dialog stays open. yuklenmedi is flagged so
                        // that the next load announces itself, the error dialog is chosen by
                        // connectivity, and a new load starts.
                        yuklenmedi = 1;
                        if (internetVarmi() == 1) {
                            reklamYuklenmediAlert();
                        } else {
                            internetYokAlertOdul();
                        }
                        loadRewardedAd();
                    }
                } else {
                    Toast.makeText(MainActivity.this, "Faça a sua escolha.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Paints row i with the selected colour and every other row grey, then returns i so the caller
     * can store it. Example: i = 2 highlights layout3 and greys the other five.
     */
    private int secildi(LinearLayout[] layouts, int i) {
        for (int a = 0; a < layouts.length; a++) {
            if (a == i) {
                layouts[a].setBackgroundResource(R.color.secildi);
            } else {
                layouts[a].setBackgroundResource(R.color.gri);
            }
        }
        return i;
    }

    /**
     * Requests a consent-status update with the user not tagged as under age, then shows the
     * consent form when one is required. The form callback runs whether or not a form appeared: it
     * starts ads when canRequestAds allows, and shows the privacy-options row only when that
     * status is REQUIRED. A failed update runs the empty error lambda, so this method does not
     * reach initializeMobileAdsSdk on that path.
     */
    private void umpYeni() {
        ConsentRequestParameters params = new ConsentRequestParameters.Builder()
                .setTagForUnderAgeOfConsent(false)
                .build();
        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        consentInformation.requestConsentInfoUpdate(
                this,
                params,
                () -> UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                        MainActivity.this,
                        formError -> {
                            if (consentInformation.canRequestAds()) {
                                System.out.println("Form aldık öyle yüklüyoz");
                                initializeMobileAdsSdk();
                            }

                            if (isPrivacyOptionsRequired()) {
                                System.out.println("Menü lazım");
                                gizlilik.setVisibility(View.VISIBLE);
                            } else {
                                System.out.println("Menü nao lazım");
                                gizlilik.setVisibility(View.GONE);
                            }
                        }),
                (requestConsentError) -> {
                    // Consent gathering failed.
                });
    }

    /**
     * MobileAds.initialize is skipped once gosterdik is true, and its completion listener is
     * empty. reklamYap runs in both cases, so banner and interstitial requests do not wait for
     * initialization to complete.
     */
    private void initializeMobileAdsSdk() {
        System.out.println("Reklam yüklenebilir.");
        if (!(gosterdik)) {
            System.out.println("İnışılayz");
            MobileAds.initialize(MainActivity.this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });
        }
        reklamYap();
    }

    /**
     * True only when the UMP status is REQUIRED. The consent callback uses it to show or hide the
     * privacy row.
     */
    public boolean isPrivacyOptionsRequired() {
        return consentInformation.getPrivacyOptionsRequirementStatus()
                == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED;
    }

    /**
     * Reopens the UMP privacy options form so the user can change consent; any form error is
     * ignored.
     */
    public void gizlilik(View view) {
        UserMessagingPlatform.showPrivacyOptionsForm(
                MainActivity.this,
                formError -> {
                });
    }

    /**
     * Parses a top-level JSON array of objects that each have "url" and "tur". Each tur is
     * normalized by removing spaces, lowercasing and mapping Turkish letters, so "Özel" becomes
     * "ozel". With "hepsi", every URL is added; otherwise only those whose tur contains aranan
     * are. In both modes, formaLinki and ozelNo are taken from every entry whether or not it
     * matches. Any parse or read exception is printed and leaves the lists as they were built so
     * far.
     */
    private void localJson() {
        try {
            ozelNo.clear();
            userFotos.clear();
            String jsonData = readJsonDataFromFile();
            JSONArray jsonArray = new JSONArray(jsonData);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String url = jsonObject.getString("url");
                String tur = jsonObject.getString("tur");
                System.out.print("\""+tur+"\", ");
                tur = tur.replace(" ", "").toLowerCase();
                tur = ingilizce(tur);
                if (!(aranan.equals("hepsi"))) {
                    if (tur.equals("formaolustur"))
                        formaLinki = url;
                    if (tur.contains(aranan))
                        userFotos.add(url);
                    if (tur.contains("ozel"))
                        ozelNo.add(url);
                } else {
                    userFotos.add(url);
                    if (tur.equals("formaolustur"))
                        formaLinki = url;
                    if (tur.contains("ozel"))
                        ozelNo.add(url);
                }
            }
            // No match: the filter goes back to arananTemp and the file is parsed again. Example:
            // searching "xyz" while arananTemp is "logo" rebuilds the grid with logos, and the
            // header that kategoriAdiBelirle sets afterwards reads the restored value.
            if (userFotos.size() == 0) {
                aranan = arananTemp;
                localJson();
            } else {
                try {
                    // A new adapter is built on each successful parse, so the grid reflects the
                    // current lists and formaLinki.
                    adapter = new MyAdapter(MainActivity.this, userFotos, ozelNo, formaLinki);
                    gridView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    if (!(aranan.equals("hepsi")) && !(aranan.equals("logo")) && !(aranan.equals("hoca")) && !(aranan.equals("oyuncu")) && !(aranan.equals("stad")) && !(aranan.equals("fans"))) {
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the raw resource fla as UTF-8, line by line. Lines are joined without newline
     * characters, which JSON treats as ignorable whitespace between tokens. The finally block
     * closes the stream even when reading throws.
     */
    private String readJsonDataFromFile() throws IOException {
        StringBuilder builder = new StringBuilder();
        InputStream inputStream = null;
        String jsonDataString = null;
        try {
            inputStream = getResources().openRawResource(R.raw.fla);
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                builder.append(line);
            }
            jsonDataString = new String(builder);
        } finally {
            if (inputStream != null) {
                inputStream.close();
            }
        }
        return jsonDataString;
    }

    /**
     * Background thread that fetches the same url/tur records from a network endpoint, under the
     * "Users" key of a JSON object. It shows a progress dialog first and rebuilds the grid
     * afterwards; both steps are posted to mainHandler because views may only be touched on the UI
     * thread.
     */
    class kategoriData extends Thread {

        String data = "";

        @Override
        public void run() {
            //progressDialog yaratıldı.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    progressDialog = new ProgressDialog(MainActivity.this);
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
                String satir;
                while ((satir = bufferedReader.readLine()) != null) {
                    // The response is joined line by line into data, which starts empty for each
                    // run of this thread object.
                    data = data + satir;
                }
                // An empty body skips parsing, so the lists keep their previous contents and the
                // closing post shows those.
                if (!data.isEmpty()) {
                    JSONObject jsonObject = new JSONObject(data);
                    JSONArray jsonArray = jsonObject.getJSONArray("Users");
                    ozelNo.clear();
                    userFotos.clear();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        String url2 = jsonObject1.getString("url");
                        String tur = jsonObject1.getString("tur");
                        tur = tur.replace(" ", "").toLowerCase();
                        tur = ingilizce(tur);
                        if (!(aranan.equals("hepsi"))) {
                            if (tur.equals("formaolustur"))
                                formaLinki = url2;
                            if (tur.contains(aranan))
                                userFotos.add(url2);
                            if (tur.contains("ozel"))
                                ozelNo.add(url2);
                        } else {
                            userFotos.add(url2);
                            if (tur.equals("formaolustur"))
                                formaLinki = url2;
                            if (tur.contains("ozel"))
                                ozelNo.add(url2);
                        }
                    }
                    // When the filter matched nothing, aranan is reset to arananTemp and the
                    // already parsed array is scanned again with that value. Unlike localJson,
                    // this second pass adds nothing to ozelNo and does not repeat.
                    if (userFotos.size() == 0) {
                        aranan = arananTemp;
                        for (int j = 0; j < jsonArray.length(); j++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(j);
                            String url2 = jsonObject1.getString("url");
                            String tur = jsonObject1.getString("tur");
                            tur = tur.replace(" ", "").toLowerCase();
                            tur = ingilizce(tur);
                            if (!(arananTemp.equals("hepsi"))) {
                                if (tur.equals("formaolustur"))
                                    formaLinki = url2;
                                if (tur.contains(arananTemp))
                                    userFotos.add(url2);
                            } else {
                                if (tur.equals("formaolustur"))
                                    formaLinki = url2;
                                userFotos.add(url2);
                            }
                        }
                    }
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Runs after success and after any caught exception alike. The grid is rebuilt only if
            // the progress dialog is still showing, and it cannot be cancelled by the user.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        adapter = new MyAdapter(MainActivity.this, userFotos, ozelNo, formaLinki);
                        gridView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        if (!(aranan.equals("hepsi")) && !(aranan.equals("logo")) && !(aranan.equals("hoca")) && !(aranan.equals("oyuncu")) && !(aranan.equals("stad")) && !(aranan.equals("fans"))) {
                        }
                    }
                }
            });
        }
    }

    /**
     * Maps aranan to the header text. Any value not listed, such as free search text, shows the
     * generic search-result label.
     */
    private void kategoriAdiBelirle() {
        switch (aranan) {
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
        }
    }

    /**
     * Replaces both lists with new empty ones before parsing, so entries from the previous filter
     * cannot carry over.
     */
    private void fotoCekme() {
        ozelNo = new ArrayList<>();
        userFotos = new ArrayList<>();
        localJson();
    }

    /**
     * The interstitial is requested only when ilk is a multiple of 3 at this call; with ilk at 0
     * one is loaded, with ilk at 1 none is. Each call creates a new AdView and adds it to
     * bannerContainer.
     */
    private void reklamYap() {
        if ((ilk % 3 == 0)) {
            adRequest2 = new AdRequest.Builder().build();
            createinterAd(adRequest2);
        }

        this.bannerContainer = this.findViewById(R.id.bannerContainer);
        this.mAdView = new AdView(MainActivity.this);

        mAdView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        mAdView.setAdSize(getAdSize());
        AdRequest adRequest;

        // For the first three counts of ilk, the banner asks AdMob for a bottom-anchored
        // collapsible format. The random request id gives each load its own id.
        if (ilk < 3) {
            Bundle extras = new Bundle();
            extras.putString("collapsible", "bottom");
            extras.putString("collapsible_request_id", UUID.randomUUID().toString());
            adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        } else {
            adRequest = new AdRequest.Builder().build();
        }

        bannerContainer.addView(mAdView);
        mAdView.loadAd(adRequest);
    }

    /**
     * Chooses a width in pixels for an anchored adaptive banner. Below Android R the display width
     * is used; from R on, the window bounds are used. Once the container has been laid out, its
     * own width overrides both.
     */
    private AdSize getAdSize() {
        Rect bounds = null;
        float adWidthPixels = 0F;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            bounds = this.getWindowManager().getCurrentWindowMetrics().getBounds();
        } else {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            adWidthPixels = displayMetrics.widthPixels;
            System.out.println("Küçük Size: " + adWidthPixels);
        }
        float containerWidth = bannerContainer.getWidth();
        if (containerWidth == 0) {
            System.out.println("0 oldu ne iş?");
            // Container not laid out yet: fall back to the window width
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                adWidthPixels = bounds.width();
        } else {
            adWidthPixels = containerWidth;
        }

        // Pixels are converted to dp with truncation. Example: 1080 px at density 2.75 gives
        // 392.7, stored as 392 dp. The ad size for the current orientation is then derived from
        // that width.
        float density = getResources().getDisplayMetrics().density;
        int adWidthDp = (int) (adWidthPixels / density);

        System.out.println("adwidthpixels: " + adWidthPixels);

        System.out.println("adwidth: " + adWidthPixels);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                this, adWidthDp);
    }

    /**
     * The caller sets aranan first. The tapped row flashes the selected colour for 50 ms, then
     * turns grey again, the category dialog closes, and the grid and header are rebuilt.
     * arananTemp is not changed here, so an empty category falls back to whatever it already held.
     */
    private void kategoriAyirma(final LinearLayout renk, final AlertDialog alert) {
        renk.setBackgroundResource(R.color.secildi);

        new CountDownTimer(50, 50) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                renk.setBackgroundResource(R.color.gri);
                alert.cancel();
                userFotos = new ArrayList<>();
                ozelNo = new ArrayList<>();
                localJson();
                kategoriAdiBelirle();
            }
        }.start();
    }

    /**
     * Closes the start drawer only if it is open; otherwise it does nothing.
     */
    public void geriDon(View view) {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        }
    }

    /**
     * Opens the drawer from the start edge.
     */
    public void menuAc(View view) {
        drawerLayout.openDrawer(GravityCompat.START);
    }

    public void digerleri(View view) {
        digerAlertAc();
    }

    public void hakkindaUyg(View view) {
        hakkinda();
    }

    public void iletisimler(View view) {
        iletisimAlertAc();
    }

    /**
     * The about text scrolls inside its TextView through ScrollingMovementMethod. Both the close
     * label and a tap outside dismiss the dialog.
     */
    private void hakkinda() {
        View view = LayoutInflater.from(MainActivity.this).inflate(R.layout.hakkinda_alert, null);
        TextView hakText = view.findViewById(R.id.hakText), alertHakKapa = view.findViewById(R.id.alertHakKapa);
        AlertDialog alertHak = new AlertDialog.Builder(MainActivity.this).setView(view).create();
        alertHak.show();
        alertHak.setCancelable(true);
        hakText.setMovementMethod(new ScrollingMovementMethod());
        alertHakKapa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertHak.cancel();
            }
        });
    }

    public void paylasmalar(View view) {
        paylasFonk();
    }

    /**
     * Sends a plain-text subject and body, the app name plus its store link, through the system
     * chooser. Any exception is printed and the share is dropped.
     */
    private void paylasFonk() {
        try {
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Flamengo Papel de Parede: ");
            sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name) + ":  " + "https://play.google.com/store/apps/details?id=com.example.flamengowp");
            startActivity(Intent.createChooser(sendIntent, "Share"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void puanVer(View view) {
        puanVerAlert();
    }

    /**
     * Confirmation dialog. Yes opens the store listing with ACTION_VIEW and then closes the
     * dialog.
     */
    private void puanVerAlert() {
        View view = LayoutInflater.from(MainActivity.this).inflate(R.layout.puan_ver, null);
        TextView evet = view.findViewById(R.id.evet), hayir = view.findViewById(R.id.hayir);
        AlertDialog alert = new AlertDialog.Builder(MainActivity.this).setView(view).create();
        alert.setCancelable(true);
        alert.show();
        evet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.flamengowp")));
                } catch (Exception e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.flamengowp")));
                }
                alert.cancel();
            }
        });
        hayir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alert.cancel();
            }
        });
    }

    /**
     * Contact dialog. Tapping the social profile row closes it and asks for confirmation in
     * eminMisin before leaving the app.
     */
    public void iletisimAlertAc() {
        View view = LayoutInflater.from(MainActivity.this).inflate(R.layout.iletisim, null);
        TextView buttoniletisim = view.findViewById(R.id.buttoniletisim);
        LinearLayout instaLayout = view.findViewById(R.id.instaLayout), renkLayout = view.findViewById(R.id.renk_layout);
        AlertDialog alert = new AlertDialog.Builder(MainActivity.this).setView(view).create();
        alert.setCancelable(true);
        alert.show();
        instaLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alert.cancel();
                eminMisin();
            }
        });
        buttoniletisim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alert.cancel();
            }
        });
    }

    /**
     * Shows the social icon and, on yes, opens the profile URL with ACTION_VIEW. A failure to
     * start the activity is printed, and the dialog closes either way.
     */
    private void eminMisin() {
        View view = LayoutInflater.from(MainActivity.this).inflate(R.layout.emin2, null);
        TextView evet = view.findViewById(R.id.evet), hayir = view.findViewById(R.id.hayir);
        ImageView digerIkon = view.findViewById(R.id.digerIkon);
        digerIkon.setImageResource(R.mipmap.insta);
        AlertDialog alert = new AlertDialog.Builder(MainActivity.this).setView(view).create();
        alert.setCancelable(true);
        alert.show();
        evet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/demostudio/")));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                alert.cancel();
            }
        });
        hayir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alert.cancel();
            }
        });
    }

    /**
     * On yes, opens the developer's store page with ACTION_VIEW, then closes the dialog.
     */
    private void digerAlertAc() {
        View view = LayoutInflater.from(MainActivity.this).inflate(R.layout.diger, null);
        TextView evet = view.findViewById(R.id.evet), hayir = view.findViewById(R.id.hayir);
        AlertDialog alert = new AlertDialog.Builder(MainActivity.this).setView(view).create();
        alert.setCancelable(true);
        alert.show();
        evet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Demo+Studio")));
                } catch (Exception e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Demo+Studio")));
                }
                alert.cancel();
            }
        });
        hayir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alert.cancel();
            }
        });
    }

    public void kategoriler(View view) {
        kategoriAlert();
    }

    public void arama(View view) {
        aramaAlerti();
    }

    /**
     * Resets the filter to all images and rebuilds the grid and header; arananTemp is left
     * unchanged.
     */
    public void restart(View view) {
        aranan = "hepsi";
        fotoCekme();
        kategoriAdiBelirle();
    }

    /**
     * Every category row except the form row stores its key in aranan and hands off to
     * kategoriAyirma. The players row uses the key "oyuncu". The form row closes this dialog and
     * starts the name/number flow, but only when no form flow is open.
     */
    private void kategoriAlert() {
        View view = LayoutInflater.from(MainActivity.this).inflate(R.layout.kategori_sec, null);
        LinearLayout hepsi = view.findViewById(R.id.hepsi), logo = view.findViewById(R.id.logo), oyuncular = view.findViewById(R.id.oyuncular), hoca = view.findViewById(R.id.hoca), fans = view.findViewById(R.id.fans), stad = view.findViewById(R.id.stad), urubu = view.findViewById(R.id.urubu), ozel = view.findViewById(R.id.ozel), forma = view.findViewById(R.id.forma);
        AlertDialog alert = new AlertDialog.Builder(MainActivity.this).setView(view).create();
        alert.show();
        hepsi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                aranan = "hepsi";
                kategoriAyirma(hepsi, alert);
            }
        });
        logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                aranan = "logo";
                kategoriAyirma(logo, alert);
            }
        });
        oyuncular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                aranan = "oyuncu";
                kategoriAyirma(oyuncular, alert);
            }
        });
        hoca.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                aranan = "hoca";
                kategoriAyirma(hoca, alert);
            }
        });
        fans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                aranan = "fans";
                kategoriAyirma(fans, alert);
            }
        });
        stad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                aranan = "stad";
                kategoriAyirma(stad, alert);
            }
        });
        urubu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                aranan = "urubu";
                kategoriAyirma(urubu, alert);
            }
        });
        ozel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                aranan = "ozel";
                kategoriAyirma(ozel, alert);
            }
        });
        forma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!(formaAcik)) {
                    alert.cancel();
                    formaAdveNo();
                }
            }
        });
    }

    private void aramaAlerti() {
        View view = LayoutInflater.from(MainActivity.this).inflate(R.layout.arama_alerti, null);
        TextView evet = view.findViewById(R.id.evet), hayir = view.findViewById(R.id.hayir);
        EditText aramaEdit = view.findViewById(R.id.aramaEdit);
        AlertDialog alert = new AlertDialog.Builder(MainActivity.this).setView(view).create();
        alert.setCancelable(true);
        alert.show();
        evet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The current filter is saved as the fallback before being replaced. If the search
                // then matches nothing, localJson returns to it.
                arananTemp = aranan;
                // The input is normalized exactly as each tur is: lowercased, spaces removed,
                // Turkish letters mapped. Substring matching therefore compares like forms; "Logo
                // Antigo" becomes "logoantigo".
                aranan = aramaEdit.getText().toString().toLowerCase();
                aranan = aranan.replace(" ", "");
                aranan = ingilizce(aranan);
                // Empty text after normalization, for example only spaces, shows a toast and keeps
                // the dialog open.
                if (!(aranan.equals(""))) {
                    alert.cancel();
                    fotoCekme();
                    kategoriAdiBelirle();
                } else {
                    Toast.makeText(MainActivity.this, "Por favor, digite o texto.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        hayir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alert.cancel();
            }
        });
    }

    /**
     * Replaces each of twelve Turkish letters with the ASCII letter at the same index of the
     * second array, so the two arrays must stay aligned. Example: "şöför" becomes "sofor".
     */
    public String ingilizce(String metin) {
        char turkce[] = {'İ', 'ı', 'ü', 'Ü', 'ç', 'Ç', 'Ğ', 'ğ', 'Ş', 'ş', 'ö', 'Ö'};
        char ingilizce[] = {'I', 'i', 'u', 'U', 'c', 'C', 'G', 'g', 'S', 's', 'o', 'O'};
        for (int a = 0; a < turkce.length; a++) {
            metin = metin.replace(turkce[a], ingilizce[a]);
        }
        return metin;
    }

    /**
     * Dialog that cannot be cancelled; its close label is the only way out.
     */
    private void reklamYuklenmediAlert() {
        View view = LayoutInflater.from(MainActivity.this).inflate(R.layout.reklamyok, null);
        AlertDialog alert = new AlertDialog.Builder(MainActivity.this).setView(view).create();
        alert.show();
        alert.setCancelable(false);
        TextView kapat = view.findViewById(R.id.kapat);
        kapat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alert.cancel();
            }
        });
    }

    /**
     * The close label closes the dialog and retries the rewarded load when the device is online,
     * or on the second press while offline. Example: offline, the first press shows the connect
     * toast and sets sectin to 1; the second press closes the dialog and retries the load anyway.
     */
    public void internetYokAlertOdul() {
        final int[] sectin = {0};
        View view = LayoutInflater.from(MainActivity.this).inflate(R.layout.intyok, null);
        AlertDialog alert = new AlertDialog.Builder(MainActivity.this).setView(view).create();
        alert.show();
        alert.setCancelable(false);
        TextView kapat = view.findViewById(R.id.kapat);
        kapat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ((internetVarmi() == 1) || (sectin[0] == 1)) {
                    alert.cancel();
                    loadRewardedAd();
                } else if ((internetVarmi() == 0) && (sectin[0] < 1)) {
                    Toast.makeText(MainActivity.this, getString(R.string.baglan), Toast.LENGTH_LONG).show();
                    sectin[0]++;
                }
            }
        });
    }

    /**
     * Dialog that cannot be cancelled. Its button sends the task to the background, kills this
     * process and exits the VM, so the app cannot continue without a connection.
     */
    private void internetYokAlert() {
        View view = LayoutInflater.from(MainActivity.this).inflate(R.layout.kapa, null);
        AlertDialog alert = new AlertDialog.Builder(MainActivity.this).setView(view).create();
        alert.show();
        alert.setCancelable(false);
        TextView kapat = view.findViewById(R.id.kapat);
        kapat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                moveTaskToBack(true);
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            }
        });
    }

    /**
     * Returns 1 only when an active network exists and its type is Wi-Fi or mobile. No active
     * network, or any other type such as Ethernet, returns 0.
     */
    public int internetVarmi() {
        ConnectivityManager connectivity = (ConnectivityManager) this.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivity.getActiveNetworkInfo();
        if (activeNetwork != null) {
            if (!((activeNetwork.getType() == ConnectivityManager.TYPE_WIFI)))
                if (!((activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE)))
                    return 0;
            return 1;
        }
        return 0;
    }

    /**
     * On load, the ad is stored and given callbacks. Both dismissal and failure to show call
     * gecis, so a tapped image opens in either case. The reference is nulled once the ad is shown,
     * and a failed load leaves it null, so grid taps then skip the ad.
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
                        // Called when ad is dismissed.
                        Log.d("TAG", "The ad was dismissed.");
                        gecis();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when ad fails to show.
                        Log.d("TAG", "The ad failed to show.");
                        gecis();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when ad is shown.
                        // Make sure to set your reference to null so you don't
                        // show it a second time.
                        mInterstitialAd = null;
                        Log.d("TAG", "The ad was shown.");
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.d("---AdMob", loadAdError.getMessage());
                mInterstitialAd = null;
            }
        });
    }

    private void gecis() {
        try {
            // ilk advances only once an interstitial has been shown. Example: the first ad shows
            // at ilk 0 and gecis raises it to 1; the next taps move it to 2 and then 3, and at 3
            // the ad is offered again if one is loaded.
            if (gosterdik) {
                ilk++;
            }
            // pos may be -1 or past the end after the index shift in the grid handler; the
            // IndexOutOfBoundsException catch then drops the tap instead of crashing, and frees the
            // grid for the next one.
            link = userFotos.get(pos);
            // Opens the detail screen with a slide-left transition; link is already set for it.
            Intent i = new Intent(MainActivity.this, Main2Activity.class);
            startActivity(i);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            basamazsin = false;
        }
    }

    /**
     * Each call starts a new load, and its result replaces mRewardedAd. Success clears the
     * yuklenmedi flag with a toast. Dismissing the shown ad opens Main2Activity with the same
     * slide transition gecis uses. A failure to show runs the empty callback, so the user stays on
     * the grid.
     */
    private void loadRewardedAd() {
        String adUnitId = "YOUR_REWARDED_AD_UNIT_ID";
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(this, adUnitId, adRequest,
                new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error.
                        mRewardedAd = null;
                    }

                    @Override
                    public void onAdLoaded(RewardedAd rewardedAd) {
                        mRewardedAd = rewardedAd;
                        if (yuklenmedi == 1) {
                            yuklenmedi = 0;
                            Toast.makeText(MainActivity.this, getString(R.string.yuklendi), Toast.LENGTH_SHORT).show();
                        }

                        mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdShowedFullScreenContent() {
                                mRewardedAd = null;
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                Intent i = new Intent(MainActivity.this, Main2Activity.class);
                                startActivity(i);
                                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                            }
                        });
                    }
                });
    }

    /**
     * Shows the ad if one is loaded, and the reward callback only logs. Otherwise it starts a new
     * load and asks the user to retry shortly.
     */
    private void showRewardedAd() {
        if (mRewardedAd != null) {
            mRewardedAd.show(MainActivity.this, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(RewardItem rewardItem) {
                    Log.d("TAG", "The user earned the reward.");
                }
            });
        } else {
            loadRewardedAd();
            Toast.makeText(MainActivity.this, "O anúncio não foi carregado. Tente novamente 5-10 segundos depois..", Toast.LENGTH_SHORT).show();
            Log.d("TAG", "The rewarded ad wasn't ready yet.");
        }
    }

    /**
     * Replaces the default back action with a confirmation dialog; super is not called, so back
     * alone never closes the activity. On Android 10 (Q), confirming sends the task to the
     * background and kills the process. On other versions it finishes every activity in the task
     * and then exits the VM.
     */
    @Override
    public void onBackPressed() {
        View view = LayoutInflater.from(MainActivity.this).inflate(R.layout.geridon, null);
        TextView evetCik = view.findViewById(R.id.evetCik), hayirCik = view.findViewById(R.id.hayirCik);
        AlertDialog alert = new AlertDialog.Builder(MainActivity.this).setView(view).create();
        alert.setCancelable(true);
        alert.show();
        evetCik.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (android.os.Build.VERSION.SDK_INT != Build.VERSION_CODES.Q) {
                    finishAffinity();
                    System.exit(0);
                } else {
                    moveTaskToBack(true);
                    android.os.Process.killProcess(android.os.Process.myPid());
                    System.exit(0);
                }
            }
        });
        hayirCik.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alert.cancel();
            }
        });
    }
}
