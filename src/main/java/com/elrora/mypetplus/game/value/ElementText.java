/*
 * Display data for one elemental hit. The constructor picks a colour by type, and update applies
 * the doubling roll.
 */
package com.elrora.mypetplus.game.value;

import com.elrora.mypetplus.game.utils.TextUtils;
import com.elrora.mypetplus.game.utils.Utils;

public class ElementText {
    public int colorInt = 0;
    public FlagType type;
    public int enhance;
    public int attach;
    public String baoStr = "";

    public ElementText(FlagType type) {
        this.type = type;
        // Types other than the four elements keep colorInt at 0.
        switch (type) {
            case huo -> colorInt = TextUtils.Huo;
            case fen -> colorInt = TextUtils.Fen;
            case shui -> colorInt = TextUtils.Shui;
            case dian -> colorInt = TextUtils.Dian;
        }
    }

    public void update(boolean bao_flag) {
        baoStr = "";
        // attach doubles only when bao_flag is true and Utils.possible(0.25) returns true. baoStr
        // is reset first, so a marker from an earlier call never remains.
        if (bao_flag && Utils.possible(0.25)) {
            attach *= 2;
            baoStr = "➘";
        }
        if (attach < 0) attach = 1;
    }
}
