package com.google.android.gms.internal.measurement;

import android.view.View;

import unnamed.ViewFinder;

/** Another name for ViewFinder.findChildViewById. */
public final class K1_2 {
    private K1_2() {
    }

    public static View e(int id, View rootView) {
        return ViewFinder.findChildViewById(id, rootView);
    }
}
