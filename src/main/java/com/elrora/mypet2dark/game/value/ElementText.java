/*
 * Carries a FlagType with attach and enhance amounts, a display color and a marker string that
 * update may set.
 */
package com.elrora.mypet2dark.game.value;

import com.elrora.mypet2dark.game.utils.TextUtils;
import com.elrora.mypet2dark.game.utils.Utils;

public class ElementText {
    public FlagType type;
    public int attach;
    public int enhance;

    public int colorInt = 0;
    public String baoStr = "";

    /**
     * Only huo, fen, shui and dian pick a TextUtils color; any other type keeps colorInt at 0.
     */
    public ElementText(FlagType _type) {
        type = _type;

        switch (type) {
            case huo:
                colorInt = TextUtils.Huo;
                break;
            case fen:
                colorInt = TextUtils.Fen;
                break;
            case shui:
                colorInt = TextUtils.Shui;
                break;
            case dian:
                colorInt = TextUtils.Dian;
                break;
        }
    }

    public void update(boolean bao_flag) {
        // Reset first so a marker from an earlier call never survives.
        baoStr = "";
        if (bao_flag && Utils.possible(0.25)) {
            attach = attach * 2;
            baoStr = "➘";
        }

        // Covers a negative attach, including one that doubling pushed past int range.
        if(attach < 0){
            attach = 1;
        }
    }
}
