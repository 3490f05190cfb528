/*
 * Unlocks a pet skill whose name is typed into the shared EditDialog, at a cost of 100 coins. On
 * confirm it checks coins and input, then searches PetSkill.lockSkillList for the exact name. A
 * match records the unlock on the skill, in PetSkill and in SkillPicDB.
 */
package com.elrora.mypetplus.helper;

import com.elrora.mypetplus.data.User;
import com.elrora.mypetplus.dialog.EditDialog;
import com.elrora.mypetplus.dialog.MsgController;
import com.elrora.mypetplus.game.obj.pet.PetSkill;
import com.elrora.mypetplus.sql.SkillPicDB;

public class UnLockSkillHelper extends Helper {
    private static UnLockSkillHelper instance = null;
    /**
     * Shown in the hint text; the coin check and charge below use the literal 100.
     */
    private final int needCoin = 100;
    public UnLockSkillHelper(){}

    public static UnLockSkillHelper getInstance() {
        if (instance == null) {
            instance = new UnLockSkillHelper();
        }
        return instance;
    }

    @Override
    public void updateData() {
        content_builder.clear();
        dialogNoYes = new IDialogNoYes() {
            @Override
            public void onYesClick() {
                // These early returns leave the dialog open so the player can edit the input.
                if (User.getInstance().coin < 100) {
                    MsgController.show("金币不足" + 100);
                    return;
                }
                String edit_data = EditDialog.getInstance().edit_tv.getText().toString();
                if (edit_data.length() > 6) {
                    MsgController.show("超过6个字符");
                    return;
                }
                // Counts non-space characters; empty input also gives 0 and is rejected. Input is
                // not trimmed, so a name typed with stray spaces will not match.
                int rightLen = 0;
                for (int i = 0; i < edit_data.length(); i++) {
                    char ch = edit_data.charAt(i);
                    if (ch != ' ') {
                        rightLen += 1;
                    }
                }
                if (rightLen == 0) {
                    MsgController.show("不能全为空格");
                    return;
                }
                boolean find = false;
                for(PetSkill skill:PetSkill.lockSkillList){
                    // Matching is exact. A hidden skill is skipped without stopping the search, so
                    // a later entry with the same name can still be unlocked.
                    if(!skill.name.equals(edit_data)){
                        continue;
                    }
                    // An already unlocked skill counts as found and stops the search without
                    // charging.
                    if(skill.isUnLock){
                        find=true;
                        MsgController.show(skill.name+"已经解锁");
                        break;
                    }
                    if(!skill.isShow){
                        continue;
                    }
                    User.getInstance().coin-=100;
                    find = true;
                    skill.isUnLock=true;
                    PetSkill.addUnLock(skill.id);
                    SkillPicDB.getInstance().addUnLock(skill.id);
                    MsgController.show("解锁技能->" + skill.name);
                    break;
                }
                // Coins are charged only on an actual unlock; every path that reaches here closes
                // the dialog.
                if (!find) {
                    MsgController.show("未发现该技能书");
                }
                EditDialog.getInstance().dismiss();
            }

            @Override
            public void onNoClick() {
                EditDialog.getInstance().dismiss();
            }
        };
        EditDialog.getInstance().dialogText.titleStr = "学习新技能";
        EditDialog.getInstance().dialogText.hintStr = "不可超过6个字符(消耗" + needCoin + "金币)";
    }

    @Override
    public void init() {
        content_builder.clear();
        btnDataList.clear();
        updateData();
    }
}
