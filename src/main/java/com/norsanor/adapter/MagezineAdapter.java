package com.norsanor.adapter;

import android.content.Context;

import com.norsanor.model.CollageList;

import java.util.List;

/**
 * Same rows as MaterialAdapter: each shows the drawable whose id is the row's image string.
 */
public class MagezineAdapter extends MaterialAdapter {
    public MagezineAdapter(Context context, List<CollageList> items) {
        super(context, items);
    }
}
