/*
 * Supplies the pages of an auto image slider. Each SliderData item becomes a page inflated from
 * slider_layout, and Glide loads the item's image URL into it, showing the logo until the image
 * arrives. getCount and onBindViewHolder both read the list that was passed in.
 */
package com.taldetec.biharkrishiradio;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.library.foysaltech.smarteist.autoimageslider.SliderViewAdapter;

import java.util.List;

public class SliderAdapter extends SliderViewAdapter<SliderAdapter.SliderAdapterViewHolder> {

    /**
     * The caller's list is kept as passed, not copied, so later changes to it show up in getCount
     * and in the next bind.
     */
    private final List<SliderData> mSliderItems;
    private Context context;

    public SliderAdapter(Context context, List<SliderData> sliderDataArrayList) {
        this.context = context;
        this.mSliderItems = sliderDataArrayList;
    }

    @Override
    public SliderAdapterViewHolder onCreateViewHolder(ViewGroup parent) {
        // attachToRoot is false because the slider adds the page view to its container itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.slider_layout, parent, false);
        return new SliderAdapterViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(SliderAdapterViewHolder viewHolder, int position) {
        SliderData sliderItem = mSliderItems.get(position);
        // position must lie within the list; Glide ties the request to the stored context and
        // shows R.drawable.logo until the load completes.
        Glide.with(context).load(sliderItem.getImgUrl()).placeholder(R.drawable.logo).into(viewHolder.imageViewBackground);
    }

    @Override
    public int getCount() {
        return mSliderItems.size();
    }

    static class SliderAdapterViewHolder extends SliderViewAdapter.ViewHolder {
        ImageView imageViewBackground;

        public SliderAdapterViewHolder(View itemView) {
            super(itemView);
            imageViewBackground = itemView.findViewById(R.id.myimage);
        }
    }
}
