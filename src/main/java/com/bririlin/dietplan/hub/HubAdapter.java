/*
 * Binds a list of hub items to RecyclerView cards. updateData swaps in the list and redraws every
 * card. onBindViewHolder reads the item at the bound position for its title and image URL. A click
 * listener, set once per card when the card is created, reports the holder's current position, so
 * the caller looks up the item in the same list it passed in.
 */
package com.bririlin.dietplan.hub;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bririlin.dietplan.R;
import com.bririlin.dietplan.network.Image;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Hub cards: each item's title and its image loaded from Image.getImage(). A tap reports the
 * card's position to the listener.
 */
public class HubAdapter extends RecyclerView.Adapter<HubAdapter.ViewHolder> {

    private ArrayList<Image> mImages = new ArrayList<Image>();
    private OnItemClickListener mListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list show up
     * only after another notifyDataSetChanged.
     */
    public void updateData(ArrayList<Image> images) {
        mImages = images;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hub_card, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than captured at creation, because a
                // recycled holder is rebound to other items.
                mListener.onClick(v, holder.getAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Image image = mImages.get(position);
        holder.title.setText(image.getTitle());
        Picasso.with(holder.image.getContext()).load(image.getImage()).into(holder.image);
    }

    @Override
    public int getItemCount() {
        return mImages.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView image;

        ViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.tv_hub_card_title);
            image = (ImageView) view.findViewById(R.id.iv_hub_card_image);
        }
    }
}
