/*
 * Holds a pet's aptitude values, one per stat, plus a total score and the grade derived from it.
 * init rolls fresh values from a pet's data and grades them, compose blends another Group's main
 * stats into this one, and copy duplicates all fields. getZipString and setByZipString convert the
 * sixteen numeric fields to and from one comma-separated line in the same fixed order. groupType
 * is not part of that line and is set separately, for example by label through setGroupType.
 */
package com.elrora.mypet2dark.game.obj.pet;

import com.elrora.mypet2dark.game.data.PetJson;
import com.elrora.mypet2dark.game.utils.Utils;
import com.elrora.mypet2dark.game.value.IZip;

public class Group implements IZip {
    //完整个体值
    public int group = 0;
    //原始个体值
    public int rawGroup = 0;
    public int skill_group = 0;
    //原始分数
    public int rawScore = 0;
    //分数
    public int score = 0;
    public int life_group = 0;
    public int speed_group = 0;
    public int wu_group = 0;
    public int fa_group = 0;
    public int wuDef_group = 0;
    public int faDef_group = 0;
    public int bao_group = 0;
    public int baoShang_group = 0;
    public int hit_group = 0;
    public int miss_group = 0;
    public int energy_group = 0;
    public GroupType groupType = GroupType.C;

    /**
     * Grades run from lowest to highest as init assigns them; name is the label setGroupType
     * matches against.
     */
    public enum GroupType {
        C("C"),
        B("B"),
        A("A"),
        S("S"),
        SPlus("S+"),
        SS("SS"),
        SSPlus("SS+"),
        SSS("SSS"),
        SSSPlus("SSS+"),
        SSR("闪光");
        public String name;

        GroupType(String _name) {
            name = _name;
        }
    }

    /**
     * Field order here must match the index order in setByZipString; a new field has to be
     * appended to both.
     */
    @Override
    public String getZipString() {
        StringBuilder sb = new StringBuilder();
        sb.append(group).append(",");
        sb.append(rawGroup).append(",");
        sb.append(skill_group).append(",");
        sb.append(rawScore).append(",");
        sb.append(score).append(",");
        sb.append(life_group).append(",");
        sb.append(speed_group).append(",");
        sb.append(wu_group).append(",");
        sb.append(fa_group).append(",");
        sb.append(wuDef_group).append(",");
        sb.append(faDef_group).append(",");
        sb.append(bao_group).append(",");
        sb.append(baoShang_group).append(",");
        sb.append(hit_group).append(",");
        sb.append(miss_group).append(",");
        sb.append(energy_group);
        return sb.toString();
    }

    @Override
    public void setByZipString(String str) {
        // Expects at least sixteen parts; fewer makes the indexed reads throw, and a part that is
        // not a number makes parseInt throw.
        String[] items = str.split(",");
        group = Integer.parseInt(items[0]);
        rawGroup = Integer.parseInt(items[1]);
        skill_group = Integer.parseInt(items[2]);
        rawScore = Integer.parseInt(items[3]);
        score = Integer.parseInt(items[4]);
        life_group = Integer.parseInt(items[5]);
        speed_group = Integer.parseInt(items[6]);
        wu_group = Integer.parseInt(items[7]);
        fa_group = Integer.parseInt(items[8]);
        wuDef_group = Integer.parseInt(items[9]);
        faDef_group = Integer.parseInt(items[10]);
        bao_group = Integer.parseInt(items[11]);
        baoShang_group = Integer.parseInt(items[12]);
        hit_group = Integer.parseInt(items[13]);
        miss_group = Integer.parseInt(items[14]);
        energy_group = Integer.parseInt(items[15]);
    }

    public void copy(Group g) {
        group = g.group;
        rawGroup = g.rawGroup;
        skill_group = g.skill_group;
        rawScore = g.rawScore;
        score = g.score;
        life_group = g.life_group;
        speed_group = g.speed_group;
        wu_group = g.wu_group;
        fa_group = g.fa_group;
        wuDef_group = g.wuDef_group;
        faDef_group = g.faDef_group;
        bao_group = g.bao_group;
        baoShang_group = g.baoShang_group;
        hit_group = g.hit_group;
        miss_group = g.miss_group;
        energy_group = g.energy_group;
        groupType = g.groupType;
    }

    /**
     * An unknown label leaves groupType unchanged.
     */
    public void setGroupType(String str) {
        for (GroupType o : GroupType.values()) {
            if (o.name.equals(str)) {
                groupType = o;
                return;
            }
        }
    }

    /**
     * Keeps 65% of each of the six main stats, adds half of the other's, then truncates: life 800
     * with 600 becomes 520 + 300 = 820. The four chance stats are unchanged but still count in the
     * recomputed score, and groupType is not regraded.
     */
    public void compose(Group g1) {
        life_group = (int) (life_group * 0.65 + g1.life_group * 0.5);
        speed_group = (int) (speed_group * 0.65 + g1.speed_group * 0.5);
        wu_group = (int) (wu_group * 0.65 + g1.wu_group * 0.5);
        wuDef_group = (int) (wuDef_group * 0.65 + g1.wuDef_group * 0.5);
        fa_group = (int) (fa_group * 0.65 + g1.fa_group * 0.5);
        faDef_group = (int) (faDef_group * 0.65 + g1.faDef_group * 0.5);
        score = life_group + speed_group + wu_group + wuDef_group + fa_group + faDef_group + bao_group + baoShang_group + hit_group + miss_group;
    }

    /**
     * Rolls a new set of values from the pet's data and grades them. Group starts as the smaller
     * of two rolls in 1000..1199, and skill and energy as the smaller of two rolls in 60..99,
     * which favors low values; speed and the four chance stats are flat rolls in 0..999.
     */
    public void init(PetJson json) {
        //初始化个体值
        group = rawGroup = Math.min((int) (Math.random() * 200) + 1000, (int) (Math.random() * 200) + 1000);

        //初始化技能资质
        skill_group = Math.min((int) (Math.random() * 40) + 60, (int) (Math.random() * 40) + 60);

        //初始化能量
        energy_group = Math.min((int) (Math.random() * 40) + 60, (int) (Math.random() * 40) + 60);

        // If any lookup in this block throws, the trace is printed and the remaining stats keep
        // whatever they held, so init still finishes and grades the score.
        try {
            //初始化生命值，法强，攻强，法防，攻防
            life_group = Utils.getMaxInN(json.lifeBase, PetJson.luck_lv + 25, json.luckLv) + json.group.life;
            wu_group = Utils.getMaxInN(json.wuBase, PetJson.luck_lv + 25, json.luckLv) + json.group.wu;
            fa_group = Utils.getMaxInN(json.faBase, PetJson.luck_lv + 25, json.luckLv) + json.group.fa;
            wuDef_group = Utils.getMaxInN(json.wuDefBase, PetJson.luck_lv + 25, json.luckLv) + json.group.wuDef;
            faDef_group = Utils.getMaxInN(json.faDefBase, PetJson.luck_lv + 25, json.luckLv) + json.group.faDef;
            //单系值加成
            life_group = life_group + Utils.getMaxInN2(0, PetJson.group_attr.life, json.luckLv);
            wu_group = wu_group + Utils.getMaxInN2(0, PetJson.group_attr.wu, json.luckLv);
            fa_group = fa_group + Utils.getMaxInN2(0, PetJson.group_attr.fa, json.luckLv);
            wuDef_group = wuDef_group + Utils.getMaxInN2(0, PetJson.group_attr.wuDef, json.luckLv);
            faDef_group = faDef_group + Utils.getMaxInN2(0, PetJson.group_attr.faDef, json.luckLv);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //初始化攻击速度
        speed_group = (int) (Math.random() * 1000);

        //初始化机率
        bao_group = (int) (Math.random() * 1000);
        baoShang_group = (int) (Math.random() * 1000);
        hit_group = (int) (Math.random() * 1000);
        miss_group = (int) (Math.random() * 1000);

        score = life_group + speed_group + wu_group + wuDef_group + fa_group + faDef_group + bao_group + baoShang_group + hit_group + miss_group;
        // rawScore keeps the score from creation; compose later changes score but not rawScore.
        rawScore = score;
        // p places the score as a percentage between the data's minScore and maxScore. With min
        // 3000, max 8000 and score 6000, p is 60, which fails p < 60 and lands on S. Scores
        // outside that range give p below 0 or above 100 and are graded C or the top grade.
        double p = ((score - json.minScore) * 100.0 / (json.maxScore - json.minScore));
        if (p < 30) {
            groupType = GroupType.C;
        } else if (p < 50) {
            groupType = GroupType.B;
        } else if (p < 60) {
            groupType = GroupType.A;
        } else if (p < 68) {
            groupType = GroupType.S;
        } else if (p < 73) {
            groupType = GroupType.SPlus;
        } else if (p < 78) {
            groupType = GroupType.SS;
        } else if (p < 83) {
            groupType = GroupType.SSPlus;
        } else if (p < 88) {
            groupType = GroupType.SSS;
        } else if (p < 95) {
            groupType = GroupType.SSSPlus;
        } else {
            groupType = GroupType.SSR;
        }
    }
}
