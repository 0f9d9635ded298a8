/*
 * Shows a list of hub items fetched from the network and opens a tapped item in the browser
 * screen. onCreateView binds the views, creates the API client and starts a fetch that runs on a
 * new thread and reports to the observer on the main thread. The observer fills the adapter with
 * each result and swaps the progress bar for the list on completion. On failure it shows an error
 * view whose retry starts the fetch again. The click listener reads from the same list the adapter
 * was last given, and onDestroyView ends the subscription.
 */
package com.bririlin.dietplan.hub;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bririlin.dietplan.AnalyticsDasi;
import com.bririlin.dietplan.HubBrowser;
import com.bririlin.dietplan.R;
import com.bririlin.dietplan.TopActivity;
import com.bririlin.dietplan.network.Image;
import com.bririlin.dietplan.network.ImageList;
import com.bririlin.dietplan.network.NetAds;
import com.bririlin.dietplan.persistence.Persistence;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;

import retrofit.RetrofitError;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import tr.xip.errorview.ErrorView;

public class HubFragment extends Fragment {

    private View rootView;
    private HubAdapter mAdapter;
    @Bind(R.id.card_recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.hub_progress_view)
    ProgressBar mImagesProgress;
    @Bind(R.id.hub_error_view)
    ErrorView mImagesErrorView;
    private RecyclerView.LayoutManager mLayoutManager;
    private ArrayList<Image> mImages;
    /**
     * This holds the same list as mImages after each result; the click listener maps row positions
     * into it.
     */
    private ArrayList<Image> mCurrentImages;
    private NetAds mApi;
    /**
     * This must be non-null by onDestroyView; showHub, reached from onCreateView, sets it.
     */
    private Subscription mSubscription;
    private Persistence pref;


    public HubFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.activity_hub, container, false);

        // Initialize ButterKnife bindings
        ButterKnife.bind(this, rootView);

        mApi = new NetAds(getActivity().getApplicationContext());
        // ButterKnife.bind must come first, because initHub uses the bound views and its fetch
        // reports to them.
        initHub();
        setTitle();

        // Use the network error icon for the error view
        mImagesErrorView.setImage(R.drawable.ic_error_network);

        return rootView;
    }

    private void initHub() {
        // improve performance
        mRecyclerView.setHasFixedSize(true);

        // layout: linear layout
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);

        // define an adapter
        mAdapter = new HubAdapter();
        // The listener is set before the adapter is attached, so no row can be tapped without it.
        mAdapter.setOnItemClickListener(hubItemClickListener);
        mRecyclerView.setAdapter(mAdapter);

        showHub();
    }


    /**
     * This runs for the first load and for every retry, and each call replaces mSubscription with
     * the new fetch.
     */
    private void showHub() {
        // Show loader and hide main content and error view
        mImagesProgress.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
        mImagesErrorView.setVisibility(View.GONE);

        // Asynchronously fetch latest hubs
        mSubscription = mApi.fetchImages()
                .cache()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }


    @Override
    public void onDestroyView() {
        // A fetch still running is dropped with the views it would fill; onCreateView starts anew.
        mSubscription.unsubscribe();
        super.onDestroyView();
    }

    /**
     * Opens the selected hub item in the browser screen and tracks the click.
     */
    private OnItemClickListener hubItemClickListener = new OnItemClickListener() {

        @Override
        public void onClick(View v, int position) {
            // The position indexes the list last passed to updateAdapter, which is the list the
            // adapter shows, so rows and items match.
            Image selectedImage = mCurrentImages.get(position);
            Intent hubIntent = new Intent(getActivity(), HubBrowser.class);
            // The browser screen has to read these two extras under exactly these keys.
            hubIntent.putExtra("link",selectedImage.getLink());
            hubIntent.putExtra("title",selectedImage.getTitle());
            startActivity(hubIntent);
            // This must follow startActivity to replace the default transition for that launch.
            getActivity().overridePendingTransition(R.anim.slide_up,R.anim.no_change);
            trackingCast(selectedImage.getId());
        }
    };

    private void trackingCast(String id) {
        Tracker tracker = ((AnalyticsDasi) getActivity().getApplication()).getTracker();
        // Each tap sends one event labelled with the item's id, so clicks can be counted per item.
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory("Cast")
                .setAction("Click")
                .setLabel(id)
                .build());
    }

    /**
     * Observer to listen for results of our data retrieval.
     */
    private Observer<ImageList> observer = new Observer<ImageList>() {
        @Override
        public void onNext(ImageList images) {
            Log.e("observeer", "OnNext");
            // Each result replaces the whole list rather than adding to it.
            mImages = images.getData();
            updateAdapter(mImages);
        }

        @Override
        public void onCompleted() {
            Log.e("observeer", "OnCompleted");
            // The list becomes visible only here, once the stream completes; an error skips this
            // step and leaves the list hidden.
            mImagesProgress.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            mImagesErrorView.setVisibility(View.GONE);
        }

        @Override
        public void onError(Throwable error) {
            Log.e("observeer", "OnError:" + error.getMessage());

            // Only Retrofit errors choose a message; any other throwable keeps whatever title and
            // subtitle the view already shows.
            if (error instanceof RetrofitError) {
                RetrofitError e = (RetrofitError) error;
                Log.e("Error", e.getKind().toString());
                // NETWORK means no response was received and HTTP means the server returned an
                // error status; every other kind falls to the generic message.
                if (e.getKind() == RetrofitError.Kind.NETWORK) {
                    mImagesErrorView.setTitle(R.string.error_network);
                    mImagesErrorView.setSubtitle(R.string.error_network_subtitle);
                } else if (e.getKind() == RetrofitError.Kind.HTTP) {
                    mImagesErrorView.setTitle(R.string.error_server);
                    mImagesErrorView.setSubtitle(R.string.error_server_subtitle);
                } else {
                    mImagesErrorView.setTitle(R.string.error_uncommon);
                    mImagesErrorView.setSubtitle(R.string.error_uncommon_subtitle);
                }
            }

            // Show error view
            mImagesProgress.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.GONE);
            mImagesErrorView.setVisibility(View.VISIBLE);


            // Fetch again when the user asks to retry
            mImagesErrorView.setOnRetryListener(new ErrorView.RetryListener() {
                @Override
                public void onRetry() {
                    showHub();
                }
            });
        }
    };

    private void updateAdapter(ArrayList<Image> images) {
        mCurrentImages = images;
        // Set data
        mAdapter.updateData(mCurrentImages);
        // Scroll adapter to first position
        mRecyclerView.scrollToPosition(0);
    }

    private void initAds(View view) {
        AdView adView = (AdView) view.findViewById(R.id.ad_settings);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);
    }

    private void initTracker() {
        Tracker t = ((AnalyticsDasi) getActivity().getApplication()).getTracker();
        t.setScreenName("Dasi Hub");
        t.send(new HitBuilders.ScreenViewBuilder().build());
    }


    private void setTitle() {
        TopActivity activity = (TopActivity) getActivity();
        // The title is the sixth entry of the menu array, and the host must be a TopActivity or
        // this cast throws.
        activity.setActionBarTitle(getResources().getStringArray(R.array.menu_l1)[5]);
    }

    private void tracking(int hour, int minute) {
        Tracker tracker = ((AnalyticsDasi) getActivity().getApplication()).getTracker();
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory("Program")
                .setAction("Alarm Setting")
                .setLabel("On")
                .build());
    }
}
