/*
 * Builds the view for a native ad. Each public method only picks a layout and passes it to
 * createAdView. createAdView inflates it as a NativeView, fills whichever title, call-to-action
 * and image slots that layout has, and binds the ad. The small-image and medium methods share one
 * layout.
 */
package com.velrelia.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.hms.ads.nativead.NativeAd;
import com.huawei.hms.ads.nativead.NativeView;
import com.velrelia.huaweisdk.R;

public class NativeIconViewFactory {
    /**
     * Image slots in order: ad image i goes to slot i.
     */
    private static final int[] IMAGE_IDS = {R.id.icon_native_image, R.id.icon_native_image2, R.id.icon_native_image3};

    public static View createSmallImageAdView(NativeAd nativeAd, ViewGroup parent) {
        return createAdView(R.layout.icon_native_title_image, nativeAd, parent);
    }

    public static View createMediumAdView(NativeAd nativeAd, ViewGroup parent) {
        return createAdView(R.layout.icon_native_title_image, nativeAd, parent);
    }

    public static View createThreeImagesAdView(NativeAd nativeAd, ViewGroup parent) {
        return createAdView(R.layout.icon_native_three_images, nativeAd, parent);
    }

    public static View createAppDownloadButtonAdView(NativeAd nativeAd, ViewGroup parent) {
        return createAdView(R.layout.icon_native_app_download, nativeAd, parent);
    }

    public static View createImageOnlyAdView(NativeAd nativeAd, ViewGroup parent) {
        return createAdView(R.layout.icon_native_image_only, nativeAd, parent);
    }

    private static View createAdView(int layout, NativeAd nativeAd, ViewGroup parent) {
        // attachToRoot is false, so the view comes back unattached and the caller adds it. The
        // cast needs each layout's root to be a NativeView.
        NativeView nativeView = (NativeView) LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        TextView title = nativeView.findViewById(R.id.icon_native_title);
        // These null checks let one method serve layouts that have no title or button.
        if (title != null) {
            title.setText(nativeAd.getTitle());
        }
        TextView callToAction = nativeView.findViewById(R.id.icon_native_call_to_action);
        if (callToAction != null) {
            callToAction.setText(nativeAd.getCallToAction());
        }
        // Stops at the shorter of the three slots and the ad's images. An ad with one image fills
        // only the first slot, and a slot id missing from the layout is skipped.
        for (int i = 0; i < IMAGE_IDS.length && i < nativeAd.getImages().size(); i++) {
            ImageView image = nativeView.findViewById(IMAGE_IDS[i]);
            if (image != null) {
                image.setImageDrawable(nativeAd.getImages().get(i));
            }
        }
        // Binding comes after the fields are filled. In the test stub it reports the impression
        // and makes the whole view clickable.
        nativeView.setNativeAd(nativeAd);
        return nativeView;
    }
}
