/*
 * Wraps the platform purchase service in a polled state machine. Products are registered with
 * addProducts while closed, and open hands them to the platform. This object is registered with
 * AsyncEventManager as a pending task. Each run call waits until the platform is no longer busy,
 * unregisters, and finishes the operation named by state. It then clears the stored callback and
 * calls it. purchase and the restore branch follow the same register, wait, finish and callback
 * pattern, so only one operation runs at a time.
 */
package com.valritor.mega2;

class StoreManager implements PendingTask {
   static StoreManager instance = null;
   PurchaseManager platform = null;
   /**
    * Values used here: negative means unavailable, 0 closed, 2 opening, 1 open and idle, 3
    * purchase running, 4 restore running.
    */
   int state = 0;
   RecordList productList = (new RecordList()).asSelf();
   Product[] products = new Product[0];
   OpenCallback openCallback = null;
   /**
    * Filled only when an open succeeds, so findProduct returns whatever productMap.get gives for
    * ids until then.
    */
   ProductMap productMap = (new ProductMap()).init();
   Record[] validProducts = new Record[0];
   Record[] consumableProducts = new Record[0];
   Record[] nonConsumableProducts = new Record[0];
   Record pendingProduct = null;
   OnEventListener purchaseCallback = null;
   ArrayCallback restoreCallback = null;

   public final StoreManager init() {
      instance = this;
      this.platform = new PurchaseManager();
      return this;
   }

   public final void addProducts(String[] ids, int type) {
      if(this.state < 0) {
         Util.error("Store unavailable");
      }

      if(this.state != 0) {
         Util.error("Store already open");
      }

      // Type 1 products go to consumableProducts and type 2 to nonConsumableProducts.
      if(type != 1 && type != 2) {
         Util.error("Invalid product type");
      }

      int index = 0;

      while(index < Util.length(ids)) {
         String id = ids[index];
         ++index;
         Record p = (new Record()).self();
         p.productId = id;
         p.kind = type;
         this.productList.add(p);
      }

   }

   public final void open(OpenCallback callback) {
      if(this.state < 0) {
         Util.error("Store unavailable");
      }

      if(this.state != 0) {
         Util.error("Store already open");
      }

      // Snapshots the registered products into an array for the platform call.
      this.products = new Product[this.productList.getCount()];

      for(int i = 0; i < this.productList.getCount(); ++i) {
         this.products[i] = this.productList.getItem(i);
      }

      this.openCallback = callback;
      this.state = 2;
      // run is polled from here on until the platform reports it is idle.
      AsyncEventManager.register(this);
      this.platform.setProducts(this.products);
   }

   @Override
   public final void run() {
      // While the platform is busy, run does nothing and stays registered.
      if(!this.platform.isBusy()) {
         AsyncEventManager.unregister(this);
         // A platform state of 0 is treated as success in every branch.
         int code = this.platform.getState();
         if(this.state == 2) {
            RecordList validProducts = (new RecordList()).asSelf();
            RecordList consumableProducts = (new RecordList()).asSelf();
            RecordList nonConsumableProducts = (new RecordList()).asSelf();
            RecordList restoredProducts = (new RecordList()).asSelf();
            if(code == 0) {
               NodeIterator it = this.productList.iterator();

               while(it.hasNext()) {
                  Record product = it.next();
                  // Only products marked valid are exposed; each is mapped by id and filed by
                  // kind.
                  if(product.valid) {
                     validProducts.add(product);
                     this.productMap.put(product.productId, product);
                     if(product.kind == 1) {
                        consumableProducts.add(product);
                     }

                     if(product.kind == 2) {
                        nonConsumableProducts.add(product);
                     }

                     if(product.restored) {
                        restoredProducts.add(product);
                     }

                     // Restored flags are cleared once reported, so a later open reports them only
                     // if set again.
                     product.restored = false;
                  }
               }

               this.state = 1;
            } else {
               NodeIterator it = this.productList.iterator();

               while(it.hasNext()) {
                  Record product = it.next();
                  if(product.valid && product.restored) {
                     restoredProducts.add(product);
                  }
               }

               // A failed open returns to closed, so open may be called again; products that are
               // both restored and valid are still reported.
               this.state = 0;
            }

            this.validProducts = validProducts.toArray();
            this.consumableProducts = consumableProducts.toArray();
            this.nonConsumableProducts = nonConsumableProducts.toArray();
            OpenCallback callback = this.openCallback;
            // Clearing the field before the call lets the callback start another operation and
            // store a new callback.
            this.openCallback = null;
            callback.onProductsLoaded(code, restoredProducts.toArray());
         } else if(this.state == 3) {
            if(code == 0) {
               Product product = this.pendingProduct;
               // Only kind 2 products are marked owned after a successful purchase.
               if(product.kind == 2) {
                  product.owned = true;
               }
            }

            // Returns to idle before the callback, so the callback may call purchase again.
            this.state = 1;
            OnEventListener callback = this.purchaseCallback;
            this.purchaseCallback = null;
            callback.onPurchaseComplete(code, this.pendingProduct);
         } else if(this.state == 4) {
            RecordList ownedProducts = (new RecordList()).asSelf();
            if(code == 0) {
               // A successful restore reports the non-consumable products whose owned flag is set.
               Record[] candidates = this.nonConsumableProducts;
               int index = 0;

               while(index < Util.length(candidates)) {
                  Record product = candidates[index];
                  ++index;
                  if(product.owned) {
                     ownedProducts.add(product);
                  }
               }
            }

            this.state = 1;
            ArrayCallback callback = this.restoreCallback;
            this.restoreCallback = null;
            callback.onRestoreComplete(code, ownedProducts.toArray());
         } else {
            Util.error("INTERNAL ERROR");
         }

      }
   }

   public final boolean isInitialized() {
      // True for states 1, 3 and 4: open, whether idle or busy.
      return this.state > 0 && this.state != 2;
   }

   public final boolean isOpen() {
      // True for states 2, 3 and 4: an operation is running.
      return this.state > 1;
   }

   public final Record[] getProducts(int type) {
      if(type != 1 && type != 2) {
         Util.error("Invalid product type");
      }

      // Both arrays stay empty until an open succeeds.
      return type == 1?this.consumableProducts:this.nonConsumableProducts;
   }

   public final Record findProduct(String id) {
      return this.productMap.get(id);
   }

   public final void purchase(Record p, OnEventListener callback) {
      if(this.state < 0) {
         Util.error("Store unavailable");
      }

      if(this.state == 0) {
         Util.error("Store not open");
      }

      if(this.state != 1) {
         Util.error("Store currently busy");
      }

      // The product and callback are kept for run, which reads them when the platform finishes.
      this.pendingProduct = p;
      this.purchaseCallback = callback;
      this.state = 3;
      AsyncEventManager.register(this);
      this.platform.purchase(p);
   }
}
