package com.elrora.mypetplus.game.obj.pet;

import com.elrora.mypetplus.game.Fight.PetAtk;
import com.elrora.mypetplus.game.data.MonsterJson;
import com.elrora.mypetplus.game.data.PetJson;
import com.elrora.mypetplus.game.data.StateText;
import com.elrora.mypetplus.game.data.StaticData;
import com.elrora.mypetplus.game.equ.Equ;
import com.elrora.mypetplus.game.equ.EquList;
import com.elrora.mypetplus.game.obj.FightObj;
import com.elrora.mypetplus.game.utils.Utils;
import com.elrora.mypetplus.game.value.Attr;
import com.elrora.mypetplus.game.value.FlagType;
import com.elrora.mypetplus.game.value.Four;
import com.elrora.mypetplus.game.value.StateData;
import com.elrora.mypetplus.helper.pet.SelectPetHelper;
import com.elrora.mypetplus.sql.EquListDB;
import com.elrora.mypetplus.sql.PetListDB;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * One class serves player pets, wild monsters, the boss and Pet King rivals, selected by objType.
 * update() rebuilds derived stats, so it must be re-run after changing level, star, equipment,
 * titles, potential or skills.
 */
public class Pet extends FightObj implements Comparable {
    //玩家对战中 不计算装备
    public static boolean isPlayerMode = false;
    //小精灵王 对手的种类数据
    public static PetJson racePetJson;

    public String uuid;
    public String petName = "";
    public int id = 0;
    public int exp = 0;
    private String nickName = "";
    //潜力
    public PetPotential petPotential;
    //原始属性
    private Attr rawAttr = new Attr();
    //地位
    public Group group = new Group();
    //称号
    public PetTitle petTitle = new PetTitle();
    //记录
    public PetCodeData codeData;
    //野怪数据
    public MonData monData = new MonData();
    private MonsterJson monsterJson;
    //四围
    public Four rawFour = new Four();
    public Four useFour = new Four();
    //星数
    public int star = 0;
    //进化值
    public int evolvingValue = 0;
    //转身次数
    public int evolvingStep = 0;
    //锻造次数
    public int compose = 0;
    //剩余可加点数
    public int addPoint = 0;
    //价值
    public int money = 0;
    //天赋技能
    public PetSkill gifSkill;
    //技能
    public List<PetSkill> skillList = new ArrayList<>();
    //装备
    public List<Equ> equSpace1 = new ArrayList<>();
    public List<Equ> equSpace2 = new ArrayList<>();
    public List<Equ> equSpace3 = new ArrayList<>();
    //自定义排序
    public int sort = 0;
    //是否出战
    public boolean isOut = false;
    public boolean lock = false;
    public String say = "";
    public PetAtkStruct petAtkStruct;

    /**
     * pet rolls a new catchable pet, which the loaders then overwrite field by field. monster
     * reads StaticData.getMonsterJson(id). boss and race are filled in by BossFight and
     * PetKingMode, from racePetJson for race.
     */
    public Pet(ObjType objType, int id) {

        this.objType = objType;

        lv = 1;

        this.id = id;

        if (objType == ObjType.monster) {
            initWild();
            update();
        } else if (objType == ObjType.pet) {
            initPet();
            update();
        } else if (objType == ObjType.boss) {
            gifSkill = getGifSkill(0);
        } else if (objType == ObjType.race) {
            initKind();
            group.init(racePetJson, objType);
            name = petName = racePetJson.names[0];
        }

    }

    private static final int[] lvExp = {50, 100, 150, 200, 300, 400, 500, 600, 700, 800,
            1000, 1200, 1400, 1600, 1800, 2300, 2800, 3300, 3800, 4500,
            5000, 6000, 7000, 8000, 9000, 10000, 12000, 14000, 16000, 18000,
            20000, 23000, 25000, 28000, 30000};

    /**
     * Returns the experience needed to leave level lv. Levels 1 to 35 are listed one by one, and
     * higher levels fall into bands; lv 0 or below returns 0.
     */
    public static int getNextLvExp(int lv) {
        if (lv <= 0) return 0;
        if (lv <= 35) return lvExp[lv - 1];
        if (lv <= 40) return 40000;
        if (lv <= 45) return 50000;
        if (lv <= 50) return 60000;
        if (lv <= 60) return 70000;
        if (lv <= 70) return 80000;
        if (lv <= 80) return 120000;
        return 150000;
    }

    /**
     * Expects comma separated numeric ids. A non-numeric piece makes Integer.parseInt throw
     * NumberFormatException.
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
     * Comma separated Equ ids, looked up in EquList, so EquListDB must be loaded first. Ids that
     * are no longer owned are dropped.
     */
    private void setEquSpaceByZipString(List<Equ> equSpace, String zip) {
        String[] sSplitlist = zip.split(",");
        equSpace.clear();
        for (String s : sSplitlist) {
            if (!s.equals("")) {
                Equ equ = EquList.instance.getEqu(Integer.parseInt(s));
                if (equ != null) {
                    equSpace.add(equ);
                }
            }
        }
    }

    private String getEquSpaceZipString(List<Equ> equSpace) {
        String str = "";
        for (int i = 0; i < equSpace.size(); i++) {
            if (i != equSpace.size() - 1) {
                str += equSpace.get(i).id + ",";
            } else {
                str += equSpace.get(i).id;
            }
        }
        return str;
    }

    public void setEquSpace1ByZipString(String zip) {
        setEquSpaceByZipString(equSpace1, zip);
    }

    public void setEquSpace2ByZipString(String zip) {
        setEquSpaceByZipString(equSpace2, zip);
    }

    public void setEquSpace3ByZipString(String zip) {
        setEquSpaceByZipString(equSpace3, zip);
    }

    public String getEquSpace1ZipString() {
        return getEquSpaceZipString(equSpace1);
    }

    public String getEquSpace2ZipString() {
        return getEquSpaceZipString(equSpace2);
    }

    public String getEquSpace3ZipString() {
        return getEquSpaceZipString(equSpace3);
    }

    /**
     * exp is added even at the level cap (50, plus 5 per evolving step), where false is
     * returned. Leftover exp carries over.
     */
    public boolean addExp(int _exp) {
        boolean isLvUp = false;
        exp += _exp;
        int maxLv = evolvingStep * 5 + 50;

        if (lv >= maxLv) {
            lv = maxLv;
            return false;
        }

        int n = getNextLvExp(lv);
        while (exp >= n && lv < maxLv) {
            lv += 1;
            exp -= n;
            n = getNextLvExp(lv);
            isLvUp = true;
        }
        return isLvUp;

    }

    /**
     * pos > 0 counts as active and pos == 0 as inactive. A negative pos is in neither list.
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
     * Every worn item is marked free (useSort -1) and saved. The equipment lists are left as
     * they are.
     */
    public void onRemove() {
        List<Equ> equList = new ArrayList<>(equSpace1);
        equList.addAll(equSpace2);
        equList.addAll(equSpace3);
        for (Equ equ : equList) {
            equ.useSort = -1;
            EquListDB.getInstance().updateData(equ);
        }
    }

    //全部卸载
    public void noEquAll() {
        onRemove();
        equSpace1.clear();
        equSpace2.clear();
        equSpace3.clear();
        update();
        PetListDB.getInstance().updateData(this);
    }

    /**
     * Raises the evolving step, scales the group and takes the species name of the new step. The
     * caller checks the cost and saves.
     */
    public void evo() {
        evolvingStep++;
        group.evo(evolvingStep);
        update();
    }

    //宠物初始化回合数据
    @Override
    public void newAtkData() {
        // update() runs first so attr.life is current before it is copied into FightOfLife.
        // Existing fight objects are reused but cleared, and energy restarts at 0.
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
        state.clear();
        if (hitCode == null) {
            hitCode = new HitCode();
        }
        hitCode.clear();
        FightOfLife = attr.life;
        setFightOfEnergy(0);
    }

    @Override
    public void destroyAtkData() {
        petAtkStruct = null;
        atkData = null;
        state = null;
        hitCode = null;
    }

    @Override
    public void setFightOfLife(int v, Pet oppoPet) {
        if (v < 0) {
            v = 0;
        }
        if (v > attr.life) {
            v = attr.life;
        }
        if (hitCode != null && oppoPet != null) {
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

    /**
     * A missing or unknown gift id (monsters default to 0) falls back to the first gift skill,
     * because every fighter needs one.
     */
    private static PetSkill getGifSkill(int skillId) {
        PetSkill petSkill = PetSkill.getSkillById(skillId);
        if (petSkill == null) {
            petSkill = PetSkill.gifSkillList.get(0);
        }
        return petSkill;
    }

    // The id band decides attack type and kind: below 1000, 1000 to 1999, and 2000 or more.
    private void initKind() {
        if (id < 1000) {
            atkType = AtkType.physical;
            kind = PetKind.wild;
        } else if (id < 2000) {
            atkType = AtkType.magical;
            kind = PetKind.sprite;
        } else {
            atkType = AtkType.magical;
            kind = PetKind.dragon;
        }
    }

    //野怪
    private void initWild() {
        initKind();
        monsterJson = StaticData.getMonsterJson(id);
        gifSkill = getGifSkill(monsterJson.gifSkill);

        name = petName = monsterJson.name;
        for (int i = 0; i < monsterJson.skills.length; i++) {
            skillList.add(PetSkill.getSkillById(monsterJson.skills[i]));
        }

        monData.exp = monsterJson.exp;
        monData.coin = monsterJson.coin;
    }

    private void initPet() {

        PetJson json = StaticData.getPetJson(id);

        // A fresh uuid is drawn on every construction.
        uuid = UUID.randomUUID().toString();
        petPotential = new PetPotential();
        codeData = new PetCodeData();
        initKind();

        group.init(json, objType);
        // Natures rolled here give their one-off bonus at once.
        petTitle.init(json);
        for (Title title : petTitle.natureList) {
            petTitle.initOnce(title, this);
        }

        name = petName = json.names[0];
        star = json.starLv;
        gifSkill = PetSkill.getSkillById(json.skillId);

        // Rolls on [0,100): 300000+ below 0.1, 100000+ up to 0.5, 10000+ up to 2, 5000+ up to
        // 10, else 100 to 4999.
        double rand = Math.random() * 100;
        if (rand < 0.1) {
            money = Utils.getRandomInt(300000, 999999);
        } else if (rand < 0.5) {
            money = Utils.getRandomInt(100000, 299999);
        } else if (rand < 2) {
            money = Utils.getRandomInt(10000, 99999);
        } else if (rand < 10) {
            money = Utils.getRandomInt(5000, 9999);
        } else {
            money = Utils.getRandomInt(100, 4999);
        }
    }

    /**
     * Order matters. clear() resets, and setRaw() assigns highAttr base values with '=', so it
     * must come before any step that adds to them. Titles and equipment add to four before
     * initFour() turns four into attr, and gift and skills read the final four. initFinal() reads
     * strBase after everything had its chance to raise it, then applies the limits last.
     * Monsters take their stats from monsterJson instead; the boss gets its stats from BossFight.
     */
    @Override
    public void update() {
        clear();
        if (monsterJson != null) {
            initWildAttr();
        } else if (objType != ObjType.boss) {
            //基本 称号 装备 四维 潜力
            setRaw();
            petTitle.apply(this);
            initEqu();
            initFour();
            attr.add(petPotential.attr);
        }
        initGifSkill();
        initSkill();
        initFinal();
        initName();
    }

    /**
     * Called for every pet of the species after a star upgrade: star is taken from json and the
     * stats are rebuilt.
     */
    public void update(PetJson json) {
        star = json.starLv;
        update();
    }

    @Override
    protected void clear() {
        super.clear();
        four.clear();
        rawAttr.clear();
    }

    //野怪属性 每次刷新时重新赋值
    private void initWildAttr() {
        attr.life = monsterJson.life;
        attr.wu = monsterJson.wu;
        attr.wuDef = monsterJson.wuDef;
        attr.fa = monsterJson.fa;
        attr.faDef = monsterJson.faDef;
        highAttr.speed = monsterJson.speed;
    }

    //刷新四围
    private void initFour() {
        // Each star grants 5 points. Example: star 3 with 10 points spent leaves addPoint 5.
        int allFourPoint = star * 5;
        addPoint = allFourPoint - useFour.agile - useFour.intel - useFour.phys - useFour.power;

        // four already holds rawFour and the title and equipment bonuses, and the spent points
        // are added on top.
        four.add(useFour);

        //四维 = 基础属性 + 四维提供
        attr.wu += four.power * 1;
        attr.fa += four.intel * 1;
        attr.life += four.phys * 5;
        // Example: phys 3 gives ceil(1.2) = 2 to each defence and 15 life.
        attr.wuDef = (int) (attr.wuDef + Math.ceil(0.4 * (four.phys)));//防加成
        attr.faDef = (int) (attr.faDef + Math.ceil(0.4 * (four.phys)));//防加成

        highAttr.speed += four.agile;//速度加成
        int miss = 0;
        // Dodge grows by a tenth of agile, for example agile 45 gives 4, and is fixed at 10 from
        // agile 100 on.
        if (four.agile < 100) {
            miss += (int) (miss + 0.1 * four.agile);//躲闪加成
        } else {
            miss += 10;
        }
        highAttr.miss += miss;//躲闪加成
    }

    private void setRaw(){
        // The species name follows the evolving step (初始，中级，终极).
        petName = StaticData.getPetJson(id).names[evolvingStep];

        // group is scaled per thousand. Example: lv 10, life_group 300, group 1000 gives life 10 *
        // 10 * 1.0 + 200 = 300.
        float mul = (float)(group.group/(double)1000);
        rawAttr.life = ((int) (lv * (10.0 * group.life_group / 300) * mul + 200));
        rawAttr.wu = ((int) (lv * (2.0 * group.wu_group / 300) * mul + 40));
        rawAttr.wuDef = ((int) (lv * (0.75 * group.wuDef_group / 300) * mul + 15));
        rawAttr.fa = ((int) (lv * (2.0 * group.fa_group / 300) * mul + 40));
        rawAttr.faDef = ((int) (lv * (0.75 * group.faDef_group / 300) * mul + 15));

        // Example: speed_group 500 gives speed 310.
        highAttr.speed = (int) ((group.speed_group / 500.0) * 10) + 300;
        highAttr.bao = (int) (10 * group.bao_group / 1000.0);
        highAttr.baoshang = (int) (20 * group.baoShang_group / 1000.0);
        highAttr.hit = (int) (15 * group.hit_group / 1000.0);
        highAttr.miss = (int) (10 * group.miss_group / 1000.0);

        four.add(rawFour);
    }

    //装备
    private void initEqu() {
        if (isPlayerMode)
            return;
        for (Equ equ : equSpace1) {
            equ.apply(this);
        }
        for (Equ equ : equSpace2) {
            equ.apply(this);
        }
        for (Equ equ : equSpace3) {
            equ.apply(this);
        }
    }

    //最终属性  原始属性按强化比例加成
    private void initFinal() {
        // Raw stats are scaled by the strengthen percent. Example: strLife 50 turns raw life 300
        // into +450. strAtk scales both wu and fa. rawAttr is 0 for monsters and the boss.
        attr.life += (int) (rawAttr.life * (1 + strBase.strLife / 100.0));
        attr.wu += (int) (rawAttr.wu * (1 + strBase.strAtk / 100.0));
        attr.fa += (int) (rawAttr.fa * (1 + strBase.strAtk / 100.0));
        attr.wuDef += (int) (rawAttr.wuDef * (1 + strBase.strDef / 100.0));
        attr.faDef += (int) (rawAttr.faDef * (1 + strBase.strDef / 100.0));

        highAttr.updateWithLimit();
        special.updateWithLimit();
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
     * The display name refreshes at once. An empty nickname falls back to petName.
     */
    public void setNickName(String nickName) {
        this.nickName = nickName;
        initName();
    }

    private void initName() {
        if (nickName.length() > 0) {
            name = this.nickName;
        } else {
            name = petName;
        }

        // Example: compose 3 appends "+3".
        if (compose > 0) {
            name += "+" + compose;
        }
    }

    @Override
    public void updateCD() {
        petAtkStruct.updateCD();
    }

    /**
     * The roll adds 1 (40%), 2 (40%) or 3 (20%) on top of add_energy.
     */
    public int getEnergy() {
        int add = 0;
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

    /**
     * Only attention, weak and dark can be resisted (titles t_32, t_31 and t_33). Every other
     * type returns false.
     */
    public boolean isResist(FlagType type) {
        switch (type) {
            case attention:
                if(petAtkStruct.is_t32_more){
                    return true;
                }
                break;
            case weak:
                if(petAtkStruct.is_t31_more){
                    return true;
                }
                break;
            case dark:
                if(petAtkStruct.is_t33_more){
                    return true;
                }
                break;
        }
        return false;
    }
    /**
     * Returns One when the matching flag is set, otherwise Zero, and always Zero for unlisted
     * types.
     */
    public StateText getMoreLayer(FlagType type) {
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

    /**
     * The order follows the shared SelectPetHelper.selectOpt. Stats, records and date sort high
     * to low (newest first), while None sorts by sort ascending. A non-Pet argument throws
     * ClassCastException.
     */
    @Override
    public int compareTo(Object o) {
        Pet s = (Pet) o;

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
            case Day:
                return Long.compare(s.codeData.startTimeInt, codeData.startTimeInt);
            case BossHurt:
                return s.codeData.allBossHurt - codeData.allBossHurt;
            case AllHurt:
                return s.codeData.allHurt - codeData.allHurt;
            case Kill:
                return s.codeData.allKill - codeData.allKill;
            case FightNum:
                return s.codeData.fightNum - codeData.fightNum;
            case money:
                return s.money - money;

        }
        return 0;
    }
}
