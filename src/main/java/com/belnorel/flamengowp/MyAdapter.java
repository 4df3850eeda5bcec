/*
 * Supplies the grid with one tile per url in userFotos, at that url's position in the list.
 * getView reuses a recycled tile when one is given, loads the url into the tile's image through
 * Picasso, and then sets the label. A url equal to formaLinki gets "Criar camisa"; that check
 * comes first, so it wins over a match in ozelNo.
 */
package com.belnorel.flamengowp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * The grid's adapter: one tile per photo url, in list order. Special photos and the shirt maker's
 * tile carry a label.
 */
public class MyAdapter extends BaseAdapter {
    Context context;
    /**
     * Both lists are kept as passed in. Changes the caller makes to them show up in the next
     * getCount and getView.
     */
    ArrayList<String> userFotos, ozelNo;
    String formaLinki;

    public MyAdapter(Context context, ArrayList<String> userFotos, ArrayList<String> ozelNo, String formaLinki) {
        this.context = context;
        this.userFotos = userFotos;
        this.ozelNo = ozelNo;
        this.formaLinki = formaLinki;
    }

    @Override
    public int getCount() {
        return userFotos.size();
    }

    @Override
    public Object getItem(int i) {
        return userFotos.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so it does not follow a url if the list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            // Android hands back an earlier tile in view for reuse. Only when none is given is
            // foto_kutu inflated, using the grid for layout params without being added to it.
            view = LayoutInflater.from(context).inflate(R.layout.foto_kutu, viewGroup, false);
        }
        ImageView kutuResim = view.findViewById(R.id.kutuResim);
        TextView kutuYazi = view.findViewById(R.id.kutuYazi);
        String url = userFotos.get(i);
        // Every call starts a load, even for a reused tile. The photo is fitted to the tile's size
        // and cropped from the centre.
        Picasso.with(context).load(url).fit().centerCrop().into(kutuResim);
        if (url.equals(formaLinki)) {
            kutuYazi.setText("Criar camisa");
            kutuYazi.setVisibility(View.VISIBLE);
        } else if (ozelNo.contains(url)) {
            kutuYazi.setText("Especial");
            kutuYazi.setVisibility(View.VISIBLE);
        } else {
            // A recycled tile may still carry a label from its last url. GONE clears it, and the
            // label takes no space.
            kutuYazi.setVisibility(View.GONE);
        }
        return view;
    }
}
