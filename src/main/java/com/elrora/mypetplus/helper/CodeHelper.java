/*
 * Redeems codes typed into the shared EditDialog. init clears state and calls updateData, which
 * installs the confirm callback and sets the dialog title and hint. On confirm, the typed text is
 * checked against each entry of StaticData.codeJsonList. The first match that is not yet used
 * grants its rewards to the User singleton, is marked used in memory and through CodeDB, and
 * closes the dialog.
 */
package com.elrora.mypetplus.helper;

import com.elrora.mypetplus.data.User;
import com.elrora.mypetplus.dialog.EditDialog;
import com.elrora.mypetplus.dialog.MsgController;
import com.elrora.mypetplus.game.data.CodeJson;
import com.elrora.mypetplus.game.data.StaticData;
import com.elrora.mypetplus.sql.CodeDB;

import java.util.Date;

public class CodeHelper extends Helper {
    private static CodeHelper instance = null;

    public static CodeHelper getInstance() {
        if (instance == null) {
            instance = new CodeHelper();
        }
        return instance;
    }

    /**
     * Common codes must match the stored code exactly. For a non-common code "abc" at 14:37, hour
     * 14 is prepended and 37/10 = 3 is appended, so only "14abc3" matches; hours are not
     * zero-padded, so at 9:05 it is "9abc0".
     */
    private boolean isRight(CodeJson json, String edit_data) {
        if (json.common) {
            return json.code.equals(edit_data);
        } else {
            // Non-common codes must be prefixed with the current hour and followed by the ten-minute slot
            String temp_code = json.code;
            Date date = new Date();
            temp_code = date.getHours() + temp_code;
            temp_code += date.getMinutes() / 10;
            return temp_code.equals(edit_data);
        }
    }

    @Override
    public void updateData() {
        content_builder.clear();
        dialogNoYes = new IDialogNoYes() {
            @Override
            public void onYesClick() {
                String edit_data = EditDialog.getInstance().edit_tv.getText().toString();
                // Scanning stops at the first match; if nothing matches, the invalid-code message
                // is shown and the dialog stays open.
                for (CodeJson json : StaticData.codeJsonList) {
                    if (isRight(json, edit_data)) {
                        // Returning here keeps the dialog open and grants nothing.
                        if (json.isUse) {
                            MsgController.show("该兑换码已经使用过");
                            return;
                        }
                        // foodStr and numStr are parallel comma-separated lists: foodStr
                        // "coin,mKey" with numStr "500,2" adds 500 coins and 2 mKey and builds two
                        // tip lines.
                        String foodArrStr = json.foodStr;
                        String[] foodStrArr = foodArrStr.split(",");
                        String[] numStrArr = json.numStr.split(",");
                        String tips = "";
                        for (int i = 0; i < foodStrArr.length; i++) {
                            String foodStr = foodStrArr[i];
                            CodeJson.FoodType get_type = null;
                            // There is no break, so if several types shared a name_en, the last
                            // one in enum order would be used.
                            for (CodeJson.FoodType type : CodeJson.FoodType.values()) {
                                if (type.name_en.equals(foodStr)) {
                                    get_type = type;
                                }
                            }
                            // Names that match no FoodType are skipped, but the index still
                            // advances, so later amounts stay paired with their names.
                            if (get_type == null) {
                                continue;
                            }
                            tips += get_type.name + "*" + numStrArr[i] + "\n";
                            switch (get_type) {
                                case speedDay:
                                    User.getInstance().speedDay += Integer.parseInt(numStrArr[i]);
                                    break;
                                case coin:
                                    User.getInstance().coin += Integer.parseInt(numStrArr[i]);
                                    break;
                                case mKey:
                                    User.getInstance().mKey += Integer.parseInt(numStrArr[i]);
                                    break;
                                case equCard:
                                    User.getInstance().equCard += Integer.parseInt(numStrArr[i]);
                                    break;
                                case userType:
                                    User.UserType type = User.UserType.getUserType(Integer.parseInt(numStrArr[i]));
                                    User.getInstance().changeUserType(type);
                                    break;
                                case energy:
                                    User.getInstance().addFoodEnergy(Integer.parseInt(numStrArr[i]));
                                    break;
                                default:
                                    break;
                            }
                        }
                        MsgController.show(tips);
                        // The code is marked used in memory, so the check above rejects it for the
                        // rest of the session, and it is recorded through CodeDB by id.
                        json.isUse = true;
                        CodeDB.getInstance().addUseCode(json.id);
                        EditDialog.getInstance().dismiss();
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
