/*
 * Tracks two timed bonuses in a small JSON profile stored under the "bon" save key as Base64 over
 * xorDefault bytes. State 0 refills currency slot 1 by step for each elapsed baseReward interval
 * until bonusCount is reached. State 1 pays stepReward into slot 0 once its rewardStep interval
 * has passed, then reschedules itself through updateBonus, which also re-arms five notifications.
 * Due times are ISO strings under "b" plus the state, read with loadBonus and written with
 * storeBonus, and "r" holds the unlocked flag. Methods that touch the profile load it on first
 * use, and each profile change is saved at once.
 */
package com.valritor.mega2;

class BonusData {
    /**
     * Parsed bonus profile, null until loadProfile runs; keys "b" plus index hold ISO due times
     * and "r" holds the unlocked flag.
     */
    static JsonObject profile;
    /**
     * Cap for currency slot 1 when claimBonus refills it for state 0.
     */
    static int bonusCount;
    /**
     * Amount added to slot 1 for each elapsed baseReward interval.
     */
    static int step;
    /**
     * Interval for state 0, passed as the third addDuration field.
     */
    static int baseReward;
    /**
     * Amount added to currency slot 0 on each state-1 claim; zero stops createBonus from
     * scheduling state 1.
     */
    static int stepReward;
    /**
     * Interval for state 1, passed as the second addDuration field and multiplied by 1 to 5 for
     * the notices.
     */
    static int rewardStep;
    static int[] rewardSlots;
    static int rewardIndex;
    static int rewardCount;
    static int rewardTotal;

    public static void clearBonus(int index) {
        if (BonusData.profile == null) {
            loadProfile();
        }
        final String k = "b" + index;
        // Saves only when the key was present, so clearing an absent bonus writes nothing.
        if (BonusData.profile.members.containsKey(k)) {
            BonusData.profile.remove(k);
            saveProfile();
        }
    }

    public static void cancelBonusNotices() {
        for (int i = 0; i < 5; ++i) {
            GameBootstrap.notificationScheduler.cancelNotification(i);
        }
    }

    public static IsoDateTime loadBonus(int index) {
        if (BonusData.profile == null) {
            loadProfile();
        }
        // A missing key yields the empty default, which maps to null, meaning no bonus is pending.
        String isoDate = BonusData.profile.getString("b" + index, "");
        if (isoDate.length() > 0) {
            return new IsoDateTime().parseIso(isoDate);
        }
        return null;
    }

    public static IsoDateTime createBonus(int state) {
        IsoDateTime dt = null;
        // State 0 is always dated now plus baseReward; state 1 needs a positive interval and
        // amount and a selected level, and any other case gives null.
        if (state == 0) {
            dt = new IsoDateTime().setFromArray(GameHub.readDate());
            dt.addDuration(0, 0, BonusData.baseReward, 0);
        } else if (state == 1 && BonusData.rewardStep > 0 && BonusData.stepReward > 0 && GameState.levelIndex >= 0) {
            dt = new IsoDateTime().setFromArray(GameHub.readDate());
            dt.addDuration(0, BonusData.rewardStep, 0, 0);
        }
        return dt;
    }

    public static boolean isUnlocked() {
        if (BonusData.profile == null) {
            loadProfile();
        }
        return BonusData.profile.getBoolean("r", false);
    }

    public static void loadProfile() {
        String json = Util.fromBytes(XorUtil.xorDefault(Base64.decode(GameState.saveData.getString("bon", ""))));
        // An absent or empty "bon" entry becomes "{}", so parsing starts from an empty object.
        if (json.length() == 0) {
            json = "{}";
        }
        BonusData.profile = Util.cast(JsonObject.class, Json.parse(json));
    }

    public static boolean claimBonus(int state) {
        IsoDateTime bonusTime = loadBonus(state);
        if (bonusTime == null) {
            return false;
        }
        IsoDateTime nowTime = new IsoDateTime().setFromArray(GameHub.readDate());
        // Nothing happens until the stored due time is reached; for states other than 0 and 1, a
        // due bonus still returns true without granting anything.
        if (nowTime.compareTo(bonusTime) >= 0) {
            if (state == 0) {
                int shown = GameBootstrap.currencyStore.getCount(1);
                // Each pass credits one elapsed interval. For example, with bonusCount 5, step 1,
                // the slot at 2 and now 1.5 intervals past due time T, the slot goes to 3 (due
                // becomes T+interval, already passed), then to 4 (due becomes T+2·interval, not
                // yet reached), and T+2·interval is stored.
                while (shown < BonusData.bonusCount && nowTime.compareTo(bonusTime) >= 0) {
                    shown = Numbers.clamp(shown + BonusData.step, 0, BonusData.bonusCount);
                    bonusTime.addDuration(0, 0, BonusData.baseReward, 0);
                }
                GameBootstrap.currencyStore.setCount(1, shown);
                // Once the cap is reached the due time is removed, so loadBonus(0) returns null
                // and later claims return false until a new state-0 time is stored.
                if (shown < BonusData.bonusCount) {
                    storeBonus(state, bonusTime);
                } else {
                    clearBonus(state);
                }
            } else if (state == 1) {
                // Adds stepReward to currencyStore slot 0 and schedules the next state-1 bonus.
                GameBootstrap.currencyStore.add(0, BonusData.stepReward);
                updateBonus(true);
            }
            return true;
        }
        return false;
    }

    public static void saveProfile() {
        // Reverses loadProfile's steps: serialize, xorDefault, Base64, then persist immediately
        // with save(false).
        String encoded = Base64.encode(XorUtil.xorDefault(Util.toBytes(BonusData.profile.asString())));
        GameState.saveData.putString("bon", encoded);
        GameState.saveData.save(false);
    }

    public static void storeBonus(int index, IsoDateTime time) {
        if (BonusData.profile == null) {
            loadProfile();
        }
        String val;
        // A null time leaves the stored entry untouched; the profile has still been loaded above.
        if (time == null) {
            return;
        }
        val = time.toIsoString();
        String key = "b" + index;
        BonusData.profile.putString(key, val);
        saveProfile();
    }

    public static void scheduleBonusNotices() {
        int i = 0;
        while (i < 5) {
            // Schedules five notifications at 1 to 5 times rewardStep, replacing the ones
            // cancelBonusNotices cancelled.
            GameBootstrap.notificationScheduler.scheduleNotification(i, 0, BonusData.rewardStep * (i + 1), 0, 0, TextTables.bonusNoticeTitles[GameState.levelIndex], TextTables.bonusNoticeTexts[GameState.levelIndex], true);
            ++i;
        }
    }

    public static void updateBonus(boolean forceRefresh) {
        IsoDateTime nextDate;
        // Without forceRefresh, an existing state-1 due time is kept; claimBonus passes true to
        // push it forward after paying out.
        if (!forceRefresh && loadBonus(1) != null) {
            return;
        }
        nextDate = createBonus(1);
        // When createBonus gives null, the stored time is dropped and notice scheduling is
        // skipped.
        if (nextDate == null) {
            clearBonus(1);
            return;
        }
        // Cancelling first means notice ids 0 to 4 are replaced rather than added to;
        // scheduleBonusNotices indexes its tables by levelIndex, which createBonus has required to
        // be non-negative.
        cancelBonusNotices();
        storeBonus(1, nextDate);
        scheduleBonusNotices();
    }

    public static void setUnlocked(boolean unlocked) {
        if (BonusData.profile == null) {
            loadProfile();
        }
        // Writes only when the flag actually changes, so repeated calls cost no save.
        if (BonusData.profile.getBoolean("r", false) != unlocked) {
            BonusData.profile.putBoolean("r", unlocked);
            saveProfile();
        }
    }
}
