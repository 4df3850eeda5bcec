/*
 * Builds MainActivity as a user meets it and checks what it shows and starts, using the helpers in
 * UygulamaTesti: the grid's tiles and title, the category, search and shirt dialogs, the side
 * menu, and back. Dialog steps act on the latest Robolectric dialog, so each one works on
 * whichever dialog opened last. Failure paths are forced by setting MobileAds.loadFailure and by
 * clearing the active network. formaYap is shared with Main2ActivityTest to reach the shirt
 * screen.
 */
package com.belnorel.flamengowp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The main screen, through the real MainActivity, and the error paths its jobs rest on. */
public class MainActivityTest extends UygulamaTesti {
    @Test
    public void baslangicFotolariGosterir() throws Exception {
        MainActivity activity = anaEkran();
        assertEquals("Todas as Fotos", metin(activity, R.id.kategoriAdi));
        // All photos make 15 tiles. The first kutuYazi found by id carries the shirt maker's
        // label.
        assertEquals(15, grid(activity).getAdapter().getCount());
        assertEquals("Criar camisa", metin(activity, R.id.kutuYazi));
        bekle(() -> ((ImageView) grid(activity).getChildAt(1).findViewById(R.id.kutuResim)).getDrawable() != null);
        // The banner is expected to be an AdView placed as bannerContainer's first child.
        assertTrue(((FrameLayout) activity.findViewById(R.id.bannerContainer)).getChildAt(0) instanceof AdView);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.gizlilik).getVisibility());
        // The rate reminder asks on the third start.
        assertNull(dialog());
        // Each anaEkran builds a new activity, which counts as one more start. The AppRate
        // singleton is cleared only in sifirla before each test, so the count carries on across
        // these three builds.
        anaEkran();
        assertNull(dialog());
        anaEkran();
        assertTrue(dialog().isShowing());
    }

    @Test
    public void cevrimdisiKapaGosterir() throws Exception {
        // With no active network, the main screen is expected to show a dialog asking the user to
        // connect and reopen the app.
        cevrimdisi();
        anaEkran();
        assertTrue(diyor("Conecte-se e abra o aplicativo novamente."));
    }

    @Test
    public void fotoyaDokununcaGoruntuleyiciAcilir() throws Exception {
        // The controller is kept so that this same activity can later go through pause, stop,
        // restart and resume.
        ActivityController<MainActivity> ekran = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = ekran.get();
        bekle();
        // The url is read before the tap, so the check compares against the grid's item rather
        // than whatever link ends up holding.
        String dokunulan = (String) grid(activity).getAdapter().getItem(3);
        Main2Activity viewer = fotoAc(activity, 3);
        assertEquals(dokunulan, MainActivity.link);
        bekle(() -> viewer.imageView2.getDrawable() != null);
        assertTrue(foto("oyuncu1").sameAs(gosterilen(viewer)));

        // Back on the grid, the next tap opens the viewer again.
        ekran.pause().stop().restart().resume();
        // After that lifecycle round trip, a tap on tile 5 must still start the viewer with tile
        // 5's url.
        fotoAc(activity, 5);
        assertEquals(grid(activity).getAdapter().getItem(5), MainActivity.link);
    }

    @Test
    public void kategoriSecilir() throws Exception {
        MainActivity activity = anaEkran();
        kategori(activity, R.id.logo);
        assertEquals("Logotipos", metin(activity, R.id.kategoriAdi));
        assertEquals(3, grid(activity).getAdapter().getCount());
        // The logo category holds three photos, and the third is marked "Especial".
        assertEquals("Especial", ((TextView) grid(activity).getChildAt(2).findViewById(R.id.kutuYazi)).getText());

        activity.findViewById(R.id.kategoriler).performClick();
        // Choosing the shirt entry among the categories opens the dialog for the shirt's name and
        // number.
        tikla(R.id.forma);
        assertTrue(diyor("Nome e número da camisa"));
    }

    @Test
    public void aramaTureGoreSuzer() throws Exception {
        MainActivity activity = anaEkran();
        ara(activity, "Tribün");
        // "Tribün" is expected to match exactly one photo, and the title switches to the search
        // result heading.
        assertEquals(1, grid(activity).getAdapter().getCount());
        assertEquals("http://example.com/flamengowp/fans1.png", grid(activity).getAdapter().getItem(0));
        assertEquals("Resultado da Pesquisa", metin(activity, R.id.kategoriAdi));
    }

    @Test
    public void bosAramaVeBulunmayanArama() throws Exception {
        MainActivity activity = anaEkran();
        ara(activity, "");
        // An empty search gives a toast and leaves the search dialog showing.
        assertEquals("Por favor, digite o texto.", toast());
        assertTrue(dialog().isShowing());

        // A search that matches nothing falls back to the category shown before it.
        kategori(activity, R.id.urubu);
        ara(activity, "corinthians");
        // aranan stays at the category picked just before, "urubu", with its 2 photos.
        assertEquals("urubu", MainActivity.aranan);
        assertEquals(2, grid(activity).getAdapter().getCount());
        assertEquals("Urubu", metin(activity, R.id.kategoriAdi));
    }

    @Test
    public void hepsiniGoster() throws Exception {
        MainActivity activity = anaEkran();
        kategori(activity, R.id.hoca);
        assertEquals(2, grid(activity).getAdapter().getCount());
        dokun(activity, "Todas");
        assertEquals(15, grid(activity).getAdapter().getCount());
        assertEquals("Todas as Fotos", metin(activity, R.id.kategoriAdi));
    }

    /** Name, number and the third template, as a user fills them in; the rewarded ad then opens the shirt. */
    static void formaYap(MainActivity activity) throws InterruptedException {
        // Opens the shirt dialog, fills the name and number, and confirms. It then picks layout3
        // and confirms again; the wait lets the rewarded ad finish and the viewer start.
        dokun(activity, "Criar camisa");
        yaz(R.id.verilen_ad, "Şükrü");
        yaz(R.id.verilen_numara, "10");
        bekle();
        tikla(R.id.evet);
        tikla(R.id.layout3);
        tikla(R.id.evet);
        bekle();
    }

    @Test
    public void formaYapilir() throws Exception {
        MainActivity activity = anaEkran();
        formaYap(activity);
        assertEquals("formaolustur", MainActivity.aranan);
        assertEquals("Sukru", MainActivity.formaIsmi);
        assertEquals("10", MainActivity.formaNo);
        // layout3 gives formaTuru 2, so the templates are counted from 0.
        assertEquals(2, MainActivity.formaTuru);
        assertEquals(Main2Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Back from the shirt, the user can make another one.
        dokun(activity, "Criar camisa");
        assertTrue(diyor("Nome e número da camisa"));
    }

    @Test
    public void eksikBilgiUyarilari() throws Exception {
        MainActivity activity = anaEkran();
        dokun(activity, "Criar camisa");
        // Confirming with empty fields gives a toast. A number of 100 gives the over-99 toast.
        tikla(R.id.evet);
        assertEquals("Por favor, digite o nome e o número do formulário.", toast());
        yaz(R.id.verilen_ad, "Ana");
        yaz(R.id.verilen_numara, "100");
        tikla(R.id.evet);
        assertEquals("O número da camisa não pode ser maior que 99.", toast());
        yaz(R.id.verilen_numara, "7");
        tikla(R.id.evet);
        // Two confirms with valid fields but no template picked give "Faça a sua escolha.", and
        // nothing is started.
        tikla(R.id.evet);
        assertEquals("Faça a sua escolha.", toast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void odulluReklamYoksa() throws Exception {
        // A non-null loadFailure makes the rewarded ad fail to load.
        MobileAds.loadFailure = "sem anúncio";
        MainActivity activity = anaEkran();
        dokun(activity, "Criar camisa");
        yaz(R.id.verilen_ad, "Ana");
        yaz(R.id.verilen_numara, "7");
        tikla(R.id.evet);
        tikla(R.id.layout1);
        // The template dialog is kept, so its evet can be tapped again after the error dialog
        // closes and the network is cut.
        Dialog turu = dialog();
        tikla(R.id.evet);
        assertTrue(diyor("O anúncio ainda não foi carregado."));
        tikla(R.id.kapat);
        cevrimdisi();
        turu.findViewById(R.id.evet).performClick();
        // Offline, the same tap is expected to show the no-connection message instead, and still
        // start nothing.
        assertTrue(diyor("Sem conexão com a internet. Conecte-se para assistir ao anúncio."));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void yanMenu() throws Exception {
        MainActivity activity = anaEkran();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        dokun(activity, "Menu");
        // The drawer's slide moves on only when the window is drawn, so it is drawn before
        // checking that the drawer is open.
        ciz(activity);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        activity.findViewById(R.id.digerleri).performClick();
        // Other apps, Instagram and rating each ask for a confirmation before opening their page.
        tikla(R.id.evet);
        assertEquals("https://play.google.com/store/apps/developer?id=Demo+Studio", shadowOf(activity).getNextStartedActivity().getDataString());

        activity.findViewById(R.id.hakkinda).performClick();
        assertTrue(diyor("Papéis de parede do Flamengo"));
        tikla(R.id.alertHakKapa);

        activity.findViewById(R.id.paylasmalar).performClick();
        // Sharing from the menu starts a chooser. The ACTION_SEND inside it carries text that
        // starts with the app's name.
        Intent paylas = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, paylas.getAction());
        assertTrue(paylas.getStringExtra(Intent.EXTRA_TEXT).startsWith("Flamengo Papel de Parede:"));

        dokun(activity, "Contato");
        tikla(R.id.instaLayout);
        tikla(R.id.evet);
        assertEquals("https://www.instagram.com/demostudio/", shadowOf(activity).getNextStartedActivity().getDataString());

        activity.findViewById(R.id.puanVer).performClick();
        tikla(R.id.evet);
        assertEquals("https://play.google.com/store/apps/details?id=com.example.flamengowp", shadowOf(activity).getNextStartedActivity().getDataString());

        activity.findViewById(R.id.gizlilik).performClick();
        // The privacy entry is only tapped and given time. Nothing about what it opens is checked.
        bekle();

        dokun(activity, "Fechar");
        ciz(activity);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void geriCikisSorar() throws Exception {
        MainActivity activity = anaEkran();
        activity.onBackPressed();
        // Back asks whether to leave the app. "No" closes that dialog and the activity keeps
        // running.
        assertTrue(diyor("Deseja sair do aplicativo?"));
        tikla(R.id.hayirCik);
        assertFalse(dialog().isShowing());
        assertFalse(activity.isFinishing());
    }
}
