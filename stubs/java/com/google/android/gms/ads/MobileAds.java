// Stand-in for the Google Mobile Ads SDK, which is not served here: just what the app calls.
// Every callback is posted to the main looper, as the SDK calls back later and never inside the call.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.rewarded.RewardItem;

public class MobileAds {
    /** Set only by a test: while it is not null every ad load fails with this message. */
    public static String loadFailure;

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        later(() -> listener.onInitializationComplete(new InitializationStatus()));
    }

    public static void later(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** Delivers a loaded ad, or the failure that a test has set. */
    public static <T> void load(T ad, Consumer<T> loaded, Consumer<LoadAdError> failed) {
        String failure = loadFailure;
        later(() -> {
            if (failure == null) {
                loaded.accept(ad);
            } else {
                failed.accept(new LoadAdError(failure));
            }
        });
    }

    /** Plays a full-screen ad: shown, rewarded when a listener is given, then dismissed. */
    public static void show(FullScreenContentCallback callback, OnUserEarnedRewardListener reward) {
        later(() -> {
            callback.onAdShowedFullScreenContent();
            if (reward != null) {
                reward.onUserEarnedReward(new RewardItem());
            }
            callback.onAdDismissedFullScreenContent();
        });
    }
}
