// Stand-in for the Play Billing library's billing client (a_2), written from its callers in
// com.valritor.mega2.PurchaseManager. There is no store and no network here, and it answers
// unpaid:
// - product queries answer only with products a test put in with testAddProduct (none by
//   default);
// - a launched purchase flow ends as cancelled by the user (code 1), unless a test called
//   testApproveNextPurchase() first, in which case that one flow ends with a purchase;
// - owned purchases are the ones approved that way, or put in by a test with
//   testAddOwnedPurchase, and not yet consumed.
// Like the library, it answers on the main looper after the call returned (PurchaseManager counts
// on that: its consume callbacks must not run inside processPurchases' loop), except e(...),
// which returns the launch result at once and reports the flow's end later.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
    private static final List<e_2> testProducts = new ArrayList<>();
    private static final List<Purchase> owned = new ArrayList<>();
    private static int approvals;
    private static int purchaseCount;

    private final v0.h_2 purchasesListener;
    private boolean ready;

    private a_2(v0.h_2 purchasesListener) {
        this.purchasesListener = purchasesListener;
    }

    /** Test hook: a product the details query will answer with. */
    public static void testAddProduct(String productId, String title, String price) {
        testProducts.add(new e_2(productId, title, price));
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

    public static Builder f(Context context) {
        return new Builder();
    }

    public static class Builder {
        private v0.h_2 listener;

        public Builder b() {
            return this;
        }

        public Builder c(v0.h_2 listener) {
            this.listener = listener;
            return this;
        }

        public a_2 a() {
            return new a_2(listener);
        }
    }

    private static d_2 ok() {
        return new d_2(0, "");
    }

    /** Ends the connection. */
    public void c() {
        ready = false;
    }

    /** Whether the connection is set up. */
    public boolean d() {
        return ready;
    }

    private static void later(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    /** Sets up the connection. */
    public void i(final v0.c_2 listener) {
        later(new Runnable() {
            @Override
            public void run() {
                ready = true;
                listener.a(ok());
            }
        });
    }

    /** Product details query. */
    public void g(f_2 params, final v0.f_2 listener) {
        final List<e_2> found = new ArrayList<>();
        for (f_2.b_2 wanted : params.products) {
            for (e_2 details : testProducts) {
                if (details.d().equals(wanted.productId)) {
                    found.add(details);
                }
            }
        }
        later(new Runnable() {
            @Override
            public void run() {
                listener.a(ok(), found);
            }
        });
    }

    /** Owned purchases query. */
    public void h(v0.i_2 params, final v0.g_2 listener) {
        final List<Purchase> found = new ArrayList<>(owned);
        later(new Runnable() {
            @Override
            public void run() {
                listener.a(ok(), found);
            }
        });
    }

    /** Consume. */
    public void b(final v0.d_2 params, final v0.e_2 listener) {
        later(new Runnable() {
            @Override
            public void run() {
                Purchase purchase = findOwned(params.token);
                if (purchase == null) {
                    listener.a(new d_2(6, "item not owned"), params.token);
                    return;
                }
                owned.remove(purchase);
                listener.a(ok(), params.token);
            }
        });
    }

    /** Acknowledge. */
    public void a(final v0.a_2 params, final v0.b_2 listener) {
        later(new Runnable() {
            @Override
            public void run() {
                Purchase purchase = findOwned(params.token);
                if (purchase == null) {
                    listener.a(new d_2(6, "item not owned"));
                    return;
                }
                purchase.acknowledged = true;
                listener.a(ok());
            }
        });
    }

    /** Launches the purchase flow of the first product in params. */
    public d_2 e(Activity activity, c_2 params) {
        if (!ready) {
            return new d_2(-1, "service disconnected");
        }
        final e_2 details = params.products.isEmpty() ? null : params.products.get(0).details;
        if (details == null || !testProducts.contains(details)) {
            return new d_2(4, "item unavailable");
        }
        for (Purchase purchase : owned) {
            if (purchase.e().contains(details.d())) {
                return new d_2(7, "item already owned");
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
                    purchasesListener.a(new d_2(1, "user cancelled"), null);
                    return;
                }
                purchaseCount++;
                Purchase purchase = new Purchase(details.d(), "test-token-" + purchaseCount);
                owned.add(purchase);
                List<Purchase> bought = new ArrayList<>();
                bought.add(purchase);
                purchasesListener.a(ok(), bought);
            }
        });
        return ok();
    }

    private static Purchase findOwned(String token) {
        for (Purchase purchase : owned) {
            if (purchase.c().equals(token)) {
                return purchase;
            }
        }
        return null;
    }
}
