package com.valritor.mega2;

import android.app.Activity;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;

//google play in-app purchases
class PurchaseManager extends LifecycleListener implements v0.h_2 {
/**
 * state is -1 until an outcome is known and 0 or 1 after a flow ends. busy stays true while a
 * connection, query or purchase is pending. Callers poll both through getState and isBusy.
 */
private com.android.billingclient.api.a_2 billingClient;
private OnEventListener purchaseListener;
private OpenCallback productListener;
private ArrayCallback fallbackListener;

private final ArrayList<PurchaseResult> results;
private int state;
private boolean busy;
private Product[] products;
private Activity activity;
private Product pendingProduct;//bought once the billing connection is ready
final boolean enabled = false;

public PurchaseManager() {
    super();
    // -1 means no outcome yet. purchase and setProducts reset it the same way.
    state = -1;
    results = new ArrayList<PurchaseResult>();
    activity = GameEngine.instance().getActivity();
    // The manager itself goes to the builder, so its override a(...) below receives purchase
    // updates.
    billingClient = com.android.billingclient.api.a_2.f(activity).b().c(this).a();
    GameEngine.instance().register(this);
}

@Override public void onDestroy() {
    if (billingClient != null) {
        billingClient.c();
    }
}

//Google Play event handler, called after the user goes through a purchase
@Override public void a(com.android.billingclient.api.d_2 billingResult, List<Purchase> purchases) {
    // In mode 3, busy is cleared here on every non-zero code and on a null list. A zero code with
    // purchases leaves that to finishProcessing once all results are in.
    if(billingResult.b()==0){
        if (purchases != null) {
            processPurchases(purchases, false);
        }
        else {
            Util.print("ERROR: list of purchases is null");
            if (getMode() == 3) {
                busy = false;
            }
        }
    }
    else if (billingResult.b() == 1) {
        // A code of 1 gives state 1 and a code of 7 gives state 0, the same mapping purchase uses
        // for its launch result.
        state = 1;
        if (getMode() == 3) {
            busy = false;
        }
    }
    else if (billingResult.b() == 7) {
        state = 0;
        if (getMode() == 3) {
            busy = false;
        }
    }
    else {
        String msg = "ERROR: " + billingResult.a();
        Util.print(msg);
        if (getMode() == 3) {
            busy = false;
        }
    }

}

/**
 * Builds one PurchaseResult per purchase. Consume and acknowledge calls add theirs from callbacks,
 * so finishProcessing runs only when results holds as many entries as the list.
 */
private void processPurchases(List<Purchase> purchases, boolean forRestoration) {
    final boolean restore = forRestoration;
    final List<Purchase> list = purchases;
    final int mode = getMode();
    if (purchases == null) {
        if (mode == 2 || mode == 3) {
            state = -1;
            busy = false;
        }
        return;
    }
    Product product;
    // results is shared across calls, so a new batch discards the previous one.
    results.clear();
    for (final Purchase purchase : list) {
        // Only the first product id of a purchase is matched against products.
        product = findProduct(purchase.e().get(0));
        if (product == null) {
            results.add(new PurchaseResult(purchase, PurchaseStatus.UNKNOWN_PRODUCT));
            continue;
        }
        // Something is sent only when b() is 1 and f() is false: kind 1 is consumed and kind 2
        // acknowledged. Any other b() value counts as OK straight away.
        if (purchase.b() == 1) {
            if (!purchase.f()) {
                if (product.kind == 1) {
                    v0.d_2 consumeParams = v0.d_2.b().b(purchase.c()).a();
                    billingClient.b(consumeParams, new v0.e_2() {
                        @Override
                        public void a(com.android.billingclient.api.d_2 billingResult, String purchaseToken) {
                            if(billingResult.b() == 0) {
                                results.add(new PurchaseResult(purchase, PurchaseStatus.OK));
                            }
                            else {
                                Util.print("ERROR: " + billingResult.a());
                                results.add(new PurchaseResult(purchase, PurchaseStatus.ACKNOWLEDGE_ERROR));
                            }
                            if (list.size() == results.size()) {
                                finishProcessing(restore);
                            }
                        }
                    });
                }
                else if (product.kind == 2) {
                    v0.a_2 acknowledgeParams = v0.a_2.b().b(purchase.c()).a();
                    billingClient.a(acknowledgeParams, new v0.b_2() {
                        @Override
                        public void a(com.android.billingclient.api.d_2 billingResult) {
                            if(billingResult.b() == 0) {
                                results.add(new PurchaseResult(purchase, PurchaseStatus.OK));
                            }
                            else {
                                Util.print("ERROR: " + billingResult.a());
                                results.add(new PurchaseResult(purchase, PurchaseStatus.ACKNOWLEDGE_ERROR));
                            }
                            if (list.size() == results.size()) {
                                finishProcessing(restore);
                            }
                        }
                    });
                }
            }
            else {
                results.add(new PurchaseResult(purchase, PurchaseStatus.ALREADY_ACKNOWLEDGED));
            }
        }
        else {
            results.add(new PurchaseResult(purchase, PurchaseStatus.OK));
        }
    }
    // The counts already match here only when nothing was sent to the billing client. Otherwise
    // the last callback calls finishProcessing.
    if (list.size() == results.size()) {//if there are no purchases to acknowledge
        finishProcessing(restore);
    }
}

/**
 * Applies the batch. In mode 3, only the product in StoreManager.pendingProduct decides the
 * reported state: 0 when its b() is 1, 1 when it is 2, and -1 when it is absent.
 */
private void finishProcessing(boolean restoration) {
    OnEventListener listener;
    final int mode = getMode();
    boolean success = true;
    Product product;
    Record target = null;
    StoreManager manager;
    listener = findListener();
    if (mode == 3) {
        manager = StoreManager.instance;
        if (manager != null) {
            target = manager.pendingProduct;
        }
    }
    int resultStatus = -1;
    for (PurchaseResult result : results) {
        product = findProduct(result.purchase.e().get(0));
        switch (result.status) {
            case OK:
                if (result.purchase.b() == 1) {
                    if (mode == 3 && product == target) {
                        resultStatus = 0;
                    }
                    else if (product != null) {
                        // Other products go to the listener as event 0. Without one, kind 2 is
                        // marked purchased, and kind 1 is marked restored only in mode 2.
                        if (listener != null) {
                            listener.onPurchaseComplete(0, (Record) product);
                        }
                        else if (product.kind == 1) {
                            if (mode == 2) {
                                product.restored = true;
                            }
                        }
                        else if (product.kind == 2) {
                            product.owned = true;
                        }
                    }
                }
                else {
                    if (result.purchase.b() == 2) {
                        if (mode == 3 && product == target) {
                            resultStatus = 1;
                        }
                    }
                }
                break;
            case ALREADY_ACKNOWLEDGED:
                if (mode == 2 && result.purchase.b() == 1) {//already acknowledged during initial purchase or restore
                    if (product != null && product.kind == 2) {
                        product.owned = true;
                    }
                }
                break;
            case ACKNOWLEDGE_ERROR:
                success = false;

                break;
            case UNKNOWN_PRODUCT:
                break;
        }
    }
    if (mode == 2) {
        // Any acknowledge error in the batch leaves mode 2 at state -1.
        state = success ? 0 : -1;
        busy = false;
    }
    if (mode == 3) {
        // A purchase parked while the connection was down is launched after the restore pass that
        // follows connecting. busy then stays true for that purchase.
        if (restoration && pendingProduct != null) {
            purchase(pendingProduct);
        }
        else {
            state = resultStatus;
            busy = false;
        }
    }

}

private OnEventListener findListener() {
    // Precedence is the purchase callback, then the open callback, then the fallback. The last two
    // count only if they implement OnEventListener.
    OnEventListener listener = purchaseListener;
    if (listener != null) {
        return listener;
    }
    OpenCallback opened = productListener;
    if (opened instanceof OnEventListener) {
        return (OnEventListener) opened;
    }
    ArrayCallback fallback = fallbackListener;
    if (fallback instanceof OnEventListener) {
        return (OnEventListener) fallback;
    }
    return null;
}

public void purchase(Product product) {
    // busy stays true until a result arrives. A launch code of 0 leaves that to a(...).
    busy = true;
    pendingProduct = null;
    state = -1;
    StoreManager manager = StoreManager.instance;
    if (manager != null) {
        purchaseListener = manager.purchaseCallback;
    }
    // Without a ready connection, the product is parked and bought from finishProcessing after
    // startConnection's restore pass.
    if (!billingClient.d()) {
        pendingProduct = product;
        startConnection();
        return;
    }
    List<com.android.billingclient.api.c_2.b_2> products = new ArrayList<>();
    // product.details is filled in by startConnection's details query. Products missing from that
    // answer keep whatever details they had.
    com.android.billingclient.api.c_2.b_2 build = com.android.billingclient.api.c_2.b_2.a().b(product.details).a();
    products.add(build);
    com.android.billingclient.api.c_2 params = com.android.billingclient.api.c_2.a().b(products).a();
    com.android.billingclient.api.d_2 result = billingClient.e(activity, params);
    if (result.b() == 0) {
        return;
    }
    if (result.b() == 1) {
        state = 1;
        busy = false;
    }
    else if (result.b() == 7) {
        state = 0;
        busy = false;
    }
    else if (result.b() == 4) {
        String msg = "ERROR: product " + product.productId + " is unavailable";
        Util.print(msg);
        busy = false;
    }
    else {
        String msg = "ERROR: " + result.a();
        Util.print(msg);
        busy = false;
    }
}

Product findProduct(String productId) {
    // products must be set through setProducts first. A null array or a null productId throws.
    for (int i = 0; i < products.length; i++) {
        if (productId.equals(products[i].productId)) {
            return products[i];
        }
    }
    return null;
}

public int getState() {
    return state;
}

public boolean isBusy() {
    return busy;
}

public void setProducts(Product[] source) {
    products = source;
    state = -1;
    // busy stays true until product details and existing purchases are handled, or until a step
    // fails with state -1.
    busy = true;
    StoreManager manager = StoreManager.instance;
    if (manager != null) {
        productListener = manager.openCallback;
    }
    startConnection();
}

private void startConnection() {
    // Once connected, every product is queried as "inapp" and its details are copied onto the
    // matching Product. Owned purchases then run through processPurchases as a restoration.
    billingClient.i(new v0.c_2() {
        @Override
        public void a(com.android.billingclient.api.d_2 billingResult) {
            final com.android.billingclient.api.d_2 result = billingResult;
            int responseCode = result.b();
            if (responseCode == 0) {
                List<com.android.billingclient.api.f_2.b_2> inAppProductList = new ArrayList<>();
                com.android.billingclient.api.f_2.b_2 inAppProduct;
                com.android.billingclient.api.f_2.b_2.a_2 billingBuilder;
                for (int i = 0; i < products.length; i++) {
                    billingBuilder= com.android.billingclient.api.f_2.b_2.a();
                    billingBuilder.b(products[i].productId);
                    billingBuilder.c("inapp");
                    inAppProduct = billingBuilder.a();

                    inAppProductList.add(inAppProduct);
                }
                com.android.billingclient.api.f_2.a_2 queryProductDetailsParams = com.android.billingclient.api.f_2.a();
                queryProductDetailsParams.b(inAppProductList);
                billingClient.g(queryProductDetailsParams.a(), new v0.f_2() {
                    @Override
                    public void a(com.android.billingclient.api.d_2 billingResult, List<com.android.billingclient.api.e_2> productDetailsList) {
                        if (billingResult.b() == 0) {
                            if (productDetailsList == null) {
                                state = -1;
                                busy = false;
                                Util.print("ERROR: product details are null");
                            }
                            else {
                                Product product;
                                for (com.android.billingclient.api.e_2 productDetails : productDetailsList) {
                                    product = findProduct(productDetails.d());
                                    // Details for ids not in products are ignored.
                                    if (product == null) {
                                        continue;
                                    }
                                    product.valid = true;
                                    product.price = productDetails.b();
                                    product.title = productDetails.a();
                                    product.priceText = productDetails.c().a();
                                    product.details = productDetails;
                                }
                                //retrieve the existing purchases
                                v0.i_2 queryPurchasesParams = v0.i_2.a().b("inapp").a();

                                billingClient.h(queryPurchasesParams, new v0.g_2() {
                                    @Override
                                    public void a(com.android.billingclient.api.d_2 billingResult,List<Purchase> purchaseList) {
                                        if(billingResult.b()== 0){
                                            if(purchaseList != null) {
                                                processPurchases(purchaseList,true);//true indicates a "restore" call
                                                return;//success
                                            }
                                            else{
                                                Util.print("ERROR: failed to retrieve purchase history");
                                            }
                                        }
                                        else{
                                            String msg = "ERROR: " + billingResult.a();
                                            Util.print(msg);
                                        }
                                        state = -1;
                                        busy = false;
                                    }
                                });
                            }

                        } else {
                            String msg = "ERROR: " + billingResult.a();
                            Util.print(msg);
                            state = -1;
                            busy = false;
                        }

                    }
                });
            }
            else {
                String msg = "ERROR: " + result.a();
                Util.print(msg);
                state = -1;
                busy = false;
            }
        }
        @Override
        public void b() {

            // Only logged: state, busy and any parked product are left as they are.
            Util.print("WARNING: billing service disconnected");
        }
    });
}

enum PurchaseStatus {//outcome of handling one purchase
    OK,
    UNKNOWN_PRODUCT,
    ALREADY_ACKNOWLEDGED,
    ACKNOWLEDGE_ERROR
}

private int getMode() {//mode of the store manager, 0 when there is none
    StoreManager manager = StoreManager.instance;
    if (manager != null) {
        return manager.state;
    }
    return 0;
}

/**
 * Pairs a purchase with the outcome of handling it, for finishProcessing to read after a batch.
 */
private class PurchaseResult {
    Purchase purchase;
    PurchaseStatus status;

    PurchaseResult(Purchase purchase, PurchaseStatus status) {
        this.purchase = purchase;
        this.status = status;
    }
}
}
