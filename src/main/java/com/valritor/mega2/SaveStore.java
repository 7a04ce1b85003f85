/*
 * Persists a JSON object through GameHub: load starts empty and takes the parsed members when
 * stored text exists, and save can bump the int "ver" (absent counts as 0, so it becomes 1) before
 * writing the whole object back as JSON.
 */
package com.valritor.mega2;

class SaveStore extends JsonObject {

	public SaveStore() {}


	public static SaveStore load() {
		String stored = GameHub.loadState();
		SaveStore saveData = (new SaveStore()).initStore();
		if(stored.length() > 0) {
			saveData.members = Util.cast(JsonObject.class, Json.parse(stored)).members;
		}

		return saveData;
	}


	public final SaveStore initStore() {
		super.init();
		return this;
	}

	public final void save(boolean increment) {
		if(increment) {
			int version = this.getInt("ver", 0);
			this.putInt("ver", version + 1);
		}

		String json = this.asString();
		GameHub.storeState(json);
	}
}
