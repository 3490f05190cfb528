/*
 * Holds one monster's stats, skill ids and optional innate skill read from JSON, and works out its
 * coin and exp drops from its stat total. A failed read is printed and leaves that field and every
 * later one at its default. That includes coin and exp, which then stay 0.
 */
package com.elrora.mypetplus.game.data;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

public class MonsterJson {

    public MonsterJson(JSONObject _monster) {
        try {
            this.id = _monster.getInt("id");
            this.name = _monster.getString("name");
            JSONArray skillArray = _monster.getJSONArray("skillList");
            // Sized to skillList, so an empty list gives an empty array.
            this.skills = new int[skillArray.length()];
            for (int index = 0; index < skillArray.length(); index++) {
                this.skills[index] = skillArray.getInt(index);
            }
            this.life = _monster.getInt("life");
            this.wu = _monster.getInt("wu");
            this.wuDef = _monster.getInt("wuDef");
            this.fa = _monster.getInt("fa");
            this.faDef = _monster.getInt("faDef");
            this.speed = _monster.getInt("speed");
            // gifSkill is optional and is 0 when absent.
            if (_monster.has("gifSkill")) {
                this.gifSkill = _monster.getInt("gifSkill");
            }else{
                this.gifSkill = 0;
            }


            // Speed is left out of the total. Example: life 1200, wu 150, wuDef 80, fa 50 and
            // faDef 70 sum to 1550. That gives coin 25 (1550/100 + 10) and exp 15.
            int _score = life + wu + wuDef + fa + faDef;
            coin = _score/100 + 10;
            exp = _score/100;
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public int id = 0;

    public String name;

    public int life;
    public int wu;
    public int wuDef;
    public int fa;
    public int faDef;
    public int speed;

    public int[] skills;

    //固有技能
    public int gifSkill;

    //爆金币
    public int coin;
    //爆exp
    public int exp;

    /**
     * Leaves out gifSkill, coin and exp.
     */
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
}
