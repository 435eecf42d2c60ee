/*
 * Binds CollageList rows into row_color views, and each row's imgselector decides what it shows. A
 * colour row parses color as a colour resource id and shows a swatch. Any other row parses image
 * as a drawable id, and a ratio row also gets its label.
 */
package com.norsanor.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norsanor.R;
import com.norsanor.model.CollageList;

import java.util.List;

/**
 * Rows of CollageActivity's lower list, shown by imgselector: 50 a swatch of the colour resource
 * in color, 110 and 120 the pattern image, 105 the ratio background with its ratio label.
 */
public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.Holder> {
    private final Context context;
    private final List<CollageList> items;

    public ColorAdapter(Context context, List<CollageList> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.row_color, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        CollageList item = items.get(position);
        // Holders are reused, so the label is cleared first. Without this, a ratio label would
        // stay on a recycled colour or pattern row.
        holder.label.setText(null);
        if (item.getImgselector() == 50) {
            // color holds a resource id as decimal text, so text that is not a number throws
            // NumberFormatException.
            holder.image.setImageDrawable(new ColorDrawable(ContextCompat.getColor(context, Integer.parseInt(item.getColor()))));
        } else {
            // Every row other than a colour row needs image to be a numeric drawable id. A picked
            // photo's URI text would fail to parse here.
            holder.image.setImageResource(Integer.parseInt(item.getImage()));
            if (item.getImgselector() == 105) {
                holder.label.setText(item.getRatio());
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView label;

        Holder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.row_image);
            label = (TextView) itemView.findViewById(R.id.row_label);
        }
    }
}
