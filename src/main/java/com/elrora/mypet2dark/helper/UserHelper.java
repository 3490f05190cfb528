/*
 * Singleton helper for the player's info dialog. updateData lists the team name, energy, sign-ins,
 * currencies and bonus counters, and adds a button that opens EditDialog to rename the team. The
 * yes handler built in the constructor checks the new name, stores it on User, closes both dialogs
 * and saves through UserDB.
 */
package com.elrora.mypet2dark.helper;

import com.elrora.mypet2dark.data.User;
import com.elrora.mypet2dark.dialog.DialogText;
import com.elrora.mypet2dark.dialog.EditDialog;
import com.elrora.mypet2dark.dialog.MsgController;
import com.elrora.mypet2dark.dialog.ShowDesDialog;
import com.elrora.mypet2dark.sql.UserDB;

public class UserHelper extends Helper {
    private static UserHelper instance;

    public static UserHelper getInstance() {
        if (null == instance) {
            instance = new UserHelper();
        }
        return instance;
    }

    /**
     * Built once, because the singleton calls this constructor once; init never replaces the
     * handler.
     */
    UserHelper() {
        dialogNoYes = new IDialogNoYes() {
            @Override
            public void onYesClick() {
                String str = EditDialog.getInstance().edit_tv.getText().toString();
                // Limit is on String.length(), so "abcdefg" (7) is rejected and "abcdef" passes.
                if (str.length() > 6) {
                    MsgController.show("超过6个字符");
                    return;
                }
                // Counts non-space characters. "   " gives right 0 and is rejected, while " ab "
                // passes and is stored with its spaces.
                int right = 0;
                for (int i = 0; i < str.length(); i++) {
                    char ch = str.charAt(i);
                    if (ch != ' ') {
                        right++;
                    }
                }
                if (right == 0) {
                    MsgController.show("不能全为空格");
                    return;
                }
                // The name is set before saving, so UserDB.save writes the new value.
                User.getInstance().queueName = str;
                MsgController.show("修改成功");
                EditDialog.getInstance().dismiss();
                ShowDesDialog.getInstance().dismiss();
                UserDB.getInstance().save();
            }

            @Override
            public void onNoClick() {
                EditDialog.getInstance().dismiss();
            }
        };
    }

    @Override
    public void updateData() {
        // Appends without clearing, so init must clear first, or calling it twice would repeat
        // every line.
        addTitle(User.getInstance().queueName + "\n");
        content_builder.append("体力值:" + User.getInstance().energy + "(" + User.getInstance().maxEnergy + ")" + "\n");
        content_builder.append("总共签到:" + User.getInstance().sumSignDay + "\n");
        content_builder.append("金币:" + User.getInstance().coin + "\n");
        content_builder.append("积分:" + User.getInstance().mKey + "\n");
        content_builder.append("双倍经验次数:" + User.getInstance().double_exp_times + "\n");
        content_builder.append("双倍掉率次数:" + User.getInstance().double_thing_times + "\n");
        content_builder.append("10敌人次数:" + User.getInstance().six_monster_times + "\n");
        // Sets the EditDialog title and hint, passes this helper to EditDialog.init, then shows
        // the dialog.
        addBtn("修改队伍名称", () -> {
            DialogText dialogText = EditDialog.getInstance().dialogText;
            dialogText.titleStr = "修改队伍名称";
            dialogText.hintStr = "最多输入6个字符";
            EditDialog.getInstance().init(UserHelper.this);
            EditDialog.getInstance().show();
        });
    }

    @Override
    public void init() {
        content_builder.clear();
        btnDataList.clear();
        updateData();
    }
}
