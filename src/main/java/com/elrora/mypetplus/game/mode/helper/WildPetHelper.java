/*
 * Fills the detail dialog for one wild pet from wildPetEvent.petJson: its race and attack type,
 * innate skill, catch time window, star, soul and luck levels, score range, and five aptitudes
 * with their group bonuses. PetJson.updateTimeType runs first so the catch window can be
 * highlighted when it matches the current slot. A catch button is added only while the event is
 * not yet caught.
 */
package com.elrora.mypetplus.game.mode.helper;

import com.elrora.mypetplus.dialog.MsgController;
import com.elrora.mypetplus.dialog.ShowDesDialog;
import com.elrora.mypetplus.game.data.PetJson;
import com.elrora.mypetplus.game.mode.petmode.WildPetEvent;
import com.elrora.mypetplus.game.obj.PetList;
import com.elrora.mypetplus.game.obj.pet.PetSkill;
import com.elrora.mypetplus.game.utils.MColor;
import com.elrora.mypetplus.game.utils.TextUtils;
import com.elrora.mypetplus.helper.Helper;

public class WildPetHelper extends Helper {
    private static WildPetHelper instance;

    public static WildPetHelper getInstance(){
        if(instance==null)
            instance = new WildPetHelper();
        return instance;
    }

    /**
     * Must be assigned before init; its petJson supplies all the text and its hasCatch flag
     * decides whether the catch button appears.
     */
    public WildPetEvent wildPetEvent;


    @Override
    public void updateData() {
        // Cleared here as well as in init, so calling updateData on its own still rebuilds from
        // empty.
        content_builder.clear();
        btnDataList.clear();
        PetJson petJson = wildPetEvent.petJson;

        addTitle("No."+petJson.day+" "+petJson.names[0]);
        // Uses the same id ranges as the pet map: below 1000 is physical, and 1000 to 2999 is
        // magic. Ids of 3000 or above add no line.
        if(petJson.petId<1000)
            addValue("兽族/物攻");
        else if(petJson.petId<2000)
            addValue("精灵/法攻");
        else if(petJson.petId<3000)
            addValue("龙族/法攻");

        PetSkill petSkill = PetSkill.getSkillById(petJson.skillId);
        content_builder.append("天生技能:"+petSkill.name+"\n");
        content_builder.append(petSkill.des+"\n\n");

        // Refreshes PetJson.TIME_TYPE so that the comparisons below use the current slot.
        PetJson.updateTimeType();

        // Type 0 is always highlighted in yellow. Types 1 to 4 are highlighted only when they
        // equal TIME_TYPE and are plain otherwise, and any other value prints no time line.
        switch (petJson.timeType) {
            //看到任意时间
            case 0:
                TextUtils.addColorText(content_builder, "抓捕时间:0~24\n", MColor.YELLOW.ColorInt);
                break;
            case 1:
                if (PetJson.TIME_TYPE==petJson.timeType) {
                    TextUtils.addColorText(content_builder, "抓捕时间:8~12\n", MColor.YELLOW.ColorInt);
                } else {
                    content_builder.append("抓捕时间:8~12\n");
                }
                break;
            case 2:
                if (PetJson.TIME_TYPE==petJson.timeType) {
                    TextUtils.addColorText(content_builder, "抓捕时间:12~16\n", MColor.YELLOW.ColorInt);
                } else {
                    content_builder.append("抓捕时间:12~16\n");
                }
                break;
            case 3:
                if (PetJson.TIME_TYPE==petJson.timeType) {
                    TextUtils.addColorText(content_builder, "抓捕时间:16~20\n", MColor.YELLOW.ColorInt);
                } else {
                    content_builder.append("抓捕时间:16~20\n");
                }
                break;
            case 4:
                if (PetJson.TIME_TYPE==petJson.timeType) {
                    TextUtils.addColorText(content_builder, "抓捕时间:20~24\n", MColor.YELLOW.ColorInt);
                } else {
                    content_builder.append("抓捕时间:20~24\n");
                }
                break;
        }
        content_builder.append("星星等级:"+petJson.starLv+"  ");
        // The star bonus shows as starLv times 5, so star 3 shows (+15); the soul bonus shows as a
        // percent equal to soulLv.
        TextUtils.addColorText(content_builder, "(+"+petJson.starLv*5+")\n",MColor.GREEN.ColorInt);
        content_builder.append("灵魂等级:"+petJson.soulLv+"  ");
        TextUtils.addColorText(content_builder, "(+"+petJson.soulLv+"%)\n",MColor.GREEN.ColorInt);
        content_builder.append("幸运等级:"+petJson.luckLv+"  \n");
        content_builder.append("总评分:"+petJson.score+ " ");
        // The upper multiplier is 125 percent plus soulLv percent, so soulLv 10 shows (100~135%).
        content_builder.append("(100~"+(petJson.soulLv+125)+"%)");
        TextUtils.addColorText(content_builder, "(+"+petJson.group_attr.getAllValue()+") \n", MColor.GREEN.ColorInt);
        // The low end is score plus the group bonus total. The high end is score times (1.25 +
        // soulLv/100), plus that total, plus 5000, truncated to int. For example, score 1000,
        // soulLv 10 and bonus 200 give 1200~6550.
        content_builder.append("评分范围:"+(petJson.score+petJson.group_attr.getAllValue())+"~"+
                ((int) (petJson.score*(petJson.soulLv*0.01+1.25)+petJson.group_attr.getAllValue()+5000))+"\n");

        content_builder.append("生命资质:"+ TextUtils.strAppendStr(""+petJson.lifeBase,4,"  "));
        TextUtils.addColorText(content_builder, "(+"+petJson.group_attr.life+")\n", MColor.GREEN.ColorInt);

        content_builder.append("物理资质:"+ TextUtils.strAppendStr(""+petJson.wuBase,4,"  "));
        TextUtils.addColorText(content_builder, "(+"+petJson.group_attr.wu+")\n", MColor.GREEN.ColorInt);

        content_builder.append("法攻资质:"+ TextUtils.strAppendStr(""+petJson.faBase,4,"  "));
        TextUtils.addColorText(content_builder, "(+"+petJson.group_attr.fa+")\n", MColor.GREEN.ColorInt);

        content_builder.append("物防资质:"+ TextUtils.strAppendStr(""+petJson.wuDefBase,4,"  "));
        TextUtils.addColorText(content_builder, "(+"+petJson.group_attr.wuDef+")\n", MColor.GREEN.ColorInt);

        content_builder.append("法防资质:"+ TextUtils.strAppendStr(""+petJson.faDefBase,4,"  "));
        TextUtils.addColorText(content_builder, "(+"+petJson.group_attr.faDef+")\n", MColor.GREEN.ColorInt);

        if(!wildPetEvent.hasCatch)
            addBtn("抓捕 [1体力]", () -> {
                // Catching is refused when 60 or more pets are owned. Otherwise runTask is called
                // with 1, the cost shown on the button, and the dialog closes.
                if (PetList.getInstance().mPets.size() >= 60) {
                    MsgController.show("宠物数量不能超过60");
                } else {
                    wildPetEvent.runTask(1);
                    ShowDesDialog.getInstance().dismiss();
                }
            });
    }

    @Override
    public void init() {
        content_builder.clear();
        btnDataList.clear();
        updateData();
    }
}
