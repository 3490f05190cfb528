/*
 * Shows the player's profile and lets them rename their team. init clears the text and button
 * buffers and calls updateData, which writes one line per User field and adds a rename button.
 * That button sets the edit dialog's title and hint, then hands this helper to EditDialog. The
 * edit dialog's confirm and cancel run the dialogNoYes built once in the constructor. Confirm
 * checks the typed text, stores it on User, and closes both the edit and description dialogs.
 */
package com.elrora.mypetplus.helper;

import com.elrora.mypetplus.data.User;
import com.elrora.mypetplus.dialog.DialogText;
import com.elrora.mypetplus.dialog.EditDialog;
import com.elrora.mypetplus.dialog.MsgController;
import com.elrora.mypetplus.dialog.ShowDesDialog;

public class UserHelper extends Helper {
    /**
     * Made on the first getInstance call; later calls return the same object, so dialogNoYes is
     * built only once.
     */
    private static UserHelper instance;

    public static UserHelper getInstance() {
        if (null == instance) {
            instance = new UserHelper();
        }
        return instance;
    }

    UserHelper() {
        dialogNoYes = new IDialogNoYes() {
            @Override
            public void onYesClick() {
                String str = EditDialog.getInstance().edit_tv.getText().toString();
                // length() counts UTF-16 units, so "abcdefg" (7) is rejected while any six
                // characters pass.
                if (str.length() > 6) {
                    MsgController.show("超过6个字符");
                    return;
                }
                // Only the ASCII space ' ' counts as blank, so a tab or full-width space counts as
                // content.
                int right = 0;
                for (int i = 0; i < str.length(); i++) {
                    char ch = str.charAt(i);
                    if (ch != ' ') {
                        right++;
                    }
                }
                // "   " gives right = 0 and is rejected; " a " gives right = 1 and passes.
                if (right == 0) {
                    MsgController.show("不能全为空格");
                    return;
                }
                // The name is stored untrimmed, e.g. " ab" keeps its leading space. UserDB's
                // 1-second autosave writes it to the user row.
                User.getInstance().queueName = str;
                MsgController.show("修改成功");
                EditDialog.getInstance().dismiss();
                ShowDesDialog.getInstance().dismiss();
            }

            @Override
            public void onNoClick() {
                EditDialog.getInstance().dismiss();
            }
        };
    }

    @Override
    public void updateData() {
        User user = User.getInstance();
        addTitle(user.queueName + "\n");
        content_builder.append("等级:LV" + user.lv + "(" + user.exp + "/" + user.getNextLvExp() + ")" + "\n");
        content_builder.append("身份:" + user.userType.name + "\n");
        content_builder.append("体力值:" + user.energy + "(" + user.maxEnergy + ")" + "\n");
        content_builder.append("总共签到:" + user.sumSignDay + "\n");
        content_builder.append("通关世界:" + user.level + "\n");
        content_builder.append("金币:" + user.coin + "\n");
        content_builder.append("研究值:" + user.mKey + "\n");
        content_builder.append("加速天数:" + user.speedDay + "\n");
        content_builder.append("装备卡:" + user.equCard + "\n");
        content_builder.append("最大欧度值:" + user.maxEquScore + "\n");
        // Title and hint are set before init and show, so the dialog opens with this text.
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
        // updateData appends to both buffers, so clearing first keeps lines and buttons from
        // repeating on each reopen.
        content_builder.clear();
        btnDataList.clear();
        updateData();
    }
}
