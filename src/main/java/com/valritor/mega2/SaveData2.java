package com.valritor.mega2;

class SaveData2 extends JsonObject {

	// public constructor
	public SaveData2() {}


	// public static method
	public static SaveData2 load() {
		// An empty stored string yields an empty object. Otherwise the parsed object's entries
		// replace the fresh ones.
		String stored = GameHub.loadState();
		SaveData2 saveData = (new SaveData2()).init2();
		if(stored.length() > 0) {
			saveData.members = ((JsonObject)Util.cast(JsonObject.class, Json.parse(stored))).members;
		}

		return saveData;
	}


	// public method
	public final SaveData2 init2() {
		super.init();
		return this;
	}

	/**
	 * "ver" is bumped only when increment is true. The whole object is written back either way.
	 */
	public final void save(boolean increment) {
		if(increment) {
			int version = this.getInt("ver", 0);
			this.putInt("ver", version + 1);
		}

		String json = this.asString();
		GameHub.storeState(json);
	}
}
