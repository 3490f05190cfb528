/*
 * Holds the running state of one attack: hit type, crit and half flags, the target, and per-attack
 * bonus buckets in attr, highAttr and special that add to a pet's own values. Subclasses supply
 * the calculation steps and startFight. allClear resets everything before a new attack. cal_state
 * then turns attacker and defender states into modifiers and into text lines in fightMsg.
 * cal_base_val is the shared damage formula. It reads both pets' own stats and their atkData
 * buckets, so state bonuses written earlier in the same attack take part.
 */
package com.elrora.mypetplus.game.Fight;

import com.elrora.mypetplus.game.obj.pet.Pet;
import com.elrora.mypetplus.game.obj.pet.PetSkillPlus;
import com.elrora.mypetplus.game.utils.TextUtils;
import com.elrora.mypetplus.game.value.Attr;
import com.elrora.mypetplus.game.value.FlagType;
import com.elrora.mypetplus.game.value.HighAttr;
import com.elrora.mypetplus.game.value.Special;
import com.elrora.mypetplus.game.value.StateItem;

public abstract class AtkData {
    public int usePhysicalColor = TextUtils.Physical;
    //使用什么攻击
    public boolean usePhysical=true;
    //击中类型
    public HitType hitType=HitType.normal;
    //是否暴击
    public boolean is_bao=false;
    //half
    public boolean is_half =false;
    //目标对象
    public Pet targetObj;

    public int base_atk=0;

    public int skill_mul =0;

    /**
     * Per-attack bonus buckets. cal_base_val adds each one to the pet's matching own value, and
     * allClear empties them.
     */
    public Attr attr=new Attr();

    public HighAttr highAttr=new HighAttr();

    public Special special=new Special();

    //最终攻击值
    public int final_atk=0;

    //文本
    public FightMsg fightMsg;


    //抽象方法
    abstract void cal_base();
    abstract void cal_bao();
    abstract void cal_half();
    abstract boolean cal_miss();
    abstract void cal_final();
    abstract void cal_element();
    abstract void initData();
    abstract void addMText();
    abstract void bossFight(Pet bossObj);


    public abstract void startFight(Pet targetObj, PetSkillPlus petSkill, FightMsg fm);
    public abstract int getFinalHuiOrSuckInt(int maxLife);

    public abstract PetSkillPlus getPetSkillPlus();
    abstract void clear();

    /**
     * Must run before cal_state. It nulls fightMsg, so the caller has to assign a new FightMsg
     * before any state text is written. It also sets the target field that the defender effects in
     * initStatePre write into.
     */
    public void allClear(Pet targetObj) {
        usePhysicalColor=TextUtils.Physical;
        fightMsg=null;
        usePhysical=true;
        hitType=HitType.normal;
        is_bao=false;
        is_half=false;
        this.targetObj=targetObj;
        base_atk=0;
        skill_mul=0;
        final_atk=0;
        attr.clear();
        highAttr.clear();
        special.clear();
    }

    //计算状态
    public void cal_state(Pet obj,Pet targetObj){
        // Attacker first, then defender, so each call appends its lines to fightMsg.stateList in
        // that order.
        initStatePre(obj,true);
        initStatePre(targetObj,false);
    }

    //检查obj是否处于不能使用技能的状态
    public boolean isInNoUseState(Pet targetObj) {
        // Any positive noUse value blocks the skill.
        int state_noUse = targetObj.state.getStateVal(FlagType.noUse,null);
        if (state_noUse>0){
            hitType=HitType.noUse;
            return true;
        }
        return false;
    }

    //检查状态  虚弱 狂暴 铠甲 激怒 灵敏 分心 流血
    private void initStatePre(Pet obj1,boolean is_he){
        //如果是本体obj的
        if (is_he){
            //虚弱 is_he
            StateItem weak = obj1.state.getStateItem(FlagType.weak,null);
            // Each effect grows with the state's val. For weakness at val 2, the attacker's
            // enhance drops by 15+3*2=21. A resist flag cancels the effect, but the state is still
            // logged with an immunity note.
            if (weak!=null){
                if (obj1.flagData.getFightFlagItem(FlagType.weakResist)==null){
                    special.enhance-=15+(3*weak.val);
                    TextUtils.addSkillText(fightMsg.stateList,("虚弱"+weak.val),obj1.objType);
                    TextUtils.addNameColorText(fightMsg.stateList,"->",obj1,"攻击伤害下降了\n");
                }else {
                    TextUtils.addSkillText(fightMsg.stateList,("虚弱"+weak.val),obj1.objType);
                    TextUtils.addNameColorText(fightMsg.stateList,"->",obj1,"["+FlagType.weakResist.name+"]免疫\n");
                }
            }
        }

        //暴怒 is_he
        if (is_he){
            StateItem violent = obj1.state.getStateItem(FlagType.violent,null);
            if (violent!=null){
                // Violent at val 1 adds 18 to crit rate and 25 to crit damage.
                highAttr.bao+=15+(3*violent.val);
                highAttr.baoshang+=20+(5*violent.val);
                TextUtils.addSkillText(fightMsg.stateList,("狂暴"+violent.val),obj1.objType);
                TextUtils.addNameColorText(fightMsg.stateList,"->",obj1,"暴击率和暴伤提升了\n");
            }
        }

        //铠甲 !is_he
        if (!is_he){
            StateItem armour = obj1.state.getStateItem(FlagType.armour,null);
            if (armour!=null){
                // Armour and agility go into the atkData of the target field, not this object,
                // because cal_base_val reads them there as defender values. Agility at val 2 adds
                // 33 to miss.
                targetObj.atkData.special.def_effect+=15+(3*armour.val);
                TextUtils.addSkillText(fightMsg.stateList,("铠甲"+armour.val),obj1.objType);
                TextUtils.addNameColorText(fightMsg.stateList,"->",obj1,"受到伤害降低了\n");
            }
        }

        //激怒 is_he
        if (is_he){
            StateItem enrage = obj1.state.getStateItem(FlagType.enrage,null);
            if (enrage!=null){
                special.enhance+=15+(3*enrage.val);
                TextUtils.addSkillText(fightMsg.stateList,("激怒"+enrage.val),obj1.objType);
                TextUtils.addNameColorText(fightMsg.stateList,"->",obj1,"最终伤害伤害提升了\n");
            }
        }

        //灵敏 !is_he
        if (!is_he){
            StateItem agile = obj1.state.getStateItem(FlagType.agile,null);
            if (agile!=null){
                targetObj.atkData.highAttr.miss+=25+(4*agile.val);
                TextUtils.addSkillText(fightMsg.stateList,("灵敏"+agile.val),obj1.objType);
                TextUtils.addNameColorText(fightMsg.stateList,"->",obj1,"闪避率提高了\n");
            }
        }

        //分心 is_he
        if (is_he){
            StateItem hit = obj1.state.getStateItem(FlagType.attention,null);
            if (hit!=null){
                if (obj1.flagData.getFightFlagItem(FlagType.attentionResist)==null){
                    highAttr.hit-=25+(4*hit.val);
                    TextUtils.addSkillText(fightMsg.stateList,("分心"+hit.val),obj1.objType);
                    TextUtils.addNameColorText(fightMsg.stateList,"->",obj1,"命中率降低了\n");
                }else {
                    TextUtils.addSkillText(fightMsg.stateList,("分心"+hit.val),obj1.objType);
                    TextUtils.addNameColorText(fightMsg.stateList,"->",obj1,"["+FlagType.attentionResist.name+"]免疫\n");
                }
            }
        }

        //流血
        for (StateItem item:obj1.state.stateList){
            // Only the first bleed entry counts, whatever its val, since the break ends the scan.
            // The cut is a flat 50 from hui_effect, taken from the attacker's own bucket or from
            // the defender's atkData.
            if (item.type== FlagType.liu){
                if (obj1.flagData.getFightFlagItem(FlagType.liuResist)==null){
                    (is_he ? special : obj1.atkData.special).hui_effect-=50;
                    TextUtils.addSkillText(fightMsg.stateList,("流血"+item.val),obj1.objType);
                    TextUtils.addNameColorText(fightMsg.stateList,"->",obj1,"回复效果降低了\n");
                }else {
                    TextUtils.addSkillText(fightMsg.stateList,("流血"+item.val),obj1.objType);
                    TextUtils.addNameColorText(fightMsg.stateList,"->",obj1,"["+FlagType.liuResist.name+"]免疫\n");
                }
                break;
            }
        }
    }

    //hitType
    public enum HitType{
        normal,
        noUse,
        miss,
        mustHit
    }


    //通用计算基本攻击值  地方防御
    public static int cal_base_val(Pet obj,Pet targetObj,int val,boolean physical){
        //地方总体减伤
        int target_all_enhance=-targetObj.special.def_enhance-targetObj.atkData.special.def_enhance;
        //目标总体减防
        int target_all_defDown=targetObj.special.def_effect+targetObj.atkData.special.def_effect;
        //相对攻击力
        int xd_atk=0;
        //顺便计算物理和法术
        if (physical){
            //使用物理
            target_all_defDown+=targetObj.special.wu_def_effect;
            //目标实际防御力
            int wuDef_thr_per=obj.highAttr.wuDef_thr_per+obj.atkData.highAttr.wuDef_thr_per;
            // Pierce percent is capped at 100, so at most the defender's whole base defense is
            // ignored. The percent part uses only targetObj.attr, not the defender's atkData
            // bonus.
            if (wuDef_thr_per>100)
                wuDef_thr_per=100;
            // Example: val 200, target wuDef 80 with no bonus, flat pierce 10 and 25% pierce give
            // 10+80*0.25=30. That leaves a final defense of 50 and an xd_atk of 150.
            int wuDef_ = (int) (obj.highAttr.wuDef_thr+obj.atkData.highAttr.wuDef_thr+targetObj.attr.wuDef*wuDef_thr_per*0.01);
            int targetFinalDef=targetObj.attr.wuDef+targetObj.atkData.attr.wuDef-wuDef_;
            // Defense never goes below zero, so pierce beyond the defense adds no damage.
            if (targetFinalDef<0)
                targetFinalDef=0;
            //最终攻击力
            xd_atk=val-targetFinalDef;

        }else {
            //使用法术
            target_all_defDown+=targetObj.special.fa_def_effect;
            //目标实际防御力
            int faDef_thr_per=obj.highAttr.faDef_thr_per+obj.atkData.highAttr.faDef_thr_per;
            if (faDef_thr_per>100)
                faDef_thr_per=100;
            int faDef_ = (int) (obj.highAttr.faDef_thr+obj.atkData.highAttr.faDef_thr+targetObj.attr.faDef*faDef_thr_per*0.01);
            int targetFinalDef=targetObj.attr.faDef+targetObj.atkData.attr.faDef-faDef_;
            if (targetFinalDef<0)
                targetFinalDef=0;
            //最终攻击力
            xd_atk=val-targetFinalDef;
        }
        //特殊宠物增伤
        switch (targetObj.kind) {
            // Kinds other than these three add nothing here. The attacker's add_ flags raise
            // damage when the target's kind matches.
            case wild:
                target_all_enhance += obj.flagData.add_wild_enhance;
                break;
            case sprite:
                target_all_enhance += obj.flagData.add_sprite_enhance;
                break;
            case dragon:
                target_all_enhance += obj.flagData.add_dragon_enhance;
                break;
        }
        //特殊自身减伤
        switch (obj.kind) {
            // The defender's def_ flags lower damage when the attacker's kind matches.
            case wild:
                target_all_enhance -= targetObj.flagData.def_wild_enhance;
                break;
            case sprite:
                target_all_enhance -= targetObj.flagData.def_sprite_enhance;
                break;
            case dragon:
                target_all_enhance -= targetObj.flagData.def_dragon_enhance;
                break;
        }

        //防御减伤  增伤
        xd_atk= (int) (xd_atk*((100-target_all_defDown)/100d)*(obj.special.enhance+obj.atkData.special.enhance+target_all_enhance+100)/100d);
        //最低攻击值  原攻击的一半
        int low_atk= (int) (val*0.5d);
        // Continuing the example with defDown 20 and a total enhance of 10: 150*0.8*1.1=132, which
        // is above the floor of 100, so 132 is returned. A defDown of 100 or more zeroes or
        // negates the product, and the floor applies.
        if (xd_atk<=low_atk)
            xd_atk=low_atk;
        return xd_atk;
    }
}
