/*
 * Shows a full-screen splash, sets up OneSignal push, builds the config address from three string
 * resources, and fetches the remote config only when a network is connected. The parsed values go
 * into public static fields that MainActivity reads. MainActivity is launched one second after a
 * successful response, so those fields are filled before it starts. With no connection, a success
 * value other than 1 or a response that fails to parse, a toast is shown and the splash stays.
 */
package com.ralvenia.xvideoDownloader.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.network.ConfigCallback;
import app.network.ConfigResponseHandler;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.onesignal.OneSignal;
import com.ralvenia.xvideoDownloader.R;

import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity implements ConfigCallback.Listener {
    /**
     * Passed to ConfigResponseHandler with the request, and compared against requestName in
     * onResponse, so only responses carrying this name are parsed.
     */
    public String statsUrl = "scores.example/live-score-stats-api";
    public static String liveMatchData;
    public static String liveMatch;
    public static String dataMore;
    public static String dataEnd;
    public static String dataFull;
    public static String downloadBaseUrl;




    /**
     * 2 selects the com.facebook.ads path in MainActivity, and any other value selects AdManager.
     */
    public static int adType;
    public static String adMobBannerId;
    public static String adMobInterId;
    public static String adMobNativeId;
    public static String adMobStatus;
    public static String fbAdStatus;
    public static String fbBannerId;
    public static String fbInterId;
    public static String fbNativeId;
    public static String showFbInterOnStart;
    public static String adMobOpenAdId;
    public static String qurekaShowButton;
    public static String qurekaLink;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);
        OneSignal.initWithContext(this);
        OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID");
        liveMatch=getString(R.string.live_metch);
        dataMore = getString(R.string.data_more);
        dataEnd = getString(R.string.dataend);
        liveMatchData = liveMatch+dataMore;
        dataFull = liveMatchData+dataEnd;
        // The request address is dataFull, then this folder, then "x_browser_ads", joined with no
        // separators, so the resource strings must carry their own slashes.
        downloadBaseUrl=SplashActivity.dataFull+ "video_downloader_Mumbai/";

        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no network, so both conditions are
        // checked.
        boolean isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnected();
        if (isConnected) {
            RequestParams rp=new RequestParams();
            // The callback is built with this activity as its listener, which is how the result
            // reaches onResponse.
            ConfigCallback cb=new ConfigCallback(this);
            String url= SplashActivity.downloadBaseUrl+"x_browser_ads";
            AsyncHttpClient client=new AsyncHttpClient();
            client.get(url,rp,new ConfigResponseHandler(cb,statsUrl));


        }else {
            Toast.makeText(this, "Please Check Your Internet Connection!!!",
                    Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public void onResponse(JSONObject response, String requestName) {
        try {
            if (requestName.equals(statsUrl)) {
                // Any missing key throws a JSONException; the catch below logs it and says that
                // something went wrong, and the splash screen does not move on.
                if (response.getInt("success")==1){
                    adType=response.getInt("adtype");
                    response.getInt("ads_counter");
                    adMobBannerId=response.getString("AD_MOB_APP_ID_Banner");
                    adMobInterId=response.getString("AD_MOB_APP_ID_Inter");
                    adMobNativeId=response.getString("AD_MOB_APP_ID_Native");
                    adMobStatus=response.getString("AD_MOB_STATUS");
                    fbBannerId=response.getString("FB_Banner_ID");
                    fbInterId=response.getString("FB_Inter_ID");
                    fbNativeId=response.getString("FB_Native_ID");
                    fbAdStatus=response.getString("FACEBOOK_AD_STATUS");
                    showFbInterOnStart=response.getString("Show_FB_Inter_ON_Start");
                    adMobOpenAdId=response.getString("AD_MOB_APP_ID_OpenAd");
                    qurekaShowButton=response.getString("Qureka_Show_button");
                    qurekaLink=response.getString("Qureka_Link");

                    // Waits 1000 ms, then calls finish() so the splash is removed and back from
                    // MainActivity does not return to it.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent mainIntent = new Intent(getApplicationContext(),
                                    MainActivity.class);
                            startActivity(mainIntent);
                            finish();
                        }
                    }, 1000);

                } else {
                    Toast.makeText(this, "Something went wrong", Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Something went wrong", Toast.LENGTH_LONG).show();
        }
    }
}
