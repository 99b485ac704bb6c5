/*
 * Empty placeholder fragment: createView returns null, so the fragment has no view of its own, and
 * init does nothing at all.
 */
package com.uh.rdsp.ui.booking.doctor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.uh.rdsp.service.collect.BaseFragment;

public class FragmentFirstScheduling extends BaseFragment {


    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {

    }


}
