package com.bririlin.dietplan.network;

import android.content.Context;

import com.bririlin.dietplan.R;
import com.bririlin.dietplan.ads.AdsFull;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.http.GET;
import rx.Observable;

/**
 * Retrofit 1 client for the hub list and the house ads, on the app's server.
 */
public class NetAds {

    private Ads service;

    public NetAds(Context context) {
        service = new RestAdapter.Builder()
                .setEndpoint(context.getResources().getString(R.string.app_base_url))
                .build()
                .create(Ads.class);
    }

    public Observable<ImageList> fetchImages() {
        return service.fetchImages();
    }

    /**
     * The callback runs on the main thread. A server without house ads answers 404.
     */
    public void fetchAds(Callback<AdsFull> callback) {
        service.fetchAds(callback);
    }

    public interface Ads {
        @GET("/ads/api/hub")
        Observable<ImageList> fetchImages();

        @GET("/ads/api/house")
        void fetchAds(Callback<AdsFull> callback);
    }
}
