package com.elrora.mypetplus.other;

import com.elrora.mypetplus.MainActivity;
import com.elrora.mypetplus.Play;
import com.elrora.mypetplus.R;

/** The player's way to coins and cards: a code typed into 其他 → 兑换码. */
final class Codes {
    private Codes() {
    }

    static void redeem(MainActivity main, String code) {
        main.findViewById(R.id.tv_code).performClick();
        Play.type(code);
        Play.tap(main, "确定");
    }
}
