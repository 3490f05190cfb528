/*
 * Holds a pet's individual stat rolls, grades their total into a GroupType, and stores most of
 * them as a comma-separated string through IZip. init makes a fresh roll from PetJson: it fills
 * every stat, sets score and rawScore to the same sum, and picks groupType from where that sum
 * falls between bounds derived from the data. evo and compose later rescale the six core stats and
 * recompute score, leaving rawScore at its init value. copy transfers every field, including
 * groupType and soul.
 */
package com.elrora.mypetplus.game.obj.pet;

import com.elrora.mypetplus.game.data.PetJson;
import com.elrora.mypetplus.game.obj.FightObj;
import com.elrora.mypetplus.game.utils.Utils;
import com.elrora.mypetplus.game.value.IZip;

public class Group implements IZip {
    //身体个体
    public int group = 0;
    //未升级身体总和
    public int rawGroup = 0;
    //技能值
    public int skill_group = 0;
    //个体总值
    public int rawScore = 0;
    /**
     * Current total of the ten stat fields. init, evo and compose recompute it, while rawScore
     * keeps the value from init.
     */
    public int score = 0;
    //生命
    public int life_group = 0;
    //速度
    public int speed_group = 0;
    //物攻
    public int wu_group = 0;
    //法攻
    public int fa_group = 0;
    //物防
    public int wuDef_group = 0;
    //法防
    public int faDef_group = 0;
    //暴击
    public int bao_group = 0;
    //暴击伤害
    public int baoShang_group = 0;
    //命中
    public int hit_group = 0;
    //闪避
    public int miss_group = 0;
    //能量上升
    public int energy_group = 0;
    //个体等级
    public GroupType groupType = GroupType.C;
    //灵魂等级
    public int soul = 0;

    public Group() {
    }

    @Override
    public String getZipString() {
        // Sixteen integers joined by commas in a fixed order. setByZipString reads them back by
        // position, so the two orders must change together.
        String str = group + "," +
                rawGroup + "," +
                skill_group + "," +
                rawScore + "," +
                score + "," +
                life_group + "," +
                speed_group + "," +
                wu_group + "," +
                fa_group + "," +
                wuDef_group + "," +
                faDef_group + "," +
                bao_group + "," +
                baoShang_group + "," +
                hit_group + "," +
                miss_group + "," +
                energy_group;
        return str;
    }

    @Override
    public void setByZipString(String string) {
        // Needs at least sixteen fields in getZipString order. Fewer fields throw
        // ArrayIndexOutOfBoundsException and a non-integer throws NumberFormatException, after the
        // earlier fields are already overwritten.
        String[] values = string.split(",");
        group = Integer.parseInt(values[0]);
        rawGroup = Integer.parseInt(values[1]);
        skill_group = Integer.parseInt(values[2]);
        rawScore = Integer.parseInt(values[3]);
        score = Integer.parseInt(values[4]);
        life_group = Integer.parseInt(values[5]);
        speed_group = Integer.parseInt(values[6]);
        wu_group = Integer.parseInt(values[7]);
        fa_group = Integer.parseInt(values[8]);
        wuDef_group = Integer.parseInt(values[9]);
        faDef_group = Integer.parseInt(values[10]);
        bao_group = Integer.parseInt(values[11]);
        baoShang_group = Integer.parseInt(values[12]);
        hit_group = Integer.parseInt(values[13]);
        miss_group = Integer.parseInt(values[14]);
        energy_group = Integer.parseInt(values[15]);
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
        soul = g.soul;
    }

    /**
     * The factor is 1.1 for step 1 or any unknown step, and 1.18 for step 2. Each product is
     * truncated by the int cast, so life_group 1000 at step 2 becomes 1180, and 999 at step 1
     * becomes 1098.
     */
    public void evo(int evoStep) {
        float per = 1.1f;
        if (evoStep == 1) {
            per = 1.1f;
        } else if (evoStep == 2) {
            per = 1.18f;
        }
        life_group = (int) (life_group * per);
        speed_group = (int) (speed_group * per);
        wu_group = (int) (wu_group * per);
        wuDef_group = (int) (wuDef_group * per);
        fa_group = (int) (fa_group * per);
        faDef_group = (int) (faDef_group * per);
        // Crit, crit damage, hit and dodge are unchanged but still count toward score. skill_group
        // and energy_group never count.
        score = life_group + speed_group + wu_group + wuDef_group + fa_group + faDef_group + bao_group + baoShang_group + hit_group + miss_group;
    }

    /**
     * Matches the display name, such as "S+", not the constant name SPlus. An unknown string
     * leaves groupType unchanged.
     */
    public void setGroupType(String s) {
        for (GroupType type : GroupType.values()) {
            if (type.name.equals(s)) {
                groupType = type;
                break;
            }
        }

    }

    /**
     * Each core stat becomes 65% of its own value plus 50% of the other's, truncated. For example,
     * 1000 and 800 give 650 + 400 = 1050.
     */
    public void compose(Group otherGroup) {
        life_group = (int) (life_group * 0.65 + otherGroup.life_group * 0.5);
        speed_group = (int) (speed_group * 0.65 + otherGroup.speed_group * 0.5);
        wu_group = (int) (wu_group * 0.65 + otherGroup.wu_group * 0.5);
        wuDef_group = (int) (wuDef_group * 0.65 + otherGroup.wuDef_group * 0.5);
        fa_group = (int) (fa_group * 0.65 + otherGroup.fa_group * 0.5);
        faDef_group = (int) (faDef_group * 0.65 + otherGroup.faDef_group * 0.5);
        score = life_group + speed_group + wu_group + wuDef_group + fa_group + faDef_group + bao_group + baoShang_group + hit_group + miss_group;
    }

    public void init(PetJson data, FightObj.ObjType objType) {
        // Taking the minimum of two uniform draws in [1000, 1200) skews the result toward 1000.
        // skill_group and energy_group use the same pattern over [60, 100).
        group = rawGroup = Math.min((int) (Math.random() * 200 + 1000), (int) (Math.random() * 200 + 1000));
        skill_group = Math.min((int) (Math.random() * 40 + 60), (int) (Math.random() * 40 + 60));
        energy_group = Math.min((int) (Math.random() * 40 + 60), (int) (Math.random() * 40 + 60));
        // Grade bounds: minScore is the five base stats plus the group_attr total. maxScore scales
        // those bases by 1.25 + soulLv/100 and adds that total plus 5000. So bases of 4000, soulLv
        // 10 and no bonus give bounds of 4000 and 10400.
        int minScore = data.lifeBase + data.wuBase + data.faBase + data.wuDefBase + data.faDefBase + data.group_attr.getAllValue();
        int maxScore = (int) ((data.lifeBase + data.wuBase + data.faBase + data.wuDefBase + data.faDefBase) * (data.soulLv * 0.01 + 1.25) + data.group_attr.getAllValue() + 5000);
        try {
            // Any type other than pet passes 1 to Utils.getMaxInN, while pets pass data.luckLv.
            // Both then add the group_attr bonus to each core stat.
            if (objType != FightObj.ObjType.pet) {
                life_group = Utils.getMaxInN(data.lifeBase, data.soulLv + 25, 1);
                wu_group = Utils.getMaxInN(data.wuBase, data.soulLv + 25, 1);
                fa_group = Utils.getMaxInN(data.faBase, data.soulLv + 25, 1);
                wuDef_group = Utils.getMaxInN(data.wuDefBase, data.soulLv + 25, 1);
                faDef_group = Utils.getMaxInN(data.faDefBase, data.soulLv + 25, 1);
            } else {
                life_group = Utils.getMaxInN(data.lifeBase, data.soulLv + 25, data.luckLv);
                wu_group = Utils.getMaxInN(data.wuBase, data.soulLv + 25, data.luckLv);
                fa_group = Utils.getMaxInN(data.faBase, data.soulLv + 25, data.luckLv);
                wuDef_group = Utils.getMaxInN(data.wuDefBase, data.soulLv + 25, data.luckLv);
                faDef_group = Utils.getMaxInN(data.faDefBase, data.soulLv + 25, data.luckLv);
            }
            life_group = life_group + data.group_attr.life;
            wu_group = wu_group + data.group_attr.wu;
            fa_group = fa_group + data.group_attr.fa;
            wuDef_group = wuDef_group + data.group_attr.wuDef;
            faDef_group = faDef_group + data.group_attr.faDef;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // These five stats are uniform integers from 0 to 999 and do not depend on the pet data.
        speed_group = (int) (Math.random() * 1000);
        bao_group = (int) (Math.random() * 1000);
        baoShang_group = (int) (Math.random() * 1000);
        hit_group = (int) (Math.random() * 1000);
        miss_group = (int) (Math.random() * 1000);
        soul = data.soulLv;
        //战斗值
        int sumScore = life_group + speed_group + wu_group + wuDef_group + fa_group + faDef_group + bao_group + baoShang_group + hit_group + miss_group;
        score = sumScore;
        rawScore = sumScore;
        // per equals (sumScore - minScore) / (maxScore - minScore) * 100. With bounds 4000 and
        // 10400 and a sum of 7200, per is 50, which is not below 50 and gives A. A sum below
        // minScore gives C, and one above maxScore gives SSSPlus.
        double nowPer = maxScore - sumScore;
        double maxPer = (maxScore - minScore);
        double per = (1 - nowPer / maxPer) * 100;
        if (per < 30) {
            groupType = GroupType.C;
        } else if (per < 50) {
            groupType = GroupType.B;
        } else if (per < 60) {
            groupType = GroupType.A;
        } else if (per < 68) {
            groupType = GroupType.S;
        } else if (per < 73) {
            groupType = GroupType.SPlus;
        } else if (per < 78) {
            groupType = GroupType.SS;
        } else if (per < 83) {
            groupType = GroupType.SSPlus;
        } else if (per < 88) {
            groupType = GroupType.SSS;
        } else {
            groupType = GroupType.SSSPlus;
        }
    }

    /**
     * Grades run from lowest to highest. name is the text setGroupType matches, and catchPos falls
     * by 5 per grade, from 65 for C to 25 for SSSPlus.
     */
    public enum GroupType {
        //C 30 B 50 A 60 S 68 S+73 SS78 SS+ 83 SSS 88 SSS+ 100
        C("C", 65), B("B", 60), A("A", 55), S("S", 50), SPlus("S+", 45), SS("SS", 40), SSPlus("SS+", 35), SSS("SSS", 30), SSSPlus("SSS+", 25);
        public String name;
        public int catchPos;

        GroupType(String _name, int _catchPos) {
            this.name = _name;
            this.catchPos = _catchPos;
        }
    }
}
