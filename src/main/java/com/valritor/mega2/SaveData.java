/*
 * Keeps all per-level progress in one JSON root stored under the "data" save key as Base64 over
 * xorDefault bytes. The root holds "l", the selected level index, and one profile per level under
 * "lp_" plus its index; activeProfile points at the selected one. Inside a profile, "l_" keys hold
 * level status and "p_" keys hold item records with an "s" state plus per-trial "s" and "o"
 * entries. Only createProfile and saveData write to storage; other changes stay in memory until
 * saveData runs.
 */
package com.valritor.mega2;

class SaveData {
    static JsonObject saveRoot;
    static JsonObject activeProfile;

    public static boolean allLevelsCleared() {
        // Level 0 always counts as cleared through levelStatusIn. For example, with three items
        // and only l_1 set to 1, the missing l_2 reads 0 and the result is false.
        for (int i = 0; i < GameBootstrap.puzzleLoader.itemCount(); ++i) {
            if (levelStatus(i) == 0) {
                return false;
            }
        }
        return true;
    }

    public static void createProfile() {
        // activeProfile must be replaced along with the root entry, because the other methods read
        // the profile through it rather than through the root.
        SaveData.activeProfile = new JsonObject().init();
        saveRoot.putObject("lp_" + GameState.levelIndex, SaveData.activeProfile);
        saveData();
    }

    public static JsonObject loadProfile(int levelId) {
        final String k = "lp_" + levelId;
        // A missing profile is created and inserted into the root, but not saved.
        if (saveRoot.members.containsKey(k)) {
            return Util.cast(JsonObject.class, saveRoot.get(k));
        }
        final JsonObject empty = new JsonObject().init();
        saveRoot.putObject(k, empty);
        return empty;
    }

    public static JsonObject currentProfile() {
        return loadProfile(GameState.levelIndex);
    }

    public static int levelStatusIn(int desc, JsonObject profile) {
        // Id 0 reads as 1 whatever the profile holds; other ids default to 0 when absent.
        if (desc == 0) {
            return 1;
        }
        return profile.getInt("l_" + desc, 0);
    }

    public static int levelStatus(int desc) {
        return levelStatusIn(desc, SaveData.activeProfile);
    }

    public static JsonObject loadRecord(String itemKey) {
        final String k = "p_" + itemKey;
        if (SaveData.activeProfile.members.containsKey(k)) {
            return Util.cast(JsonObject.class, SaveData.activeProfile.get(k));
        }
        return null;
    }

    public static int getShownCount(JsonObject profile) {
        if (profile == null) {
            return 0;
        }
        // Records without "s" read as 0, the value markSeen raises to 1.
        return profile.getInt("s", 0);
    }

    public static void loadSave() {
        String value = Util.fromBytes(XorUtil.xorDefault(Base64.decode(GameState.saveData.getString("data", ""))));
        if (value.length() == 0) {
            value = "{}";
        }
        saveRoot = Util.cast(JsonObject.class, Json.parse(value));
        // -1 when no level was ever chosen, in which case activeProfile is not set here.
        GameState.levelIndex = saveRoot.getInt("l", -1);
        if (GameState.levelIndex >= 0) {
            SaveData.activeProfile = currentProfile();
        }
    }

    public static void initSequence(String itemKey, int count) {
        JsonObject prof = loadRecord(itemKey);
        if (prof == null) {
            prof = new JsonObject().init();
        }
        // Sets state 2 and clears the per-trial "s" and "o" entries for indexes 0 to count minus
        // 1; the plain "s" key is separate from "s0", "s1" and so on.
        prof.putInt("s", 2);
        for (int i = 0; i < count; ++i) {
            prof.remove("s" + i);
            prof.remove("o" + i);
        }
        SaveData.activeProfile.putObject("p_" + itemKey, prof);
    }

    public static void saveData() {
        final String encoded = Base64.encode(XorUtil.xorDefault(Util.toBytes(saveRoot.asString())));
        GameState.saveData.putString("data", encoded);
        GameState.saveData.save(false);
    }

    public static void selectLevel(int levelId) {
        // Ids outside the languageOn table, or of a language switched off, are ignored with no change.
        if (levelId < 0 || levelId >= Util.length(IntTables.languageOn) || IntTables.languageOn[levelId] == 0) {
            return;
        }
        GameState.levelIndex = levelId;
        SaveData.saveRoot.putInt("l", levelId);
        SaveData.activeProfile = currentProfile();
        // The bonus schedule follows the new level, but nothing is saved here, so callers need
        // saveData to keep the choice.
        BonusData.updateBonus(false);
    }

    public static boolean unlockLevel(int levelId) {
        // Already unlocked ids, including 0, return false without a change.
        if (levelStatus(levelId) == 1) {
            return false;
        }
        SaveData.activeProfile.putInt("l_" + levelId, 1);
        return true;
    }

    public static void markSeen(String itemKey) {
        JsonObject prof = loadRecord(itemKey);
        if (prof == null) {
            prof = new JsonObject().init();
        }
        // Only a 0 state is raised to 1, so a record at 2 from initSequence keeps 2.
        if (getShownCount(prof) == 0) {
            int value = 1;
            prof.putInt("s", value);
        }
        SaveData.activeProfile.putObject("p_" + itemKey, prof);
    }

    public static void recordOutcome(String itemKey, String trialKey, int s, int[] selection) {
        JsonObject prof = loadRecord(itemKey);
        if (prof == null) {
            prof = new JsonObject().init();
        }
        // An s of 1 stores the per-trial success and drops any saved selection. Any other s keeps
        // the selection as the indexes set to 1, e.g. {0, 1, 1, 0} becomes [1, 2], unless the
        // selection is empty, in which case the entry is removed.
        if (s == 1) {
            prof.putInt("s" + trialKey, s);
        }
        if (s == 1 || Util.length(selection) == 0) {
            prof.remove("o" + trialKey);
        } else {
            final JsonArray a = new JsonArray().init();
            for (int i = 0; i < Util.length(selection); ++i) {
                if (selection[i] == 1) {
                    a.add(i);
                }
            }
            prof.putObject("o" + trialKey, a);
        }
        SaveData.activeProfile.putObject("p_" + itemKey, prof);
    }
}
