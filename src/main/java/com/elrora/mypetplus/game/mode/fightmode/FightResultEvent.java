/*
 * Builds the result button for a finished fight and the detail cards it opens. The constructor
 * runs init once. init totals each pet's per-fight hit figures from fight.myQueue, adds them to
 * the pet's lifetime codeData, and fills mTexts with a team summary card followed by one card per
 * pet. update and updatePlayer redraw the button label from the inherited pro value: a percentage
 * while it is nonzero, and the outcome or a win/loss tally once it is zero. Clicks are ignored
 * until pro is zero; after that the cards are shown and every pet is saved to PetListDB.
 */
package com.elrora.mypetplus.game.mode.fightmode;

import com.elrora.mypetplus.data.User;
import com.elrora.mypetplus.dialog.FightMsgDialog;
import com.elrora.mypetplus.game.Fight.Fight;
import com.elrora.mypetplus.game.Fight.MText;
import com.elrora.mypetplus.game.mode.BtnEvent;
import com.elrora.mypetplus.game.obj.FightObj;
import com.elrora.mypetplus.game.obj.pet.Pet;
import com.elrora.mypetplus.game.utils.MColor;
import com.elrora.mypetplus.game.utils.TextUtils;
import com.elrora.mypetplus.game.utils.Utils;
import com.elrora.mypetplus.sql.PetListDB;

import java.util.ArrayList;
import java.util.List;

public class FightResultEvent extends BtnEvent {

    private Fight fight;
    /**
     * Cards shown in the dialog. Index 0 is the team summary, followed by one card per pet in
     * queue order; init fills the list once.
     */
    private List<MText> mTexts = new ArrayList<>();

    public FightResultEvent(Fight fight) {
        this.fight = fight;
        init();
    }

    public void update(){
        builder1.clear();
        if (pro != 0){
            TextUtils.addColorText(builder1,"战斗中..."+ Utils.float2Int_100(pro)+"%", MColor.BLACK.ColorInt);
        }else{
            if (fight.success){
                TextUtils.addColorText(builder1,"战斗胜利",MColor.YELLOW.ColorInt);
                // On victory the user's level is raised to the current world's level and never
                // lowered, so repeated calls to update leave it unchanged.
                if (User.getInstance().level < FightMode.getInstance().worldJson.level){
                    User.getInstance().level = FightMode.getInstance().worldJson.level;
                }
            }else{
                TextUtils.addColorText(builder1,"战斗失败",MColor.RED.ColorInt);
            }
        }
    }

    /**
     * Label for a run of several fights: for example, 3 wins and 2 losses show a total of 5, then
     * each count padded through TextUtils.strAppendStr.
     */
    public void updatePlayer(int successNum,int failNum){
        builder1.clear();
        if (pro != 0){
            TextUtils.addColorText(builder1,"战斗中..."+ Utils.float2Int_100(pro)+"%", MColor.BLACK.ColorInt);
        }else {
            builder1.append("总场次 "+(successNum+failNum)+" ");
            TextUtils.addColorText(builder1, "[战斗胜利]", MColor.YELLOW.ColorInt);
            builder1.append(TextUtils.strAppendStr(" " + successNum + " ", 4, "  "));
            TextUtils.addColorText(builder1,"[战斗失败]",MColor.RED.ColorInt);
            builder1.append(TextUtils.strAppendStr(" " + failNum + " ", 4, "  "));
        }
    }

    @Override
    protected void init() {
        int sum_hurt = 0;
        int sum_beHurt = 0;
        int sum_huiBlood = 0;
        int sum_kill = 0;
        // A single pass totals the team's figures for the percentage columns and adds each pet's
        // fight figures to its lifetime codeData before updateWithLimit is applied.
        for(Pet pet:fight.myQueue.fightObjList){
            sum_hurt+=pet.hitCode.sum_hurt;
            sum_beHurt+=pet.hitCode.sum_beHurt;
            sum_huiBlood+=pet.hitCode.sum_huiBlood;
            sum_kill+=pet.hitCode.sum_kill;
            //用于记录，代表此宠物可能的最大能力
            pet.codeData.allHurt+=pet.hitCode.sum_hurt;
            pet.codeData.allBeHurt+=pet.hitCode.sum_beHurt;
            pet.codeData.allHuiBlood+=pet.hitCode.sum_huiBlood;
            pet.codeData.allKill+=pet.hitCode.sum_kill;
            pet.codeData.updateWithLimit();
        }
        // Zero totals become 1 so the percentage divisions below never divide by zero; with no
        // healing at all, every pet then shows 0%. Nonzero totals are kept, so pets with 30 and 70
        // hurt show 30% and 70%. sum_kill is never a divisor and needs no guard.
        if (sum_hurt==0)sum_hurt=1;
        if (sum_beHurt==0)sum_beHurt=1;
        if (sum_huiBlood==0)sum_huiBlood=1;

        MText mText0 = new MText();
        TextUtils.addColorText(mText0.title_builder,"⚐", FightObj.ObjType.pet.colorInt);
        mText0.title_builder.append(fight.myQueue.queueName);
        TextUtils.addValueText(mText0.content_builder,"击败 ", sum_kill+" \n", MColor.BLACK.ColorInt);
        TextUtils.addValueText(mText0.content_builder,"总伤害 ", sum_hurt+" \n", MColor.BLACK.ColorInt);
        mTexts.add(mText0);

        // Each record starts at the first pet, so fightObjList must hold at least one pet or
        // get(0) throws. The strict > comparisons below keep the earliest pet when values tie.
        Pet most_maxHurtPet = fight.myQueue.fightObjList.get(0);//最大攻击
        Pet most_hurtPet = fight.myQueue.fightObjList.get(0);//最高总伤害
        Pet most_beHurtPet = fight.myQueue.fightObjList.get(0);//最大承受
        Pet most_averHurtPet = fight.myQueue.fightObjList.get(0);//最高平均伤害
        for(Pet pet:fight.myQueue.fightObjList){
            MText mText = new MText();
            TextUtils.addColorText(mText.title_builder,pet.petName+"lv."+pet.lv, FightObj.ObjType.pet.colorInt);
            TextUtils.addValueText(mText.content_builder,"击败 ",pet.hitCode.sum_kill+" \n", MColor.BLACK.ColorInt);
            TextUtils.addValueText(mText.content_builder,"经验 ",pet.hitCode.sum_exp+" \n", MColor.BLACK.ColorInt);
            TextUtils.addValueText(mText.content_builder,"潜力 ",pet.hitCode.sum_petPotential+" \n", MColor.BLACK.ColorInt);

            TextUtils.addValueText(mText.content_builder,"攻击次数 ",pet.hitCode.sum_atkNum+" \n", MColor.BLACK.ColorInt);
            TextUtils.addValueText(mText.content_builder,"攻击伤害 ",pet.hitCode.sum_hurt+" ", MColor.RED.ColorInt);
            if (pet.hitCode.sum_hurt>most_hurtPet.hitCode.sum_hurt)most_hurtPet =pet;
            mText.content_builder.append(Utils.num2minStr(pet.hitCode.sum_hurt*100.0/sum_hurt)+"%\n");

            // A pet that never attacked counts as one attack, so the average has a nonzero
            // divisor; 250 hurt over 5 attacks gives 50. The 1 is written back into hitCode.
            if (pet.hitCode.sum_atkNum==0)pet.hitCode.sum_atkNum=1;
            pet.hitCode.averHurt = pet.hitCode.sum_hurt/pet.hitCode.sum_atkNum;
            TextUtils.addValueText(mText.content_builder,"平均伤害 ",pet.hitCode.averHurt+"\n", MColor.BLACK.ColorInt);
            if (pet.hitCode.averHurt>most_averHurtPet.hitCode.averHurt)most_averHurtPet =pet;

            TextUtils.addValueText(mText.content_builder,"最大伤害 ",pet.hitCode.maxHurt+" \n", MColor.BLACK.ColorInt);
            if (pet.hitCode.maxHurt>most_maxHurtPet.hitCode.maxHurt)most_maxHurtPet =pet;

            TextUtils.addValueText(mText.content_builder,"受到伤害 ",pet.hitCode.sum_beHurt+" ", MColor.BLACK.ColorInt);
            if (pet.hitCode.sum_beHurt>most_beHurtPet.hitCode.sum_beHurt)most_beHurtPet =pet;
            mText.content_builder.append(Utils.num2minStr(pet.hitCode.sum_beHurt*100.0/sum_beHurt)+"%\n");

            TextUtils.addValueText(mText.content_builder,"恢复血量 ",pet.hitCode.sum_huiBlood+" ", TextUtils.ReBlood);
            mText.content_builder.append(Utils.num2minStr(pet.hitCode.sum_huiBlood*100.0/sum_huiBlood)+"%");
            mTexts.add(mText);
        }

        // mText0 is already in mTexts, and appending here still reaches the shown card. The coin
        // and record lines come after the loop because they need its winners.
        mText0.content_builder.append("金币★ "+fight.sum_coin+" ");
        TextUtils.addColorText(mText0.content_builder," (+"+fight.add_coin_pos+"%)\n", MColor.YELLOW.ColorInt);

        //记录
        mText0.content_builder.append("最大伤害★ "+TextUtils.strAppendStr(most_maxHurtPet.name+"lv."+ most_maxHurtPet.lv,16,"  "));
        TextUtils.addValueText(mText0.content_builder,"",most_maxHurtPet.hitCode.maxHurt+" \n", MColor.BLACK.ColorInt);

        mText0.content_builder.append("攻击伤害★ "+TextUtils.strAppendStr(most_hurtPet.name+"lv."+ most_hurtPet.lv,16,"  "));
        TextUtils.addValueText(mText0.content_builder,"",most_hurtPet.hitCode.sum_hurt+" ", MColor.RED.ColorInt);
        mText0.content_builder.append(Utils.num2minStr(most_hurtPet.hitCode.sum_hurt *100.0/sum_hurt)+"%\n");

        mText0.content_builder.append("平均伤害★ "+TextUtils.strAppendStr(most_averHurtPet.name+"lv."+ most_averHurtPet.lv,16,"  "));
        TextUtils.addValueText(mText0.content_builder,"",most_averHurtPet.hitCode.averHurt+"\n", MColor.BLACK.ColorInt);

        mText0.content_builder.append("受到伤害★ "+TextUtils.strAppendStr(most_beHurtPet.name+"lv."+ most_beHurtPet.lv,16,"  "));
        TextUtils.addValueText(mText0.content_builder,"",most_beHurtPet.hitCode.sum_beHurt+" ", MColor.BLACK.ColorInt);
        mText0.content_builder.append(Utils.num2minStr(most_beHurtPet.hitCode.sum_beHurt*100.0/sum_beHurt)+"%");

        // After the fight, each click reopens the dialog and saves every pet again, including the
        // lifetime totals added in init.
        click = ()->{
            if (pro!=0)return;
            if (fight.success){
                FightMsgDialog.getInstance().show("战斗胜利",mTexts);
            }else{
                FightMsgDialog.getInstance().show("战斗失败",mTexts);
            }
            for(Pet pet:fight.myQueue.fightObjList){
                PetListDB.getInstance().updateData(pet);
            }
        };
    }

}
