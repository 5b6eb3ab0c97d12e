// Stand-in for the Android In-App Billing v3 library's TransactionDetails: what a purchase would
// report. No store is reachable here, so no purchase ever reports one.
package com.anjlab.android.iab.v3;

public class TransactionDetails {
    public final String productId;

    public TransactionDetails(String productId) {
        this.productId = productId;
    }
}
