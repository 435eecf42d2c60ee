/*
 * Inflates tab_fragment_3 without attaching it to the container, since the fragment manager adds
 * the returned view; nothing else is set up.
 */
package com.norsanor.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norsanor.R;

public class FrameThreeFragment extends Fragment {



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tab_fragment_3, container, false);
    }




}
