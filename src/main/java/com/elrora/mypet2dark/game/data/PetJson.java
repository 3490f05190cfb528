/*
 * Holds one pet species parsed from JSON: id, name, base stats, a skill id, a time type, a star
 * rank and a catch rate derived from the id. update combines the base stats with this pet's group
 * bonus and the shared static luck_lv and group_attr to produce minimum and maximum attributes and
 * scores. It must therefore run after those inputs change and before minAttr, maxAttr, minScore or
 * maxScore are read.
 */
package com.elrora.mypet2dark.game.data;

import com.elrora.mypet2dark.game.value.Attr;

import org.json.JSONArray;
import org.json.JSONObject;

public class PetJson {
    /**
     * Static, so one luck level and one extra bonus apply to every pet in update.
     */
    public static int luck_lv = 0;
    public static Attr group_attr = new Attr();

    public int petId;
    public String name;
    public Attr group;
    public Attr minAttr;
    public Attr maxAttr;
    public int minScore;
    public int maxScore;
    public String star;
    public int lifeBase; // 生命种族值
    public int wuBase; // 物攻种族值
    public int faBase; // 法攻种族值
    public int wuDefBase; // 物防种族值
    public int faDefBase; // 法防种族值


    public int skillId = 0; // 技能Id
    public int timeType = 0; // 登场时间

    public int score = 0; // 种族值总分
    public int pos = 0; // 捕获率
    public int luckLv = 1;

    public boolean canCatch = false; // 可捕捉
    /**
     * Returns an empty suffix when the pet can be caught, and a space followed by a cross
     * otherwise.
     */
    public String isCanCatch() {
        if (canCatch) {
            return "";
        } else {
            return " ✖";
        }
    }

    public PetJson(JSONObject _pet) {
        try {
            group = new Attr();
            minAttr = new Attr();
            maxAttr = new Attr();

            petId = _pet.getInt("id");
            skillId = _pet.getInt("skill");
            timeType = _pet.getInt("timeType");
            //#region 种族值
            JSONArray name_ = _pet.getJSONArray("name");
            // Only the first entry of the name array is used.
            name = name_.getString(0);
            JSONObject groupJson = _pet.getJSONObject("group");
            lifeBase = groupJson.getInt("life");
            wuBase = groupJson.getInt("wu");
            faBase = groupJson.getInt("fa");
            wuDefBase = groupJson.getInt("wuDef");
            faDefBase = groupJson.getInt("faDef");

            score = lifeBase + wuBase + faBase + wuDefBase + faDefBase;
            //#endregion
            int level = petId % 1000;
            if (level <= 20) {
                star = "★";
                pos = 700 - (level) * 10;
            } else if (level <= 40) {
                star = "★★";
                pos = 500 - (level - 20) * 10;
            } else {
                star = "★★★";
                pos = 30;
            }
            // Ids from 2000 up divide the rate by 2.5 and truncate it, so the 350 of id 2035
            // becomes 140 and a three-star 30 becomes 12.
            if (petId >= 2000) {
                double _pos = (double) pos;
                pos = (int) (_pos / 2.5);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void update() {
        // Minimum stats are base plus this pet's group bonus; speed is not set here.
        minAttr.life = this.lifeBase + group.life;
        minAttr.wu = this.wuBase + group.wu;
        minAttr.wuDef = this.wuDefBase + group.wuDef;
        minAttr.fa = this.faBase + group.fa;
        minAttr.faDef = this.faDefBase + group.faDef;

        // Each maximum scales the minimum by 1.25 plus 1% per luck_lv, adds the shared bonus and
        // truncates to int: a minimum life of 120 with luck_lv 0 gives 150 plus group_attr.life.
        this.maxAttr.life = (int) (minAttr.life * (1.25 + luck_lv * 0.01) + group_attr.life);
        this.maxAttr.wu = (int) (minAttr.wu * (1.25 + luck_lv * 0.01) + group_attr.wu);
        this.maxAttr.wuDef = (int) (minAttr.wuDef * (1.25 + luck_lv * 0.01) + group_attr.wuDef);
        this.maxAttr.fa = (int) (minAttr.fa * (1.25 + luck_lv * 0.01) + group_attr.fa);
        this.maxAttr.faDef = (int) (minAttr.faDef * (1.25 + luck_lv * 0.01) + group_attr.faDef);

        this.minScore = this.minAttr.getAllValue();
        // maxScore carries a flat 5000 on top of maxAttr.getAllValue().
        this.maxScore = this.maxAttr.getAllValue() + 5000;
    }
}
