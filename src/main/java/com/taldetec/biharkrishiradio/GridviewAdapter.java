/*
 * Supplies grid cells that each show a name with an image loaded from a URL. imageUrls and names
 * are parallel arrays, with imageUrls setting the count, so names must be at least as long.
 */
package com.taldetec.biharkrishiradio;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

public class GridviewAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    private String[] imageUrls;
    private String[] names;
    private Context context;


    public GridviewAdapter(Context context, String[] imageUrls, String[] names) {
        this.context = context;
        this.imageUrls = imageUrls;
        this.names = names;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return imageUrls.length;
    }

    @Override
    public Object getItem(int i) {
        return imageUrls[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // A recycled view is reused, and only new cells are inflated.
        if (view == null)
            view = layoutInflater.inflate(R.layout.list_item, viewGroup, false);

        TextView textView = view.findViewById(R.id.fruits);
        ImageView imageView = view.findViewById(R.id.images);
        textView.setText(names[position]);
        // Glide shows the logo until the URL loads, and it fetches into the reused ImageView.
        Glide.with(context).load(imageUrls[position]).placeholder(R.drawable.logo).into(imageView);
        return view;
    }

}
