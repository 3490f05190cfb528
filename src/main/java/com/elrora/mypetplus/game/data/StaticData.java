/*
 * Holds the game's static tables, filled from JSON by load, where each flag value adds one
 * category: pets and monsters for three groups, skills, nine kinds of equipment, worlds, bosses
 * and codes. Lookups pick a list from the id's thousands range and search it in order. After the
 * equipment flags 5 to 13 are loaded, initEquPos must run once to build the combined weighted list
 * that getRandomEquJson draws from. updateCatchPetList derives catchPetList from the three pet
 * tables.
 */
package com.elrora.mypetplus.game.data;

import com.elrora.mypetplus.game.obj.pet.PetSkill;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class StaticData {

    /**
     * Pet tables filled by load flags 1, 2 and 3; getPetJson maps ids below 1000, from 1000 to
     * 1999, and the rest onto them in that order.
     */
    private static List<PetJson> wildDataList = new ArrayList<>();
    private static List<PetJson> spriteDataList = new ArrayList<>();
    private static List<PetJson> dragonDataList = new ArrayList<>();
    /**
     * Rebuilt by updateCatchPetList from the three pet tables, keeping only entries whose
     * catchFlag is set.
     */
    public static List<PetJson> catchPetList = new ArrayList<>();
    //宠物怪物
    private static List<MonsterJson> monsterWildDataList = new ArrayList<>();
    private static List<MonsterJson> monsterSpriteDataList = new ArrayList<>();
    private static List<MonsterJson> monsterDragonDataList = new ArrayList<>();

    //装备
    private static List<EquJson> knife_equJsonList = new ArrayList<>();
    /**
     * The equipment lists are filled by flags 5 to 13 in the order declared, knife first;
     * getEquJson maps each thousands range of ids to one of them, with ring taking every id from
     * 8000 up.
     */
    private static List<EquJson> sword_equJsonList = new ArrayList<>();
    private static List<EquJson> staff_equJsonList = new ArrayList<>();
    private static List<EquJson> magical_equJsonList = new ArrayList<>();
    private static List<EquJson> armor_equJsonList = new ArrayList<>();
    private static List<EquJson> robe_equJsonList = new ArrayList<>();
    private static List<EquJson> helmet_equJsonList = new ArrayList<>();
    private static List<EquJson> shoes_equJsonList = new ArrayList<>();
    private static List<EquJson> ring_equJsonList = new ArrayList<>();

    /**
     * Concatenation of the nine lists, made by initEquPos, which appends without clearing.
     */
    private static List<EquJson> all_equJsonList = new ArrayList<>();//九大分类装备
    /**
     * Total of all pos weights in the combined list; it stays 0 until initEquPos runs, and until
     * then getRandomEquJson returns null.
     */
    private static int sum_equ_pos = 0;


    /**
     * The entry at index i was loaded with level i + 1, while getWorld takes the zero-based index.
     */
    public static List<WorldJson> worldDataList = new ArrayList<>();


    public static List<BossJson> bossJsonList = new ArrayList<>();

    //激活码
    public static List<CodeJson> codeJsonList = new ArrayList<>();
    //===========================================================加载区域===============================================================================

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
        // Level 1 is index 0; an index outside the loaded worlds throws IndexOutOfBoundsException.
        return worldDataList.get(index);
    }

    /**
     * PetJson.updateTimeType is evaluated on every call because it is the first operand. The list
     * is rebuilt when it reports true or when the list is empty, so if no pet is catchable the
     * rebuild repeats on each call. Each entry's update runs before its catchFlag is read, and
     * wild, sprite and dragon pets are added in that order.
     */
    public static void updateCatchPetList() {
        if (PetJson.updateTimeType() || catchPetList.size() == 0) {
            //将所有可捕获宠物列出
            catchPetList.clear();
            for(PetJson petJson:wildDataList){
                petJson.update();
                if(petJson.catchFlag){
                    catchPetList.add(petJson);
                }
            }
            for(PetJson petJson:spriteDataList){
                petJson.update();
                if(petJson.catchFlag){
                    catchPetList.add(petJson);
                }
            }
            for(PetJson petJson:dragonDataList){
                petJson.update();
                if(petJson.catchFlag){
                    catchPetList.add(petJson);
                }
            }
        }
    }

    /**
     * Must run after flags 5 to 13 are loaded, since it copies the lists as they stand; calling it
     * twice would list every item twice. The weight sum is recomputed from scratch.
     */
    public static void initEquPos() {
        all_equJsonList.addAll(knife_equJsonList);
        all_equJsonList.addAll(sword_equJsonList);
        all_equJsonList.addAll(staff_equJsonList);
        all_equJsonList.addAll(magical_equJsonList);
        all_equJsonList.addAll(armor_equJsonList);
        all_equJsonList.addAll(robe_equJsonList);
        all_equJsonList.addAll(helmet_equJsonList);
        all_equJsonList.addAll(shoes_equJsonList);
        all_equJsonList.addAll(ring_equJsonList);

        sum_equ_pos = 0;
        for (EquJson equJson : all_equJsonList) {
            sum_equ_pos += equJson.pos;
        }
    }

    /**
     * Weighted draw: r falls in 0 to sum minus one, and the running total of pos picks the item
     * whose range holds it. With weights 3, 1 and 6 the sum is 10; r of 0 to 2 gives the first
     * item, 3 gives the second and 4 to 9 the third. Items with pos 0 are never chosen, and null
     * comes back when the sum is 0.
     */
    public static EquJson getRandomEquJson() {
        int r = (int) (Math.random() * sum_equ_pos);
        int temp = 0;
        for (EquJson equJson : all_equJsonList) {
            temp += equJson.pos;
            if (r < temp) {
                return equJson;
            }
        }
        return null;
    }

    /**
     * Each flag has its own try block, so a failure prints the trace and keeps whatever was added
     * before it; with flag 1, a bad monsterList leaves all wild pets loaded. Lists are only
     * appended to, so loading one flag twice duplicates its entries. Flag 14, and any flag below 1
     * or above 17, does nothing.
     */
    public static void load(JSONObject data, int flag) {
        if (flag == 1) {
            try {
                JSONArray petDataList = data.getJSONArray("petList");
                for (int i = 0; i < petDataList.length(); i++) {
                    PetJson petJson = new PetJson(petDataList.getJSONObject(i));
                    StaticData.wildDataList.add(petJson);
                }
                //野生怪物
                JSONArray monsterDataList = data.getJSONArray("monsterList");
                for (int i = 0; i < monsterDataList.length(); i++) {
                    StaticData.monsterWildDataList.add(new MonsterJson(monsterDataList.getJSONObject(i)));
                }


            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (flag == 2) {
            try {
                JSONArray petDataList = data.getJSONArray("petList");
                for (int i = 0; i < petDataList.length(); i++) {
                    PetJson petJson = new PetJson(petDataList.getJSONObject(i));
                    StaticData.spriteDataList.add(petJson);
                }
                //怪物
                JSONArray monsterDataList = data.getJSONArray("monsterList");
                for (int i = 0; i < monsterDataList.length(); i++) {
                    StaticData.monsterSpriteDataList.add(new MonsterJson(monsterDataList.getJSONObject(i)));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (flag == 3) {
            try {
                JSONArray petDataList = data.getJSONArray("petList");
                for (int i = 0; i < petDataList.length(); i++) {
                    PetJson petJson = new PetJson(petDataList.getJSONObject(i));
                    StaticData.dragonDataList.add(petJson);
                }
                //怪物
                JSONArray monsterDataList = data.getJSONArray("monsterList");
                for (int i = 0; i < monsterDataList.length(); i++) {
                    StaticData.monsterDragonDataList.add(new MonsterJson(monsterDataList.getJSONObject(i)));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (flag == 4) {
            try {
                //加载相应的技能集合
                JSONArray skillList1 = data.getJSONArray("gifSkillList");
                for (int i = 0; i < skillList1.length(); i++) {
                    // Each PetSkill is built and not kept here. The five arrays are read in turn,
                    // so a missing later array still leaves the earlier skills constructed.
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

        } else if (flag == 5) {
            //匕首
            try {
                // Every equipment flag reads the same "equList" key; only the target list differs.
                JSONArray itemDataList = data.getJSONArray("equList");
                for (int i = 0; i < itemDataList.length(); i++) {
                    knife_equJsonList.add(new EquJson(itemDataList.getJSONObject(i)));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (flag == 6) {
            //剑
            try {
                JSONArray itemDataList = data.getJSONArray("equList");
                for (int i = 0; i < itemDataList.length(); i++) {
                    sword_equJsonList.add(new EquJson(itemDataList.getJSONObject(i)));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (flag == 7) {
            //法杖
            try {
                JSONArray itemDataList = data.getJSONArray("equList");
                for (int i = 0; i < itemDataList.length(); i++) {
                    staff_equJsonList.add(new EquJson(itemDataList.getJSONObject(i)));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (flag == 8) {
            //魔器
            try {
                JSONArray itemDataList = data.getJSONArray("equList");
                for (int i = 0; i < itemDataList.length(); i++) {
                    magical_equJsonList.add(new EquJson(itemDataList.getJSONObject(i)));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (flag == 9) {
            //铠甲
            try {
                JSONArray itemDataList = data.getJSONArray("equList");
                for (int i = 0; i < itemDataList.length(); i++) {
                    armor_equJsonList.add(new EquJson(itemDataList.getJSONObject(i)));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (flag == 10) {
            //斗篷
            try {
                JSONArray itemDataList = data.getJSONArray("equList");
                for (int i = 0; i < itemDataList.length(); i++) {
                    robe_equJsonList.add(new EquJson(itemDataList.getJSONObject(i)));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (flag == 11) {
            //头盔
            try {
                JSONArray itemDataList = data.getJSONArray("equList");
                for (int i = 0; i < itemDataList.length(); i++) {
                    helmet_equJsonList.add(new EquJson(itemDataList.getJSONObject(i)));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (flag == 12) {
            //鞋
            try {
                JSONArray itemDataList = data.getJSONArray("equList");
                for (int i = 0; i < itemDataList.length(); i++) {
                    shoes_equJsonList.add(new EquJson(itemDataList.getJSONObject(i)));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (flag == 13) {
            //戒指
            try {
                JSONArray itemDataList = data.getJSONArray("equList");
                for (int i = 0; i < itemDataList.length(); i++) {
                    ring_equJsonList.add(new EquJson(itemDataList.getJSONObject(i)));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (flag == 14) {
            //不加载
        } else if (flag == 15) {
            //世界本地数据
            try {
                JSONArray worldList = data.getJSONArray("worldList");
                for (int i = 0; i < worldList.length(); i++) {
                    // World levels are 1-based: the first entry in worldList becomes level 1.
                    worldDataList.add(new WorldJson(worldList.getJSONObject(i), i + 1));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (flag == 16) {
            //boss本地数据
            try {
                JSONArray bossList = data.getJSONArray("bossList");
                for (int i = 0; i < bossList.length(); i++) {
                    bossJsonList.add(new BossJson(bossList.getJSONObject(i)));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (flag == 17) {
            //激活码本地数据
            try {
                JSONArray commonList = data.getJSONArray("commonList");
                for (int i = 0; i < commonList.length(); i++) {
                    // Codes from commonList are built with true and those from userList with
                    // false; common codes come first in the list.
                    codeJsonList.add(new CodeJson(commonList.getJSONObject(i), true));
                }
                JSONArray userList = data.getJSONArray("userList");
                for (int i = 0; i < userList.length(); i++) {
                    codeJsonList.add(new CodeJson(userList.getJSONObject(i), false));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    //===========================================================获取方法===============================================================================
    public static EquJson getEquJson(int id) {
        List<EquJson> dataList;
        if (id < 1000) {
            dataList = knife_equJsonList;
        } else if (id < 2000) {
            dataList = sword_equJsonList;
        } else if (id < 3000) {
            dataList = staff_equJsonList;
        } else if (id < 4000) {
            dataList = magical_equJsonList;
        } else if (id < 5000) {
            dataList = armor_equJsonList;
        } else if (id < 6000) {
            dataList = robe_equJsonList;
        } else if (id < 7000) {
            dataList = helmet_equJsonList;
        } else if (id < 8000) {
            dataList = shoes_equJsonList;
        } else {
            dataList = ring_equJsonList;
        }
        for (EquJson _equ : dataList) {
            if (_equ.id == id) {
                return _equ;
            }
        }
        return null;
    }


    /**
     * Ids below 1000 search the wild monsters, below 2000 the sprite ones, and the rest the dragon
     * ones; returns the first monster with a matching id, or null.
     */
    public static MonsterJson getMonsterJson(int id) {
        List<MonsterJson> dataList;
        if (id < 1000) {
            dataList = monsterWildDataList;
        } else if (id < 2000) {
            dataList = monsterSpriteDataList;
        } else {
            dataList = monsterDragonDataList;
        }
        for (MonsterJson _monster : dataList) {
            if (_monster.id == id) {
                return _monster;
            }
        }

        return null;
    }

    /**
     * Uses the same ranges as getMonsterJson but compares petId; null when no pet matches.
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


    /**
     * Marks only the first code with this id as used and does nothing if none matches; the change
     * lives only in this in-memory list.
     */
    public static void addUseCode(int id) {
        for (CodeJson codeJson : codeJsonList) {
            if (id == codeJson.id) {
                codeJson.isUse = true;
                break;
            }
        }
    }


}
