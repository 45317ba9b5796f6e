/*
 * Bridges in-app billing to the Unity game. createBilling must run before callBilling, otherwise
 * callBilling reports failure at once. Both setup and purchases pass SKUs through granted, and
 * each purchase outcome reaches the game as a PurchaseSuccessCallBack or PurchaseFailedCallBack
 * message carrying the SKU. The purchase flow returns through the activity result, so the host
 * forwards it to handleActivityResult and calls onDestroy to release the helper.
 */
package com.dalbelia.crushball;

import android.app.Activity;
import android.content.Intent;

import com.android.vending.billing.IabHelper;
import com.unity3d.player.UnityPlayer;

import java.util.Arrays;

/**
 * In-app billing of the game's SKUs. Coin SKUs are consumed once granted, so that they can be
 * bought again; any other SKU stays owned and is reported as bought when billing is created.
 */
public class PurchaseHelper {

    private static final int RC_REQUEST = 10001;

    /**
     * This is empty by default, which treats every SKU as permanent. It must be filled before
     * setup finishes for owned coins found then to be consumed.
     */
    public String[] coinSkus = new String[0];

    private final Activity activity;
    private IabHelper billing;

    public PurchaseHelper(Activity activity) {
        this.activity = activity;
    }

    public void createBilling() {
        // The final local lets the setup callback keep using this helper even if billing is later
        // cleared by onDestroy.
        final IabHelper helper = new IabHelper(activity);
        billing = helper;
        helper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            @Override
            public void onIabSetupFinished(int response) {
                LogUtils.out("billing setup finished, response=" + response);
                if (response == IabHelper.RESULT_OK) {
                    // Owned SKUs can be unconsumed coins or permanent items. Both go through
                    // granted, so the coins get consumed and the game hears again about the
                    // permanent ones.
                    for (String sku : helper.queryOwnedSkus()) {
                        granted(sku);
                    }
                }
            }
        });
    }

    public void callBilling(String sku) {
        if (billing == null) {
            send("PurchaseFailedCallBack", sku);
            return;
        }
        billing.launchPurchaseFlow(activity, sku, RC_REQUEST, new IabHelper.OnIabPurchaseFinishedListener() {
            @Override
            public void onIabPurchaseFinished(int response, String sku) {
                if (response == IabHelper.RESULT_OK) {
                    granted(sku);
                } else {
                    send("PurchaseFailedCallBack", sku);
                }
            }
        });
    }

    private void granted(String sku) {
        // Example: with coinSkus = {"coins100"}, buying "coins100" is consumed first and reported
        // only when the consume finishes. Any other SKU is reported as a success at once.
        if (!Arrays.asList(coinSkus).contains(sku)) {
            send("PurchaseSuccessCallBack", sku);
            return;
        }
        billing.consume(sku, new IabHelper.OnConsumeFinishedListener() {
            @Override
            public void onConsumeFinished(int response, String sku) {
                // A failed consume is reported as a failed purchase, even though the purchase
                // itself went through.
                send(response == IabHelper.RESULT_OK ? "PurchaseSuccessCallBack" : "PurchaseFailedCallBack", sku);
            }
        });
    }

    private void send(String method, String sku) {
        LogUtils.out(method + " " + sku);
        // The message goes to the game object named by MainActivity.UnityPlatformObjName, with the
        // SKU as its only argument.
        UnityPlayer.UnitySendMessage(MainActivity.UnityPlatformObjName, method, sku);
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // This returns false when billing is absent or does not claim the result, so the caller
        // can handle other request codes itself.
        return billing != null && billing.handleActivityResult(requestCode, resultCode, data);
    }

    public void onDestroy() {
        if (billing != null) {
            billing.dispose();
            billing = null;
        }
    }
}
