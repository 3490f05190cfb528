/*
 * Builds a boss definition from one JSON object: stats into an Attr, speed, skill ids, a skill id
 * for gifSkillId and a PetKind matched by name. It then derives an experience value from the
 * stats.
 */
package com.elrora.mypet2dark.game.data;

import com.elrora.mypet2dark.game.obj.FightObj;
import com.elrora.mypet2dark.game.value.Attr;

import org.json.JSONArray;
import org.json.JSONObject;

public class BossJson {
    public Attr attr;
    public int[] skillIdList;
    public int bossId;

    public int exp;
    public int gifSkillId;//招式书Id
    public FightObj.PetKind kind;
    public int speed;

    public BossJson(JSONObject _boss) {
        try {
            attr = new Attr();
            gifSkillId = _boss.getInt("gifSkill");
            bossId = _boss.getInt("id");
            attr.life = _boss.getInt("life");
            attr.wu = _boss.getInt("wu");
            attr.wuDef = _boss.getInt("wuDef");
            attr.fa = _boss.getInt("fa");
            attr.faDef = _boss.getInt("faDef");
            speed = _boss.getInt("speed");

            //技能表
            JSONArray skillList = _boss.getJSONArray("skillList");
            skillIdList = new int[skillList.length()];
            for (int i = 0; i < skillIdList.length; i++) {
                skillIdList[i] = skillList.getInt(i);
            }
            String pKind = _boss.getString("type");
            // Matches the JSON type text against each PetKind's name field; if none matches, kind
            // stays null.
            for (FightObj.PetKind value : FightObj.PetKind.values()) {
                if (pKind.equals(value.name)) {
                    kind = value;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sits after the try block, so it also runs when parsing failed partway, using whatever
        // stats were read. It computes life + 5×wu + 12×wuDef + 5×fa + 12×faDef with integer
        // division by 80: life 1000, wu 100, wuDef 50, fa 100 and faDef 50 give 3200 / 80 = 40.
        exp = (attr.life + attr.wu * 5 + attr.wuDef * 12 + attr.fa * 5 + attr.faDef * 12) / 80;
    }
}
