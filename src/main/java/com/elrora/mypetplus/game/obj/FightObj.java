/*
 * Abstract base for anything that fights: it holds level, type, kind, the current life and energy,
 * and grouped attribute objects. Subclasses supply update, cooldowns, life changes and the
 * per-attack data lifecycle. The base class provides energy clamping, text rendering for display
 * lists and a half-life check.
 */
package com.elrora.mypetplus.game.obj;

import android.text.SpannableStringBuilder;

import com.elrora.mypetplus.game.Fight.AtkData;
import com.elrora.mypetplus.game.obj.pet.HitCode;
import com.elrora.mypetplus.game.obj.pet.Pet;
import com.elrora.mypetplus.game.utils.MColor;
import com.elrora.mypetplus.game.utils.TextUtils;
import com.elrora.mypetplus.game.value.Attr;
import com.elrora.mypetplus.game.value.ElementFlagData;
import com.elrora.mypetplus.game.value.FlagData;
import com.elrora.mypetplus.game.value.Four;
import com.elrora.mypetplus.game.value.HighAttr;
import com.elrora.mypetplus.game.value.Special;
import com.elrora.mypetplus.game.value.StateData;
import com.elrora.mypetplus.game.value.StrBase;

// 战斗对象
public abstract class FightObj {
    public int lv = 1;

    public ObjType objType = ObjType.unSure; // 对象类型
    public AtkType atkType = AtkType.unSure; // 攻击类型
    public PetKind kind = PetKind.wild;

    // 基础数据
    public String name = "金刚魔龙";
    // 状态
    public StateData state;

    // 固定显示值
    public int FightOfLife = 1000;
    public int FightOfEnergy = 100;
    /**
     * The upper bound that setFightOfEnergy enforces. clear resets it to 5.
     */
    public int maxEnergy = 5; // 上限值
    // 数据部分
    public Attr attr = new Attr();
    public Four four = new Four();
    public HighAttr highAttr = new HighAttr();
    public Special special = new Special();
    public StrBase strBase = new StrBase();
    public ElementFlagData elementFlagData = new ElementFlagData();
    public FlagData flagData = new FlagData();

    // 打击数据
    public HitCode hitCode; // 将攻击类型细化分配给各个攻击数据（AtkData）中
    public AtkData atkData; // 攻击数据

    /**
     * Resets maxEnergy and each value group that is non-null. four, state, FightOfLife and
     * FightOfEnergy are not touched.
     */
    protected void clear(){
        maxEnergy = 5;
        if(attr != null){
            attr.clear();
        }
        if(highAttr != null){
            highAttr.clear();
        }
        if(special != null){
            special.clear();
        }
        if(strBase != null){
            strBase.clear();
        }
        if(elementFlagData != null){
            elementFlagData.clear();
        }
        if(flagData != null){
            flagData.clear();
        }
    }

    public abstract void update();
    // 更新技能CD
    public abstract void updateCD();

    // 能量数据设置
    public void setFightOfEnergy(int energy){
        // The value is clamped to 0..maxEnergy. With maxEnergy 5, 8 becomes 5 and -2 becomes 0.
        if(energy > maxEnergy){
            energy = maxEnergy;
        }
        if(energy < 0){
            energy = 0;
        }
        FightOfEnergy = energy;
    }

    // 生命数据设置
    public abstract void setFightOfLife(int life, Pet killer);

    /**
     * 开始一次攻击
     */
    public abstract void newAtkData();

    /**
     * 攻击结束
     */
    public abstract void destroyAtkData();

    /**
     * 对象状态更新
     */
    public void updateState(){
        // state must be set before this is called, because it is dereferenced without a check.
        state.updateState();
    }

    /**
     * Only pets get level, life and energy after the coloured name, and that part reads
     * state.getStr, so a pet's state must be non-null here.
     */
    public void setStrBuilder(SpannableStringBuilder sb){
        TextUtils.addColorText(sb, name, objType.colorInt);
        if(objType == ObjType.pet) {
            String lvStr = "lv." + lv;
            // The level is padded to 15 minus the name's Chinese length so that the columns line
            // up across names of different lengths.
            lvStr = TextUtils.strAppendStr(lvStr, 15 - TextUtils.getChineseLength(name), "  ");
            sb.append(lvStr);
            String LifeStr = "生命:" + FightOfLife;
            LifeStr = TextUtils.strAppendStr(LifeStr, 15, "  ");
            sb.append(LifeStr);
            String EnergyStr = "能量:" + FightOfEnergy;
            EnergyStr += state.getStr();
            sb.append(EnergyStr);
        }
    }

    /**
     * Unlike setStrBuilder, this shows the level and current/max life for every object type and no
     * energy.
     */
    public SpannableStringBuilder getStrBuilder(){
        SpannableStringBuilder sb = new SpannableStringBuilder();
        TextUtils.addColorText(sb, name, objType.colorInt);
        String lvStr = "lv." + lv;
        lvStr = TextUtils.strAppendStr(lvStr, 15 - TextUtils.getChineseLength(name), "  ");
        sb.append(lvStr);
        String LifeStr = "生命:" + FightOfLife + "/" + attr.life;
        LifeStr = TextUtils.strAppendStr(LifeStr, 15, "  ");
        sb.append(LifeStr);
        return sb;
    }

    public boolean lifeIsOverHalf(){
        // Uses >=, so with attr.life 1000, FightOfLife 500 counts as over half and 499 does not.
        return FightOfLife >= attr.life * 0.5;
    }

    // 宠物类型
    public enum PetKind{
        all("所有"),
        wild("野兽"),
        sprite("精灵"),
        dragon("龙族");

        public String name;
        PetKind(String _name){
            this.name = _name;
        }
    }

    // 攻击类型
    public enum AtkType{
        physical("物攻"),
        magical("法攻"),
        real("真实"),
        element("元素"),
        unSure("不确定");

        public String name;
        AtkType(String name){
            this.name = name;
        }
    }

    // 对象类型及其显示颜色
    public enum ObjType{
        pet(MColor.ORANGE.ColorInt),
        monster(MColor.BLUE.ColorInt),
        unSure(MColor.BLACK.ColorInt),
        /**
         * race shares the pet colour.
         */
        race(MColor.ORANGE.ColorInt), //  种族值上限
        boss(MColor.BLACK.ColorInt);
        public int colorInt;
        ObjType(int _colorInt){
            colorInt = _colorInt;
        }
    }
}
