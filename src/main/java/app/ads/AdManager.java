package app.ads;

import android.app.Activity;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import c.d.b.b.a.e_2;
import c.d.b.b.a.f_2;
import c.d.b.b.a.g_2;
import c.d.b.b.a.i;
import c.d.b.b.a.m;
import c.d.b.b.a.b0.a_2;
import c.d.b.b.a.b0.b_2;
import c.d.b.b.a.d0.c_2;
import c.d.b.b.d.k;
import c.d.b.b.g.a.aq;
import c.d.b.b.g.a.bq;
import c.d.b.b.g.a.c50;
import c.d.b.b.g.a.d50;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.ralvenia.xvideoDownloader.R;
import com.ralvenia.xvideoDownloader.activity.SplashActivity;

/**
 * Shared holder for AdMob banner, interstitial and native loading. Each native load method keeps
 * its most recent ad in its own field, so one does not release the ad that the other shows.
 */
public class AdManager {
    public static AdManager instance;

    public c_2 nativeAd;
    public c_2 nativeAdInto;

    /**
     * Binds every asset view before any text is set, and calls setNativeAd last. Missing text
     * assets use INVISIBLE, so the card keeps its layout; only the icon uses GONE and collapses.
     */
    private void populateNativeAdView(c_2 nativeAd, NativeAdView adView) {
        // Set the media view.
        adView.setMediaView((c.d.b.b.a.d0.b_2) adView.findViewById(R.id.ad_media));

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        // Each text asset is read from the underlying ad; a remote failure is logged and the asset treated as missing.
        c50 ad = (c50) nativeAd;

        String headline;
        try {
            headline = ad.a.b();
        } catch (RemoteException e) {
            k.K2("", e);
            headline = null;
        }
        ((TextView) adView.getHeadlineView()).setText(headline);

        String body;
        try {
            body = ad.a.e();
        } catch (RemoteException e) {
            k.K2("", e);
            body = null;
        }
        // Visibility follows this first read. The text shown comes from a second read, which is
        // set as null if that call throws.
        if (body == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            String bodyText;
            try {
                bodyText = ad.a.e();
            } catch (RemoteException e) {
                k.K2("", e);
                bodyText = null;
            }
            ((TextView) adView.getBodyView()).setText(bodyText);
        }

        String callToAction;
        try {
            callToAction = ad.a.k();
        } catch (RemoteException e) {
            k.K2("", e);
            callToAction = null;
        }
        if (callToAction == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            String callToActionText;
            try {
                callToActionText = ad.a.k();
            } catch (RemoteException e) {
                k.K2("", e);
                callToActionText = null;
            }
            ((Button) adView.getCallToActionView()).setText(callToActionText);
        }

        // An icon is optional, so its slot is removed from the layout rather than left blank.
        if (ad.c_4 == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    ad.c_4.b);
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        String price;
        try {
            price = ad.a.l();
        } catch (RemoteException e) {
            k.K2("", e);
            price = null;
        }
        if (price == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            String priceText;
            try {
                priceText = ad.a.l();
            } catch (RemoteException e) {
                k.K2("", e);
                priceText = null;
            }
            ((TextView) adView.getPriceView()).setText(priceText);
        }

        String store;
        try {
            store = ad.a.j();
        } catch (RemoteException e) {
            k.K2("", e);
            store = null;
        }
        if (store == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            String storeText;
            try {
                storeText = ad.a.j();
            } catch (RemoteException e) {
                k.K2("", e);
                storeText = null;
            }
            ((TextView) adView.getStoreView()).setText(storeText);
        }

        // A null rating hides the stars. Otherwise the value is passed through as a float without
        // clamping.
        if (nativeAd.a() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.a().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        String advertiser;
        try {
            advertiser = ad.a.h();
        } catch (RemoteException e) {
            k.K2("", e);
            advertiser = null;
        }
        if (advertiser == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            // Unlike the other assets, the text is set before the view is made visible.
            String advertiserText = null;
            try {
                advertiserText = ad.a.h();
            } catch (RemoteException e) {
                k.K2("", e);
            }
            ((TextView) adView.getAdvertiserView()).setText(advertiserText);
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // The ad is attached only after all asset views are registered and filled.
        adView.setNativeAd(nativeAd);
    }

    /**
     * Creates the shared instance on first call with no locking. Every later call returns that
     * same object.
     */
    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }


    /**
     * Expects the activity layout to contain ad_viewAdmob. The container is shown before the
     * request and hidden again only by the failure callback.
     */
    public void loadBanner(Activity context) {

        final RelativeLayout container = context.findViewById(R.id.ad_viewAdmob);
        container.setVisibility(View.VISIBLE);
        c.d.b.b.a.k bannerAdView = new i(context);
        bannerAdView.setAdSize(g_2.h);

        // Only a flag equal to "true", ignoring case, uses the remotely supplied unit id. Any
        // other value uses the bundled string resource.
        if (SplashActivity.adMobStatus.equalsIgnoreCase("true")) {
            bannerAdView.setAdUnitId(SplashActivity.adMobBannerId);
        } else {
            bannerAdView.setAdUnitId(context.getString(R.string.AD_MOB_APP_ID_Banner));
        }

        // The banner is attached before loading, so a load that succeeds fills space already in
        // the layout.
        container.addView(bannerAdView);
        f_2.a_2 builder = new f_2.a_2();
        f_2 adRequest = new f_2(builder);
        bannerAdView.setAdListener(new c.d.b.b.a.c_2() {

            // On load failure the whole container is removed from the layout, not just left empty.
            @Override
            public void c(m errorCode) {
                container.setVisibility(View.GONE);
            }

            @Override
            public void e() {
                container.setVisibility(View.VISIBLE);
            }

            @Override
            public void g() {
            }

            @Override
            public void A() {
            }

            @Override
            public void b() {
            }
        });


        bannerAdView.a(adRequest);
    }

    /**
     * Each call starts a new request. The two branches differ only in the unit id passed.
     */
    public void loadInterstitial(Activity activity) {
        f_2.a_2 adRequest = new f_2.a_2();
        f_2 request = new f_2(adRequest);
        if (SplashActivity.adMobStatus.equalsIgnoreCase("true")) {
            a_2.a(activity, SplashActivity.adMobInterId, request,
                    new b_2() {

                        @Override
                        public void a(m m) {
                            // A failed load clears any previously kept interstitial.
                            interstitialAd = null;
                            Log.e("TAG", "onAdFailedToLoad: " + m.toString());
                        }

                        @Override
                        public void b(Object o) {
                            a_2 o1 = (a_2) o;
                            interstitialAd = o1;
                            // The loaded ad is kept in interstitialAd and passed the activity
                            // straight away, inside the load callback.
                            o1.d(activity);
                            Log.e("TAG", "onAdLoaded: " + o1.toString());
                        }
                    });
        } else {
            a_2.a(activity, activity.getString(R.string.AD_MOB_APP_ID_Inter), request,
                    new b_2() {

                        @Override
                        public void a(m m) {
                            interstitialAd = null;
                            Log.e("TAG", "onAdFailedToLoad: " + m.toString());
                        }

                        @Override
                        public void b(Object o) {
                            a_2 o1 = (a_2) o;
                            interstitialAd = o1;
                            o1.d(activity);
                            Log.e("TAG", "onAdLoaded: " + o1.toString());
                        }
                    });
        }
    }


    /**
     * Holds the last interstitial from loadInterstitial, or null after a failed load.
     */
    public a_2 interstitialAd;

    /**
     * Expects frmlyt_admob_native in the activity layout. Each successful load replaces whatever
     * that frame held.
     */
    public void loadNativeAd(Activity activity) {
        FrameLayout frameLayout = activity.findViewById(R.id.frmlyt_admob_native);
        frameLayout.setVisibility(View.VISIBLE);
        e_2.a_2 builder;

        if (SplashActivity.adMobStatus.equalsIgnoreCase("true")) {
            builder = new e_2.a_2(activity, SplashActivity.adMobNativeId);
        } else {
            builder = new e_2.a_2(activity, activity.getString(R.string.AD_MOB_APP_ID_Native));
        }


        c_2.c_3 loadedListener = new c_2.c_3() {
            @Override
            public void a(c_2 unifiedNativeAd) {
                // Release the previously shown ad before replacing it.
                if (nativeAd != null) {
                    try {
                        ((c50) nativeAd).a.o();
                    } catch (RemoteException e) {
                        k.K2("", e);
                    }
                }
                nativeAd = unifiedNativeAd;
                // The layout is inflated without a parent, then added after removeAllViews, so the
                // frame holds exactly one ad view.
                NativeAdView adView = (NativeAdView) activity.getLayoutInflater()
                        .inflate(R.layout.admob_native_layout, null);
                populateNativeAdView(unifiedNativeAd, adView);
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        };
        // The loaded-ad listener must be added to the builder before builder.a() builds the
        // loader.
        try {
            builder.b.d3(new d50(loadedListener));
        } catch (RemoteException e) {
            k.U2("Failed to add google native ad listener", e);
        }
        builder.b(new c.d.b.b.a.c_2() {
            @Override
            public void A() {
            }

            @Override
            public void c(m errorCode) {
                // On failure only the frame is hidden. Any earlier ad stays in nativeAd.
                frameLayout.setVisibility(View.GONE);
            }
        });
        e_2 adLoader = builder.a();

        aq requestBuilder = new aq();
        requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        bq adRequest = new bq(requestBuilder);

        try {
            adLoader.c_4.U(adLoader.a.a(adLoader.b, adRequest));
        } catch (RemoteException e) {
            k.K2("Failed to load ad.", e);
        }
    }

    /**
     * Same as loadNativeAd, except the frame is looked up inside mainlay instead of the activity.
     * This lets a view outside the activity's own layout host the ad. Its ad is kept in
     * nativeAdInto, so it releases only its own earlier ad.
     */
    public void loadNativeAdInto(Activity activity, View mainlay) {
        FrameLayout frameLayout = mainlay.findViewById(R.id.frmlyt_admob_native);
        frameLayout.setVisibility(View.VISIBLE);
        e_2.a_2 builder;

        if (SplashActivity.adMobStatus.equalsIgnoreCase("true")) {
            builder = new e_2.a_2(activity, SplashActivity.adMobNativeId);
        } else {
            builder = new e_2.a_2(activity, activity.getString(R.string.AD_MOB_APP_ID_Native));
        }


        c_2.c_3 loadedListener = new c_2.c_3() {
            @Override
            public void a(c_2 unifiedNativeAd) {
                // Release the previously shown ad before replacing it.
                if (nativeAdInto != null) {
                    try {
                        ((c50) nativeAdInto).a.o();
                    } catch (RemoteException e) {
                        k.K2("", e);
                    }
                }
                nativeAdInto = unifiedNativeAd;
                NativeAdView adView = (NativeAdView) activity.getLayoutInflater()
                        .inflate(R.layout.admob_native_layout, null);
                populateNativeAdView(unifiedNativeAd, adView);
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        };
        try {
            builder.b.d3(new d50(loadedListener));
        } catch (RemoteException e) {
            k.U2("Failed to add google native ad listener", e);
        }
        builder.b(new c.d.b.b.a.c_2() {
            @Override
            public void A() {
            }

            @Override
            public void c(m errorCode) {
                frameLayout.setVisibility(View.GONE);
            }
        });
        e_2 adLoader = builder.a();

        aq requestBuilder = new aq();
        requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        bq adRequest = new bq(requestBuilder);

        try {
            adLoader.c_4.U(adLoader.a.a(adLoader.b, adRequest));
        } catch (RemoteException e) {
            k.K2("Failed to load ad.", e);
        }
    }
}
