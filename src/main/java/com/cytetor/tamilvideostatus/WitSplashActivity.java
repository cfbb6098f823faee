/*
 * Splash screen that checks connectivity, fetches Firebase Remote Config, and stores the service
 * token and server URL in Preferences. It then either offers an app update, shows a reminder
 * dialog once, or opens MainNewActivity after one second. onCreate and the retry button both start
 * getRemoteData, and the fetch callback chooses the branch. networkAvailable and
 * noNetworkConnection switch between the animation and the retry button, while
 * wittxtSplashProgress shows the current status text. The static string constants are the Remote
 * Config parameter keys.
 */
package com.cytetor.tamilvideostatus;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.cytetor.tamilvideostatus.util.Confige;
import com.cytetor.tamilvideostatus.util.Preferences;

public class WitSplashActivity extends Activity implements Runnable {
    /**
     * Abstract Method implementation
     */
    @Override
    public void run() {
    }

    private FirebaseRemoteConfig mFirebaseRemoteConfig;
    /**
     * Keys for the reminder: whether it is enabled, plus its dialog title and message.
     */
    private static final String IS_REMINDER = "IS_REMINDER";
    private static final String REMINDER_TITLE = "REMINDER_TITLE";
    private static final String REMINDER_MSG = "REMINDER_MSG";

    /**
     * Keys for the service token, the server URL, the newest published version and the switch that
     * enables the update prompt.
     */
    private static final String KEY = "KEY";
    private static final String SERVER_URL = "SERVER_URL";
    private static final String APP_VERSION = "APP_VERSION";
    private static final String APP_UPDATE = "APP_UPDATE";

    /**
     * appVersion holds the installed versionName read in onCreate and is compared against the
     * remote APP_VERSION.
     */
    private String appVersion, latestVersion = "1";
    private LottieAnimationView animation_view;
    private Button btnRetry;
    private TextView wittxtSplashProgress;

    /**
     * * Android method. executes when activity is initializes.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen flag is set before setContentView, so the layout is first drawn without
        // the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_witsplash);
        final int sdkVersion = android.os.Build.VERSION.SDK_INT;
        PackageInfo pInfo = null;
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        appVersion = pInfo.versionName;
        // Firebase is initialized here, before getRemoteData calls
        // FirebaseRemoteConfig.getInstance.
        FirebaseApp.initializeApp(getApplicationContext());

        // From KitKat on, the navigation bar is hidden as well.
        if (sdkVersion >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            final View decorView = getWindow().getDecorView();
            decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
                @Override
                public void onSystemUiVisibilityChange(int visibility) {
                    // When the reported visibility lacks the fullscreen bit, for example after a
                    // tap reveals the system bars, the navigation bar is hidden again.
                    if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                    }
                }
            });
        }

        animation_view = findViewById(R.id.animation_view);
        wittxtSplashProgress = findViewById(R.id.wittxt_splash_progress);
        btnRetry = findViewById(R.id.btn_retry);

        // The retry button repeats this same check and flow, so a retry reruns the full remote
        // fetch.
        if (Confige.isConnected(getApplicationContext())) {
            getRemoteData();
            networkAvailable();
        } else {
            String msg = "No internet connection! Please connect your device with internet and retry.";
            noNetworkConnection(msg);
        }

        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Confige.isConnected(getApplicationContext())) {
                    getRemoteData();
                    networkAvailable();
                } else {
                    String msg = "No internet connection! Please connect your device with internet and retry.";
                    noNetworkConnection(msg);
                }
            }
        });
    }

    /**
     * Loading state: the animation is shown and retry is hidden. The status text is left for the
     * caller to set.
     */
    private void networkAvailable() {
        animation_view.setVisibility(View.VISIBLE);
        btnRetry.setVisibility(View.GONE);
    }

    /**
     * Error state: the animation stops, the message is shown, and retry becomes available.
     */
    private void noNetworkConnection(String msg) {
        animation_view.setVisibility(View.GONE);
        wittxtSplashProgress.setText(msg);
        btnRetry.setVisibility(View.VISIBLE);
    }

    /**
     * Called from setLinks after the values are stored. It only refreshes the status and loading
     * UI and does not navigate by itself.
     */
    private void getData() {
        if (Confige.isConnected(getApplicationContext())) {
            setMessageToTextview("connecting to server..");
            networkAvailable();
        } else {
            String msg = "No internet connection! Please connect your device with internet and retry.";
            noNetworkConnection(msg);
        }
    }

    /**
     * Waits 1000 ms on a main-thread Handler, then opens MainNewActivity. finish removes the
     * splash, so back from the main screen does not return here.
     */
    private void navigateToMain() {
        setMessageToTextview("Starting application..");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent wintent = new Intent(getApplicationContext(), MainNewActivity.class);
                startActivity(wintent);
                finish();
            }
        }, 1000);
    }

    private void getRemoteData() {
        setMessageToTextview("fetching data from remote server..");
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(false)
                .build();
        mFirebaseRemoteConfig.setConfigSettings(configSettings);

        // The value is in seconds: 60 * 15 = 900, so a fetch within 15 minutes of the last one may
        // be answered from the cache. Developer mode would set it to 0.
        long cacheExpiration = 60 * 15;
        if (mFirebaseRemoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled()) {
            cacheExpiration = 0;
        }


        mFirebaseRemoteConfig.fetch(cacheExpiration).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                // A failed fetch stops the spinner and shows the retry button.
                if (task.isSuccessful()) {
                    // Fetched values become visible to getString and getBoolean only after
                    // activation, so this must run before the reads below.
                    mFirebaseRemoteConfig.activateFetched();
                    String app_up = mFirebaseRemoteConfig.getString(APP_UPDATE);
                    String key_code = mFirebaseRemoteConfig.getString(KEY);
                    String videoe_webservice = mFirebaseRemoteConfig.getString(SERVER_URL);
                    String reminderTitle = mFirebaseRemoteConfig.getString(REMINDER_TITLE);
                    String reminderMessage = mFirebaseRemoteConfig.getString(REMINDER_MSG);
                    String latestVersion = mFirebaseRemoteConfig.getString(APP_VERSION);
                    // Connectivity is checked again because it may have dropped while the fetch
                    // was running.
                    if (Confige.isConnected(getApplicationContext())) {

                        networkAvailable();
                        if (latestVersion != null) {
                            // Only a remote version above the installed one counts as outdated,
                            // so a newer local build is not prompted. The update dialog only
                            // appears when APP_UPDATE is "yes".
                            if (isNewer(latestVersion, appVersion) && "yes".equalsIgnoreCase(app_up)) {
                                // The update branch also stores the token and URL, so
                                // MainNewActivity has them if the user picks cancel and continues.
                                Preferences.setTocken(getApplicationContext(), key_code);
                                Preferences.setVideoeWebService(getApplicationContext(), videoe_webservice);
                                showDialogs();
                            } else {
                                setLinks(key_code, videoe_webservice);
                                // The IS_REMINDER value is saved, and when it is off the
                                // shown-counter is reset to 0. The next time it is turned on, the
                                // reminder appears again.
                                Preferences.setisReminder(getApplicationContext(), mFirebaseRemoteConfig.getBoolean(IS_REMINDER));
                                if (!mFirebaseRemoteConfig.getBoolean(IS_REMINDER)) {
                                    Preferences.setShowreminder(getApplicationContext(), 0);
                                }
                                // Trace with IS_REMINDER true: on the first launch the counter is
                                // 0, so it becomes 1 and the dialog shows. On later launches the
                                // counter is 1, so the app goes straight to navigateToMain.
                                if (mFirebaseRemoteConfig.getBoolean(IS_REMINDER) && Preferences.getisReminder(getApplicationContext()) && Preferences.getShowreminder(getApplicationContext()) == 0) {
                                    Preferences.setShowreminder(getApplicationContext(), 1);
                                    showNotification(reminderTitle, reminderMessage);
                                } else {
                                    navigateToMain();
                                }

                            }
                        }
                    } else {
                        // With no connection, and at 537 with a failed fetch, the same message is
                        // shown and the user must tap retry.
                        noNetworkConnection("Connectivity issue with server please try again after some time");
                    }
                } else {
                    noNetworkConnection("Connectivity issue with server please try again after some time");
                }
            }
        });
    }

    /**
     * set key_code and videoe_webservice to the SharedPreferences
     *
     * @param key_code
     * @param videoe_webservice
     */
    private void setLinks(String key_code, String videoe_webservice) {
        // Stores the remote token and server URL for later API calls, then refreshes the status UI
        // through getData.
        setMessageToTextview("setting up remote server data..");
        Preferences.setTocken(getApplicationContext(), key_code);
        Preferences.setVideoeWebService(getApplicationContext(), videoe_webservice);
        getData();
    }

    /**
     * The update prompt cannot be cancelled, so the user must choose. Yes opens the Play Store
     * page for this package and leaves the splash open. No continues to the main screen.
     */
    private void showDialogs() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.layout_update_dialog);
        dialog.setCancelable(false);
        Button btnCancel = dialog.findViewById(R.id.btnNo);
        Button btnOk = dialog.findViewById(R.id.btnYes);
        LottieAnimationView lottieAnimationView = dialog.findViewById(R.id.animation_view);
        lottieAnimationView.setAnimation("update.json");

        lottieAnimationView.loop(true);
        lottieAnimationView.playAnimation();


        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The store link is built from this app's own package name.
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));
                startActivity(i);
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish is called before startActivity, which still works because the activity is
                // only marked to close; the dialog is dismissed first so its window does not leak.
                dialog.dismiss();
                finish();
                Intent i = new Intent(WitSplashActivity.this, MainNewActivity.class);
                startActivity(i);
            }
        });

        // The dialog's current window attributes are copied and the width set to MATCH_PARENT. The
        // copy is applied after show, so the dialog spans the screen width.
        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
        wmlp.copyFrom(dialog.getWindow().getAttributes());
        wmlp.width = FrameLayout.LayoutParams.MATCH_PARENT;
        dialog.show();
        dialog.getWindow().setAttributes(wmlp);
    }

    /**
     * Reuses the update dialog layout, replacing the title and message with the remote reminder
     * text and hiding the cancel button. OK dismisses the dialog and continues to the main screen.
     */
    private void showNotification(String title, String message) {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.layout_update_dialog);
        dialog.setCancelable(false);
        TextView txtTitle = dialog.findViewById(R.id.txtLikeApp);
        TextView txtMessage = dialog.findViewById(R.id.txtLikeContent);
        txtTitle.setText(title);
        txtMessage.setText(message);
        Button btnCancel = dialog.findViewById(R.id.btnNo);
        btnCancel.setVisibility(View.GONE);
        Button btnOk = dialog.findViewById(R.id.btnYes);
        LottieAnimationView lottieAnimationView = dialog.findViewById(R.id.animation_view);
        lottieAnimationView.setAnimation("notification.json");

        lottieAnimationView.loop(true);
        lottieAnimationView.playAnimation();
        btnOk.setText("OK");
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                navigateToMain();
            }
        });
        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
        wmlp.copyFrom(dialog.getWindow().getAttributes());
        wmlp.width = FrameLayout.LayoutParams.MATCH_PARENT;
        dialog.show();
        dialog.getWindow().setAttributes(wmlp);
    }

    /**
     * True when the remote version is above the installed one, compared number by number ("1.10"
     * is above "1.9"); a part's non-digits are ignored and a missing part counts as 0.
     */
    private static boolean isNewer(String latest, String installed) {
        // Trace: "2.0.1" against "2.0" splits into [2,0,1] and [2,0]. At index 2 the missing
        // installed part is 0 and 1 > 0, so the result is true. The "0" prefix makes a part with
        // no digits, such as "beta", parse as 0.
        String[] latestParts = latest.split("\\."), installedParts = installed.split("\\.");
        for (int i = 0; i < Math.max(latestParts.length, installedParts.length); i++) {
            long latestPart = i < latestParts.length ? Long.parseLong("0" + latestParts[i].replaceAll("\\D", "")) : 0;
            long installedPart = i < installedParts.length ? Long.parseLong("0" + installedParts[i].replaceAll("\\D", "")) : 0;
            if (latestPart != installedPart) return latestPart > installedPart;
        }
        // Reached only when every part is equal, so identical versions are not treated as newer.
        return false;
    }

    private void setMessageToTextview(String message) {
        wittxtSplashProgress.setText(message);
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
