/*
 * Holds the game's static tables, loaded from JSON: worlds, pets, monsters, equipment and bosses.
 * Skills are handled by their own class. Each call to load reads one section, picked by a flag,
 * and appends it to the matching list. setCatchPetListData rebuilds the catchable pool from the
 * pet lists, using the day held by Timer. getPet then draws from that pool, weighted by each pet's
 * pos, so it needs setCatchPetListData to run first. The get methods look entries up by id with a
 * linear scan, or by index for worlds.
 */
package com.elrora.mypet2dark.game.data;

import com.elrora.mypet2dark.game.obj.pet.PetSkill;
import com.elrora.mypet2dark.game.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class StaticData {
    /**
     * Sum of pos over every entry in catchPetList. It is reset and rebuilt together with that
     * list, and getPet uses it as the upper bound of its draw.
     */
    private static int sum_catch_pos;

    public static List<WorldJson> worldDataList;
    public static List<PetJson> wildDataList;
    public static List<PetJson> spriteDataList;
    public static List<PetJson> dragonDataList;
    public static List<PetJson> catchPetList;

    public static List<PetJson> getWildDataList() {
        return wildDataList;
    }
    public static List<PetJson> getSpriteDataList() {
        return spriteDataList;
    }
    public static List<PetJson> getDragonDataList() {
        return dragonDataList;
    }

    public static WorldJson getWorld(int index) {
        return worldDataList.get(index);
    }

    private static List<MonsterJson> monsterWildDataList;
    private static List<MonsterJson> monsterSpriteDataList;
    private static List<MonsterJson> monsterDragonDataList;

    private static List<EquJson> all_equJsonList;
    public static List<BossJson> bossDataList;

    static {
        worldDataList = new ArrayList<>();
        sum_catch_pos = 0;
        wildDataList = new ArrayList<>();
        spriteDataList = new ArrayList<>();
        dragonDataList = new ArrayList<>();
        catchPetList = new ArrayList<>();

        monsterWildDataList = new ArrayList<>();
        monsterSpriteDataList = new ArrayList<>();
        monsterDragonDataList = new ArrayList<>();

        all_equJsonList = new ArrayList<>();
        bossDataList = new ArrayList<>();
    }

    /**
     * Clearing the list and the sum first makes each call rebuild the pool from scratch rather
     * than add to the previous one. day is reduced to 0..9; for example, the 17th gives 7.
     */
    public static void setCatchPetListData() {
        catchPetList.clear();
        sum_catch_pos = 0;

        int day = Timer.getInstance().day % 10;

        setCatchPetItem(wildDataList, day);
        setCatchPetItem(spriteDataList, day);
        setCatchPetItem(dragonDataList, day);
    }

    /**
     * Weighted draw by running total. With pos values 3, 5 and 2 the sum is 10, and a draw of 6.4
     * passes 3 and then stops at 8, so the second pet is returned. When the pool is empty the sum
     * is 0, nothing is looped, and 0 is returned.
     */
    public static int getPet(){
        double ran = Math.random() * sum_catch_pos;
        int i = 0;
        for (PetJson _petJson : catchPetList) {
            i += _petJson.pos;
            if (ran < i) {
                return _petJson.petId;
            }
        }
        return 0;
    }

    /**
     * Every pet is first marked not catchable, so pets left out today lose yesterday's flag. Stars
     * are matched as exact strings, and any other star value stays uncatchable.
     */
    private static void setCatchPetItem(List<PetJson> petList, int day){
        for (PetJson _petJson : petList) {
            _petJson.canCatch = false;

            switch (_petJson.star) {
                case "★":
                    _petJson.canCatch = true;
                    sum_catch_pos += _petJson.pos;
                    catchPetList.add(_petJson);
                    break;
                case "★★":
                    // Two-star pets alternate by parity: on day 7, only pets with odd ids qualify.
                    if (day % 2 == _petJson.petId % 2) {
                        _petJson.canCatch = true;
                        sum_catch_pos += _petJson.pos;
                        catchPetList.add(_petJson);
                    }
                    break;
                case "★★★":
                    if (Utils.ceil(_petJson.petId % 10, 3) == Utils.ceil(day,3)) {
                        _petJson.canCatch = true;
                        sum_catch_pos += _petJson.pos;
                        catchPetList.add(_petJson);
                    }
                    break;
            }
        }
    }

    /**
     * Each branch appends, so loading the same flag twice duplicates its entries. Exceptions are
     * printed and swallowed, which means entries parsed before a failure stay in the list and
     * later sections of that flag are skipped.
     */
    public static void load(JSONObject data, int flag) {
        if (flag == 1) {// 野怪
            try {
                PetJson _pet;
                JSONArray petDataList = data.getJSONArray("petList");
                for (int i = 0; i < petDataList.length(); i++) {
                    _pet = new PetJson(petDataList.getJSONObject(i));
                    wildDataList.add(_pet);
                }
                MonsterJson _monster;
                JSONArray monsterDataList = data.getJSONArray("monsterList");
                for (int i = 0; i < monsterDataList.length(); i++) {
                    _monster = new MonsterJson(monsterDataList.getJSONObject(i));
                    monsterWildDataList.add(_monster);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (flag == 2) {// 精灵
            try {
                PetJson _pet;
                JSONArray petDataList = data.getJSONArray("petList");
                for (int i = 0; i < petDataList.length(); i++) {
                    _pet = new PetJson(petDataList.getJSONObject(i));
                    spriteDataList.add(_pet);
                }
                MonsterJson _monster;
                JSONArray monsterDataList = data.getJSONArray("monsterList");
                for (int i = 0; i < monsterDataList.length(); i++) {
                    _monster = new MonsterJson(monsterDataList.getJSONObject(i));
                    monsterSpriteDataList.add(_monster);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (flag == 3) {// 龙
            try {
                PetJson _pet;
                JSONArray petDataList = data.getJSONArray("petList");
                for (int i = 0; i < petDataList.length(); i++) {
                    _pet = new PetJson(petDataList.getJSONObject(i));
                    dragonDataList.add(_pet);
                }
                MonsterJson _monster;
                JSONArray monsterDataList = data.getJSONArray("monsterList");
                for (int i = 0; i < monsterDataList.length(); i++) {
                    _monster = new MonsterJson(monsterDataList.getJSONObject(i));
                    monsterDragonDataList.add(_monster);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (flag == 4) {// 技能
            try {
                JSONArray skillList1 = data.getJSONArray("gifSkillList");
                for (int i = 0; i < skillList1.length(); i++) {
                    // A PetSkill is built from each JSON entry, and no reference to it is kept by
                    // this class.
                    new PetSkill(skillList1.getJSONObject(i));
                }
                JSONArray skillList2 = data.getJSONArray("noActSkillList");
                for (int i = 0; i < skillList2.length(); i++) {
                    new PetSkill(skillList2.getJSONObject(i));
                }
                JSONArray skillList3 = data.getJSONArray("physicalSkillList");
                for (int i = 0; i < skillList3.length(); i++) {
                    new PetSkill(skillList3.getJSONObject(i));
                }
                JSONArray skillList4 = data.getJSONArray("magicalSkillList");
                for (int i = 0; i < skillList4.length(); i++) {
                    new PetSkill(skillList4.getJSONObject(i));
                }
                JSONArray skillList5 = data.getJSONArray("buffSkillList");
                for (int i = 0; i < skillList5.length(); i++) {
                    new PetSkill(skillList5.getJSONObject(i));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (flag == 5) {// 装备
            try {
                JSONArray equList = data.getJSONArray("equipList");
                for (int i = 0; i < equList.length(); i++) {
                    all_equJsonList.add(new EquJson(equList.getJSONObject(i)));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (flag == 14) {
        } else if (flag == 15) {// 世界
            try {
                JSONArray worldList = data.getJSONArray("worldList");
                for (int i = 0; i < worldList.length(); i++) {
                    // World levels are 1-based while getWorld takes a 0-based list index, so
                    // getWorld(0) returns the world whose level is 1.
                    worldDataList.add(new WorldJson(worldList.getJSONObject(i), i + 1));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (flag == 16) {// BOSS
            try {
                JSONArray bossList = data.getJSONArray("bossList");
                for (int i = 0; i < bossList.length(); i++) {
                    bossDataList.add(new BossJson(bossList.getJSONObject(i)));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the first equipment entry with a matching id, or null if there is none.
     */
    public static EquJson getEquJson(int id) {
        for (EquJson _equ : all_equJsonList) {
            if (_equ.id == id) {
                return _equ;
            }
        }
        return null;
    }

    public static BossJson getBossJson(int id) {
        for (BossJson _boss : bossDataList) {
            if (_boss.bossId == id) {
                return _boss;
            }
        }
        return null;
    }

    /**
     * Ids below 10000 are searched among wild monsters, and all others among sprite monsters.
     * Dragon monsters are searched when that list has no match.
     */
    public static MonsterJson getMonsterJson(int id) {
        List<MonsterJson> dataList;
        if (id < 10000) {
            dataList = monsterWildDataList;
        } else {
            dataList = monsterSpriteDataList;
        }

        for (MonsterJson _monster : dataList) {
            if (_monster.id == id) {
                return _monster;
            }
        }
        for (MonsterJson _monster : monsterDragonDataList) {
            if (_monster.id == id) {
                return _monster;
            }
        }
        return null;
    }
    /**
     * The id range picks the list. Below 1000, including negative ids, it is the wild list; 1000
     * to 1999 is the sprite list; 2000 and above is the dragon list. For example, 1500 searches
     * the sprite list. Returns null when the chosen list has no match.
     */
    public static PetJson getPetJson(int id) {
        List<PetJson> dataList;
        if (id < 1000) {
            dataList = wildDataList;
        } else if (id < 2000) {
            dataList = spriteDataList;
        } else {
            dataList = dragonDataList;
        }

        for (PetJson _pet : dataList) {
            if (_pet.petId == id) {
                return _pet;
            }
        }
        return null;
    }
}
