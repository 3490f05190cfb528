/*
 * Drops a random locked skill as a skill-book button. The constructor does all the setup: it draws
 * the skill, builds three info cards (notice, type, description) and a green [技能] label. A click
 * made once pro is zero shows the cards, titled with the skill name.
 */
package com.elrora.mypetplus.game.mode.fightmode;

import com.elrora.mypetplus.dialog.FightMsgDialog;
import com.elrora.mypetplus.game.Fight.MText;
import com.elrora.mypetplus.game.mode.BtnEvent;
import com.elrora.mypetplus.game.obj.pet.PetSkill;
import com.elrora.mypetplus.game.utils.MColor;
import com.elrora.mypetplus.game.utils.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class SkillBookEvent extends BtnEvent {

    public PetSkill petSkill;//技能

    private List<MText> mTexts;

    public SkillBookEvent(){
        petSkill = PetSkill.getRandomLockSkill();
        // Flags the drawn skill as shown; each new SkillBookEvent draws its own skill.
        petSkill.isShow = true;

        mTexts = new ArrayList<>();
        mTexts.add(new MText("这是一本技能书", "需要在学习技能中输入正确的文字才可以解锁此技能"));
        mTexts.add(new MText("类型", ""+petSkill.type.name));
        mTexts.add(new MText("描述", ""+petSkill.des));

        builder1.clear();
        TextUtils.addColorText(builder1,"[技能]", MColor.GREEN.ColorInt);
        builder1.append(" "+petSkill.name);

        click = ()->{
            if (pro!=0)return;
            FightMsgDialog.getInstance().show("《"+petSkill.name+"》",mTexts);
        };
    }

    /**
     * Left empty because the constructor does all the setup.
     */
    @Override
    protected void init() {

    }
}
