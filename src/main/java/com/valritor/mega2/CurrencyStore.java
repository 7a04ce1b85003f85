package com.valritor.mega2;

/**
 * The wallet: balance slot 0 holds coins and slot 1 tokens. It also holds the store's product
 * table, four packs per currency: the product ids, the pack sizes and the fallback prices shown
 * when the store gives none. Balances are kept in the save data, encrypted like the progress.
 */
class CurrencyStore {
	/**
	 * Starting balance of each slot, used while the save holds none.
	 */
	static int[] startBalances;
	/**
	 * Coin cost of revealing one letter.
	 */
	static int letterHintCost;
	/**
	 * Coin cost of revealing one word.
	 */
	static int wordHintCost;

	/**
	 * load sets this; it is empty until then.
	 */
	String key = "";
	String[][] entries = new String[0][];
	int[][] counts = new int[0][];
	String[][] keys = new String[0][];
	int[] balances = Util.emptyInts;

	/**
	 * Builds the product table for the app id and reads the balances from the save data.
	 */
	public final CurrencyStore load(String appId) {
		this.key = appId;
		// The save data (progress, bonus times and balances) is XORed with the store's key
		// before Base64.
		XorUtil.key = getKey();
		final String[] groups = new String[] { "coins", "tokens" };
		this.entries = new String[Util.length(groups)][];
		for (int group = 0; group < Util.length(groups); group++) {
			this.entries[group] = new String[4];
			for (int index = 0; index < 4; index++) {
				// Example: "com.valritor.mega2.coins2" is the second coin pack.
				this.entries[group][index] = appId + "." + groups[group] + String.valueOf(index + 1);
			}
		}
		// counts and keys run parallel to entries: counts[g][i] is the size of pack entries[g][i]
		// and keys[g][i] its fallback price.
		this.counts = new int[][] { new int[] { 250, 600, 1500, 4000 }, new int[] { 20, 50, 120, 300 } };
		this.keys = new String[][] { new String[] { "0.99", "1.99", "3.99", "9.99" }, new String[] { "0.99", "1.99", "3.99", "9.99" } };
		// There is one balance slot per product group, so a slot and a group index are the same
		// number.
		this.balances = new int[Util.length(groups)];
		// The balances are read only after XorUtil.key is set, because update decodes with that
		// key.
		for (int slot = 0; slot < Util.length(this.balances); slot++) {
			update(slot);
		}
		return this;
	}

	/**
	 * The app id given to load; the puzzle config is encrypted with it.
	 */
	public final String getKey() {
		return this.key;
	}

	public final WalletPurchaseListener getListener() {
		return new WalletPurchaseListener().setWallet(this);
	}

	public final String[] getProductIds(int group) {
		return this.entries[group];
	}

	public final String getEntry(int group, int index) {
		return this.entries[group][index];
	}

	public final int getCount(int slot) {
		return this.balances[slot];
	}

	/**
	 * Sets a balance and writes all balances to the save data at once.
	 */
	public final void setCount(int slot, int value) {
		// A slot outside balances throws here, before anything is saved.
		this.balances[slot] = value;
		// Every slot is rewritten, for example {"c0":250,"c1":20}, so the one stored record always
		// holds all balances.
		final JsonObject stored = new JsonObject().init();
		for (int i = 0; i < Util.length(this.balances); i++) {
			stored.putInt("c" + i, this.balances[i]);
		}
		GameState.saveData.putString("cur", Base64.encode(XorUtil.xorDefault(Util.toBytes(stored.asString()))));
		GameState.saveData.save(false);
	}

	public final void add(int slot, int amount) {
		// The sum is not bounded, so a negative amount can take the balance below 0.
		setCount(slot, getCount(slot) + amount);
	}

	/**
	 * Reads a balance back from the save data; a slot the save does not hold starts at its
	 * startBalances entry.
	 */
	public final void update(int slot) {
		String json = Util.fromBytes(XorUtil.xorDefault(Base64.decode(GameState.saveData.getString("cur", ""))));
		// A save with no record is read as {}, so every slot gets its start balance.
		if (json.length() == 0) {
			json = "{}";
		}
		final JsonObject stored = Util.cast(JsonObject.class, Json.parse(json));
		int start = 0;
		// startBalances may be shorter than balances; any slot past its end starts at 0.
		if (slot < Util.length(startBalances)) {
			start = startBalances[slot];
		}
		// If the text did not parse to an object, the start balance is used.
		this.balances[slot] = stored == null ? start : stored.getInt("c" + slot, start);
	}

	/**
	 * The currency slot whose product table holds the id, or -1.
	 */
	public final int parseCurrency(String productId) {
		// Returns the group index, which is also the balance slot.
		for (int group = 0; group < Util.length(this.entries); group++) {
			for (int index = 0; index < Util.length(this.entries[group]); index++) {
				if (this.entries[group][index].equals(productId)) {
					return group;
				}
			}
		}
		return -1;
	}

	/**
	 * The pack index of the id within its currency's products, or -1.
	 */
	public final int parseAmount(String productId) {
		// The group is found first, then the index within that group.
		final int group = parseCurrency(productId);
		if (!isValidId(group)) {
			return -1;
		}
		for (int index = 0; index < Util.length(this.entries[group]); index++) {
			if (this.entries[group][index].equals(productId)) {
				return index;
			}
		}
		return -1;
	}

	public final boolean isValidId(int currency) {
		return currency >= 0 && currency < Util.length(this.balances);
	}
}
