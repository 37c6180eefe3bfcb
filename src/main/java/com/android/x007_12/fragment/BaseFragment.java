/*
 * Gives subclass fragments a shared onCreateView: it inflates the layout named by layoutId without
 * attaching it to the container, then binds annotated fields to that view with ButterKnife.
 */
package com.android.x007_12.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Inflates layoutId() and binds its views, so subclasses find them bound in onViewCreated.
 */
public abstract class BaseFragment extends Fragment {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false leaves attaching the view to the fragment machinery, while the container
        // still supplies layout params.
        View view = inflater.inflate(layoutId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    public abstract int layoutId();
}
