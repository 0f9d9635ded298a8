package com.bririlin.dietplan.ads;

import android.content.Context;

import com.bririlin.dietplan.network.NetAds;
import com.bririlin.dietplan.network.NetCallback;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Process-wide holder of the house ads fetched from the server. Before a fetch, or after a failed
 * one, there are no ads.
 */
public class AdsManager {

    private static AdsManager instance = null;
    private NetAds mApi;
    private AdsFull adsFull;

    private AdsManager(Context context) {
        mApi = new NetAds(context);
    }

    /**
     * Only the first call's context is used.
     */
    public static AdsManager getInstance(Context context) {
        if (instance == null)
            instance = new AdsManager(context);
        return instance;
    }

    public void scheduleAds(final NetCallback callback) {
        mApi.fetchAds(new Callback<AdsFull>() {
            @Override
            public void success(AdsFull ads, Response response) {
                adsFull = ads;
                callback.onSuccess();
            }

            @Override
            public void failure(RetrofitError error) {
                adsFull = null;
                callback.onFail();
            }
        });
    }

    /**
     * True when a full ad was fetched. Its once-a-day rule is kept by AdsDialog, so the workout
     * guide's ad page still has the image after the launch ad.
     */
    public boolean isFullAds() {
        return adsFull != null;
    }

    public boolean isWorkoutAds() {
        return adsFull != null && adsFull.isWorkout();
    }

    public AdsFull getAdsFull() {
        return adsFull;
    }
}
