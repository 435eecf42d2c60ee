/*
 * Shows each row's image string, parsed as a drawable resource id, in a row_image view. Adapter
 * and MagezineAdapter reuse it without changes.
 */
package com.norsanor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norsanor.R;
import com.norsanor.model.CollageList;

import java.util.List;

/**
 * Each row shows the drawable whose resource id is the row's image string.
 */
public class MaterialAdapter extends RecyclerView.Adapter<MaterialAdapter.Holder> {
    private final Context context;
    private final List<CollageList> items;

    public MaterialAdapter(Context context, List<CollageList> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The root of row_image has to be an ImageView, because the bind step casts itemView to
        // one.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.row_image, parent, false));
    }

    /**
     * The image string has to be a numeric resource id, so URI text from a photo pick would throw
     * NumberFormatException.
     */
    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ((ImageView) holder.itemView).setImageResource(Integer.parseInt(items.get(position).getImage()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        /**
         * The holder keeps no view references, because the row's root view is the ImageView
         * itself.
         */
        Holder(View itemView) {
            super(itemView);
        }
    }
}
