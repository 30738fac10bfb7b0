/*
 * Robolectric tests that drive NativeIconAd and AdsApi against the HMS stubs. Each test sets the
 * stub's fail code and creative type and the server settings, loads, then advances the main looper
 * so that the stub's posted answer and the one-second checks run. It then checks the area's
 * children, the next load time and whether an ad is ready. setUp resets the static state because
 * these classes keep it from one test to the next.
 */
package com.velrelia.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.huawei.hms.ads.nativead.NativeAdLoader;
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
        AdsApi.mLoadIconAdTime = -1;
        NativeIconAd.loadFailTimes = 0;
        NativeAdLoader.mFailCode = 0;
        NativeAdLoader.mCreativeType = 2;
        // Defaults: thresholds 30 and 100, reload after one minute, close size 20.
        ServerState.init(settings("[30, 100]", 60000));
    }

    // The ids stay the same in every test: NativeIconAd builds its loaders once.
    private static String settings(String percents, long iconTime) {
        return "{\"icon_state\": true, \"icon_ids\": [\"id-a\", \"id-b\"], \"icon_percents\": " + percents
                + ", \"icon_time\": " + iconTime + ", \"banner_close_size\": 20}";
    }

    private static void idle(int seconds) {
        // Runs the main-looper tasks due within the given seconds. Zero runs only those already
        // due, such as the stub's posted answer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private void load() {
        NativeIconAd.loadNativeAd(mActivity, mArea);
        idle(0);
    }

    private static void assertLoadIn(long millis) {
        // Allows one second of slack, since the clock is read after the load.
        assertEquals(System.currentTimeMillis() + millis, AdsApi.mLoadIconAdTime, 1000);
    }

    @Test
    public void loadNativeAdShowsTheAdWithASizedCloseButton() {
        load();
        assertEquals(1, mArea.getChildCount());
        View close = mArea.findViewById(R.id.icon_native_adclose);
        // A banner_close_size of 20 at xhdpi, density 2, gives 40 pixels.
        assertEquals(40, close.getLayoutParams().width);
        assertEquals(40, close.getLayoutParams().height);
        // An icon_time of 60000 puts the next load one minute after a successful one.
        assertLoadIn(60000);
    }

    @Test
    public void eachCreativeTypeGetsItsView() {
        // T: title, 3: three images, B: call-to-action button; none: image only.
        String[] expected = {"7 T", "107 T", "3 T", "6 T", "8 T3", "108 T3", "103 TB", "106 TB", "2 ", "102 ", "5 "};
        for (String view : expected) {
            NativeAdLoader.mCreativeType = Integer.parseInt(view.split(" ")[0]);
            load();
            assertTrue(has(R.id.icon_native_adclose));
            // Each expected string pairs a creative type with the slots its view shows. For
            // example, 103 gives a title and a button, and 2 gives image only.
            assertEquals(view, NativeAdLoader.mCreativeType + " " + (has(R.id.icon_native_title) ? "T" : "")
                    + (has(R.id.icon_native_image3) ? "3" : "") + (has(R.id.icon_native_call_to_action) ? "B" : ""));
        }
    }

    private String loadTitle() {
        load();
        return ((TextView) mArea.findViewById(R.id.icon_native_title)).getText().toString();
    }

    private boolean has(int id) {
        return mArea.findViewById(id) != null;
    }

    @Test
    public void thresholdsPickTheAdId() {
        NativeAdLoader.mCreativeType = 7;
        ServerState.init(settings("[100, 100]", 60000));
        // The stub titles each ad "Ad " plus its id, so the title shows which id was used: [100,
        // 100] gives id-a and [0, 0] gives id-b.
        assertEquals("Ad id-a", loadTitle());
        ServerState.init(settings("[0, 0]", 60000));
        assertEquals("Ad id-b", loadTitle());
    }

    @Test
    public void aDueLoadTimeReplacesTheAd() {
        // An icon_time of 0 makes the next load due at once, so the first one-second check
        // replaces the ad.
        ServerState.init(settings("[30, 100]", 0));
        AdsApi.showIconAd(mActivity, mArea);
        idle(0);
        View old = mArea.getChildAt(0);
        idle(1);
        assertNotSame(old, mArea.getChildAt(0));
        old.performClick(); // destroyed: reports no click
        idle(2);
        assertTrue(NativeIconAd.isAdReady());
    }

    @Test
    public void failedLoadsRetryTenSecondsLaterSixTimesInARow() {
        NativeAdLoader.mFailCode = 3;
        load();
        // Fail code 3 makes every load fail, and each failure schedules a retry 10 seconds later.
        assertLoadIn(10000);
        for (int i = 0; i < 5; i++) {
            load();
        }
        // After six failures in a row the seventh schedules no retry. A success resets the count,
        // so the next failure schedules one again.
        AdsApi.mLoadIconAdTime = -1;
        load();
        assertEquals(-1, AdsApi.mLoadIconAdTime);
        NativeAdLoader.mFailCode = 0;
        load();
        NativeAdLoader.mFailCode = 3;
        load();
        assertLoadIn(10000);
    }

    @Test
    public void closeAndAdClickEmptyTheAreaASecondLater() {
        // Round 0 clicks the close button and round 1 clicks the ad itself.
        for (int i = 0; i < 2; i++) {
            AdsApi.showIconAd(mActivity, mArea);
            idle(0);
            (i == 0 ? mArea.findViewById(R.id.icon_native_adclose) : mArea.getChildAt(0)).performClick();
            // The ad is still ready until the one-second delay runs.
            assertTrue(NativeIconAd.isAdReady());
            idle(1);
            assertEquals(0, mArea.getChildCount());
            assertFalse(NativeIconAd.isAdReady());
            assertEquals(-1, AdsApi.mLoadIconAdTime);
        }
    }

    @Test
    public void noAdIdOrAuditModeRequestsNothing() {
        // Three cases: icon_state missing, an empty id list, and audit set to true.
        String[] states = {"{\"icon_ids\": [\"id-a\"]}", "{\"icon_state\": true, \"icon_ids\": []}",
                settings("[30, 100]", 60000).replace("{", "{\"audit\": true, ")};
        for (String state : states) {
            ServerState.init(state);
            AdsApi.showIconAd(mActivity, mArea);
            idle(1);
            assertEquals(0, mArea.getChildCount());
        }
    }
}
