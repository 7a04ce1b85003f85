// Stand-in for the Play Billing library's BillingClient, written from its callers in
// com.valritor.mega2.PurchaseManager. There is no store and no network here, and it answers
// unpaid:
// - product queries answer only with products a test put in with testAddProduct (none by
//   default);
// - a launched purchase flow ends as cancelled by the user (code 1), unless a test called
//   testApproveNextPurchase() first, in which case that one flow ends with a purchase;
// - owned purchases are the ones approved that way, or put in by a test with
//   testAddOwnedPurchase, and not yet consumed.
// Like the library, it answers on the main looper after the call returned (PurchaseManager counts
// on that: its consume callbacks must not run inside processPurchases' loop), except
// launchBillingFlow, which returns the launch result at once and reports the flow's end later.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {
    private static final List<ProductDetails> testProducts = new ArrayList<>();
    private static final List<Purchase> owned = new ArrayList<>();
    private static int approvals;
    private static int purchaseCount;

    private final PurchasesUpdatedListener purchasesListener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener purchasesListener) {
        this.purchasesListener = purchasesListener;
    }

    /** Test hook: a product the details query will answer with. */
    public static void testAddProduct(String productId, String title, String price) {
        testProducts.add(new ProductDetails(productId, title, price));
    }

    /** Test hook: the next purchase flow ends with a purchase instead of a cancel. */
    public static void testApproveNextPurchase() {
        approvals++;
    }

    /**
     * Test hook: an owned purchase of the product, paid for earlier and not yet consumed (as when
     * the app ended before it handled the purchase).
     */
    public static void testAddOwnedPurchase(String productId) {
        purchaseCount++;
        owned.add(new Purchase(productId, "test-token-" + purchaseCount));
    }

    /** Test hook: back to no products, no owned purchases, no approvals. */
    public static void testReset() {
        testProducts.clear();
        owned.clear();
        approvals = 0;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        /**
         * This does nothing here, while the library's build throws unless this was called.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            // A missing listener is not rejected here, unlike the library, which throws.
            return new BillingClient(listener);
        }
    }

    private static BillingResult ok() {
        return new BillingResult(0, "");
    }

    /** Ends the connection. */
    public void endConnection() {
        ready = false;
    }

    /** Whether the connection is set up. */
    public boolean isReady() {
        return ready;
    }

    private static void later(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    /** Sets up the connection. */
    public void startConnection(final BillingClientStateListener listener) {
        // Setup here always succeeds and never reports a disconnect, while the library can do
        // both.
        later(new Runnable() {
            @Override
            public void run() {
                ready = true;
                listener.onBillingSetupFinished(ok());
            }
        });
    }

    /** Product details query. */
    public void queryProductDetailsAsync(QueryProductDetailsParams params,
            final ProductDetailsResponseListener listener) {
        final List<ProductDetails> found = new ArrayList<>();
        for (QueryProductDetailsParams.Product wanted : params.products) {
            for (ProductDetails details : testProducts) {
                if (details.getProductId().equals(wanted.productId)) {
                    found.add(details);
                }
            }
        }
        later(new Runnable() {
            @Override
            public void run() {
                listener.onProductDetailsResponse(ok(), found);
            }
        });
    }

    /** Owned purchases query. */
    public void queryPurchasesAsync(QueryPurchasesParams params, final PurchasesResponseListener listener) {
        final List<Purchase> found = new ArrayList<>(owned);
        later(new Runnable() {
            @Override
            public void run() {
                listener.onQueryPurchasesResponse(ok(), found);
            }
        });
    }

    /** Consume. */
    public void consumeAsync(final ConsumeParams params, final ConsumeResponseListener listener) {
        later(new Runnable() {
            @Override
            public void run() {
                Purchase purchase = findOwned(params.token);
                if (purchase == null) {
                    listener.onConsumeResponse(new BillingResult(6, "item not owned"), params.token);
                    return;
                }
                owned.remove(purchase);
                listener.onConsumeResponse(ok(), params.token);
            }
        });
    }

    /** Acknowledge. */
    public void acknowledgePurchase(final AcknowledgePurchaseParams params,
            final AcknowledgePurchaseResponseListener listener) {
        later(new Runnable() {
            @Override
            public void run() {
                Purchase purchase = findOwned(params.token);
                if (purchase == null) {
                    listener.onAcknowledgePurchaseResponse(new BillingResult(6, "item not owned"));
                    return;
                }
                purchase.acknowledged = true;
                listener.onAcknowledgePurchaseResponse(ok());
            }
        });
    }

    /** Launches the purchase flow of the first product in params. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return new BillingResult(-1, "service disconnected");
        }
        final ProductDetails details = params.products.isEmpty() ? null : params.products.get(0).details;
        if (details == null || !testProducts.contains(details)) {
            return new BillingResult(4, "item unavailable");
        }
        for (Purchase purchase : owned) {
            if (purchase.getProducts().contains(details.getProductId())) {
                return new BillingResult(7, "item already owned");
            }
        }
        final boolean approved = approvals > 0;
        if (approved) {
            approvals--;
        }
        later(new Runnable() {
            @Override
            public void run() {
                if (!approved) {
                    purchasesListener.onPurchasesUpdated(new BillingResult(1, "user cancelled"), null);
                    return;
                }
                purchaseCount++;
                Purchase purchase = new Purchase(details.getProductId(), "test-token-" + purchaseCount);
                owned.add(purchase);
                List<Purchase> bought = new ArrayList<>();
                bought.add(purchase);
                purchasesListener.onPurchasesUpdated(ok(), bought);
            }
        });
        return ok();
    }

    private static Purchase findOwned(String token) {
        for (Purchase purchase : owned) {
            if (purchase.getPurchaseToken().equals(token)) {
                return purchase;
            }
        }
        return null;
    }
}
