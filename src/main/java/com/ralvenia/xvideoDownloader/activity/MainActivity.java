/*
 * Runs the main screen: an in-app browser driven by a BrowserManager fragment kept under the tag
 * "BM", a search bar, shortcut tiles that load fixed sites, and ad slots picked from
 * SplashActivity's static adType and id fields. onCreate reads those static fields directly, so
 * SplashActivity must have filled them before this activity starts. The bottom navigation, the
 * click handler and back handling find, add and remove fragments by their tags ("Downloads",
 * "History", "Settings") while hiding or showing the browser. VDApp.instance.backListener is
 * shared state: when it is set it handles a root back press before the interstitial path, and the
 * home button clears it.
 */
package com.ralvenia.xvideoDownloader.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.AdSession;
import app.DownloadsFragment;
import app.ads.AdManager;
import app.ads.BannerAdListener;
import app.ads.FacebookAds;
import app.ads.FbNativeAdListener;
import app.browser.BrowserManager;
import app.browser.BrowserTab;

import app.listeners.InterstitialAdHandler;
import app.listeners.SearchTextWatcher;
import app.listeners.SettingsFragment;

import com.bumptech.glide.Glide;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ralvenia.xvideoDownloader.R;
import com.ralvenia.xvideoDownloader.VDApp;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;

public class MainActivity extends AppCompatActivity implements View.OnClickListener, TextView.OnEditorActionListener {
    /**
     * Returning true marks the tapped item as selected, and false leaves the selection as it was.
     * Home clears the search text, drops any Downloads or History fragment and shows the browser.
     * Downloads hides and pauses the browser and adds a Downloads fragment only if none with that
     * tag exists, so repeated taps do not stack copies. Settings only selects the item.
     */
    public BottomNavigationView.OnNavigationItemSelectedListener navigationListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_home:
                    adContainer.setVisibility(View.VISIBLE);
                    //Display Browser View
                    searchBar.getText().clear();
                    removeDownloads();
                    removeHistory();
                    browserManager.showBrowser();
                    return true;
                case R.id.navigation_downloads:
                    //Remove History
                    removeHistory();
                    //Hide Browser & Create Downloads
                    browserManager.hideBrowser();
                    browserManager.pauseBrowser();
                    adContainer.setVisibility(View.GONE);
                    if (fragmentManager.findFragmentByTag("Downloads") == null) {
                        fragmentManager.beginTransaction()
                                .add(R.id.container, new DownloadsFragment(), "Downloads")
                                .commit();
                    }
                    return true;

                case R.id.navigation_settings:
                    return true;
            }
            // Any other item id returns false, so the selection does not move.
            return false;
        }
    };

    /**
     * Static, so it is shared by every MainActivity instance in the process. It starts TRUE, and
     * within this class it is only ever set to FALSE, after the first back-press interstitial is
     * requested.
     */
    public static Boolean interstitialPending = Boolean.TRUE;

    public LinearLayout adContainer;
    public EditText searchBar;


    public FragmentManager fragmentManager;
    public BrowserManager browserManager;
    public BottomNavigationView bottomNav;
    public ImageView cancelButton;
    /**
     * Data URI of the launching intent, read once in onStart and then cleared.
     */
    public Uri launchUri;
    /**
     * Must be assigned before any permission result arrives, because onRequestPermissionsResult
     * calls it directly.
     */
    public ActivityCompat.OnRequestPermissionsResultCallback permissionHelper;

    /**
     * Opens the link in a custom tab pinned to the com.android.chrome package, with a tinted
     * toolbar. Any exception, such as no activity being able to handle the intent, is printed and
     * swallowed, so the tap then does nothing.
     */
    public void openInChrome(String link) {
        try {
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setToolbarColor(Color.parseColor("#66bb6a"));
            CustomTabsIntent customTabsIntent = builder.build();
            customTabsIntent.intent.setPackage("com.android.chrome");
            // The tab is launched from the application context rather than an activity, so
            // FLAG_ACTIVITY_NEW_TASK is needed to start it.
            customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            customTabsIntent.launchUrl(getApplicationContext(), Uri.parse(link));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Single-method hook for reacting to a back press.
     */
    public interface BackListener {
        void onBack();
    }

    /**
     * The outcome depends on which tagged fragments are present, and super.onBackPressed is never
     * called, so back never closes the activity from here. With Downloads or History present, the
     * final branch notifies the back listener, shows the browser and selects home. Selecting home
     * also runs navigationListener's home branch, which removes those fragments.
     */
    @Override
    public void onBackPressed() {
        //If neither Downloads nor History Page is on Top
        if (fragmentManager.findFragmentByTag("Downloads")==null && fragmentManager.findFragmentByTag("History")==null){
            // When Settings is open, the back listener is notified and the browser and the bottom
            // bar hidden by the settings button are restored.
            if (fragmentManager.findFragmentByTag("Settings")!=null){
            VDApp.instance.backListener.onBack();
            browserManager.showBrowser();
                bottomNav.setVisibility(View.VISIBLE);
            }else if (VDApp.instance.backListener != null) {
            VDApp.instance.backListener.onBack();
        } else if (interstitialPending){
                InterstitialAd interstitialAd;
                // A fbAdStatus of "true", in any letter case, uses the id from the remote config.
                // Any other value falls back to the id in string resources. The banner and native
                // ads in onCreate use the same rule.
                if (SplashActivity.fbAdStatus.equalsIgnoreCase("true")){
                    interstitialAd = new InterstitialAd(this, SplashActivity.fbInterId);
                }else {
                    interstitialAd = new InterstitialAd(this, getString(R.string.FB_Inter_ID));
                }
                InterstitialAdHandler interstitialAdListener = new InterstitialAdHandler(this,interstitialAd);
                interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
                // The flag is cleared as soon as the load is requested, not when the ad shows, so
                // a failed load still uses up the single chance. Every later root back press goes
                // to the Downloads branch below.
                interstitialPending = Boolean.FALSE;
        }
            else {
            Fragment fragment =new DownloadsFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // Uses a different tag than the navigation path ("DownloadsFragment" instead of
            // "Downloads"). The tag checks above do not find this instance; the back listener that
            // it registers closes it on the next back press.
            transaction.replace(R.id.container, fragment, DownloadsFragment.class.getSimpleName());
            // Adding the transaction to the back stack lets the fragment manager undo this
            // replace.
            transaction.addToBackStack(null);
            transaction.commit();

        }
        }
        else {
            //Display Browser View
            VDApp.instance.backListener.onBack();
            browserManager.showBrowser();
            bottomNav.setSelectedItemId(R.id.navigation_home);
        }
    }

    /**
     * One handler serves the cancel, search, home and settings buttons. Any other view id falls
     * through and nothing happens.
     */
    @Override
    public void onClick(final View view) {

        switch (view.getId()) {
            case R.id.btn_search_cancel:
                searchBar.getText().clear();
                break;

            case R.id.btn_search: {
                String searchQuery = searchBar.getText().toString();
                if (Patterns.WEB_URL.matcher(searchQuery).matches()) {
                    if (!searchQuery.startsWith("http"))
                        searchQuery = "http://" + searchQuery;
                } else {
                    searchQuery = "https://google.com/search?q=" + Uri.encode(searchQuery);
                }
                browserManager.loadUrl(searchQuery);
                break;
            }
            case R.id.btn_home:
                // Each press of home also requests an interstitial.
                loadAds(SplashActivity.adType);
                searchBar.getText().clear();

                //Close All Tabs
                if (!browserManager.tabs.isEmpty()) {
                    Iterator<BrowserTab> iterator = browserManager.tabs.iterator();
                    while (iterator.hasNext()) {
                        BrowserTab browserTab = iterator.next();
                        FragmentTransaction ft = browserManager.getFragmentManager().beginTransaction();
                        ft.remove(browserTab);
                        ft.commit();
                        iterator.remove();
                    }
                }

                //Load Home Page
                browserManager.loadHomePage();

                // With the listener cleared, the next root back press goes to the interstitial or
                // Downloads branch instead of to whoever registered it.
                VDApp.instance.backListener = null;
                break;

            case R.id.btn_settings:
                //Hide Browser & Create Settings
                if (fragmentManager.findFragmentByTag("Settings") == null) {
                    browserManager.hideBrowser();
                    browserManager.pauseBrowser();
                    bottomNav.setVisibility(View.GONE);
                    fragmentManager.beginTransaction()
                            .add(R.id.main_content, new SettingsFragment(), "Settings")
                            .commit();
                    adContainer.setVisibility(View.GONE);
                }
                break;



        }
    }

    /**
     * Removes the tagged fragment if one exists and does nothing otherwise. commit() is
     * asynchronous, so findFragmentByTag can still return the fragment until the transaction runs.
     */
    public final void removeDownloads() {
        Fragment downloadsFragment = fragmentManager.findFragmentByTag("Downloads");
        if (downloadsFragment != null) {
            fragmentManager.beginTransaction()
                    .remove(downloadsFragment)
                    .commit();
        }
    }
    /**
     * Works the same way as removeDownloads, for the "History" tag.
     */
    public final void removeHistory() {
        Fragment historyFragment = fragmentManager.findFragmentByTag("History");
        if (historyFragment != null) {
            fragmentManager.beginTransaction()
                    .remove(historyFragment)
                    .commit();
        }
    }

    /**
     * Builds the screen in this order: status bar colour, ads chosen by SplashActivity.adType, the
     * shared AdSession, the BrowserManager fragment, the clock text, then click and editor
     * listeners. An adType of 2 builds com.facebook.ads banner and native views here, and any
     * other value hands both to AdManager.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // setStatusBarColor exists only from API 21, so the call is guarded.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.setStatusBarColor(this.getResources().getColor(R.color.colorPrimary));
        }
        // Boolean.valueOf is true only for "true" in any letter case. A null or any other value
        // skips the start interstitial.
        if (Boolean.valueOf(SplashActivity.showFbInterOnStart)){
            loadAds(SplashActivity.adType);
        }
        //Initialize AD Section
        if (SplashActivity.adType==2){
            FacebookAds bannerManager = FacebookAds.getInstance();
            AdView bannerView;
            if (SplashActivity.fbAdStatus.equalsIgnoreCase("true")) {
                bannerView = new AdView(this, SplashActivity.fbBannerId, AdSize.BANNER_HEIGHT_50);
            } else {
                bannerView = new AdView(this, getString(R.string.FB_Banner_ID), AdSize.BANNER_HEIGHT_50);
            }
            RelativeLayout bannerContainer = findViewById(R.id.adViewContainer);
            // The banner container is made visible only on this path.
            bannerContainer.setVisibility(View.VISIBLE);
            bannerContainer.addView(bannerView);
            BannerAdListener bannerAdListener = new BannerAdListener(bannerManager, this);
            bannerView.loadAd(bannerView.buildLoadAdConfig().withAdListener(bannerAdListener).build());
        }else {
            AdManager.getInstance().loadBanner(this);
        }

        if (SplashActivity.adType==2){
            FacebookAds nativeManager = FacebookAds.getInstance();
            NativeAdLayout nativeAdLayout = findViewById(R.id.native_ad_container);
            // The native layout is likewise shown only when adType is 2.
            nativeAdLayout.setVisibility(View.VISIBLE);
            NativeAd nativeAd;
            if (SplashActivity.fbAdStatus.equalsIgnoreCase("true")) {
                nativeAd = new NativeAd(this, SplashActivity.fbNativeId);
            } else {
                nativeAd = new NativeAd(this, getString(R.string.FB_Native_ID));
            }
            FbNativeAdListener nativeAdListener = new FbNativeAdListener(nativeManager, this, nativeAd, nativeAdLayout);
            nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
        }else {
            AdManager.getInstance().loadNativeAd(this);
        }



        // AdSession is a process-wide instance created lazily here, and init runs again for each
        // new MainActivity.
        if (AdSession.instance == null) {
            AdSession.instance = new AdSession();
        }
        AdSession.instance.init(this);

        //Extract Intents
        launchUri = getIntent().getData();

        //Create References
        adContainer = findViewById(R.id.adView);
        // The ad view starts visible, and the Downloads and Settings paths hide it again.
        adContainer.setVisibility(View.VISIBLE);

        fragmentManager = getSupportFragmentManager();

        //Start Browser Fragment
        browserManager=(BrowserManager) fragmentManager.findFragmentByTag("BM");
        if (browserManager==null) {
            browserManager = new BrowserManager(this);
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(browserManager, "BM");
            transaction.commit();
        }
        // The clock and date are formatted once, when the screen is created, and are not refreshed
        // afterwards. "hh" gives 12-hour time to go with the AM/PM marker from "aa".
        final SimpleDateFormat formatterdate = new SimpleDateFormat("dd.MM.yyyy");
        final SimpleDateFormat formattertime = new SimpleDateFormat("hh:mm");
        final SimpleDateFormat formatterampm = new SimpleDateFormat("aa");
        final String formattedDate = formatterdate.format(new Date());
        final String formattedTime = formattertime.format(new Date());
        final String formattedampm = formatterampm.format(new Date());

        TextView time=findViewById(R.id.time);
        TextView ampm=findViewById(R.id.ampm);
        TextView date=findViewById(R.id.date);

        time.setText(formattedTime);
        ampm.setText(formattedampm);
        date.setText(formattedDate);

        //create reference of BottomNavigationView
        bottomNav = findViewById(R.id.nav_view);

        // Taps on the bottom bar now go to navigationListener.
        bottomNav.setOnNavigationItemSelectedListener(navigationListener);

        ImageView hotstar=findViewById(R.id.hotstar);
        ImageView imdb=findViewById(R.id.imdb);
        ImageView primevidoe=findViewById(R.id.primevidoe);
        ImageView netflix=findViewById(R.id.netflix);



        ImageView fb=findViewById(R.id.fb);
        ImageView twitter=findViewById(R.id.twitter);
        ImageView google=findViewById(R.id.google);

        ImageView alibaba =findViewById(R.id.alibaba);
        ImageView flipkart =findViewById(R.id.flipkart);
        ImageView amazon = findViewById(R.id.amazon);
        ImageView aliexpres = findViewById(R.id.aliexpres);
        ImageView etsy  =findViewById(R.id.etsy);
        ImageView lenskart = findViewById(R.id.lenskart);
        ImageView ebay=findViewById(R.id.ebay);

        ImageView spotify =findViewById(R.id.spotify);
        ImageView ganna =findViewById(R.id.ganna);
        ImageView jiosavan =findViewById(R.id.jiosavan);
        ImageView wynk =findViewById(R.id.wynk);
        ImageView hungama=findViewById(R.id.hungama);

        ImageView qureka=findViewById(R.id.qureka);
        ImageView qureka_native=findViewById(R.id.qureka_native);
        ImageView qureka2=findViewById(R.id.qureka2);
        CardView qurka_card=findViewById(R.id.qurk_card);
        LinearLayout qurka_native=findViewById(R.id.qurk_nativ);
        // equals is case-sensitive, so only the exact text "true" shows these promotional views,
        // unlike the fbAdStatus checks, which ignore case.
        if (SplashActivity.qurekaShowButton.equals("true")){
            qurka_card.setVisibility(View.VISIBLE);
            qurka_native.setVisibility(View.VISIBLE);
            Glide.with(this).load("https://media.example/live_lab_videos/qureka_graphics/qureka.gif").into(qureka);
            Glide.with(this).load("https://media.example/live_lab_videos/qureka_graphics/qureka_win.png").into(qureka2);
            Glide.with(this).load("https://media.example/live_lab_videos/qureka_graphics/techskill.png").into(qureka_native);
        }else {
            qurka_card.setVisibility(View.GONE);
            qurka_native.setVisibility(View.GONE);
        }
        // Click listeners are set even when the views are hidden, because a view that is GONE
        // receives no clicks.
        qureka.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openInChrome(SplashActivity.qurekaLink);
            }
        });
        qureka2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards the click to the first promotional image, so both open the same link.
                qureka.performClick();
            }
        });
        qureka_native.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openInChrome(SplashActivity.qurekaLink);
            }
        });



        // Each shortcut tile loads a fixed address in the in-app browser, not in a custom tab.
        hotstar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                browserManager.loadUrl("https://www.hotstar.com/");
            }
        });

        imdb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                browserManager.loadUrl("https://www.imdb.com/");
            }
        });
        primevidoe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                browserManager.loadUrl("https://www.primevideo.com/");
            }
        });
        netflix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                browserManager.loadUrl("https://www.netflix.com/");
            }
        });
        fb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                browserManager.loadUrl("https://www.facebook.com/");
            }
        });
        twitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                browserManager.loadUrl("https://twitter.com/");
            }
        });
        google.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                browserManager.loadUrl("https://www.google.com/");
            }
        });
        alibaba.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                browserManager.loadUrl("https://www.alibaba.com/");
            }
        });
        flipkart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                browserManager.loadUrl("https://www.flipkart.com/");
            }
        });
        amazon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                browserManager.loadUrl("https://www.amazon.com/");
            }
        });
        aliexpres.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                browserManager.loadUrl("https://www.aliexpress.com/");
            }
        });
        etsy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                browserManager.loadUrl("https://www.etsy.com/");
            }
        });
        lenskart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                browserManager.loadUrl("https://www.lenskart.com/");
            }
        });
        ebay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                browserManager.loadUrl("https://www.ebay.com/");
            }
        });
        spotify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                browserManager.loadUrl("https://www.spotify.com/");
            }
        });
        ganna.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                browserManager.loadUrl("https://gaana.com/");
            }
        });
        jiosavan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                browserManager.loadUrl("https://www.jiosaavn.com/");
            }
        });
        wynk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                browserManager.loadUrl("https://wynk.in/music");
            }
        });
        hungama.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                browserManager.loadUrl("https://www.hungama.com/");
            }
        });
        //Search Bar
        cancelButton = findViewById(R.id.btn_search_cancel);
        // Cancel and search go through this activity's onClick.
        cancelButton.setOnClickListener(this);
        ImageView searchButton = findViewById(R.id.btn_search);
        searchBar = findViewById(R.id.et_search_bar);


        searchBar.addTextChangedListener(new SearchTextWatcher(this));
        // The keyboard's Go action is handled in onEditorAction.
        searchBar.setOnEditorActionListener(this);
        searchButton.setOnClickListener(this);

        //Initialize Bottom Navigation Buttons
        ImageView btn_home = findViewById(R.id.btn_home);
        btn_home.setOnClickListener(this);

        ImageView btn_settings = findViewById(R.id.btn_settings);
        btn_settings.setOnClickListener(this);
    }

    /**
     * Applies the same address-or-search rule as the search button, but only for IME_ACTION_GO;
     * other actions are ignored. It returns false even after loading, so the action is not
     * reported as consumed.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_GO) {
            String searchQuery = searchBar.getText().toString();
            if (Patterns.WEB_URL.matcher(searchQuery).matches()) {
                if (!searchQuery.startsWith("http"))
                    searchQuery = "http://" + searchQuery;
            } else {
                searchQuery = "https://google.com/search?q=" + Uri.encode(searchQuery);
            }
            browserManager.loadUrl(searchQuery);
        }
        return false;
    }
    /**
     * An adType of 2 sends the interstitial request to FacebookAds and any other value to
     * AdManager, the same split onCreate uses for banner and native ads.
     */
    public final void loadAds(int adType) {
        if (adType==2){
            FacebookAds.getInstance().loadInterstitialAd(this);
        }else {
            AdManager.getInstance().loadInterstitial(this);
        }
    }
    /**
     * Permission results go through the default handling first and are then passed to
     * permissionHelper.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionHelper.onRequestPermissionsResult(requestCode,permissions,grantResults);
    }

    /**
     * onStart runs after onCreate and again each time the activity returns to the foreground, so
     * browserManager is already assigned here.
     */
    @Override
    public void onStart() {
        super.onStart();
        // The launch link is opened once; later starts keep the page the user is on.
        if (launchUri != null) {
            browserManager.loadUrl(launchUri.toString());
            launchUri = null;
        }
    }


}
