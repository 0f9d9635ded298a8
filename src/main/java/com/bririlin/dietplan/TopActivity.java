/*
 * Runs the app's fullscreen main screen: a navigation drawer lists menu entries, and a container
 * shows one fragment at a time. Menu picks, the header account button and moveNext/moveBack all go
 * through setFragment. It maps a position 0–6 to a fragment, pushes it on the back stack under its
 * class name and records the position in mPrevFragment. A back-stack listener derives that
 * position again from the top entry's name, and onBackPressed combines it with wizardMode to
 * decide when to finish. Each start also schedules a check that shows either a rating prompt or a
 * full-screen ad, based on a stored creation count.
 */
package com.bririlin.dietplan;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.balysv.materialmenu.MaterialMenuDrawable;
import com.balysv.materialmenu.MaterialMenuView;
import com.bririlin.dietplan.account.AccountFragment;
import com.bririlin.dietplan.ads.AdsDialog;
import com.bririlin.dietplan.ads.AdsManager;
import com.bririlin.dietplan.bmi.BmiFragment;
import com.bririlin.dietplan.chart.RecordsFragment;
import com.bririlin.dietplan.daily.DailyProgramFragment;
import com.bririlin.dietplan.hub.HubFragment;
import com.bririlin.dietplan.network.NetApp;
import com.bririlin.dietplan.persistence.Persistence;
import com.bririlin.dietplan.program.select.ProgramSelectFragment;
import com.bririlin.dietplan.settings.SettingsFragment;
import com.bririlin.lib.robototextview.util.RobotoTypefaceManager;
import com.gc.materialdesign.widgets.Dialog;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.squareup.picasso.Picasso;

public class TopActivity extends ActionBarActivity implements OnClickListener, OnItemClickListener {

    private DrawerLayout drawerLayout;
    private MaterialMenuView materialMenu;
    private ListView mDrawerList;
    private Dialog rateDialog;
    private AdsDialog adsDialog;

    /**
     * Created in initValues. onStart posts the delayed rate/ads check on it, and onStop removes
     * everything still pending.
     */
    private Handler mHandler;

    @Bind(R.id.tv_menu_username)
    TextView tvUserName;
    @Bind(R.id.tv_menu_useremail)
    TextView tvUserEmail;
    @Bind(R.id.iv_menu_icon)
    ImageView ivProfile;

    /**
     * True only between the drawer's opened and closed callbacks. It decides whether the menu icon
     * closes or opens the drawer, and which direction the icon animation runs.
     */
    private boolean menuOpen = false;
    /**
     * Position of the fragment on screen, matching setFragment's switch (0–6), or -1 before any
     * has been shown. It is saved across recreation under KEY_PREV_FRAGMENT.
     */
    private int mPrevFragment = -1;
    private static final String KEY_PREV_FRAGMENT = "prevFragment";

    /**
     * Set while Settings or Records is showing. The menu icon then stays an arrow and acts as back
     * instead of toggling the drawer.
     */
    private boolean menuDisable = false;
    /**
     * Read from Persistence. It picks the first fragment (0 or 2) and the position at which back
     * finishes the activity.
     */
    private boolean wizardMode = false;
    /**
     * Shared singleton. initServiceLevel sets it before initDrawerMenu reads it to choose the menu
     * arrays.
     */
    private ServiceLevel level = ServiceLevel.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_top);
        // Must follow setContentView, because the header fields are found in the inflated layout.
        ButterKnife.bind(this);

        // The order matters. initValues sets wizardMode before initFragments reads it.
        // initServiceLevel sets the level before initDrawerMenu reads it. initDrawerMenu assigns
        // drawerLayout before setFragment, reached from initFragments, calls closeDrawers on it.
        initValues();
        initServiceLevel();
        initCustomActionBar();
        initDrawerMenu();
        initFragments(savedInstanceState);
        initAccessCount();
        initTracker();
        initNetwork();
    }

    private void initNetwork() {
        // Copies the stored access token into the shared NetApp instance on every creation.
        NetApp app = NetApp.getInstance(getApplicationContext());
        app.setAccessToken(Persistence.getInstance(getApplicationContext()).getAccessToken());
    }

    /**
     * Adds one to the stored count on each onCreate, including recreation after rotation.
     * checkNopenRateDialog reads this count.
     */
    private void initAccessCount() {
        Persistence p = Persistence.getInstance(this);
        p.setAccessCount(p.getAccessCount() + 1);
    }

    private void initValues() {
        wizardMode = Persistence.getInstance(getApplicationContext()).isWizardMode();
        mHandler = new Handler();
    }

    private void initServiceLevel() {
        // Either test is enough. For example, a locale with language ko and country US still gets
        // L1.
        String country = getResources().getConfiguration().locale.getCountry();
        String lang = getResources().getConfiguration().locale.getLanguage();

        // Korean locale gets level 1, everything else level 2
        if (country.equalsIgnoreCase("KR") || lang.equalsIgnoreCase("ko")) {
            Log.e("Service Level", "L1");
            level.setServiceLevel(ServiceLevel.SERVICE_L1);
        } else {
            Log.e("Service Level", "L2");
            level.setServiceLevel(ServiceLevel.SERVICE_L2);
        }
    }

    /**
     * On restore the fragment manager brings back the previous fragments, so none are added and
     * the saved position is taken back.
     */
    private void initFragments(Bundle savedInstanceState) {
        // Without the container view, nothing is added and mPrevFragment stays -1.
        if (findViewById(R.id.fragment_container) != null) {
            if (savedInstanceState != null) {
                mPrevFragment = savedInstanceState.getInt(KEY_PREV_FRAGMENT, -1);
            } else if (wizardMode) {
                // Wizard mode starts at position 0 (BmiFragment); otherwise the start is position
                // 2 (DailyProgramFragment).
                setFragment(0);
            } else {
                setFragment(2);
            }
        }

        // Runs after every back-stack change, including pops from super.onBackPressed, so
        // mPrevFragment follows whichever fragment is now on top.
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                // Entry names are full class names set by setFragment, so a substring match
                // identifies the fragment.
                String fg = getActiveFragment();

                // Tests run in this order and the first match wins. A name matching none of them
                // leaves mPrevFragment unchanged.
                if (fg.contains("Bmi")) {
                    mPrevFragment = 0;
                } else if (fg.contains("Select")) {
                    mPrevFragment = 1;
                } else if (fg.contains("Daily")) {
                    mPrevFragment = 2;
                } else if (fg.contains("Settings")) {
                    mPrevFragment = 3;
                } else if (fg.contains("Records")) {
                    mPrevFragment = 4;
                } else if (fg.contains("Hub")) {
                    mPrevFragment = 5;
                } else if (fg.contains("Account")) {
                    mPrevFragment = 6;
                }
            }
        });
    }

    /**
     * Returns the name of the newest back-stack entry, or null when the stack is empty.
     * setFragment always names entries with the fragment's full class name.
     */
    public String getActiveFragment() {
        return getSupportFragmentManager().getBackStackEntryCount() == 0 ? null : getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount() - 1).getName();
    }

    /**
     * Swaps the default action-bar contents for the action_bar layout, whose menu icon reports
     * clicks to onClick. setActionBarTitle depends on this custom view being in place.
     */
    private void initCustomActionBar() {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(false);
        actionBar.setDefaultDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setCustomView(R.layout.action_bar);

        materialMenu = (MaterialMenuView) actionBar.getCustomView().findViewById(R.id.action_bar_menu);
        materialMenu.setOnClickListener(this);
        materialMenu.setColor(getResources().getColor(R.color.white));

        // The custom view's parent is a Toolbar; zero content insets let the custom layout span
        // its full width.
        Toolbar parent = (Toolbar) actionBar.getCustomView().getParent();
        parent.setContentInsetsAbsolute(0, 0);

        int targetOverlayRID;

        // On API 18 the content overlay shadow is applied manually
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN_MR2) {
            View content = findViewById(android.R.id.content);
            if (content instanceof FrameLayout) {
                TypedValue value = new TypedValue();
                // If the theme lacks the attribute, resolveAttribute returns false. A zero
                // resource id means there is no drawable. Either case leaves the foreground unset.
                if (getTheme().resolveAttribute(android.R.attr.windowContentOverlay, value, true)) {
                    targetOverlayRID = value.resourceId;
                    if (targetOverlayRID != 0) {
                        Drawable d = getResources().getDrawable(targetOverlayRID);
                        FrameLayout frameLayout = (FrameLayout) content;
                        frameLayout.setForeground(d);
                    }
                }
            }
        }
    }

    /**
     * Fills the header from Persistence, builds the drawer list for the current service level, and
     * ties the menu icon's animation to the drawer's slide.
     */
    private void initDrawerMenu() {
        Persistence p = Persistence.getInstance(getApplicationContext());
        tvUserName.setText(p.getUserName());
        tvUserEmail.setText(p.getUserEmail());
        // Picasso loads only a non-empty picture value; otherwise ivProfile is left as it is.
        if (!p.getUserPicture().isEmpty()) {
            Picasso.with(getApplicationContext())
                    .load(p.getUserPicture())
                    .into(ivProfile);
        }

        mDrawerList = (ListView) findViewById(R.id.navdrawer_list);

        // The L1 arrays load first and are replaced for L2, with the first TypedArray recycled
        // before reassignment. The adapter keeps the final TypedArray and reads icons by the same
        // index as titles.
        String[] values = getResources().getStringArray(R.array.menu_l1);
        TypedArray icons = getResources().obtainTypedArray(R.array.menu_icon_l1);

        if (level.getServiceLevel() == ServiceLevel.SERVICE_L2) {
            values = getResources().getStringArray(R.array.menu_l2);
            icons.recycle();
            icons = getResources().obtainTypedArray(R.array.menu_icon_l2);
        }

        mDrawerList.setAdapter(new MenuAdapter(getApplicationContext(), values, icons));

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Black scrim with alpha 0x66, about 40% opacity over the content while the drawer is out.
        drawerLayout.setScrimColor(Color.parseColor("#66000000"));
        drawerLayout.setDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            // slideOffset runs from 0 to 1. While opening, the icon offset follows it from 0
            // toward 1. While closing from open, 2 - slideOffset moves the offset from 1 toward 2;
            // for example, slideOffset 0.25 gives 1.75. With menuDisable set, any drag simply
            // forces the ARROW state.
            public void onDrawerSlide(View drawerView, float slideOffset) {
                if (menuDisable) {
                    materialMenu.setState(MaterialMenuDrawable.IconState.ARROW);
                } else {
                    materialMenu.setTransformationOffset(MaterialMenuDrawable.AnimationState.BURGER_ARROW, menuOpen ? 2 - slideOffset : slideOffset);
                }
            }

            public void onDrawerOpened(View drawerView) {
                menuOpen = true;
            }

            public void onDrawerClosed(View drawerView) {
                menuOpen = false;
            }
        });
    }

    /**
     * One drawer row per title. Each row's position is passed straight to setFragment, so the
     * title and icon arrays must list entries in the order of setFragment's switch.
     */
    public class MenuAdapter extends BaseAdapter {
        private Context mContext;
        private String[] menutitles;
        TypedArray mIcons;

        public MenuAdapter(Context context, String[] menus, TypedArray icons) {
            this.mContext = context;
            this.menutitles = menus;
            this.mIcons = icons;
        }

        @Override
        public int getCount() {
            return menutitles.length;
        }

        @Override
        public Object getItem(int position) {
            return menutitles[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses convertView with its tagged holder when one is given; otherwise it inflates a row
         * and binds a new holder to it.
         */
        public View getView(final int position, View convertView, ViewGroup parent) {
            MenuHolder holder = null;

            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.item_menu, parent, false);

                holder = new MenuHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (MenuHolder) convertView.getTag();
            }

            // Set on every bind, so a recycled row opens the entry it now shows.
            convertView.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    setFragment(position);
                }
            });

            holder.title.setText((String) getItem(position));
            // getResourceId returns -1 when the entry at this index holds no resource.
            holder.icon.setImageResource(mIcons.getResourceId(position, -1));
            return convertView;
        }
    }

    /**
     * Holds a row's title and icon views so a reused row does not look them up again. The
     * constructor binds them from the row view.
     */
    static class MenuHolder {
        public MenuHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @Bind(R.id.tv_menu_title)
        TextView title;

        @Bind(R.id.iv_menu_icon)
        ImageView icon;
    }

    /**
     * Handles only the action-bar menu icon. It toggles the drawer normally, and acts as back
     * while menuDisable is set.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.action_bar_menu) {
            if (!menuDisable) {
                if (menuOpen) {
                    drawerLayout.closeDrawers();
                } else {
                    drawerLayout.openDrawer(Gravity.LEFT);
                }
            } else {
                onBackPressed();
            }
        }
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        setFragment(position);
    }

    /**
     * Shows the fragment for positions 0–6 in fragment_container and pushes it on the back stack
     * under its class name. A position equal to the current one only closes an open drawer. Any
     * other value outside 0–6 adds nothing and leaves mPrevFragment unchanged. Example: from
     * position 2, setFragment(3) shows SettingsFragment, sets menuDisable and sets mPrevFragment
     * to 3.
     */
    public void setFragment(int position) {
        Fragment fragment = null;

        if (mPrevFragment == position) {
            if (menuOpen) {
                drawerLayout.closeDrawers();
            }
        } else if (findViewById(R.id.fragment_container) != null) {
            drawerLayout.closeDrawers();

            switch (position) {
                case 0:
                    fragment = new BmiFragment();
                    break;
                case 1:
                    fragment = new ProgramSelectFragment();
                    break;
                case 2:
                    fragment = new DailyProgramFragment();
                    // Reloads wizardMode from Persistence, so onBackPressed uses the current value
                    // when deciding whether to finish.
                    checkMode();
                    break;
                case 3:
                    fragment = new SettingsFragment();
                    break;
                case 4:
                    fragment = new RecordsFragment();
                    break;
                case 5:
                    fragment = new HubFragment();
                    break;
                case 6:
                    fragment = new AccountFragment();
                    break;
                default:
                    break;
            }

            if (fragment != null) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

                // Settings and Records switch the menu icon into its back role; every other
                // fragment restores the drawer role.
                if (fragment instanceof SettingsFragment || fragment instanceof RecordsFragment) {
                    transaction.replace(R.id.fragment_container, fragment);
                    transaction.addToBackStack(fragment.getClass().getName());
                    menuDisable = true;
                } else {
                    transaction.replace(R.id.fragment_container, fragment);
                    transaction.addToBackStack(fragment.getClass().getName());
                    menuDisable = false;
                }

                transaction.commit();
                // Set right after commit; the back-stack listener sets the same value when the
                // transaction runs.
                mPrevFragment = position;
            }
        }
    }

    private void checkMode() {
        wizardMode = Persistence.getInstance(getApplicationContext()).isWizardMode();
    }

    /**
     * Steps one position down, doing nothing at 0 or -1. For example, from 2 it shows position 1
     * (ProgramSelectFragment).
     */
    public void moveBack() {
        if (mPrevFragment > 0) {
            Log.e("Fragment", "Back");
            setFragment(mPrevFragment - 1);
        }
    }

    /**
     * Only positions below 2 advance, so the furthest it reaches is 2; from -1 it goes to 0. At 2
     * or above it only logs.
     */
    public void moveNext() {
        if (mPrevFragment + 1 < 3) {
            Log.e("Fragment", "Next : " + mPrevFragment + "->" + (mPrevFragment + 1));
            setFragment(mPrevFragment + 1);
        } else {
            Log.e("Fragment", "Next fail: " + mPrevFragment);
        }
    }

    /**
     * Closes an open drawer first. Otherwise it restores the burger icon and the drawer role,
     * requests portrait, and then either finishes at the start fragment or pops the back stack.
     */
    public void onBackPressed() {
        if (menuOpen) {
            drawerLayout.closeDrawers();
        } else {
            menuDisable = false;

            if (!materialMenu.getState().equals(MaterialMenuDrawable.IconState.BURGER)) {
                materialMenu.setState(MaterialMenuDrawable.IconState.BURGER);
            }

            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            Log.e("Fragment", "Wizard Mode:" + (wizardMode ? "TRUE" : "FALSE"));

            if (wizardMode) {
                // The start fragment (0 in wizard mode, 2 otherwise) is itself on the back stack.
                // Finishing here keeps back from popping it and leaving the container empty.
                if (mPrevFragment == 0) {
                    finish();
                    return;
                }
            } else if (mPrevFragment == 2) {
                finish();
                return;
            }

            Log.e("Fragment", "Back Pressed");
            super.onBackPressed();
        }
    }

    /**
     * Writes to the actionbar_title view inside the custom action bar, so initCustomActionBar must
     * have run first.
     */
    public void setActionBarTitle(String title) {
        ActionBar actionBar = getSupportActionBar();
        TextView desc = (TextView) actionBar.getCustomView().findViewById(R.id.actionbar_title);
        desc.setText(title);
    }

    /**
     * The rate/ads check runs 100 ms after every start, so it repeats each time the activity
     * returns to the foreground.
     */
    @Override
    protected void onStart() {
        super.onStart();
        GoogleAnalytics.getInstance(this).reportActivityStart(this);

        mHandler.postDelayed(new Runnable() {
            public void run() {
                checkNopenRateDialog();
            }
        }, 100L);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // A check still waiting would show its dialog on a stopped screen; onStart posts it again.
        mHandler.removeCallbacksAndMessages(null);
        // Only the rating prompt is dismissed here; the ads dialog is dismissed in onDestroy.
        closeRateDialog();
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }

    /**
     * Counts 5 through 9 show the rating prompt; any other count shows the full-screen ad if
     * AdsManager reports full ads. The count grows only in onCreate. Accept sets it to 99, ending
     * the prompt. Later resets it to 0; for example, Later at count 7 means five more creations
     * before the prompt can return.
     */
    private void checkNopenRateDialog() {
        int accessCount = Persistence.getInstance(this).getAccessCount();

        if (accessCount >= 5 && accessCount < 10) {
            openRateDialog();
        } else {
            if (AdsManager.getInstance(getApplicationContext()).isFullAds()) {
                openAdsDialog();
            }
        }
    }

    public void openAdsDialog() {
        // The field keeps the latest dialog so onDestroy can dismiss it.
        adsDialog = new AdsDialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        adsDialog.show();
    }

    @Override
    protected void onDestroy() {
        if (adsDialog != null) {
            adsDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the current position for initFragments, because restored fragments come back
        // without any setFragment call.
        outState.putInt(KEY_PREV_FRAGMENT, mPrevFragment);
    }

    public void openRateDialog() {
        rateDialog = new Dialog(this, getResources().getString(R.string.tx_rate_title), getResources().getString(R.string.tx_rate_desc));
        rateDialog.setTextColor(getResources().getColor(R.color.theme));
        rateDialog.setTextTypeFace(RobotoTypefaceManager.obtainTypeface(this, 4));
        rateDialog.setButtonTypeFace(RobotoTypefaceManager.obtainTypeface(this, 4));

        rateDialog.setOnAcceptButtonClickListener(new OnClickListener() {
            public void onClick(View v) {
                openPlayStore();
                Persistence.getInstance(getApplicationContext()).setAccessCount(99);
            }
        });

        rateDialog.addCancelButton(getResources().getString(R.string.tx_later), new OnClickListener() {
            public void onClick(View v) {
                Persistence.getInstance(getApplicationContext()).setAccessCount(0);
            }
        });

        rateDialog.show();
        rateDialog.getButtonAccept().setText(getResources().getString(R.string.tx_rate));
    }

    private void closeRateDialog() {
        if (rateDialog != null) {
            rateDialog.dismiss();
        }
    }

    /**
     * Tries the market: scheme first. If starting that activity throws, it retries with the web
     * store address for the same package name.
     */
    public void openPlayStore() {
        Intent i = new Intent(android.content.Intent.ACTION_VIEW);
        i.setData(Uri.parse("market://details?id=" + getPackageName()));

        try {
            startActivity(i);
        } catch (Exception e) {
            i.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
            startActivity(i);
        }
    }

    /**
     * Requires the Application object to be an AnalyticsDasi; the cast fails otherwise.
     */
    private void initTracker() {
        Tracker tracker = ((AnalyticsDasi) getApplication()).getTracker();
        tracker.enableAdvertisingIdCollection(true);
        tracker.enableExceptionReporting(true);
    }

    /**
     * Logs each frame of the current thread's stack on its own line under the CALLSTACK tag.
     */
    public void printCallStack() {
        StackTraceElement[] stackElements = Thread.currentThread().getStackTrace();

        for (int i = 0; i < stackElements.length; i++) {
            Log.e("CALLSTACK", stackElements[i].toString());
        }
    }

    /**
     * Bound to the header's account button. It opens position 6 and sets the title even when
     * Account is already showing.
     */
    @OnClick(R.id.btn_menu_aacount)
    void showAccount() {
        setFragment(6);
        setActionBarTitle("Account");
    }
}
