package com.quanotra.croping;

import android.net.Uri;

/**
 * The crop screen of the background editor: it crops as CropMainFragment does and hands the
 * crop on to CropBackgroundActivity's result screen.
 */
public class CropBackgroundFragment extends CropMainFragment {

    public static CropBackgroundFragment getInstance() {
        return new CropBackgroundFragment();
    }

    @Override
    protected void handOn(Uri uri) {
        ((CropBackgroundActivity) getActivity()).startResultActivity(uri);
    }
}
