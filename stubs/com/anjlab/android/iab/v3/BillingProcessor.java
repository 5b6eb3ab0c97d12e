// Stand-in for the Android In-App Billing v3 library's BillingProcessor. It answers unpaid: no
// store is reachable, so it never reports itself initialised (initialize() reports the billing
// error instead), refuses every purchase and owns nothing. Only a test's own call
// (addOwnedProductForTest) may mark a product owned.
package com.anjlab.android.iab.v3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class BillingProcessor {
    /** The error initialize() reports: no billing service to connect to. */
    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;

    private static final Set<String> ownedProducts = new LinkedHashSet<>();

    private final IBillingHandler handler;
    private boolean released;

    public BillingProcessor(Context context, String licenseKey, IBillingHandler handler) {
        this.handler = handler;
    }

    /** Tries to reach the store; there is none, so the handler gets the error, never onBillingInitialized. */
    public void initialize() {
        if (!released && handler != null) {
            handler.onBillingError(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
                    new IllegalStateException("No billing service is reachable"));
        }
    }

    /** The products this user owns: none, unless a test marked some. */
    public List<String> listOwnedProducts() {
        synchronized (ownedProducts) {
            return new ArrayList<>(ownedProducts);
        }
    }

    /** Starts a purchase; refused, as no store is reachable. */
    public boolean purchase(Activity activity, String productId) {
        // Always false, and no purchase screen opens. The library's processor starts Google Play's
        // purchase flow.
        return false;
    }

    /** Takes the result of a purchase screen; this processor never starts one, so it is never its result. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void release() {
        released = true;
    }

    /** For tests only: marks a product owned, for every processor in this process. */
    public static void addOwnedProductForTest(String productId) {
        synchronized (ownedProducts) {
            ownedProducts.add(productId);
        }
    }

    /** For tests only: forgets every product a test marked owned. */
    public static void clearOwnedProductsForTest() {
        synchronized (ownedProducts) {
            ownedProducts.clear();
        }
    }

    public interface IBillingHandler {
        void onProductPurchased(String productId, TransactionDetails details);

        void onPurchaseHistoryRestored();

        void onBillingError(int errorCode, Throwable error);

        void onBillingInitialized();
    }
}
