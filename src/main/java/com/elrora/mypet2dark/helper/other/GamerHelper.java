/*
 * Shows a fixed beginner's guide of four questions with bold headings and plain answers in the
 * description dialog. Its only state is the inherited text buffer and button list, which init
 * clears before updateData redraws them.
 */
package com.elrora.mypet2dark.helper.other;

import com.elrora.mypet2dark.dialog.ShowDesDialog;
import com.elrora.mypet2dark.game.utils.MColor;
import com.elrora.mypet2dark.game.utils.TextUtils;
import com.elrora.mypet2dark.helper.Helper;

public class GamerHelper extends Helper {
    private static GamerHelper instance;

    /**
     * Created on first use and then reused for every call.
     */
    public static GamerHelper getInstance() {
        if (instance == null) {
            instance = new GamerHelper();
        }
        return instance;
    }

    @Override
    public void updateData() {
        // Clears earlier text so reopening the guide does not repeat it.
        content_builder.clear();
        addTitle("新手攻略");
        TextUtils.addBoldColorText(content_builder, "1、如何获得宠物？\n\n", MColor.black.ColorInt);
        content_builder.append("在宠物召唤处用宠物召唤石召唤,宠物召唤石可以在世界之树的每日签到中获得\n\n");
        TextUtils.addBoldColorText(content_builder, "2、怪物品质和掉率经验的关系？\n\n", MColor.black.ColorInt);
        content_builder.append("怪物品质分为普通、精英、勇士、大师、传说、神话、恶魔、地狱、炼狱、天堂,怪物品质越高战斗胜利时掉率和经验也越高\n\n");
        TextUtils.addBoldColorText(content_builder, "3、Boss之家掉落东西吗？\n\n", MColor.black.ColorInt);
        content_builder.append("不掉落,但会获得更高的经验\n\n");
        TextUtils.addBoldColorText(content_builder, "4、怎么快速变强？\n\n", MColor.black.ColorInt);
        content_builder.append("留意兑换码,可以获得积分和金币等重要资源\n\n");
        // The dialog is initialised with this helper before it is shown, so it has the content
        // built above.
        ShowDesDialog.getInstance().init(this);
        ShowDesDialog.getInstance().show();
    }

    @Override
    public void init() {
        content_builder.clear();
        btnDataList.clear();
        updateData();
    }
}
