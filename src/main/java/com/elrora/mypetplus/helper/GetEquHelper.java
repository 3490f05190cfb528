/*
 * Runs the equipment draw. updateData writes the card count and best score into content_builder
 * and adds one-draw and ten-draw buttons. A draw spends equipment cards from the User and fills
 * equList with random StaticData entries. showGetMsg then scores them, adds them to EquList and
 * signals the bag view. init rebuilds the text, and ShowDesDialog refreshes.
 */
package com.elrora.mypetplus.helper;

import com.elrora.mypetplus.data.User;
import com.elrora.mypetplus.dialog.MsgController;
import com.elrora.mypetplus.dialog.ShowDesDialog;
import com.elrora.mypetplus.game.data.EquJson;
import com.elrora.mypetplus.game.data.StaticData;
import com.elrora.mypetplus.game.equ.EquList;
import com.elrora.mypetplus.view.bag.BagFragment;

import java.util.ArrayList;
import java.util.List;

public class GetEquHelper extends Helper {
    private static GetEquHelper instance = null;
    /**
     * Holds only the equipment from the latest draw; updateData clears it, and the ten-draw button
     * clears it again before drawing.
     */
    private List<EquJson> equList = new ArrayList<>();

    public static GetEquHelper getInstance() {
        if (instance == null) {
            instance = new GetEquHelper();
        }
        return instance;
    }

    @Override
    public void updateData() {
        addTitle("装备库");
        content_builder.append("使用装备卡可以获得强力的装备" + "\n");
        content_builder.append("最大欧度值：" + User.getInstance().maxEquScore + "\n");
        content_builder.append("拥有：装备卡*" + User.getInstance().equCard + "\n");
        equList.clear();
        // With too few cards, nothing is spent and the content is not rebuilt.
        addBtn("抽一次", () -> {
            if (User.getInstance().equCard >= 1) {
                User.getInstance().equCard -= 1;
                EquJson newEqu = StaticData.getRandomEquJson();
                equList.add(newEqu);
                showGetMsg();
                init();
                ShowDesDialog.getInstance().updateDialogText();
            } else {
                MsgController.show("装备卡不足1");
            }
        });
        addBtn("抽十次", () -> {
            equList.clear();
            if (User.getInstance().equCard >= 10) {
                User.getInstance().equCard -= 10;
                for (int i = 0; i < 10; i++) {
                    equList.add(StaticData.getRandomEquJson());
                }
                showGetMsg();
                init();
                ShowDesDialog.getInstance().updateDialogText();
            } else {
                MsgController.show("装备卡不足10");
            }
        });
    }

    /**
     * Each item scores star*100, so a 3-star and a 5-star item give 800 and the lines "★★★name"
     * and "★★★★★name"; maxEquScore only ever rises.
     */
    private void showGetMsg() {
        String message = "";
        int myScore = 0;
        for (EquJson equJson : equList) {
            myScore += equJson.star * 100;
            for (int s = 0; s < equJson.star; s++) {
                message += "★";
            }
            message += equJson.name + "\n";
            EquList.instance.addEqu(equJson);
        }
        MsgController.show("\n欧度值" + myScore + "\n" + message);
        // Message 0 goes to the bag fragment's handler after the items are added to EquList.
        BagFragment.instance.handler.sendEmptyMessage(0);
        if (myScore > User.getInstance().maxEquScore) {
            User.getInstance().maxEquScore = myScore;
        }
    }

    @Override
    public void init() {
        content_builder.clear();
        btnDataList.clear();
        updateData();
    }
}
