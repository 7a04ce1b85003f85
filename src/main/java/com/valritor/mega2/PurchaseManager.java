/*
 * Wraps the Google Play Billing client for one-time in-app products. setProducts connects, queries
 * details for each Product, then queries owned purchases and hands them to processPurchases as a
 * restore; purchase launches the billing flow, whose outcome arrives in onPurchasesUpdated and
 * goes through the same processPurchases. processPurchases consumes or acknowledges new purchases
 * asynchronously, collecting one PurchaseResult each in the shared results list, and
 * finishProcessing applies the batch once that list is complete. state and busy, read through
 * getState and isBusy, report the outcome, and how they are set depends on the StoreManager mode
 * read by getMode.
 */
package com.valritor.mega2;

import android.app.Activity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.ArrayList;
import java.util.List;

//google play in-app purchases
class PurchaseManager extends LifecycleListener implements PurchasesUpdatedListener {
/**
 * Built once in the constructor with this as its purchases listener and ended in onDestroy.
 */
private BillingClient billingClient;
/**
 * Refreshed from StoreManager.purchaseCallback on each purchase call; findListener prefers it over
 * the other callbacks.
 */
private OnEventListener purchaseListener;
/**
 * Taken from StoreManager.openCallback in setProducts; findListener uses it only if it also
 * implements OnEventListener.
 */
private OpenCallback productListener;
private ArrayCallback fallbackListener;

/**
 * Shared by processPurchases and its async callbacks; a batch counts as complete when its size
 * equals the size of the purchase list.
 */
private final ArrayList<PurchaseResult> results;
/**
 * -1 while no outcome is known; 0 after success or an already-owned response, 1 after a user
 * cancel, and in mode 3 the target product's result.
 */
private int state;
/**
 * True while a setProducts or purchase round trip runs; each outcome or error path clears it.
 */
private boolean busy;
/**
 * Must be set through setProducts before any lookup; findProduct and the details query both scan
 * it.
 */
private Product[] products;
private Activity activity;
private Product pendingProduct;//bought once the billing connection is ready
final boolean enabled = false;

public PurchaseManager() {
    super();
    state = -1;
    results = new ArrayList<PurchaseResult>();
    // The activity is needed both to build the client and to launch the billing flow.
    activity = GameEngine.instance().getActivity();
    // The manager itself goes to the builder, so its override onPurchasesUpdated below receives
    // purchase updates.
    billingClient = BillingClient.newBuilder(activity).enablePendingPurchases().setListener(this).build();
    // Registers this LifecycleListener with the engine; onDestroy then ends the billing
    // connection.
    GameEngine.instance().register(this);
}

@Override public void onDestroy() {
    if (billingClient != null) {
        billingClient.endConnection();
    }
}

//Google Play event handler, called after the user goes through a purchase
@Override public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
    // Billing response codes: 0 OK, 1 user canceled, 7 item already owned; anything else is
    // logged. The error paths clear busy only in mode 3.
    if(billingResult.getResponseCode()==0){
        if (purchases != null) {
            // forRestoration is false here, so finishProcessing will not launch a queued pending
            // product from this batch.
            processPurchases(purchases, false);
        }
        else {
            Util.print("ERROR: list of purchases is null");
            if (getMode() == 3) {
                busy = false;
            }
        }
    }
    else if (billingResult.getResponseCode() == 1) {
        // A cancel sets state 1 in every mode.
        state = 1;
        if (getMode() == 3) {
            busy = false;
        }
    }
    else if (billingResult.getResponseCode() == 7) {
        // An already-owned item is reported as success, state 0.
        state = 0;
        if (getMode() == 3) {
            busy = false;
        }
    }
    else {
        String msg = "ERROR: " + billingResult.getDebugMessage();
        Util.print(msg);
        if (getMode() == 3) {
            busy = false;
        }
    }

}

private void processPurchases(List<Purchase> purchases, boolean forRestoration) {
    // Final copies let the anonymous consume and acknowledge callbacks read the list and flag
    // after this method returns.
    final boolean restore = forRestoration;
    final List<Purchase> list = purchases;
    final int mode = getMode();
    // A null list only changes anything in modes 2 and 3, where it resets state and ends the busy
    // period.
    if (purchases == null) {
        if (mode == 2 || mode == 3) {
            state = -1;
            busy = false;
        }
        return;
    }
    Product product;
    // Cleared per batch: synchronous branches add their entry during the loop, while consume and
    // acknowledge branches add theirs later from callbacks.
    results.clear();
    for (final Purchase purchase : list) {
        // Only the first product id of a purchase is matched against products.
        product = findProduct(purchase.getProducts().get(0));
        if (product == null) {
            // Unknown products are recorded so the count still reaches the list size;
            // finishProcessing ignores them.
            results.add(new PurchaseResult(purchase, PurchaseStatus.UNKNOWN_PRODUCT));
            continue;
        }
        // Something is sent only when the purchase state is 1 and it is not acknowledged: kind 1 is
        // consumed and kind 2 acknowledged. Any other state counts as OK straight away.
        if (purchase.getPurchaseState() == 1) {
            if (!purchase.isAcknowledged()) {
                if (product.kind == 1) {
                    ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
                    billingClient.consumeAsync(consumeParams, new ConsumeResponseListener() {
                        @Override
                        public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                            // A successful consume counts as OK; a failure becomes
                            // ACKNOWLEDGE_ERROR, which finishProcessing turns into an unsuccessful
                            // batch.
                            if(billingResult.getResponseCode() == 0) {
                                results.add(new PurchaseResult(purchase, PurchaseStatus.OK));
                            }
                            else {
                                Util.print("ERROR: " + billingResult.getDebugMessage());
                                results.add(new PurchaseResult(purchase, PurchaseStatus.ACKNOWLEDGE_ERROR));
                            }
                            // Whichever callback brings results up to the list size finishes the
                            // batch. Example: three purchases, one already acknowledged and two to
                            // consume: after the loop results holds 1, the first callback makes 2,
                            // the second makes 3 and calls finishProcessing.
                            if (list.size() == results.size()) {
                                finishProcessing(restore);
                            }
                        }
                    });
                }
                else if (product.kind == 2) {
                    AcknowledgePurchaseParams acknowledgeParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
                    billingClient.acknowledgePurchase(acknowledgeParams, new AcknowledgePurchaseResponseListener() {
                        @Override
                        public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                            if(billingResult.getResponseCode() == 0) {
                                results.add(new PurchaseResult(purchase, PurchaseStatus.OK));
                            }
                            else {
                                Util.print("ERROR: " + billingResult.getDebugMessage());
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
                // Nothing is sent again for an acknowledged purchase; finishProcessing only marks
                // kind 2 products owned for it, and only in mode 2.
                results.add(new PurchaseResult(purchase, PurchaseStatus.ALREADY_ACKNOWLEDGED));
            }
        }
        else {
            // Purchase states other than 1, such as pending (2), are recorded as OK without a
            // call; finishProcessing checks the state again.
            results.add(new PurchaseResult(purchase, PurchaseStatus.OK));
        }
    }
    // When nothing was sent asynchronously the batch is already complete here; an empty list
    // finishes at once with both sizes 0.
    if (list.size() == results.size()) {//if there are no purchases to acknowledge
        finishProcessing(restore);
    }
}

/**
 * Applies the batch. In mode 3, only the product in StoreManager.pendingProduct decides the
 * reported state: 0 when its purchase state is 1, 1 when it is 2, and -1 when it is absent.
 */
private void finishProcessing(boolean restoration) {
    OnEventListener listener;
    final int mode = getMode();
    boolean success = true;
    Product product;
    Record target = null;
    StoreManager manager;
    // When a listener exists it receives completed purchases instead of the owned and restored
    // flags being set here.
    listener = findListener();
    // Only mode 3 has a target: the StoreManager's pending product, whose result goes into
    // resultStatus rather than to the listener.
    if (mode == 3) {
        manager = StoreManager.instance;
        if (manager != null) {
            target = manager.pendingProduct;
        }
    }
    int resultStatus = -1;
    for (PurchaseResult result : results) {
        // product is null for UNKNOWN_PRODUCT entries.
        product = findProduct(result.purchase.getProducts().get(0));
        switch (result.status) {
            case OK:
                if (result.purchase.getPurchaseState() == 1) {
                    // The target is compared by identity, so it must be the same Product object
                    // held in products.
                    if (mode == 3 && product == target) {
                        resultStatus = 0;
                    }
                    else if (product != null) {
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
                    if (result.purchase.getPurchaseState() == 2) {
                        if (mode == 3 && product == target) {
                            resultStatus = 1;
                        }
                    }
                }
                break;
            case ALREADY_ACKNOWLEDGED:
                if (mode == 2 && result.purchase.getPurchaseState() == 1) {//already acknowledged during initial purchase or restore
                    if (product != null && product.kind == 2) {
                        product.owned = true;
                    }
                }
                break;
            case ACKNOWLEDGE_ERROR:
                // Any failed consume or acknowledge marks the batch unsuccessful; only mode 2
                // reports this, as state -1.
                success = false;

                break;
            case UNKNOWN_PRODUCT:
                break;
        }
    }
    // Mode 2 reports the batch as a whole: state 0 when no ACKNOWLEDGE_ERROR occurred, else -1.
    if (mode == 2) {
        state = success ? 0 : -1;
        busy = false;
    }
    if (mode == 3) {
        // A restore batch in mode 3 with a product queued by purchase while the client was not
        // ready now launches that purchase; busy stays true until onPurchasesUpdated delivers the
        // outcome.
        if (restoration && pendingProduct != null) {
            purchase(pendingProduct);
        }
        else {
            state = resultStatus;
            busy = false;
        }
    }

}

/**
 * Precedence: the purchase callback, then the open callback, then fallbackListener, the last two
 * only if they implement OnEventListener; null if none does.
 */
private OnEventListener findListener() {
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
    // busy stays true until a result arrives. A launch code of 0 leaves that to onPurchasesUpdated.
    busy = true;
    // Cleared first so a queued product is launched only once; the relaunch from finishProcessing
    // comes back through here.
    pendingProduct = null;
    state = -1;
    StoreManager manager = StoreManager.instance;
    if (manager != null) {
        purchaseListener = manager.purchaseCallback;
    }
    // When not connected, the product waits in pendingProduct, and the restore pass after setup
    // launches it, but only in mode 3.
    if (!billingClient.isReady()) {
        pendingProduct = product;
        startConnection();
        return;
    }
    List<BillingFlowParams.ProductDetailsParams> products = new ArrayList<>();
    // product.details is filled by the details query that runs after connecting.
    BillingFlowParams.ProductDetailsParams build = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(product.details).build();
    products.add(build);
    BillingFlowParams params = BillingFlowParams.newBuilder().setProductDetailsParamsList(products).build();
    BillingResult result = billingClient.launchBillingFlow(activity, params);
    if (result.getResponseCode() == 0) {
        return;
    }
    // Immediate launch failures end the busy period here: 1 user canceled sets state 1, 7 already
    // owned sets state 0, and 4 item unavailable and other codes are logged with state left at -1.
    if (result.getResponseCode() == 1) {
        state = 1;
        busy = false;
    }
    else if (result.getResponseCode() == 7) {
        state = 0;
        busy = false;
    }
    else if (result.getResponseCode() == 4) {
        String msg = "ERROR: product " + product.productId + " is unavailable";
        Util.print(msg);
        busy = false;
    }
    else {
        String msg = "ERROR: " + result.getDebugMessage();
        Util.print(msg);
        busy = false;
    }
}

/**
 * Linear scan by productId that returns null for ids not in products; products must already be
 * set, and productId must not be null, since equals is called on it.
 */
Product findProduct(String productId) {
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

/**
 * Replaces the catalogue, marks busy and resets state; the connection setup then queries details
 * and existing purchases.
 */
public void setProducts(Product[] source) {
    products = source;
    state = -1;
    busy = true;
    StoreManager manager = StoreManager.instance;
    if (manager != null) {
        productListener = manager.openCallback;
    }
    startConnection();
}

/**
 * Each call starts a fresh setup chain: connect, query details for every product as inapp, copy
 * the details into the matching Product, then query owned inapp purchases and process them as a
 * restore. Every failure along the chain sets state -1 and clears busy.
 */
private void startConnection() {
    billingClient.startConnection(new BillingClientStateListener() {
        @Override
        public void onBillingSetupFinished(BillingResult billingResult) {
            final BillingResult result = billingResult;
            int responseCode = result.getResponseCode();
            if (responseCode == 0) {
                List<QueryProductDetailsParams.Product> inAppProductList = new ArrayList<>();
                QueryProductDetailsParams.Product inAppProduct;
                QueryProductDetailsParams.Product.Builder billingBuilder;
                for (int i = 0; i < products.length; i++) {
                    billingBuilder= QueryProductDetailsParams.Product.newBuilder();
                    billingBuilder.setProductId(products[i].productId);
                    billingBuilder.setProductType("inapp");
                    inAppProduct = billingBuilder.build();

                    inAppProductList.add(inAppProduct);
                }
                QueryProductDetailsParams.Builder queryProductDetailsParams = QueryProductDetailsParams.newBuilder();
                queryProductDetailsParams.setProductList(inAppProductList);
                billingClient.queryProductDetailsAsync(queryProductDetailsParams.build(), new ProductDetailsResponseListener() {
                    @Override
                    public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList) {
                        if (billingResult.getResponseCode() == 0) {
                            if (productDetailsList == null) {
                                state = -1;
                                busy = false;
                                Util.print("ERROR: product details are null");
                            }
                            else {
                                Product product;
                                for (ProductDetails productDetails : productDetailsList) {
                                    product = findProduct(productDetails.getProductId());
                                    // Details for ids not in products are skipped; products absent
                                    // from the response keep their earlier fields and valid flag.
                                    if (product == null) {
                                        continue;
                                    }
                                    product.valid = true;
                                    product.price = productDetails.b();
                                    product.title = productDetails.getTitle();
                                    product.priceText = productDetails.getOneTimePurchaseOfferDetails().getFormattedPrice();
                                    product.details = productDetails;
                                }
                                //retrieve the existing purchases
                                QueryPurchasesParams queryPurchasesParams = QueryPurchasesParams.newBuilder().setProductType("inapp").build();

                                billingClient.queryPurchasesAsync(queryPurchasesParams, new PurchasesResponseListener() {
                                    @Override
                                    public void onQueryPurchasesResponse(BillingResult billingResult,List<Purchase> purchaseList) {
                                        if(billingResult.getResponseCode()== 0){
                                            if(purchaseList != null) {
                                                processPurchases(purchaseList,true);//true indicates a "restore" call
                                                return;//success
                                            }
                                            else{
                                                Util.print("ERROR: failed to retrieve purchase history");
                                            }
                                        }
                                        else{
                                            String msg = "ERROR: " + billingResult.getDebugMessage();
                                            Util.print(msg);
                                        }
                                        // Reached only when the purchase query fails or returns a
                                        // null list.
                                        state = -1;
                                        busy = false;
                                    }
                                });
                            }

                        } else {
                            String msg = "ERROR: " + billingResult.getDebugMessage();
                            Util.print(msg);
                            state = -1;
                            busy = false;
                        }

                    }
                });
            }
            else {
                String msg = "ERROR: " + result.getDebugMessage();
                Util.print(msg);
                state = -1;
                busy = false;
            }
        }
        @Override
        public void onBillingServiceDisconnected() {

            // Disconnection is only logged; nothing here reconnects, and state and busy stay as
            // they are.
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
 * Pairs a purchase with how processPurchases handled it; finishProcessing reads both fields.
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
