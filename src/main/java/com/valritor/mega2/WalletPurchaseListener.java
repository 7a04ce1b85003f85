/*
 * Credits in-app purchases to a CurrencyStore by reading both the currency and the pack from the
 * product id.
 */
package com.valritor.mega2;

class WalletPurchaseListener implements PurchaseListener {
   CurrencyStore wallet = null;

   @Override
   public final void onPurchase(Record p, int rc) {
      // The currency index comes from the id; an id that gives an invalid currency is only logged.
      int currency = this.wallet.parseCurrency(p.getId());
      if(!this.wallet.isValidId(currency)) {
         Util.print("ERROR: cannot resolve currency from " + p.getId());
      } else {
         int index = this.wallet.parseAmount(p.getId());
         // The pack index must lie inside that currency's counts table, whose entry is the amount
         // added.
         if(index >= 0 && index < Util.length(this.wallet.counts[currency])) {
            GameState.saveData.putBoolean("hadIAP", true);
            this.wallet.setCount(currency, this.wallet.getCount(currency) + this.wallet.counts[currency][index]);
            // Buying enough of currency 1 to reach BonusData.bonusCount clears bonus slot 0.
            if(currency == 1 && this.wallet.getCount(currency) >= BonusData.bonusCount) {
               BonusData.clearBonus(0);
            }
         } else {
            Util.print("ERROR: cannot resolve item index from " + p.getId());
         }
      }

   }

   @Override
   public final void onRestore(Record[] products) {}

   public final WalletPurchaseListener setWallet(CurrencyStore wallet) {
      this.wallet = wallet;
      return this;
   }
}
