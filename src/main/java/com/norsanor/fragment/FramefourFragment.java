/*
 * Inflates tab_fragment_1, the layout FrameOneFragment also uses, but sets up no ads, list or
 * touch handling on it.
 */
package com.norsanor.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norsanor.R;

public class FramefourFragment extends Fragment {



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tab_fragment_1, container, false);
    }
}
