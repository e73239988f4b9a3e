/*
 * Stand-in for Android Browser Helper's TwaLauncher: the library is not served, and Auth0's
 * sign-in (its Custom Tabs controller) needs the members it calls. A trusted web activity needs a
 * browser that has verified the app's site; this opens the page in a Custom Tab instead.
 */
package com.google.androidbrowserhelper.trusted;

import android.content.Context;

import androidx.browser.customtabs.CustomTabsCallback;
import androidx.browser.trusted.TrustedWebActivityIntentBuilder;

import com.google.androidbrowserhelper.trusted.splashscreens.SplashScreenStrategy;

public class TwaLauncher {

    /** How a page opens where no trusted web activity can. */
    public interface FallbackStrategy {
        void launch(Context context, TrustedWebActivityIntentBuilder builder, Runnable completionCallback);
    }

    /** The page opens in a Custom Tab of the device's browser. */
    public static final FallbackStrategy CCT_FALLBACK_STRATEGY = (context, builder, completionCallback) -> {
        builder.buildCustomTabsIntent().launchUrl(context, builder.getUri());
        if (completionCallback != null) completionCallback.run();
    };

    private final Context context;

    public TwaLauncher(Context context) {
        this.context = context;
    }

    public void launch(TrustedWebActivityIntentBuilder builder, CustomTabsCallback callback,
                       SplashScreenStrategy splashScreenStrategy, Runnable completionCallback,
                       FallbackStrategy fallbackStrategy) {
        // Goes straight to the fallback and ignores callback and splashScreenStrategy, while
        // Android Browser Helper's launcher first tries a trusted web activity.
        fallbackStrategy.launch(context, builder, completionCallback);
    }

    public void destroy() {
    }
}
