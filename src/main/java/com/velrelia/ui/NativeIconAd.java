/*
 * Loads a native ad from one of several ad loaders and shows it inside a FrameLayout supplied by
 * the caller. The loader is picked at random using server-supplied percentage thresholds.
 * loadNativeAd stores the activity and container, builds one loader per server icon id on the
 * first call, picks a loader and starts a request. The shared load listener keeps the newest
 * NativeAd and then builds a view chosen by creative type, with a sized close button. The class
 * never reloads by itself: it writes the next wanted load time into AdsApi.mLoadIconAdTime, which
 * is the server refresh interval after a load, 10 seconds after a failure, and -1 after a click or
 * close. All state is static, so one ad slot is shared across the process.
 */
package com.velrelia.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.VideoConfiguration;
import com.huawei.hms.ads.nativead.NativeAd;
import com.huawei.hms.ads.nativead.NativeAdConfiguration;
import com.huawei.hms.ads.nativead.NativeAdLoader;
import com.velrelia.huaweisdk.R;
import com.velrelia.sdk.AdsApi;
import com.velrelia.sdk.JYSDK;
import com.velrelia.sdk.ServerState;

import java.util.ArrayList;
import java.util.Random;

public class NativeIconAd {
    private static final String TAG = "NativeIconAd";
    /**
     * Overwritten by each load or show; the load listener shows the new ad in whichever activity
     * was stored last.
     */
    private static Activity mActivity = null;
    public static int loadFailTimes = 0;//加载图标失败次数
    /**
     * The ad currently held. A new load destroys it before replacing it, and destroy() clears it.
     */
    private static NativeAd mNativeAd = null;
    private static NativeAdLoader.Builder mNativeBuilder;
    /**
     * The loader picked for the current request.
     */
    private static NativeAdLoader mNativeAdLoader;
    public static float mHeightScale = 6.0f;
    private static FrameLayout mShowArea;
    /**
     * Built once, one loader per id and in the same order as ServerState.getIconIds, so an index
     * here lines up with an index in the server percents.
     */
    private static ArrayList<NativeAdLoader> mLoaders;
    private static int mNativeIndex = -1;
    private static boolean mbPortrait = true;

    /**
     * Reports only whether an ad is held, not whether it is on screen.
     */
    public static boolean isAdReady(){
        if(mNativeAd == null){
            Log.i(AdsApi.TAG,"NativeIconAd isAdReady false: null");
            return false;
        }
        return true;
    }
    public static void loadNativeAd(Activity activity,FrameLayout showLay){
        if (!NativeIconAd.hasNativeId()) {
            return;
        }
        mActivity = activity;
        mShowArea = showLay;
        NativeIconAd.initNativeAd(mActivity);
        // Cleared before picking so that a skipped pick sends no request and does not reuse the
        // previous loader.
        mNativeAdLoader = null;
        randNative();
        if(mNativeAdLoader != null)
            mNativeAdLoader.loadAd(new AdParam.Builder().build());
    }
    public static void initNativeAd(Activity activity){
        if (!NativeIconAd.hasNativeId()) {
            return;
        }
        // Because this list is static and never reset here, loaders are built once per process
        // with the ids and activity of the first call.
        if(mLoaders != null){
            return;
        }
        //广告组件是否在静音模式下启动播放
        VideoConfiguration videoConfiguration = new VideoConfiguration.Builder()
                .setStartMuted(true)
                .build();
        //创建广告配置参数
        NativeAdConfiguration adConfiguration = new NativeAdConfiguration.Builder()
                // 设置广告选择标识（Choices）的展示位置
                .setChoicesPosition(2)
                //设置本广告加载器是否支持同时加载多张图片，目前效果展示暂时只针对三图样式广告生效
                .setRequestMultiImages(true)
                //设置本广告加载器期望获取的视频广告播放组件配置
                .setVideoConfiguration(videoConfiguration)
                .build();
        mActivity = activity;
        mLoaders = new ArrayList<NativeAdLoader>();

        // hasNativeId has just checked this array, so it is non-null with at least one id.
        String[] ids = ServerState.getIconIds();
        for (int i =0;i<ids.length;i++) {
            NativeAdLoader.Builder builder;
            //第一步：手动构造一个“NativeAdLoader.Builder”构造器对象
            builder = new NativeAdLoader.Builder(activity,ids[i]);
//返回（NativeAd）的监听接口
            builder.setNativeAdLoadedListener(mAdLoadListener);
            // Every loader shares the same muted-video configuration.
            builder.setNativeAdOptions(adConfiguration);
//设置广告加载器监听器
            builder.setAdListener(mAdShowListener);
//第三步：调用builder的build方法构造加载器
            NativeAdLoader nativeAdLoader = builder.build();
            mLoaders.add(nativeAdLoader);
        }

    }
    /**
     * One event listener is shared by all loaders, so failures from any id count toward the same
     * retry limit.
     */
    static final AdListener mAdShowListener = new AdListener(){
        @Override
        public void onAdImpression() {
            Log.i(AdsApi.TAG, "nativeIconAd onAdImpression");
            loadFailTimes = 0;
        }
        /**
         * 广告加载失败。
         * @param i 广告加载失败时的错误码。
         */
        @Override
        public void onAdFailed(int i) {
            Log.i(AdsApi.TAG, "nativeIconAd onAdFailed = "+i);
            // Failures are counted up from 0 to 5, and each of those schedules a retry, so at most
            // six retries run in a row. After that the last scheduled time is left as it is, until
            // an impression or a successful load resets the count.
            if(loadFailTimes >= 6){
                return;
            }
            delayLoadNativeIconAd(10*1000);
            loadFailTimes ++;
        }

        /**
         * 广告关闭。
         */
        @Override
        public void onAdClosed() {
            Log.i(AdsApi.TAG, "nativeIconAd onAdClosed");
        }

        /**
         * 广告被点击。
         */
        @Override
        public void onAdClicked() {
            Log.i(AdsApi.TAG, "nativeIconAd onAdClicked");
            // Waits one second on the main thread and then tears the ad down fully, which also
            // clears the load time.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    destroy(true);
                }
            },1000);
        }
    };
    static final NativeAd.NativeAdLoadedListener mAdLoadListener = new NativeAd.NativeAdLoadedListener() {

        @Override
        public void onNativeAdLoaded(NativeAd nativeAd) {
            Log.i(AdsApi.TAG, "nativeIconAd onNativeAdLoaded");
            // The previous ad is destroyed first, so at most one NativeAd is held at a time.
            if (mNativeAd != null) {
                mNativeAd.destroy();
            }
            mNativeAd = nativeAd;
            loadFailTimes = 0;
            showNativeAd(mActivity);
        }

    };
    private static void showNativeAd(Activity activity){
        if(mNativeAd == null)
            return;
        //广告加载成功 开始显示广告
        delayLoadNativeIconAd(getRefreshTime());
        mActivity = activity;
        // Clears any earlier ad so the container holds only this one.
        mShowArea.removeAllViews();
        View adView = createNativeView(activity,mNativeAd,mShowArea);
        if(adView != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            mShowArea.addView(adView,params);
            //更新关闭按钮位置
            View closeButton = mShowArea.findViewById(R.id.icon_native_adclose);
            initCloseSize(activity,closeButton);
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            destroy(true);
                        }
                    },1000);
                }
            });
        }
    }
    /**
     * Converts the server close size from dp to pixels; for example, a size of 20 at density 3.0
     * gives a square button of 60 px.
     */
    private static void initCloseSize(Activity activity,View closeButton){
        WindowManager manager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics display = new DisplayMetrics();
        if(manager != null){
            manager.getDefaultDisplay().getMetrics(display);
        }
        float density = display.density;
        int closesize = ServerState.getBannerCloseSize();
        ViewGroup.LayoutParams layoutParams = closeButton.getLayoutParams();
        layoutParams.width = layoutParams.height  = (int) (closesize * density);
        closeButton.setLayoutParams(layoutParams);
    }
    private static View createNativeView(Activity activity,NativeAd nativeAd,ViewGroup iconArea){
        int typeAd = nativeAd.getCreativeType();
        Log.i(AdsApi.TAG, "nativeIconAd createType: "+typeAd);
        // 按广告素材类型选择布局
        switch (typeAd) {
            case 7:
            case 107:{
                return NativeIconViewFactory.createSmallImageAdView(nativeAd, iconArea);
            }
            case 3:
            case 6:{
                return NativeIconViewFactory.createMediumAdView(nativeAd,iconArea);
            }
            case 8:
            case 108:{
                return NativeIconViewFactory.createThreeImagesAdView(nativeAd, iconArea);
            }
            case 103:
            case 106:{
                return NativeIconViewFactory.createAppDownloadButtonAdView(nativeAd, iconArea);
            }
            case 2:
            case 102:{
                return NativeIconViewFactory.createImageOnlyAdView(nativeAd, iconArea);
            }

            default:{
                return NativeIconViewFactory.createImageOnlyAdView(nativeAd, iconArea);
            }
        }
    }
    /**
     * With bComplete true, the pending load time is also set to -1; with false, the scheduled
     * refresh would be kept. Every caller here passes true.
     */
    private static void destroy(boolean bComplete){
        if(mShowArea != null) {
            mShowArea.removeAllViews();
        }
        if(bComplete){
            AdsApi.mLoadIconAdTime = -1;//完全销毁才把加载时间清零
        }
        if (mNativeAd != null) {
            mNativeAd.destroy();
            mNativeAd = null;
        }
    }
    /**
     * The value is added to the current time in milliseconds, so a value of 30000 sets the next
     * load 30 s after a successful load.
     */
    private static long getRefreshTime(){
        return ServerState.getIconTime();
    }
    /**
     * 加载原生广告
     * @param loadDly 延时加载时间
     */
    private static void delayLoadNativeIconAd(long loadDly){
        // For example, a failure at time T with a delay of 10*1000 sets the next load time to
        // T+10000.
        AdsApi.mLoadIconAdTime = System.currentTimeMillis() + loadDly;
    }
    public static boolean hasNativeId() {
        // A request needs both the server icon switch to be on and at least one id.
        if(!ServerState.getIconState()){
            return false;
        }
        String[] ids = ServerState.getIconIds();
        if (ids == null || ids.length <=0){
            return false;
        }

        return true;
    }
    private static void randNative() {
        // In audit mode no loader is picked, so mNativeAdLoader stays null and loadNativeAd sends
        // nothing.
        if(JYSDK.isAudit()){
            return;
        }
        if(!hasNativeId()){
            return;
        }
        int rand = -1;
        try {
            Random random = new Random();// 定义随机类
            // The percents are read as rising cumulative thresholds, and the first index whose
            // threshold is above the roll wins. For example, with {30,100}, a roll of 12 picks 0
            // and a roll of 57 picks 1. With {30,60} and a roll of 80, rand stays -1.
            int result = random.nextInt(100);
            int[] percents = ServerState.getIconPercents();
            for(int i = 0; i < percents.length; ++i) {
                if (result < percents[i]) {
                    rand = i;
                    break;
                }
            }
            //随机选择平台
            int len = mLoaders.size();
            if(len == 0){
                return;
            }
            // A roll that matched no threshold, or an index past the end of the loader list, falls
            // back to the last loader.
            if(rand < 0||rand >= len) {
                rand = len - 1;
            }
            mNativeAdLoader = mLoaders.get(rand);
            mNativeIndex = rand;
        } catch(Exception e) {
        }
    }

}
