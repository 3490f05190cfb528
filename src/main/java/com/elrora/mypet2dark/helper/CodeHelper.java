/*
 * Singleton helper that backs the redeem-code dialog. updateData sets the EditDialog title and
 * hint and installs a yes handler. On yes, the handler matches the typed text against CodeEnum,
 * checks and records use in CodeDB, grants coins, points or items, and then shows what was gained.
 * No just closes the dialog.
 */
package com.elrora.mypet2dark.helper;

import com.elrora.mypet2dark.data.User;
import com.elrora.mypet2dark.dialog.EditDialog;
import com.elrora.mypet2dark.dialog.MsgController;
import com.elrora.mypet2dark.game.data.CodeEnum;
import com.elrora.mypet2dark.game.thing.Bag;
import com.elrora.mypet2dark.game.thing.Ring;
import com.elrora.mypet2dark.game.thing.Thing;
import com.elrora.mypet2dark.sql.CodeDB;
import com.elrora.mypet2dark.sql.ThingListDB;

public class CodeHelper extends Helper {
    private static CodeHelper instance;

    public static CodeHelper getInstance() {
        if (null == instance) {
            instance = new CodeHelper();
        }
        return instance;
    }

    @Override
    public void updateData() {
        content_builder.clear();

        dialogNoYes = new IDialogNoYes() {
            @Override
            public void onYesClick() {
                // Compared with equals as typed, so surrounding spaces or a different case do not
                // match any code.
                String str = EditDialog.getInstance().edit_tv.getText().toString();
                for (CodeEnum codeEnum : CodeEnum.values()) {
                    if (str.equals(codeEnum.code)) {
                        // Checked before any reward is given, and the id is stored before the
                        // rewards loop, so a code pays out at most once.
                        if (CodeDB.getInstance().isUse(codeEnum.id)) {
                            MsgController.show("该兑换码已经使用过");
                            return;
                        }
                        CodeDB.getInstance().addUseCode(codeEnum.id);
                        String resultStr = "获得";
                        // foodIdArr and numArr are read as parallel arrays: -1 adds coin, -2 adds
                        // mKey, and any other value is a thing id. For example, {-1, 5} with {100,
                        // 2} gives "获得\n金币*100\n<name>*2".
                        for (int i = 0; i < codeEnum.foodIdArr.length; i++) {
                            int food = codeEnum.foodIdArr[i];
                            if (food == -1) {
                                //金币
                                User.getInstance().coin += codeEnum.numArr[i];
                                resultStr = resultStr + ("\n金币*" + codeEnum.numArr[i]);
                            } else if (food == -2) {
                                // 积分
                                User.getInstance().mKey += codeEnum.numArr[i];
                                resultStr = resultStr + ("\n积分*" + codeEnum.numArr[i]);
                            } else {
                                Thing thing = new Thing(food);
                                Bag.instance.addThing(thing, codeEnum.numArr[i]);
                                // Saves the bag entry for that id after adding, so the stored
                                // count matches the new total.
                                ThingListDB.getInstance().updateData(Bag.instance.getThing(food));
                                resultStr = resultStr + ("\n" + thing.name + "*" + codeEnum.numArr[i]);
                            }
                        }
                        // Codes with ids above 1000 also add one ring, with 1001–1004 mapping to
                        // tapper1–tapper4.
                        if (codeEnum.id > 1000) {
                            //饰品
                            Ring ring = null;
                            if (codeEnum.id == 1001) {
                                ring = new Ring(Ring.RingType.tapper1);
                            } else if (codeEnum.id == 1002) {
                                ring = new Ring(Ring.RingType.tapper2);
                            } else if (codeEnum.id == 1003) {
                                ring = new Ring(Ring.RingType.tapper3);
                            } else if (codeEnum.id == 1004) {
                                ring = new Ring(Ring.RingType.tapper4);
                            }
                            Bag.instance.addRing(ring);
                            resultStr = resultStr + ("\n" + ring.name + "*" + 1);
                        }
                        MsgController.show(resultStr);
                        EditDialog.getInstance().dismiss();
                        // Returning stops at the first matching code, so the invalid-code message
                        // below shows only when no code matched.
                        return;
                    }
                }
                MsgController.show("兑换码无效");
            }

            @Override
            public void onNoClick() {
                EditDialog.getInstance().dismiss();
            }
        };
        EditDialog.getInstance().dialogText.titleStr = "兑换码";
        EditDialog.getInstance().dialogText.hintStr = "请输入兑换码";
    }

    @Override
    public void init() {
        content_builder.clear();
        btnDataList.clear();
        updateData();
    }
}
