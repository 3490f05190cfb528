/*
 * Fills the pet selection list from three static catalogs in turn: the wild, sprite and dragon
 * lists from StaticData. Each entry is refreshed, entries whose isUnLock is false are skipped, and
 * every remaining entry becomes a button showing its group tag, first name, day number and a
 * caught mark. Clicking a button hands that entry to PetStarHelper and opens ShowDesDialog on it.
 */
package com.elrora.mypetplus.helper.pet;

import com.elrora.mypetplus.dialog.SelectDialog;
import com.elrora.mypetplus.dialog.ShowDesDialog;
import com.elrora.mypetplus.game.data.PetJson;
import com.elrora.mypetplus.game.data.StaticData;
import com.elrora.mypetplus.helper.Helper;

public class PetPicHelper extends Helper {
    private static PetPicHelper instance = null;

    public static PetPicHelper getInstance() {
        if (instance == null) instance = new PetPicHelper();
        return instance;
    }

    @Override
    public void updateData() {
        btnDataList.clear();
        SelectDialog.getInstance().dialogText.titleStr = "选择宠物";
        // Called once, before any entry's own update() in the loops below.
        PetJson.updateTimeType();
        for (PetJson petJson : StaticData.getWildDataList()) {
            // isUnLock is read right after update(), so the filter uses the value update leaves.
            petJson.update();
            if (!petJson.isUnLock) continue;
            String str = "";
            // Caught entries get the suffix; an unlocked, caught entry with day 3 shows as "[兽族]
            // name No.3 √√√".
            if (petJson.catchFlag) str = " √√√";
            // Each iteration's petJson is captured separately, so every button opens its own
            // entry.
            addBtn("[兽族] " + petJson.names[0] + " No." + petJson.day + str, () -> showPetJson(petJson));
        }
        for (PetJson petJson : StaticData.getSpriteDataList()) {
            petJson.update();
            if (!petJson.isUnLock) continue;
            String str = "";
            if (petJson.catchFlag) str = " √√√";
            addBtn("[精灵] " + petJson.names[0] + " No." + petJson.day + str, () -> showPetJson(petJson));
        }
        for (PetJson petJson : StaticData.getDragonDataList()) {
            petJson.update();
            if (!petJson.isUnLock) continue;
            String str = "";
            if (petJson.catchFlag) str = " √√√";
            addBtn("[龙族] " + petJson.names[0] + " No." + petJson.day + str, () -> showPetJson(petJson));
        }
    }

    /**
     * petJson is assigned before PetStarHelper.init(), and init runs before the dialog is
     * initialised with that helper and shown.
     */
    private void showPetJson(PetJson petJson) {
        PetStarHelper.getInstance().petJson = petJson;
        PetStarHelper.getInstance().init();
        ShowDesDialog.getInstance().init(PetStarHelper.getInstance());
        ShowDesDialog.getInstance().show();
    }

    @Override
    public void init() {
        content_builder.clear();
        btnDataList.clear();
        updateData();
    }
}
