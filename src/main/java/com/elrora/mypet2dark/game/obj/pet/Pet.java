/*
 * Builds and keeps up one fighting creature (a player pet, a wild monster or a boss) on top of
 * FightObj. The constructor picks an init path from objType and a positive id and loads that
 * entry's static json data. It then calls update(), which rebuilds the derived stats in a fixed
 * order. Before a battle, newAtkData() creates the per-fight objects that setFightOfLife,
 * updateCD, isResist and getMoreLayer read, and destroyAtkData() drops them again. Skill and soul
 * lists are saved and restored as delimited strings. compareTo sorts pets by the option held in
 * the shared SelectPetHelper instance.
 */
package com.elrora.mypet2dark.game.obj.pet;

import com.elrora.mypet2dark.game.Fight.PetAtk;
import com.elrora.mypet2dark.game.data.BossJson;
import com.elrora.mypet2dark.game.data.MonsterJson;
import com.elrora.mypet2dark.game.data.PetJson;
import com.elrora.mypet2dark.game.data.StateText;
import com.elrora.mypet2dark.game.data.StaticData;
import com.elrora.mypet2dark.game.data.WorldJson;
import com.elrora.mypet2dark.game.obj.FightObj;
import com.elrora.mypet2dark.game.thing.Badge;
import com.elrora.mypet2dark.game.thing.Equip;
import com.elrora.mypet2dark.game.thing.Ring;
import com.elrora.mypet2dark.game.utils.MColor;
import com.elrora.mypet2dark.game.value.Attr;
import com.elrora.mypet2dark.game.value.FlagType;
import com.elrora.mypet2dark.game.value.Four;
import com.elrora.mypet2dark.game.value.HighAttr;
import com.elrora.mypet2dark.game.value.StateData;
import com.elrora.mypet2dark.helper.pet.SelectPetHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Comparable is raw, so compareTo casts its argument to Pet and throws ClassCastException when
 * given anything else.
 */
public class Pet extends FightObj implements Comparable {
    public String uuid;
    public String petName = "";
    public int id = 0;
    public int exp = 0;
    /**
     * setRaw recomputes this from evolvingStep on every update, so a value written here directly
     * lasts only until the next update.
     */
    public int maxLv;
    private String nickName = "";
    //潜力
    public PetPotential petPotential;
    //原始属性
    public Attr rawAttr = new Attr();
    //地位
    public Group group = new Group();
    //种族
    public MonType monType;
    //四围
    public Four useFour = new Four();
    //星数
    public int star = 0;
    //强化
    public int strong = 0;
    //转身次数
    public int evolvingStep = 0;
    //锻造次数
    public int compose = 0;
    //剩余可加点数
    public int addPoint = 0;
    //天赋技能
    public PetSkill gifSkill;
    //技能
    public List<PetSkill> skillList = new ArrayList<>();
    //宠物魂
    public List<PetSoul> soulList;
    //装备
    public Equip handEquip;
    /**
     * The worn items below are applied only for pets, in initEqu, and are marked unused again by
     * onRemove.
     */
    public Equip headEquip;
    public Equip bodyEquip;
    public Equip footEquip;
    public Ring ring1;
    public Ring ring2;
    public Badge badge1;
    public Badge badge2;
    //自定义排序
    public int sort = 0;
    //是否出战
    public boolean isOut = false;
    public boolean lock = false;
    public String say = "";
    /**
     * Created lazily in newAtkData and set to null by destroyAtkData; updateCD, isResist and
     * getMoreLayer dereference it, so call them only between those two.
     */
    public PetAtkStruct petAtkStruct;

    public PetShape shape1;
    public PetShape shape2;
    /**
     * Stats are loaded and update runs only when id is above zero; an id of zero or less leaves an
     * object with level 1 and default fields. A boss is built through initBoss, which switches
     * objType to monster at its end.
     */
    public Pet(ObjType objType, int id) {

        this.objType = objType;

        evolvingStep = 0;
        lv = 1;

        this.id = id;

        if (objType == ObjType.monster) {
            if (id > 0) {
                initWild();
                update();
            }
        } else if (objType == ObjType.pet) {
            if (id > 0) {
                initPet();
                update();
            }
        } else if (objType == ObjType.boss) {
            if (id > 0) {
                initBoss();
                update();
            }
        }

    }


    /**
     * Math.random() * 10 + 1 truncates to a pet id from 1 to 10 inclusive.
     */
    public static Pet getRandom() {
        int rand = (int) (Math.random() * 10 + 1);
        return new Pet(ObjType.pet, rand);
    }

    /**
     * soulList must already exist, and only initPet creates it. Segments are split on "-" and
     * empty ones are skipped, so "a--b" yields two souls. Each segment is decoded by
     * PetSoul.setByZipString.
     */
    public void setSoulListByZipString(String zip) {
        String[] soulSplitList = zip.split("-");
        soulList.clear();
        for (int i = 0; i < soulSplitList.length; i++) {
            if (soulSplitList[i].length() > 0) {
                PetSoul petSoul = new PetSoul(0);
                petSoul.setByZipString(soulSplitList[i]);
                soulList.add(petSoul);
            }
        }
    }

    /**
     * This joins each soul's zip string with "-" and no trailing separator, which is the form
     * setSoulListByZipString reads back. An empty list gives "".
     */
    public String getSoulListZipString() {
        StringBuilder str = new StringBuilder();
        for (int i = 0; i < soulList.size(); i++) {
            if (i == 0) {
                str.append(soulList.get(i).getZipString());
            } else {
                str.append("-" + soulList.get(i).getZipString());
            }
        }
        return str.toString();
    }

    /**
     * Ids are comma separated, and empty pieces are skipped: "3,,7" restores the skills with ids 3
     * and 7 in that order. A non-numeric piece makes Integer.parseInt throw NumberFormatException.
     */
    public void setSkillListByZipString(String zip) {
        String[] sSplitlist = zip.split(",");
        skillList.clear();
        for (String s : sSplitlist) {
            if (!s.equals("")) {
                skillList.add(PetSkill.getSkillById(Integer.parseInt(s)));
            }
        }
    }

    /**
     * This writes the ids in list order with commas between them; [3, 7] gives "3,7", which
     * setSkillListByZipString parses back.
     */
    public String getSkillListZipString() {
        String str = "";
        for (int i = 0; i < skillList.size(); i++) {
            if (i != skillList.size() - 1) {
                str += skillList.get(i).id + ",";
            } else {
                str += skillList.get(i).id;
            }
        }
        return str;
    }

    /**
     * Exp is added before the cap check, so a pet already at maxLv still gains exp but cannot
     * level, and the method returns false.
     */
    public boolean addExp(int _exp) {
        boolean isLvUp = false;
        exp += _exp;

        if (lv >= maxLv) {
            lv = maxLv;
            return false;
        }


        // Each level-up spends that level's threshold and carries the rest. For example, with
        // thresholds of 100, exp 250 at lv 3 ends at lv 5 with exp 50 and returns true. The loop
        // also stops at maxLv, leaving any surplus exp.
        int n = Exp.getNextLvExp(lv);
        while (exp >= n && lv < maxLv) {
            lv += 1;
            exp -= n;
            n = Exp.getNextLvExp(lv);
            isLvUp = true;
        }
        return isLvUp;

    }

    /**
     * Only skills with pos above zero are taken; the next method takes pos exactly zero, so a
     * negative pos is in neither list.
     */
    public List<PetSkillPlus> getActSkillPlusList() {
        List<PetSkillPlus> plist = new ArrayList<>();
        for (int i = 0; i < skillList.size(); i++) {
            PetSkill petSkill = skillList.get(i);
            if (petSkill.pos > 0) {
                plist.add(new PetSkillPlus(petSkill));
            }
        }

        return plist;
    }
    public List<PetSkillPlus> getNoActSkillPlusList() {
        List<PetSkillPlus> plist = new ArrayList<>();
        for (int i = 0; i < skillList.size(); i++) {
            PetSkill petSkill = skillList.get(i);
            if (petSkill.pos == 0) {
                plist.add(new PetSkillPlus(petSkill));
            }
        }

        return plist;
    }

    public boolean hasSameSkillId(int _id) {
        for (PetSkill petSkill : skillList) {
            if (petSkill.id == _id) {
                return true;
            }
        }

        return false;
    }

    /**
     * This marks every equipped item as no longer in use by setting its useSort to -1. The item
     * fields themselves stay set.
     */
    public void onRemove() {
        if (handEquip != null) {
            handEquip.useSort = -1;
        }
        if (headEquip != null) {
            headEquip.useSort = -1;
        }
        if (bodyEquip != null) {
            bodyEquip.useSort = -1;
        }
        if (footEquip != null) {
            footEquip.useSort = -1;
        }
        if (ring1 != null) {
            ring1.useSort = -1;
        }
        if (ring2 != null) {
            ring2.useSort = -1;
        }
        if (badge1 != null) {
            badge1.useSort = -1;
        }
        if (badge2 != null) {
            badge2.useSort = -1;
        }
    }

    //宠物初始化回合数据
    @Override
    public void newAtkData() {
        // update runs first so that attr.life holds the current maximum before FightOfLife is
        // copied from it.
        update();
        if (petAtkStruct == null) {
            petAtkStruct = new PetAtkStruct(this);
        }
        if (atkData == null) {
            atkData = new PetAtk(this);
        }
        if (state == null) {
            state = new StateData();
        }
        // Existing state and hitCode objects are reused across fights, so they are cleared here
        // rather than rebuilt.
        state.clear();
        if (hitCode == null) {
            hitCode = new HitCode();
        }
        hitCode.clear();
        FightOfLife = attr.life;
        // Each fight starts at full life and zero energy.
        setFightOfEnergy(0);
    }

    @Override
    public void destroyAtkData() {
        // After this, petAtkStruct and hitCode are null, so setFightOfLife stops recording hits
        // and the CD and resist methods cannot be called.
        petAtkStruct = null;
        atkData = null;
        state = null;
        hitCode = null;
    }

    @Override
    public void setFightOfLife(int v, Pet oppoPet) {
        // Life is clamped to 0..attr.life; with attr.life 500, a request of 620 stores 500.
        if (v < 0) {
            v = 0;
        }
        if (v > attr.life) {
            v = attr.life;
        }
        if (hitCode != null && oppoPet != null) {
            // A positive change is damage and is added to this pet's beHurt and the opponent's
            // hurt, so oppoPet must have a hitCode too. A change of zero or less goes to the heal
            // branch; zero records a heal of 0.
            int change = FightOfLife - v;
            if (change > 0) { //受伤
                //血量
                hitCode.addBeHurt(change);
                oppoPet.hitCode.addHurt(change);
            } else { //回血
                change = -change;
                hitCode.addHuiBlood(change);
            }
        }
        FightOfLife = v;
    }

    //BOSS静态比例
    private void initBoss() {
        // Stats and skills come straight from BossJson, with the type fixed to mon1 and the name
        // built from the id.
        BossJson json = StaticData.getBossJson(id);
        gifSkill = PetSkill.getSkillById(json.gifSkillId);
        monType = MonType.mon1;

        name = petName = "Boss" + id;
        for (Integer skillId : json.skillIdList) {
            skillList.add(PetSkill.getSkillById(skillId));
        }
        initSkill();

        attr.life = json.attr.life;
        attr.wu = json.attr.wu;
        attr.wuDef = json.attr.wuDef;

        attr.fa = json.attr.fa;
        attr.faDef = json.attr.faDef;

        getExp = json.exp;

        //升级系数
        attr.life += (int) (attr.life * monType.enhance);
        // Each stat grows by its own truncated share of enhance; with life 1000 and an enhance of
        // 0.2, life becomes 1200.
        attr.wu += (int) (attr.wu * monType.enhance);
        attr.wuDef += (int) (attr.wuDef * monType.enhance);
        attr.fa += (int) (attr.fa * monType.enhance);
        attr.faDef += (int) (attr.faDef * monType.enhance);

        // From here on the boss is treated as a monster by clear, update and the pet-only steps.
        objType = ObjType.monster;
    }

    /**
     * The exp reward for defeating this creature, set only by initBoss and initWild.
     */
    public int getExp;

    //野怪静态比例
    private void initWild() {
        // Ids below 10000 are physical wild monsters; any higher id is a magical sprite.
        if (id < 10000) {
            atkType =  AtkType.physical;
            kind = PetKind.wild;
        } else {
            atkType =  AtkType.magical;
            kind = PetKind.sprite;
        }
        MonsterJson json = StaticData.getMonsterJson(id);
        gifSkill = PetSkill.getSkillById(json.gifSkill);
        monType = MonType.getType();

        name = petName = json.name;
        // Ids listed in WorldJson.BossIds keep their fixed json skills, while other monsters draw
        // monType.skillNum random learnable skills.
        if (WorldJson.BossIds.contains(id)) {
            for (int i = 0; i < json.skills.length; i++) {
                skillList.add(PetSkill.getSkillById(json.skills[i]));
            }
        } else {
            for (int i = 0; i < monType.skillNum; i++) {
                skillList.add(PetSkill.getRandomLeanSkill());
            }
        }
        initSkill();

        attr.life = json.life;
        attr.wu = json.wu;
        attr.wuDef = json.wuDef;

        attr.fa = json.fa;
        attr.faDef = json.faDef;

        getExp = json.exp;

        //升级系数
        attr.life += (int) (attr.life * monType.enhance);
        attr.wu += (int) (attr.wu * monType.enhance);
        attr.wuDef += (int) (attr.wuDef * monType.enhance);
        attr.fa += (int) (attr.fa * monType.enhance);
        attr.faDef += (int) (attr.faDef * monType.enhance);

        // The reward is raised by the same factor as the stats, so 100 exp with an enhance of 0.2
        // gives 120.
        getExp += (int) (json.exp * monType.enhance);


    }

    private void initPet() {

        // A new pet gets a fresh random uuid and potential. Ids below 1000 are physical wild,
        // below 2000 magical sprite, and the rest magical dragon.
        PetJson json = StaticData.getPetJson(id);

        uuid = UUID.randomUUID().toString();
        petPotential = new PetPotential();

        if (id < 1000) {
            atkType =  AtkType.physical;
            kind = PetKind.wild;
        } else if (id < 2000) {
            atkType =  AtkType.magical;
            kind = PetKind.sprite;
        } else {
            atkType =  AtkType.magical;
            kind = PetKind.dragon;
        }

        int soulLv = 1;
        // rand lies in [0, 100), so the soul levels come out as: 6 at 0.07%, 5 at 0.63%, 4 at
        // 1.3%, 3 at 18%, 2 at 50% and 1 at 30%.
        double rand = Math.random() * 100;
        if (rand < 0.07) {
            soulLv = 6;
        } else if (rand < 0.70) {
            soulLv = 5;
        } else if (rand < 2) {
            soulLv = 4;
        } else if (rand < 20) {
            soulLv = 3;
        } else if (rand < 70) {
            soulLv = 2;
        } else {
            soulLv = 1;
        }

        soulList = PetSoul.getDiffPetSouls(soulLv);
        name = petName = json.name;
        gifSkill = PetSkill.getSkillById(json.skillId);
        group.init(json);

        // SSR pets start with one extra skill picked at random from flushSkillList.
        if (group.groupType == Group.GroupType.SSR) {
            skillList.add(PetSkill.flushSkillList.get((int) (PetSkill.flushSkillList.size() * Math.random())));
        }

    }

    @Override
    public void update() {
        // The order matters. setRaw assigns the base highAttr values, and the later steps add to
        // them. initFinal adds the strength-scaled raw stats only after souls, equipment and
        // skills have filled strBase. Reordering changes the final numbers.
        clear();
        //基本 低级 技能 高级
        setRaw();
        initSoul();
        initShape();
        initEqu();
        initFour();
        initGifSkill();
        initSkill();
        initFinal();
        initName();
    }

    @Override
    protected void clear() {
        // Pets clear everything, including four and rawAttr. Monsters keep their attr from the
        // json loaded at construction and clear only the optional parts that exist.
        if (objType == ObjType.pet) {
            super.clear();
            four.clear();
            rawAttr.clear();
        } else if (objType == ObjType.monster) {
            if (highAttr != null)
                highAttr.clear();
            if (special != null)
                special.clear();
            if (strBase != null)
                strBase.clear();
            if (elementFlagData != null) {
                elementFlagData.clear();
            }
            if (flagData != null)
                flagData.clear();
        }
    }

    //刷新四围
    private void initFour() {
        if (objType != ObjType.pet)
            return;


        // Each star grants 5 points; 4 stars minus 12 points already spent leaves addPoint at 8.
        int allFourPoint = star * 5;
        addPoint = allFourPoint - useFour.agile - useFour.intel - useFour.phys - useFour.power;

        four.add(useFour);

        //四维 = 基础属性 + 四维提供
        attr.wu += four.power * 1;
        attr.fa += four.intel * 1;
        attr.life += four.phys * 5;
        // Each phys point adds 5 life, and 0.4 defence to each side rounded up, so 3 phys gives +2
        // defence.
        attr.wuDef = (int) (attr.wuDef + Math.ceil(0.4 * (four.phys)));//防加成
        attr.faDef = (int) (attr.faDef + Math.ceil(0.4 * (four.phys)));//防加成

        highAttr.speed += four.agile;//速度加成
        // Below 100 agile, dodge gains a tenth of agile truncated, so 57 agile gives 5. From 100
        // upward it is fixed at 10.
        int miss = 0;
        if (four.agile < 100) {
            miss += (int) (miss + 0.1 * four.agile);//躲闪加成
        } else {
            miss += 10;
        }
        highAttr.miss += miss;//躲闪加成
    }

    //宠物魂
    private void initSoul() {
        // Souls apply only to pets; soulList is null for monsters.
        if (objType == ObjType.pet) {
            for (PetSoul s : soulList) {
                s.apply(this);
            }
        }
    }

    private void initShape() {
        if (shape1 != null)
            shape1.apply(this);
        if (shape2 != null)
            shape2.apply(this);
    }

    private void setRaw(){
        // Each evolving step raises the level cap by 5, so 2 steps give 60, and raises the
        // potential cap by 500.
        maxLv = evolvingStep * 5 + 50;//随着转身次数增加，宠物等级上限增加
        if (petPotential != null) {
            petPotential.max_potential = petPotential.raw_potential + evolvingStep * 500; //随着转身次数增加，潜力上限增加
        }

        // mul is group/1000, so a group of 1000 keeps the per-level growth unchanged and 1500
        // scales it by 1.5.
        float mul = (float)(group.group/(double)1000);
        // Example: lv 10, life_group 300 and mul 1 give 10 * 10 * 1 + 200 = 300 raw life.
        rawAttr.life = ((int) (lv * (10.0 * group.life_group / 300) * mul + 200));
        rawAttr.wu = ((int) (lv * (2.0 * group.wu_group / 300) * mul + 40));
        rawAttr.wuDef = ((int) (lv * (0.75 * group.wuDef_group / 300) * mul + 15));
        rawAttr.fa = ((int) (lv * (2.0 * group.fa_group / 300) * mul + 40));
        rawAttr.faDef = ((int) (lv * (0.75 * group.faDef_group / 300) * mul + 15));

        // speed_group 500 gives a speed of 310. The highAttr fields are assigned here, resetting
        // them before later steps add to them.
        highAttr.speed = (int) ((group.speed_group / 500.0) * 10) + 300;
        highAttr.bao = (int) (10 * group.bao_group / 1000.0);
        highAttr.baoshang = (int) (20 * group.baoShang_group / 1000.0);
        highAttr.hit = (int) (15 * group.hit_group / 1000.0);
        highAttr.miss = (int) (10 * group.miss_group / 1000.0);

    }
    //装备
    private void initEqu() {
        // Monsters and bosses skip equipment.
        if (objType != ObjType.pet)
            return;
        if (handEquip != null)
            handEquip.apply(this);
        if (headEquip != null)
            headEquip.apply(this);
        if (bodyEquip != null)
            bodyEquip.apply(this);
        if (footEquip != null)
            footEquip.apply(this);

        if (ring1 != null)
            ring1.apply(this);
        if (ring2 != null)
            ring2.apply(this);

        if (badge1 != null)
            badge1.apply(this);
        if (badge2 != null)
            badge2.apply(this);
    }

    //最终属性  原始属性按强化比例加成
    private void initFinal() {
        if (objType == ObjType.pet) {
            // Raw stats are scaled by the strength percentages; raw life 300 with strLife 20 adds
            // 360. Only pets get this step.
            attr.life += (int) (rawAttr.life * (1 + strBase.strLife / 100.0));
            attr.wu += (int) (rawAttr.wu * (1 + strBase.strAtk / 100.0));
            attr.fa += (int) (rawAttr.fa * (1 + strBase.strAtk / 100.0));
            attr.wuDef += (int) (rawAttr.wuDef * (1 + strBase.strDef / 100.0));
            attr.faDef += (int) (rawAttr.faDef * (1 + strBase.strDef / 100.0));

            // Called last so that the limits act on the fully summed high and special attributes.
            highAttr.updateWithLimit();
            special.updateWithLimit();
        }
    }

    //天赋技能
    private void initGifSkill() {
        if (gifSkill != null) {
            gifSkill.apply(this);
        }
    }

    //宠物技能
    private void initSkill() {
        for (PetSkill s : skillList) {
            s.apply(this);
        }
    }

    public String getNickName() {
        return nickName;
    }

    /**
     * nickName must not be null, because initName calls length() on it. The display name is
     * refreshed at once.
     */
    public void setNickName(String nickName) {
        this.nickName = nickName;
        initName();
    }

    /**
     * A nickname takes precedence over the base name, and a positive compose count adds a suffix,
     * so compose 3 gives "name+3".
     */
    private void initName() {
        if (nickName.length() > 0) {
            name = this.nickName;
        } else {
            name = petName;
        }

        if (compose > 0) {
            name += "+" + compose;
        }
    }

    @Override
    public void updateCD() {
        // Delegates to petAtkStruct, so this needs newAtkData to have run.
        petAtkStruct.updateCD();
    }

    public int getEnergy() {
        int add = 0;
        // This adds 1, 2 or 3 on top of flagData.add_energy, with chances of 40%, 40% and 20%.
        double rand = Math.random() * 100;
        if (rand < 40) {
            add = flagData.add_energy + 1;
        } else if (rand < 80) {
            add = flagData.add_energy + 2;
        } else {
            add = flagData.add_energy + 3;
        }
        return add;
    }

    public boolean isResist(FlagType type) {
        // Only attention, weak and dark can be resisted, each by its own petAtkStruct flag; every
        // other type returns false.
        switch (type) {
            case attention:
                if(petAtkStruct.is_t8_more){
                    return true;
                }
                break;
            case weak:
                if(petAtkStruct.is_t7_more){
                    return true;
                }
                break;
            case dark:
                if(petAtkStruct.is_t9_more){
                    return true;
                }
                break;
        }
        return false;
    }
    public StateText getMoreLayer(FlagType type) {
        // This returns StateText.One when the type's matching petAtkStruct flag is set. It returns
        // Zero when the flag is clear or the type is not listed.
        switch (type) {
            case armour:
                if(petAtkStruct.is_t15_more){
                    return StateText.One;
                }
                break;
            case weak:
                if(petAtkStruct.is_t12_more){
                    return StateText.One;
                }
                break;
            case agile:
                if(petAtkStruct.is_t16_more){
                    return StateText.One;
                }
                break;
            case enrage:
                if(petAtkStruct.is_t14_more){
                    return StateText.One;
                }
                break;
            case attention:
                if(petAtkStruct.is_t17_more){
                    return StateText.One;
                }
                break;
            case noUse:
                if(petAtkStruct.is_t11_more){
                    return StateText.One;
                }
                break;
            case violent:
                if(petAtkStruct.is_t13_more){
                    return StateText.One;
                }
                break;
            case holy:
                if(petAtkStruct.is_t18_more){
                    return StateText.One;
                }
                break;
            case dark:
                if(petAtkStruct.is_t19_more){
                    return StateText.One;
                }
                break;
            case du:
                if(petAtkStruct.is_t20_more){
                    return StateText.One;
                }
                break;
            case liu:
                if(petAtkStruct.is_t21_more){
                    return StateText.One;
                }
                break;
        }

        return StateText.Zero;
    }
    public String getSoulStr(){
        StringBuilder str =new StringBuilder();
        // Souls are counted by colour; a soul whose colour matches none of the four is not
        // counted.
        int gCount = 0, bCount = 0, pCount = 0,oCount = 0;
        for(PetSoul soul : soulList){
            if(soul.type.color == MColor.gray.ColorInt){
                gCount ++;
            }else if(soul.type.color == MColor.blue.ColorInt){
                bCount ++;
            }else if(soul.type.color == MColor.purple.ColorInt){
                pCount ++;
            }else if(soul.type.color == MColor.orange.ColorInt){
                oCount ++;
            }
        }
        // The text lists orange, purple, blue and gray counts in that order and skips zero counts,
        // so two orange and one gray give "2O1G". With no counted souls it returns the fixed
        // fallback text.
        if(oCount > 0){
            str.append(oCount+"O");
        }
        if(pCount > 0){
            str.append(pCount+"P");
        }
        if(bCount > 0){
            str.append(bCount+"B");
        }
        if(gCount > 0){
            str.append(gCount+"G");
        }
        if(str.length() == 0){
            str.append("空");
        }
        return str.toString();
    }

    @Override
    public int compareTo(Object o) {
        Pet s = (Pet) o;

        // The order depends on the global selectOpt. Stat options sort high to low by subtracting
        // this pet's value from the other's; None sorts by the custom sort field from low to high.
        // An option not handled here compares as equal.
        switch (SelectPetHelper.getInstance().selectOpt) {
            case FaDef:
                return s.attr.faDef - attr.faDef;
            case Life:
                return s.attr.life - attr.life;
            case Score:
                return s.group.score - group.score;
            case Lv:
                return s.lv - lv;
            case FaAtk:
                return s.attr.fa - attr.fa;
            case None:
                return sort - s.sort;
            case WuDef:
                return s.attr.wuDef - attr.wuDef;
            case rawScore:
                return s.group.rawScore - group.rawScore;
            case WuAtk:
                return s.attr.wu - attr.wu;

        }
        return 0;
    }
}
