package com.velrelia.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.huawei.hms.ads.nativead.NativeAdLoader;
import com.huawei.hms.ads.nativead.NativeView;
import com.velrelia.huaweisdk.R;
import com.velrelia.sdk.AdsApi;
import com.velrelia.sdk.ServerState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class NativeIconAdTest {
    private Activity mActivity;
    private FrameLayout mArea;

    @Before
    public void setUp() {
        mActivity = Robolectric.buildActivity(Activity.class).setup().get();
        mArea = new FrameLayout(mActivity);
        mActivity.setContentView(mArea);
        AdsApi.mLoadIconAdTime = -1;
        NativeIconAd.loadFailTimes = 0;
        NativeAdLoader.mFailCode = 0;
        NativeAdLoader.mCreativeType = 2;
        ServerState.init(settings("[30, 100]", 60000));
    }

    private static String settings(String percents, long iconTime) {
        return "{\"icon_state\": true, \"icon_ids\": [\"id-a\", \"id-b\"], \"icon_percents\": " + percents
                + ", \"icon_time\": " + iconTime + ", \"banner_close_size\": 20}";
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void loadNativeAdShowsTheAdWithASizedCloseButton() {
        long before = System.currentTimeMillis();
        NativeIconAd.loadNativeAd(mActivity, mArea);
        idle(0);

        assertTrue(mArea.getChildAt(0) instanceof NativeView);
        assertTrue(NativeIconAd.isAdReady());
        View close = mArea.findViewById(R.id.icon_native_adclose);
        assertEquals(40, close.getLayoutParams().width);
        assertEquals(40, close.getLayoutParams().height);
        assertTrue(AdsApi.mLoadIconAdTime >= before + 60000);
        assertTrue(AdsApi.mLoadIconAdTime <= System.currentTimeMillis() + 60000);
    }
}
