package com.google.android.gms.internal.measurement;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** Finds a view by id among the root's descendants (not the root itself), or null. */
public final class K1_2 {
    private K1_2() {
    }

    public static View e(int id, View rootView) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
