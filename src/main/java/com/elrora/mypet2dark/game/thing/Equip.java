/*
 * Builds, upgrades, shows and saves one piece of equipment for a pet. A positive id selects the
 * slot from its last digit, the color tier and number of extra lines from its thousands range, and
 * base stats from StaticData; random extra lines and an optional special line are rolled on top.
 * update() rebuilds each base value from its raw value and the strong level, and rebuilds the
 * display name. apply() adds everything to a Pet, scaled by the step, and showDialog() opens a
 * detail dialog whose buttons hand this object to shared helper singletons. The zip-string methods
 * save and load the stat arrays and gem list as delimited text.
 */
package com.elrora.mypet2dark.game.thing;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;

import com.elrora.mypet2dark.dialog.MDialog;
import com.elrora.mypet2dark.dialog.MsgController;
import com.elrora.mypet2dark.dialog.ShowDesDialog;
import com.elrora.mypet2dark.dialog.SureDialog;
import com.elrora.mypet2dark.game.data.EquJson;
import com.elrora.mypet2dark.game.data.PetJson;
import com.elrora.mypet2dark.game.data.StaticData;
import com.elrora.mypet2dark.game.obj.PetList;
import com.elrora.mypet2dark.game.obj.pet.Pet;
import com.elrora.mypet2dark.game.utils.MColor;
import com.elrora.mypet2dark.game.utils.TextUtils;
import com.elrora.mypet2dark.game.utils.Utils;
import com.elrora.mypet2dark.game.value.EquQualityType;
import com.elrora.mypet2dark.game.value.ValItem;
import com.elrora.mypet2dark.game.value.ValItemPlus;
import com.elrora.mypet2dark.game.value.ValType;
import com.elrora.mypet2dark.helper.DesHelper;
import com.elrora.mypet2dark.helper.Helper;
import com.elrora.mypet2dark.helper.IDialogNoYes;
import com.elrora.mypet2dark.helper.equ.AddExpHelper;
import com.elrora.mypet2dark.helper.equ.AttrEquHelper;
import com.elrora.mypet2dark.helper.equ.EquEquHelper;
import com.elrora.mypet2dark.helper.equ.SetDiamondHelper;
import com.elrora.mypet2dark.helper.equ.StrongEquHelper;
import com.elrora.mypet2dark.view.bag.BagFragment;
import com.elrora.mypet2dark.view.pet.PetAttrFragment;
import com.elrora.mypet2dark.view.pet.PetEquFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class Equip extends BaseThing{
    /**
     * New random value per rolled item in setRawData; getClone copies it, so a clone carries the
     * same uuid as its source.
     */
    public String uuid;
    /**
     * Item name from the EquJson table; initName wraps it with level, special, step, strong,
     * quality and gem-slot text.
     */
    private String baseName;
    public int requireLv = 0;
    public EquQualityType qualityType;
    /**
     * Base stat lines: rawVal is the table value, and val is rawVal plus the strengthening bonus
     * written by initStrength.
     */
    public ValItemPlus[] valItems;
    /**
     * Randomly rolled extra lines; initStrength never touches them, so their val only changes
     * through loading or other helpers.
     */
    public ValItemPlus[] attachValItems;
    /**
     * Null for most items; type none means an exclusive item whose val is a pet id, and any other
     * type adds val straight to a pet stat in apply.
     */
    public ValItem specialValItem;
    /**
     * Set gems in slot order; the number of open slots shown in the name and dialog is strong / 20
     * + 1.
     */
    public List<BaseThing> diamondList;


    /**
     * Strengthening level: raises base stat val in initStrength and adds one gem slot every 20
     * levels.
     */
    public int strong = 0;
    /**
     * Upgrade step; apply turns it into the bi multiplier, and the upgrade button is refused from
     * 30 on.
     */
    public int step = 0;
    /**
     * Progress toward the next step, shown against EquQualityType.getNextLvExp(step).
     */
    public int exp;
    /**
     * Index into PetList's mPets of the pet wearing this item, or -1 when unworn; -1 is what
     * enables the drop button.
     */
    public int useSort = -1;

    /**
     * An id of 0 or less skips every roll and leaves the arrays, type and name unset, giving the
     * empty shell getClone fills.
     */
    public Equip(int id){
        if(id > 0){
            this.id = id;
            setRawData();
            update();
        }
    }

    /**
     * word picks a block of ten ids and num the slot digit, e.g. word 3 and num 5 give 25, a robe;
     * the roll below may then lift it to 1025 or 2025.
     */
    public static Equip getEqu(int word){
        int tempId = 0;
        int num = Utils.getRandomInt(1,8);
        tempId = (word - 1) * 10 + num;
        // temp lies in [0,150): below 100 (2/3) keeps the gray range, 100 to 140 (4/15) adds 1000
        // for blue, and the last 2/15 adds 2000 for purple.
        double temp = Math.random() * 150;
        if(temp < 100){
            tempId += 0;
        }
        else if (temp < 140){
            tempId += 1000;
        }
        else {
            tempId += 2000;
        }
        return new Equip(tempId);
    }

    /**
     * Copies every field into a fresh shell; the stat arrays and the special line get new objects,
     * while diamondList is the same list object as the source's. data.valItems and
     * data.attachValItems must be non-null, as their lengths are read.
     */
    public static Equip getClone(Equip data){
        // Built with id 0 so no new uuid, quality or stat rolls are made before the copy.
        Equip equip = new Equip(0);
        equip.id = data.id;
        equip.type = data.type;
        equip.name = data.name;
        equip.des = data.des;
        equip.color = data.color;
        equip.number = data.number;
        equip.baseName = data.baseName;
        equip.uuid = data.uuid;
        equip.requireLv = data.requireLv;
        equip.exp = data.exp;

        equip.strong = data.strong;
        equip.step = data.step;
        equip.useSort = data.useSort;

        equip.valItems = new ValItemPlus[data.valItems.length];
        for (int i = 0; i < data.valItems.length; i++) {
            ValItemPlus temp = new ValItemPlus();
            temp.copy(data.valItems[i]);
            equip.valItems[i] = temp;
        }

        equip.attachValItems = new ValItemPlus[data.attachValItems.length];
        for (int i = 0; i < data.attachValItems.length; i++) {
            ValItemPlus temp = new ValItemPlus();
            temp.copy(data.attachValItems[i]);
            equip.attachValItems[i] = temp;
        }

        if(data.specialValItem != null){
            equip.specialValItem = new ValItem();
            equip.specialValItem.copy(data.specialValItem);
        }

        equip.diamondList = data.diamondList;

        equip.qualityType = data.qualityType;

        // Recomputes base vals from the copied rawVal and strong and rebuilds the name, so they
        // match the copied state.
        equip.update();

        return equip;
    }

    //应用到PET上
    public void apply(Pet pet){
        // bi is step / 10 below step 30, so step 12 gives 1.2 and step 29 gives 2.9; step 30 and
        // above jumps to 5.0. Gems and all stat lines below scale by it, so the exclusive-pet
        // bonus must be added before they run.
        double bi = step < 30 ? step / 10d : 5d;
        // An exclusive item raises bi by 0.5 only for the matching pet, e.g. step 12 gives 1.7
        // instead of 1.2; any other special type adds its val unscaled by bi.
        if(specialValItem != null){
            if(specialValItem.type == ValType.none){
                if(pet.id == specialValItem.val){
                    bi += 0.5;
                }
            }
            else {
                switch (specialValItem.type){
                    case enhance: pet.special.enhance += specialValItem.val;break;
                    case atk_skill: pet.special.skill_enhance += specialValItem.val;break;
                    case atk_normal: pet.special.normal_enhance += specialValItem.val;break;
                    case atk_str: pet.strBase.strAtk += specialValItem.val;break;

                    case hit: pet.highAttr.hit += specialValItem.val; break;
                    case suck: pet.special.suck += specialValItem.val; break;
                    case miss: pet.highAttr.miss += specialValItem.val; break;
                    case first_atk: pet.special.first_enhance += specialValItem.val; break;
                    case defEffect: pet.special.def_effect += specialValItem.val; break;

                    case bao: pet.highAttr.bao += specialValItem.val;break;
                    case baoshnag: pet.highAttr.baoshang += specialValItem.val;break;

                    // One value raises both the physical and magic defense-through percentages.
                    case defPer:
                        pet.highAttr.wuDef_thr_per += specialValItem.val;
                        pet.highAttr.faDef_thr_per += specialValItem.val;
                        break;

                    case life_str: pet.strBase.strLife += specialValItem.val;break;
                    case def_str: pet.strBase.strDef += specialValItem.val;break;
                    case def_enhance: pet.special.def_enhance += specialValItem.val;break;
                    case def_bao: pet.highAttr.def_bao += specialValItem.val;break;
                    case def_baoshnag: pet.highAttr.def_baoshang += specialValItem.val;break;
                    case def_halfDef: pet.highAttr.def_half_def += specialValItem.val;break;
                    case halfDef: pet.highAttr.half_def += specialValItem.val;break;
                    case huiEffect: pet.special.hui_effect += specialValItem.val;break;

                    // Each race type adds the same value to both the defense and attack bonus for
                    // that race.
                    case wild: pet.flagData.def_wild_enhance += specialValItem.val; pet.flagData.add_wild_enhance += specialValItem.val;break;
                    case sprite: pet.flagData.def_sprite_enhance += specialValItem.val; pet.flagData.add_sprite_enhance += specialValItem.val;break;
                    case dragon: pet.flagData.def_dragon_enhance += specialValItem.val; pet.flagData.add_dragon_enhance += specialValItem.val;break;

                    case du: pet.elementFlagData.du_enhance += specialValItem.val;break;
                    case liu: pet.elementFlagData.liu_enhance += specialValItem.val;break;
                }
            }
        }

        for (BaseThing gem : diamondList) {
            // id % 1000 drops the thousands tier, and tempId / 10 + 1 gives the level; e.g. gem
            // 1023 gives tempId 23, level 3, kind 3, so with bi 1.2 fa gains (int)(3 * 8 * 2.2) =
            // 52.
            int tempId = gem.id % 1000;
            int tempLv = tempId / 10 + 1;
            // last digit of the gem id selects the gem kind
            switch (tempId - (tempLv - 1) * 10){
                case 1: pet.attr.life += (int) (tempLv * 40 * (1 + bi)); break;
                case 2: pet.attr.wu += (int) (tempLv * 8 * (1 + bi)); break;
                case 3: pet.attr.fa += (int) (tempLv * 8 * (1 + bi)); break;
                case 4: pet.attr.wuDef += (int) (tempLv * 3 * (1 + bi)); break;
                case 5: pet.attr.faDef += (int) (tempLv * 3 * (1 + bi)); break;

                case 6: pet.four.power += (int) (tempLv * 3 * (1 + bi)); break;
                case 7: pet.four.intel += (int) (tempLv * 3 * (1 + bi)); break;
                case 8: pet.four.phys += (int) (tempLv * 3 * (1 + bi)); break;
                case 9: pet.four.agile += (int) (tempLv * 3 * (1 + bi)); break;
            }
        }

        // Each base line adds its full val, which already holds the strengthening bonus, plus
        // rawVal * bi; e.g. a weapon wu line with rawVal 20 at strong 5 has val 30, and with bi
        // 1.2 adds 30 + 24 = 54. Types other than these six add nothing.
        for (ValItemPlus itemPlus : valItems) {
            ValType valType = itemPlus.type;
            switch (valType){
                case wu: pet.attr.wu += itemPlus.val + itemPlus.rawVal * bi; break;
                case fa: pet.attr.fa += itemPlus.val + itemPlus.rawVal * bi; break;
                case wuDef: pet.attr.wuDef += itemPlus.val + itemPlus.rawVal * bi; break;
                case faDef: pet.attr.faDef += itemPlus.val + itemPlus.rawVal * bi; break;
                case life: pet.attr.life += itemPlus.val + itemPlus.rawVal * bi; break;
                case speed: pet.highAttr.speed += itemPlus.val + itemPlus.rawVal * bi; break;
            }
        }
        // Same val + rawVal * bi formula as the base lines, but extra lines may also carry the
        // four core stats, element values and the heal value.
        for (ValItemPlus itemPlus : attachValItems) {
            ValType valType = itemPlus.type;
            switch (valType){
                case wu: pet.attr.wu += itemPlus.val + itemPlus.rawVal * bi; break;
                case fa: pet.attr.fa += itemPlus.val + itemPlus.rawVal * bi; break;
                case wuDef: pet.attr.wuDef += itemPlus.val + itemPlus.rawVal * bi; break;
                case faDef: pet.attr.faDef += itemPlus.val + itemPlus.rawVal * bi; break;
                case life: pet.attr.life += itemPlus.val + itemPlus.rawVal * bi; break;
                case speed: pet.highAttr.speed += itemPlus.val + itemPlus.rawVal * bi; break;

                case huiEffectInt: pet.special.hui_effectInt += itemPlus.val + itemPlus.rawVal * bi; break;
                case power: pet.four.power += itemPlus.val + itemPlus.rawVal * bi; break;
                case intel: pet.four.intel += itemPlus.val + itemPlus.rawVal * bi; break;
                case agile: pet.four.agile += itemPlus.val + itemPlus.rawVal * bi; break;
                case phys: pet.four.phys += itemPlus.val + itemPlus.rawVal * bi; break;

                case huo: pet.elementFlagData.element.huo += itemPlus.val + itemPlus.rawVal * bi; break;
                case fen: pet.elementFlagData.element.fen += itemPlus.val + itemPlus.rawVal * bi; break;
                case shui: pet.elementFlagData.element.shui += itemPlus.val + itemPlus.rawVal * bi; break;
                case dian: pet.elementFlagData.element.dian += itemPlus.val + itemPlus.rawVal * bi; break;
            }
        }

    }


    /**
     * Rolls a brand-new item: empty gem list, strong and step at 0, a fresh uuid and a random
     * quality. The slot comes from id % 10, so digits 1 to 8 map to the eight slots and 0 or 9
     * leave type as BaseThing set it.
     */
    private void setRawData(){
        diamondList = new ArrayList<>();
        strong = 0;
        step = 0;
        uuid = UUID.randomUUID().toString();
        qualityType = EquQualityType.getQualityType();

        switch (id % 10){
            case 1: type = BaseThing.ThingType.sword; break;
            case 2: type = BaseThing.ThingType.knife; break;
            case 3: type = BaseThing.ThingType.staff; break;
            case 4: type = BaseThing.ThingType.magical; break;
            case 5: type = BaseThing.ThingType.robe; break;
            case 6: type = BaseThing.ThingType.armour; break;
            case 7: type = BaseThing.ThingType.helmet; break;
            case 8: type = BaseThing.ThingType.shoe; break;
        }

        // Base lines, baseName and requireLv are filled only when the table has an entry for this
        // id.
        EquJson info = StaticData.getEquJson(id);

        if(info != null){
            baseName = info.name;
            valItems = new ValItemPlus[info.valItems.length];
            for (int i = 0; i < valItems.length; i++) {
                ValItemPlus valItem = new ValItemPlus();
                valItems[i] = valItem;
                // val and rawVal start equal because strong is still 0 here.
                valItem.val = valItem.rawVal = info.valItems[i].val;
                valItem.type = info.valItems[i].type;
            }
            requireLv = info.requireLv;
        }

        // id below 1000 gives gray with 1 to 2 extra lines, below 2000 blue with 1 to 3, and below
        // 3000 purple with 2 to 4.
        int one = 0;
        int two = 0;
        if(id < 1000){
            color = MColor.gray;
            one = 1;
            two = 2;
        }
        else if(id < 2000){
            color = MColor.blue;
            one = 1;
            two = 3;
        }
        else if (id < 3000){
            color = MColor.purple;
            one = 2;
            two = 4;
        }

        // Taking the smaller of two rolls makes the lower end of the range more likely than the
        // upper end.
        int attachNums = Math.min(Utils.getRandomInt(one, two), Utils.getRandomInt(one,two));
        attachValItems = new ValItemPlus[attachNums];
        for (int i = 0; i < attachNums; i++) {
            attachValItems[i] = ValItemPlus.getAttachValItem(requireLv);
        }

        // ran lies in [0,100): below 7 gives a special stat for the slot and level, 7 to 14 makes
        // the item exclusive to a random caught pet, and the remaining 86% gives no special line.
        double ran = Math.random() * 100;
        if(ran < 7){
            specialValItem = ValItem.getSpecialValItem(type, requireLv);
        }
        else if (ran < 14){
            // With no caught pets the exclusive roll gives no special line.
            if(StaticData.catchPetList.size() > 0){
                specialValItem = new ValItem();
                specialValItem.type = ValType.none;
                // Stores the chosen pet's id as val; initName and apply both read it as a pet id.
                specialValItem.val = StaticData.catchPetList.get((int)(Math.random() * StaticData.catchPetList.size())).petId;
            }
        }
    }

    /**
     * Call after changing strong, step, specialValItem or diamondList, so that base vals and the
     * name match the new state.
     */
    public void update(){
        initStrength();
        initName();
    }

    /**
     * Each call rebuilds val from rawVal, so calling it again does not stack bonuses. Weapons get
     * +2 per level on wu and fa, robes and armour get a 0.4 and 0.8 split between their two
     * defenses, helmets +10 life and shoes +1 speed per level.
     */
    private void initStrength(){
        switch (type){
            case sword:
            case knife:
            case staff:
            case magical:
                for (int i = 0; i < valItems.length; i++) {
                    ValItemPlus valItem = valItems[i];
                    ValType valType = valItem.type;
                    switch (valType){
                        case wu:
                            valItem.val = valItem.rawVal + strong * 2;
                            break;
                        case fa:
                            valItem.val = valItem.rawVal + strong * 2;
                            break;
                        default:break;
                    }
                }
                break;
            case robe:
                for (int i = 0; i < valItems.length; i++) {
                    ValItemPlus valItem = valItems[i];
                    ValType valType = valItem.type;
                    switch (valType){
                        // Fractions are truncated, e.g. strong 7 on a robe gives wuDef +(int)2.8 =
                        // 2 and faDef +(int)5.6 = 5.
                        case wuDef: valItem.val = valItem.rawVal + (int)(strong * 0.4); break;
                        case faDef: valItem.val = valItem.rawVal + (int)(strong * 0.8); break;
                        default:break;
                    }
                }
                break;
            case armour:
                for (int i = 0; i < valItems.length; i++) {
                    ValItemPlus valItem = valItems[i];
                    ValType valType = valItem.type;
                    switch (valType){
                        case wuDef: valItem.val = valItem.rawVal + (int)(strong * 0.8); break;
                        case faDef: valItem.val = valItem.rawVal + (int)(strong * 0.4); break;
                        default:break;
                    }
                }
                break;
            case helmet:
                for (int i = 0; i < valItems.length; i++) {
                    ValItemPlus valItem = valItems[i];
                    ValType valType = valItem.type;
                    switch (valType){
                        case life: valItem.val = valItem.rawVal + strong * 10; break;
                        default:break;
                    }
                }
                break;
            case shoe:
                for (int i = 0; i < valItems.length; i++) {
                    ValItemPlus valItem = valItems[i];
                    ValType valType = valItem.type;
                    switch (valType){
                        case speed: valItem.val = valItem.rawVal + strong * 1; break;
                        default:break;
                    }
                }
                break;
        }
    }


    /**
     * Builds e.g. step 3, strong 25, level 20, no special into step text, then "Lv20" and
     * baseName, then "+25", the quality name and "[gems/2]".
     */
    private void initName(){
        if(specialValItem != null){
            if(specialValItem.type == ValType.none){
                // Exclusive items show the pet's name from PetJson, looked up by the pet id held
                // in val.
                PetJson petJson = StaticData.getPetJson(specialValItem.val);
                name = "Lv" + (requireLv) + petJson.name + "の" + baseName;
            }
            else {
                name = "Lv" + (requireLv) + specialValItem.type.specialName + "の" + baseName;
            }
        }
        else {
            name = "Lv" + (requireLv) + baseName;
        }
        if(step > 0){
            name = step +"阶" + name;
        }
        if(strong > 0){
            name += "+" + strong;
        }
        // The bracket shows set gems over slots, strong / 20 + 1, so strong 0 to 19 allows 1 slot
        // and 20 to 39 allows 2.
        name += qualityType.name + "[" + diamondList.size() + "/" + (strong / 20 + 1) + "]";
    }



    /**
     * Sorts by descending id, so higher thousands tiers come first; o must be an Equip or the cast
     * throws.
     */
    @Override
    public int compareTo(Object o) {
        Equip twoEqu = (Equip) o;
        return twoEqu.id - id;
    }

    @Override
    public SpannableStringBuilder getShowBuilder() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        TextUtils.addColorText(builder, name, color.ColorInt);
        if(useSort != -1){
            builder.append("   [" + PetList.getInstance().mPets.get(useSort).name + "]");
        }
        // The span has zero length at the end and is inclusive at both ends, so text appended
        // right after it falls inside it and takes size 39.
        builder.setSpan(new AbsoluteSizeSpan(39), builder.length(), builder.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        builder.append("\n基本:");
        for (int i = 0; i < valItems.length; i++) {
            ValItemPlus item = valItems[i];
            builder.append(TextUtils.strAppendStr(item.type.name + "+" + item.val, 12, "  "));
        }
        builder.append("\n附加:");
        for (int i = 0; i < attachValItems.length; i++) {
            ValItemPlus item = attachValItems[i];
            builder.append(TextUtils.strAppendStr(item.type.name + "+" + item.val, 12, "  "));
        }
        return builder;
    }

    /**
     * Set to 1 before opening the dialog from a pet's equipment view; it switches the drop button
     * to an unequip button and is reset to 0 when the dialog closes.
     */
    public static int mode = 0;

    @Override
    public void showDialog() {
        // DesHelper is a shared singleton, so init clears the previous item's text and buttons
        // before this item's content is added.
        DesHelper.getInstance().init();

        MDialog.addTitle(DesHelper.getInstance().content_builder, name, color.ColorInt);

        StringBuilder content = new StringBuilder();

        content.append("类型:[");
        content.append(type.name);
        content.append("]\n");
        // The exp shown comes from EquQualityType.getHasExp for the current step, exp and quality.
        content.append("品质:" + qualityType.name + "  +" + EquQualityType.getHasExp(step, exp, qualityType) + "exp\n");
        content.append("阶级:" + step + "(" + exp + "/" + EquQualityType.getNextLvExp(step) + ")  ");
        // Matches bi in apply: step 12 shows +120%, and step 30 or more shows +500%.
        if(step < 30){
            content.append("+" + step * 10 + "%装备属性\n");
        }
        else {
            content.append("+500%装备属性\n");
        }
        content.append("强化:" + strong);
        content.append("\n");

        if(specialValItem != null){
            content.append("\n特殊属性:\n");
            if(specialValItem.type == ValType.none){
                // The +50% text matches the 0.5 added to bi when the matching pet wears the item.
                content.append("专属+50%的装备属性 (特定宠物装备后生效)\n");
            }
            else {
                content.append(specialValItem.type.name + "+" + specialValItem.val + "%    " + specialValItem.type.specialDes + "\n");
            }

        }

        content.append("\n基础属性:\n");
        for (int i = 0; i < valItems.length; i++) {
            ValItemPlus item = valItems[i];
            content.append(item.type.name + "+" + item.val + "(基础:" + item.rawVal + ")\n");
        }

        content.append("\n附加属性:\n");
        for (int i = 0; i < attachValItems.length; i++) {
            ValItemPlus item = attachValItems[i];
            content.append(item.type.name + "+" + item.val + "\n");
        }


        content.append("\n宝石镶嵌:\n");
        // Lists every slot up to strong / 20 + 1, filling them with set gems in order and marking
        // the rest as empty.
        int diamondCount = strong / 20 + 1;
        for (int i = 0; i < diamondCount; i++) {
            content.append(i+1 + "、");
            if(i < diamondList.size()){
                BaseThing thing = diamondList.get(i);
                content.append(TextUtils.strAppendStr(thing.name,8, "  " ));
                content.append("  " + thing.des + "\n");
            }
            else {
                content.append("空\n");

            }
        }
        DesHelper.getInstance().content_builder.append(content);


        // Each button puts this item into a helper singleton and then calls its init, so the item
        // must be set before init runs.
        DesHelper.getInstance().addBtn("装备强化", ()->{
            StrongEquHelper.getInstance().selectEquip = Equip.this;
            StrongEquHelper.getInstance().init();
        });
        DesHelper.getInstance().addBtn("装备精炼", ()->{
            AttrEquHelper.getInstance().selectEquip = Equip.this;
            AttrEquHelper.getInstance().init();
        });
        DesHelper.getInstance().addBtn("装备升阶", ()->{
            // The upgrade entry is refused from step 30 on, so step 30 is the highest step and
            // gives the 5.0 bi.
            if(step >= 30){
                MsgController.show("已经达到最大阶数");
                return;
            }
            AddExpHelper.getInstance().selectEquip = Equip.this;
            AddExpHelper.getInstance().init();
        });

        DesHelper.getInstance().addBtn("装备宝石", ()->{
            SetDiamondHelper.getInstance().equip = Equip.this;
            SetDiamondHelper.getInstance().init();
        });

        // In pet-equipment mode only unequip is offered, through EquEquHelper and a confirmation;
        // otherwise a drop button appears only for an unworn item.
        if(mode == 1){
            DesHelper.getInstance().addBtn("卸载装备", ()->{
                EquEquHelper.getInstance().selEqu = Equip.this;
                SureDialog.getInstance().init(EquEquHelper.getInstance());
                SureDialog.getInstance().show();
            });
        }
        else {
            if(useSort == -1){
                DesHelper.getInstance().addBtn("丢弃装备", ()->{
                    // One-off helper for the confirmation dialog: updateData sets its title, text
                    // and yes/no handlers, and yes removes the item from the Bag and closes both
                    // dialogs.
                    Helper helper = new Helper() {
                        @Override
                        public void updateData() {
                            SureDialog.getInstance().dialogText.titleStr = "丢弃装备";
                            SureDialog.getInstance().dialogText.sureStr = "是否丢弃？";
                            dialogNoYes =  new IDialogNoYes() {
                                @Override
                                public void onYesClick() {
                                    Bag.instance.removeEqu(Equip.this);
                                    SureDialog.getInstance().dismiss();
                                    ShowDesDialog.getInstance().dismiss();
                                }

                                @Override
                                public void onNoClick() {
                                    SureDialog.getInstance().dismiss();
                                }
                            };
                        }

                        @Override
                        public void init() {
                            content_builder.clear();
                            btnDataList.size();
                            updateData();
                        }
                    };

                    helper.init();
                    SureDialog.getInstance().init(helper);
                    SureDialog.getInstance().show();
                });
            }
        }



        // The close handler is set after show; on close it refreshes the pet views in mode 1,
        // always sends message 0 to the bag view, and resets mode.
        ShowDesDialog.getInstance().init(DesHelper.getInstance());
        ShowDesDialog.getInstance().show();
        ShowDesDialog.getInstance().dialogClose = () -> {
            if(mode == 1){
                PetEquFragment.instance.updateUI();
                PetAttrFragment.instance.updateUI();
            }
            BagFragment.instance.handler.sendEmptyMessage(0);
            mode = 0;
        };
    }




    /**
     * Reads the "-" separated form written by getValItemsZipString, making one ValItemPlus per
     * piece in the same order.
     */
    public void setValItemsByZipString(String temp){
        String[] strings = temp.split("-");
        valItems = new ValItemPlus[strings.length];
        for (int i = 0; i < strings.length; i++) {
            ValItemPlus valItemPlus = new ValItemPlus();
            valItemPlus.setByZipString(strings[i]);
            valItems[i] = valItemPlus;
        }
    }

    /**
     * Joins each line's zip string with "-" and no trailing separator; an empty array gives an
     * empty string.
     */
    public String getValItemsZipString(){
        StringBuilder temp = new StringBuilder();
        for (int i = 0; i < valItems.length; i++) {
            if(i == 0){
                temp.append(valItems[i].getZipString());
            }
            else {
                temp.append("-" + valItems[i].getZipString());
            }
        }
        return temp.toString();
    }

    /**
     * Same "-" separated format as the base lines, read back into attachValItems.
     */
    public void setAttachItemsByZipString(String temp){
        String[] strings = temp.split("-");
        attachValItems = new ValItemPlus[strings.length];
        for (int i = 0; i < strings.length; i++) {
            ValItemPlus valItemPlus = new ValItemPlus();
            valItemPlus.setByZipString(strings[i]);
            attachValItems[i] = valItemPlus;
        }
    }

    /**
     * Written in the format setAttachItemsByZipString reads, with the lines in array order.
     */
    public String getAttachItemsZipString(){
        StringBuilder temp = new StringBuilder();
        for (int i = 0; i < attachValItems.length; i++) {
            if(i == 0){
                temp.append(attachValItems[i].getZipString());
            }
            else {
                temp.append("-" + attachValItems[i].getZipString());
            }
        }
        return temp.toString();
    }

    /**
     * Comma-separated gem ids; empty pieces are skipped, so an empty string leaves no gems. Each
     * id is turned back into an item through Bag.instance.getThing, and diamondList must already
     * exist because it is cleared, not replaced.
     */
    public void setDiamondListByZipString(String temp){
        String[] strings = temp.split(",");
        diamondList.clear();
        for (int i = 0; i < strings.length; i++) {
            if(strings[i].length() > 0){
                diamondList.add(Bag.instance.getThing(Integer.parseInt(strings[i])));
            }
        }
    }

    /**
     * Joins gem ids with commas in slot order, the format setDiamondListByZipString reads back.
     */
    public String getDiamondListZipString(){
        StringBuilder temp = new StringBuilder();
        for (int i = 0; i < diamondList.size(); i++) {
            if(i == 0){
                temp.append(diamondList.get(i).id);
            }
            else {
                temp.append("," + diamondList.get(i).id);
            }
        }
        return temp.toString();
    }

}
