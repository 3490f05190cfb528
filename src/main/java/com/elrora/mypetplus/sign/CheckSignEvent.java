/*
 * A checkable sign-in entry for one pet, showing its soul level, day number, kind tag and first
 * name.
 */
package com.elrora.mypetplus.sign;

import com.elrora.mypetplus.game.data.PetJson;
import com.elrora.mypetplus.game.utils.TextUtils;

public class CheckSignEvent extends BaseSignEvent {
    public PetJson petJson;
    public boolean isCheck = false;

    public CheckSignEvent(PetJson _petJson) {
        this.petJson = _petJson;
        init();
        String kind = "";
        // The kind tag comes from the id range; for example, petId 1500 gets the second tag, and
        // ids of 3000 or more get no tag.
        if (_petJson.petId < 1000) {
            kind = "[兽族] ";
        } else if (_petJson.petId < 2000) {
            kind = "[精灵] ";
        } else if (_petJson.petId < 3000) {
            kind = "[龙族] ";
        }
        builder.append(TextUtils.strAppendStr("[灵魂lv." + _petJson.soulLv + "]", 15, "  ")
                + "No." + TextUtils.strAppendStr(this.petJson.day + "", 3, "  ")
                + kind + TextUtils.strAppendStr(this.petJson.names[0], 8, "  "));
    }

    @Override
    protected void init() {
        checkAble = true;
        isCheck = false;
    }
}
