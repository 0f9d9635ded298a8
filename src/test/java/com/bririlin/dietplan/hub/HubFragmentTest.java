/*
 * Robolectric tests that open fragment position 5 of TopActivity and check the hub list that the
 * stub server fills, the HubBrowser activity a card tap starts, and the error view with its retry
 * button. A fresh TopActivity is set up before each test, and the shown helper polls until a view
 * is visible, because the hub loads asynchronously. The error test moves the stub server through
 * three states: stopped, then serving an empty JSON object, then serving StubServer.DATA. The same
 * error view therefore goes from the network-error title to the server-error title, and then to
 * GONE.
 */
package com.bririlin.dietplan.hub;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.bririlin.dietplan.AppTestBase;
import com.bririlin.dietplan.HubBrowser;
import com.bririlin.dietplan.R;
import com.bririlin.dietplan.TopActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.nio.file.Files;
import java.nio.file.Path;

import stubserver.StubServer;
import tr.xip.errorview.ErrorView;

/** The hub screen (position 5) and its browser. */
public class HubFragmentTest extends AppTestBase {

    /**
     * Replaced before every test by openHub, so no view state carries over between tests.
     */
    private TopActivity top;

    @Before
    public void openHub() {
        top = Robolectric.setupActivity(TopActivity.class);
    }

    /** Waits until the view of the id is shown and gives it. */
    private View shown(final int id) throws Exception {
        // The view is looked up again on each poll because the fragment's layout may not exist
        // yet, so findViewById can give null before the view turns VISIBLE.
        waitFor(() -> top.findViewById(id) != null && top.findViewById(id).getVisibility() == View.VISIBLE);
        return top.findViewById(id);
    }

    @Test
    public void hubListsTheServersItemsAndATapOpensOne() throws Exception {
        top.setFragment(5);
        final RecyclerView list = (RecyclerView) shown(R.id.card_recycler_view);
        // The list needs at least two bound children before child 1 can be read; the adapter count
        // alone does not mean the rows are laid out.
        waitFor(() -> list.getChildCount() > 1);
        assertEquals(3, list.getAdapter().getItemCount());
        View card = list.getChildAt(1);
        assertEquals("Five greens a day", ((TextView) card.findViewById(R.id.tv_hub_card_title)).getText());

        card.performClick();
        // Robolectric records the click's Intent without launching anything, so HubBrowser is
        // built by hand from that Intent.
        Intent intent = shadowOf(top).getNextStartedActivity();
        assertEquals("http://localhost:8377/img/hub_greens.png", intent.getStringExtra("link"));
        HubBrowser browser = Robolectric.buildActivity(HubBrowser.class, intent).setup().get();
        assertEquals("Five greens a day", browser.getSupportActionBar().getTitle());
        assertEquals("http://localhost:8377/img/hub_greens.png",
                shadowOf((WebView) browser.findViewById(R.id.wv_hub_browser)).getLastLoadedUrl());
    }

    @Test
    public void errorViewTellsWhatFailedAndRetryFetchesAgain() throws Exception {
        // With the server down, the fetch fails at the network level, which gives the
        // error_network title.
        StubServer.stop();
        top.setFragment(5);
        ErrorView error = (ErrorView) shown(R.id.hub_error_view);
        assertEquals(top.getString(R.string.error_network), error.getTitle());

        // The temp file holds "{}" and is deleted right after loadData, before the retry, so the
        // stub must keep what it read at load time.
        Path noHub = Files.createTempFile("nohub", ".json");
        Files.write(noHub, "{}".getBytes());
        StubServer.start(StubServer.DEFAULT_PORT);
        StubServer.loadData(noHub.toString());
        Files.delete(noHub);
        error.findViewById(R.id.error_retry).performClick();
        // A reachable server that answers an empty object gives the error_server title rather than
        // the network one.
        waitFor(() -> top.getString(R.string.error_server).equals(error.getTitle()));

        StubServer.loadData(StubServer.DATA);
        error.findViewById(R.id.error_retry).performClick();
        // With the full data back, a retry shows the list and hides the error view.
        shown(R.id.card_recycler_view);
        assertEquals(View.GONE, error.getVisibility());
    }
}
