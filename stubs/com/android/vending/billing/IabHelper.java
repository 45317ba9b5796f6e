package com.android.vending.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for Google Play in-app billing, a billing service that is not rebuilt here. It answers
 * unpaid: nothing is owned and each purchase comes back cancelled. What is bought stays owned, as
 * on the store's side, until it is consumed.
 */
public class IabHelper {
    public static final int RESULT_OK = 0;
    public static final int RESULT_USER_CANCELED = 1;
    public static final int RESULT_BILLING_UNAVAILABLE = 3;
    public static final int RESULT_ITEM_NOT_OWNED = 8;

    private static final String TAG = "IabHelper";
    private static final Set<String> paidSkus = new HashSet<>();
    private static final Set<String> ownedSkus = new HashSet<>();

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(int response);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(int response, String sku);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(int response, String sku);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean setupDone;
    private int requestCode = -1;
    private String purchaseSku;
    private OnIabPurchaseFinishedListener purchaseListener;

    public IabHelper(Context context) {
    }

    public void startSetup(final OnIabSetupFinishedListener listener) {
        handler.post(() -> {
            setupDone = true;
            listener.onIabSetupFinished(RESULT_OK);
        });
    }

    public List<String> queryOwnedSkus() {
        return new ArrayList<>(ownedSkus);
    }

    /** The store's buy screen answers through handleActivityResult, paid or cancelled. */
    public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
                                   OnIabPurchaseFinishedListener listener) {
        Log.i(TAG, "launchPurchaseFlow " + sku);
        if (!setupDone) {
            listener.onIabPurchaseFinished(RESULT_BILLING_UNAVAILABLE, sku);
            return;
        }
        this.requestCode = requestCode;
        purchaseSku = sku;
        purchaseListener = listener;
        // This stub opens no buy screen: the answer comes only from the static paid set and is
        // posted to the main looper, unlike Play billing, where the store shows its purchase
        // dialog and answers with the buyer's choice.
        int resultCode = paidSkus.contains(sku) ? Activity.RESULT_OK : Activity.RESULT_CANCELED;
        handler.post(() -> handleActivityResult(requestCode, resultCode, null));
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != this.requestCode || purchaseListener == null) {
            return false;
        }
        OnIabPurchaseFinishedListener listener = purchaseListener;
        purchaseListener = null;
        this.requestCode = -1;
        boolean paid = resultCode == Activity.RESULT_OK && paidSkus.contains(purchaseSku);
        if (paid) {
            ownedSkus.add(purchaseSku);
        }
        listener.onIabPurchaseFinished(paid ? RESULT_OK : RESULT_USER_CANCELED, purchaseSku);
        return true;
    }

    public void consume(final String sku, final OnConsumeFinishedListener listener) {
        handler.post(() -> listener.onConsumeFinished(
                ownedSkus.remove(sku) ? RESULT_OK : RESULT_ITEM_NOT_OWNED, sku));
    }

    public void dispose() {
        Log.i(TAG, "dispose");
        setupDone = false;
        purchaseListener = null;
    }
}
