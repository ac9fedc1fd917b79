package app;

import com.ralvenia.xvideoDownloader.Ads.AppOpenManager;
import com.ralvenia.xvideoDownloader.activity.MainActivity;

/**
 * The app's ad session. MainActivity opens only after the config has arrived, so its first init
 * starts the app-open ads; later inits find them running.
 */
public class AdSession {
    public static AdSession instance;

    public AppOpenManager appOpenManager;

    /**
     * The null check keeps one manager per session; each new manager would register its own
     * lifecycle callbacks and load another ad.
     */
    public void init(MainActivity activity) {
        if (appOpenManager == null) {
            appOpenManager = new AppOpenManager(activity.getApplication());
            appOpenManager.loadAd();
        }
    }
}
