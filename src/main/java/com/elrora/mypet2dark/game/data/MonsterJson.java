/*
 * Parses one monster entry from JSON into its name, combat stats, skill id list and an optional
 * gifSkill id, and derives the experience it grants from the stats. A parse failure is printed,
 * and the fields not yet read keep their defaults.
 */
package com.elrora.mypet2dark.game.data;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

public class MonsterJson {
    public int id = 0;
    public String name;
    public int life;
    public int wu;
    public int wuDef;
    public int fa;
    public int faDef;
    public int speed;
    public int[] skills;
    public int exp;// 获得经验值
    public int gifSkill;//学习信息的技能

    @Override
    public String toString() {
        return "MonsterJson{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", life=" + life +
                ", wu=" + wu +
                ", wuDef=" + wuDef +
                ", fa=" + fa +
                ", faDef=" + faDef +
                ", speed=" + speed +
                ", skills=" + Arrays.toString(skills) +
                '}';
    }

    public MonsterJson(JSONObject _monster) {
        try {
            id = _monster.getInt("id");
            name = _monster.getString("name");
            JSONArray _skills = _monster.getJSONArray("skillList");
            skills = new int[_skills.length()];
            for (int i = 0; i < skills.length; i++) {
                skills[i] = _skills.getInt(i);
            }
            life = _monster.getInt("life");
            wu = _monster.getInt("wu");
            wuDef = _monster.getInt("wuDef");
            fa = _monster.getInt("fa");
            faDef = _monster.getInt("faDef");
            speed = _monster.getInt("speed");

            // gifSkill is optional in the data; 0 marks its absence.
            if (_monster.has("gifSkill")) {
                gifSkill = _monster.getInt("gifSkill");
            } else {
                gifSkill = 0;
            }
            // 经验值直接根据属性总和计算
            exp = (life + wu * 5 + wuDef * 12 + fa * 5 + faDef * 12) / 400;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
