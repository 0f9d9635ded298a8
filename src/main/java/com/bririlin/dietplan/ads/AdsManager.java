package com.bririlin.dietplan.ads;

import android.content.Context;

import com.bririlin.dietplan.network.NetAds;
import com.bririlin.dietplan.network.NetCallback;
import com.bririlin.dietplan.persistence.Persistence;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Process-wide holder of the house ads fetched from the server. Before a fetch, or after a failed
 * one, there are no ads.
 */
public class AdsManager {

    private static AdsManager instance = null;
    private Context mContext;
    private NetAds mApi;
    private AdsFull adsFull;

    private AdsManager(Context context) {
        mContext = context;
        mApi = new NetAds(context);
    }

    /**
     * Only the first call's context is kept.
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
     * The full ad is shown at most once a day: true only when one was fetched and the last ads day
     * is not today, which then becomes the last ads day.
     */
    public boolean isFullAds() {
        int today = Integer.parseInt(new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()));
        Persistence persistence = Persistence.getInstance(mContext);
        if (adsFull == null || persistence.getLastAds() == today)
            return false;
        persistence.setLastAds(today);
        return true;
    }

    public boolean isWorkoutAds() {
        return adsFull != null && adsFull.isWorkout();
    }

    public AdsFull getAdsFull() {
        return adsFull;
    }
}
