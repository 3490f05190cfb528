/*
 * Base state for anything that fights: level, kind, current life and energy, and the stat objects
 * that subclasses fill and the fight code reads. Subclasses supply the per-turn update, cooldown
 * handling, the attack data lifecycle and how a change of life is applied. Display helpers build
 * colored, padded text lines from the same fields. setStrBuilder and updateState expect state to
 * have been set first.
 */
package com.elrora.mypet2dark.game.obj;

import android.text.SpannableStringBuilder;

import com.elrora.mypet2dark.game.Fight.AtkData;
import com.elrora.mypet2dark.game.obj.pet.HitCode;
import com.elrora.mypet2dark.game.obj.pet.Pet;
import com.elrora.mypet2dark.game.utils.MColor;
import com.elrora.mypet2dark.game.utils.TextUtils;
import com.elrora.mypet2dark.game.value.Attr;
import com.elrora.mypet2dark.game.value.ElementFlagData;
import com.elrora.mypet2dark.game.value.FlagData;
import com.elrora.mypet2dark.game.value.Four;
import com.elrora.mypet2dark.game.value.HighAttr;
import com.elrora.mypet2dark.game.value.Special;
import com.elrora.mypet2dark.game.value.StateData;
import com.elrora.mypet2dark.game.value.StrBase;

public abstract class FightObj {

    public int lv = 1;
    //对象类别
    public ObjType objType = ObjType.unSure;
    //攻击类别
    public AtkType atkType = AtkType.unSure;
    //庞物类别
    public PetKind kind = PetKind.wild;

    public String name = "金刚魔龙";

    /**
     * Current life during a fight; attr.life holds the maximum that getStrBuilder and
     * lifeIsOverHalf compare it with.
     */
    public int FightOfLife = 1000;
    public int FightOfEnergy = 100;
    public int maxEnergy = 5;

    public Attr attr = new Attr();
    public Four four = new Four();
    public HighAttr highAttr = new HighAttr();
    public Special special = new Special();
    public StrBase strBase = new StrBase();

    public ElementFlagData elementFlagData = new ElementFlagData();
    public FlagData flagData = new FlagData();

    public HitCode hitCode;
    public StateData state;
    public AtkData atkData;


    /**
     * Resets maxEnergy to 5 and clears each stat object that is present; level, name, current life
     * and energy are left as they are.
     */
    protected void clear() {
        maxEnergy = 5;
        if (attr != null) attr.clear();
        if (highAttr != null) highAttr.clear();
        if (special != null) special.clear();
        if (strBase != null) strBase.clear();
        if (elementFlagData != null) elementFlagData.clear();
        if (flagData != null) flagData.clear();
    }

    /**
     * Clamps the value into 0..maxEnergy before storing it; with maxEnergy 5, 7 becomes 5 and -2
     * becomes 0.
     */
    public void setFightOfEnergy(int i) {
        if (i > maxEnergy) {
            i = maxEnergy;
        }
        if (i < 0) {
            i = 0;
        }
        FightOfEnergy = i;
    }

    public void updateState() {
        state.updateState();
    }

    /**
     * Appends to a builder the caller owns; only pets get the level, life and energy columns,
     * while other types show just the colored name.
     */
    public void setStrBuilder(SpannableStringBuilder sb) {
        TextUtils.addColorText(sb, name, objType.colorInt);
        if (objType == ObjType.pet) {
            String str_lv = "lv." + lv;
            // Pads the level so the life column lines up: the width is 15 minus the name's length
            // as measured by getChineseLength.
            str_lv = TextUtils.strAppendStr(str_lv, 15 - TextUtils.getChineseLength(name), "  ");
            sb.append(str_lv);

            String str_life = "生命:" + FightOfLife;
            str_life = TextUtils.strAppendStr(str_life, 15, "  ");
            sb.append(str_life);

            String str_energy = "能量:" + FightOfEnergy + state.getStr();
            sb.append(str_energy);
        }
    }


    /**
     * Builds a fresh line with name, level and life shown as current/maximum, with no energy part,
     * for any object type.
     */
    public SpannableStringBuilder getStrBuilder() {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        TextUtils.addColorText(sb, name, objType.colorInt);

        String str_lv = "lv." + lv;
        str_lv = TextUtils.strAppendStr(str_lv, 15 - TextUtils.getChineseLength(name), "  ");
        sb.append(str_lv);

        String str_life = "生命:" + FightOfLife + "/" + attr.life;
        str_life = TextUtils.strAppendStr(str_life, 15, "  ");
        sb.append(str_life);
        return sb;
    }

    /**
     * True at exactly half: life 1000 with attr.life 2000 gives 1000 >= 1000.0.
     */
    public boolean lifeIsOverHalf() {
        return (FightOfLife >= attr.life * 0.5);
    }

    //对象类别
    public enum ObjType {
        /**
         * The color tags the name in both text builders; monster and boss share one color.
         */
        pet(MColor.ORANGE.ColorInt),
        monster(MColor.BLUE.ColorInt),
        boss(MColor.BLUE.ColorInt),
        unSure(MColor.BLACK.ColorInt);

        public int colorInt;

        ObjType(int _colorInt) {
            colorInt = _colorInt;
        }
    }

    //攻击类别
    public enum AtkType {
        physical("物攻"),
        magical("法攻"),
        real("真实"),
        element("元素"),
        unSure("不确定");
        public String name;

        AtkType(String name) {
            this.name = name;
        }
    }

    //庞物类别
    public enum PetKind {
        all("所有"),
        wild("野兽"),
        sprite("精灵"),
        dragon("龙族"),
        ;

        public String name;

        PetKind(String _name) {
            name = _name;
        }
    }

    public abstract void update();

    public abstract void updateCD();

    public abstract void newAtkData();

    public abstract void destroyAtkData();

    /**
     * Subclasses apply a new life value here, with the attacking pet passed along.
     */
    public abstract void setFightOfLife(int i,Pet atkPet);
}
