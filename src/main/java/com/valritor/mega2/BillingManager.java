package com.valritor.mega2;

// Handles the in-app purchase flow and delegate callbacks
class BillingManager implements OnEventListener, ArrayCallback, OpenCallback {

    PurchaseListener listener = null;  // Purchase listener delegate
    StoreManager store = null;             // Core store manager
    String productId = "";  // Pending product ID to purchase
    boolean purchasePending = false; // Whether a purchase is waiting for the product list
    boolean restorePending = false; // Whether a restore is waiting

    // Called when a single purchase completes
    @Override
    public final void onPurchaseComplete(int responseCode, Record product) {
        dispatch(responseCode, product, 1, "");
    }

    // Called when a restore of multiple products completes
    @Override
    public final void onRestoreComplete(int quantity, Record[] products) {
        // Code 0 is treated as success; any other code clears the pending flags and reports code
        // 3.
        if (quantity == 0) {
            for (int i = 0; i < Util.length(products); i = i + 1) {
                // Each restored product is sent through the normal purchase path, so listeners see
                // it as a purchase.
                onPurchaseComplete(0, products[i]);
            }

            // Only active records from store.getProducts(2) are passed to onRestore.
            Record[] items = store.getProducts(2);
            RecordList itemList = new RecordList().asSelf();

            PurchaseListener purchaseListener = null;
            for (int i = 0; i < Util.length(items); i = i + 1) {
                Record item = items[i];
                boolean b = item.isActive();
                if (b) {
                    itemList.add(item);
                }
            }

            purchaseListener = listener;
            if (purchaseListener != null) {
                purchaseListener.onRestore(itemList.toArray());
            }
        } else {
            ProductListener delegate = getDelegate();
            if (restorePending) {
                restorePending = false;
                if (delegate != null) {
                    delegate.onProducts(3, new Record[] {});
                }
            }
            if (purchasePending) {
                purchasePending = false;
                if (delegate != null) {
                    delegate.onProductEvent(3, null, 0, "");
                }
            }
        }
    }

    // Called when the product list has been loaded
    @Override
    public final void onProductsLoaded(int quantity, Record[] products) {
        // Nonzero codes are passed only to the screen delegate.
        if (quantity == 0) {
            PurchaseListener purchaseListener = listener;
            if (purchaseListener != null) purchaseListener.onRestore(products);

            // A purchase deferred in purchase() is completed here, after the list has loaded.
            if (purchasePending) {
                purchasePending = false;
                // Unlike purchase(), the result of findProduct is not checked for null here.
                Record product = store.findProduct(productId);
                store.purchase(product, this);
            }
        }

        ProductListener delegate = getDelegate();
        if (delegate != null) delegate.onProducts(quantity, products);
    }

    // Initializes manager with purchase listener
    public final BillingManager setListener(PurchaseListener newListener) {
        listener = newListener;
        // Each call creates a new StoreManager, which replaces the previous store.
        store = new StoreManager().init();
        return this;
    }

    // Forwards a purchase result to the listener and the current screen
    public final void dispatch(int quantity, Record product, int quantity2, String message) {
        // The listener is only told about purchases with code 0; the delegate gets every code.
        if (quantity == 0) {
            PurchaseListener purchaseListener = listener;
            if (purchaseListener != null) purchaseListener.onPurchase(product, quantity2);
        }

        ProductListener delegate = getDelegate();
        if (delegate != null) delegate.onProductEvent(quantity, product, quantity2, message);
    }

    // Registers product ids with the store
    public final void registerProducts(String[] productIds, int type) {
        store.addProducts(productIds, type);
    }

    // Returns product listener delegate from current screen
    public final ProductListener getDelegate() {
        Screen screen = GameState.currentScene;
        // Returns null when the current screen does not implement ProductListener.
        return screen != null ? Util.cast(ProductListener.class, screen) : null;
    }

    // Finds product with given ID in inventory
    public final Record findProduct(String productId) {
        return store.findProduct(productId);
    }

    // Refreshes inventory and product details
    public final void refresh() {
        store.open(this);
    }

    // Purchases a single product with given ID
    public final void purchase(String productId) {
        ProductListener delegate = getDelegate();

        // While the store is open, the request is refused with code 2 instead of being queued.
        if (store.isOpen()) {
            // Another request is in progress
            if (delegate != null) delegate.onProductEvent(2, null, 0, "");
        } else if (store.isInitialized()) {
            // Store is initialized and ready for requests
            Record product = store.findProduct(productId);
            if (product != null) {
                store.purchase(product, this);
            } else {
                // Product not found
                if (delegate != null) delegate.onProductEvent(0 - 1, null, 0, "");
                Util.print("ERROR: product " + productId + " not found");
            }
        } else {
            // Purchase deferred until the product list is available
            this.productId = productId;
            purchasePending = true;
            refresh();
        }
    }
}
