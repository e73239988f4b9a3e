/*
 * Stand-in for Google's TapAndPayClient: the TapAndPay SDK is private and not served, so this
 * stand-in lets the app build and run. It is not that SDK.
 *
 * It answers as a device without an active Google Pay wallet: every Task fails with an
 * ApiException of status 15002, which the app reads as "no active wallet", and a push
 * tokenize request comes back to the activity as cancelled.
 */
package com.google.android.gms.tapandpay;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tapandpay.issuer.IsTokenizedRequest;
import com.google.android.gms.tapandpay.issuer.PushTokenizeRequest;
import com.google.android.gms.tapandpay.issuer.TokenInfo;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.List;

/**
 * Every query answers at once with an already failed Task, so success listeners never run, failure
 * listeners get the ApiException, and no request argument is read.
 */
public class TapAndPayClient {

    private static final int NO_ACTIVE_WALLET = 15002;

    TapAndPayClient() {
    }

    public Task<String> getStableHardwareId() {
        return noActiveWallet();
    }

    public Task<String> getActiveWalletId() {
        return noActiveWallet();
    }

    public Task<String> getEnvironment() {
        return noActiveWallet();
    }

    public Task<List<TokenInfo>> listTokens() {
        return noActiveWallet();
    }

    public Task<Boolean> isTokenized(IsTokenizedRequest request) {
        return noActiveWallet();
    }

    /**
     * Sends RESULT_CANCELED with this request code to the activity's onActivityResult, when the
     * system hands out a pending result for it.
     */
    public void pushTokenize(Activity activity, PushTokenizeRequest request, int requestCode) {
        PendingIntent result = activity.createPendingResult(requestCode, new Intent(),
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        if (result == null) {
            return;
        }
        try {
            // Sent right away, so the cancelled result reaches the activity without any wallet
            // screen appearing.
            result.send(Activity.RESULT_CANCELED);
        } catch (PendingIntent.CanceledException e) {
            e.printStackTrace();
        }
    }

    private static <T> Task<T> noActiveWallet() {
        return Tasks.forException(new ApiException(new Status(NO_ACTIVE_WALLET)));
    }
}
