/*
 * Holds one pet's titles: a gif title, an optional gif_extends, weak_title and two k_shape slots,
 * plus nature, shape and collected title lists. init rolls a random set. Each pair of zip string
 * methods writes the fields as comma-separated names and reads them back by matching against
 * Title's static lists. apply then turns the stored titles into additive stat changes on a Pet
 * through the private init helpers, and initOnce handles one-time gains separately. getTypeStr,
 * getShapeStr and the shape comparisons read the same fields for display and matching.
 */
package com.elrora.mypetplus.game.obj.pet;

import com.elrora.mypetplus.game.data.PetJson;
import com.elrora.mypetplus.game.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class PetTitle {
    public Title gif;
    public Title gif_extends;
    public Title weak_title;
    /**
     * init never sets k_shape2 without k_shape1, and getTypeStr counts shapes only when k_shape1
     * is set.
     */
    public Title k_shape1;
    public Title k_shape2;
    /**
     * Filled from arr_one, arr_two and arr_three titles, and counted as the "N" part of
     * getTypeStr.
     */
    public List<Title> natureList = new ArrayList<>();
    /**
     * This is separate from k_shape1 and k_shape2. apply uses this list for shape effects, while
     * hasSameShape, getShapeList and getTypeStr look only at the two k_shape fields.
     */
    public List<Title> shapeList = new ArrayList<>();

    /**
     * Appends the title to getList unless that same constant is already there, so the list holds
     * each title once when filled this way; setGetListByZipString does not dedupe.
     */
    public void addGetTitle(Title title){
        for (Title _title:getList){
            if (_title==title){
                return;
            }
        }
        getList.add(title);
    }

    /**
     * The input is five comma-separated names: gif, gif_extends, weak_title, k_shape1, k_shape2.
     * gif and gif_extends are matched by constant name, or by the display name that older strings
     * saved. All five fields are reset first, so missing or unknown names leave a field null.
     */
    public void setTitleListByZipString(String str){
        // String.split drops trailing empty strings, so "n_1,,W,," splits into just three parts.
        // The length checks on the later slots stop such short arrays from throwing.
        String[] strs = str.split(",");
        gif = null;
        gif_extends = null;
        weak_title = null;
        k_shape1 = null;
        k_shape2 = null;
        if (strs[0].length()>0){
            for (Title title:Title.gifList){
                if (title.name().equals(strs[0]) || title.name.equals(strs[0])){
                    gif = title;
                    break;
                }
            }
        }
        if (strs.length>1 && strs[1].length()>0){
            for (Title title:Title.gifList){
                if (title.name().equals(strs[1]) || title.name.equals(strs[1])){
                    gif_extends = title;
                    break;
                }
            }
        }
        if (strs.length>2 && strs[2].length()>0){
            // The weak and shape slots are matched by display name only.
            for (Title title:Title.weakList){
                if (title.name.equals(strs[2])){
                    weak_title = title;
                    break;
                }
            }
        }
        if (strs.length>3 && strs[3].length()>0){
            for (Title title:Title.shapeList){
                if (title.name.equals(strs[3])){
                    k_shape1 = title;
                    break;
                }
            }
        }
        if (strs.length>4 && strs[4].length()>0){
            for (Title title:Title.shapeList){
                if (title.name.equals(strs[4])){
                    k_shape2 = title;
                    break;
                }
            }
        }
    }

    /**
     * Requires gif to be non-null. The output always has exactly four commas, with empty slots for
     * null fields. gif and gif_extends are written by constant name, because two of them share a
     * display name. For example, gif n_1 and weak W give "n_1,,W,,". setTitleListByZipString reads
     * this back.
     */
    public String getTitleListZipString(){
        // The first slot has no leading comma; every later slot adds one comma whether or not its
        // field is set, which keeps slot positions fixed for the reader.
        String ret = gif.name();
        if (gif_extends !=null){
            ret += ","+ gif_extends.name();
        }else{
            ret += ",";
        }
        if (weak_title !=null){
            ret += ","+weak_title.name;
        }else{
            ret += ",";
        }
        if (k_shape1 !=null){
            ret += ","+k_shape1.name;
        }else{
            ret += ",";
        }
        if (k_shape2 !=null){
            ret += ","+k_shape2.name;
        }else{
            ret += ",";
        }
        return ret;
    }

    /**
     * Rebuilds natureList from a comma list of display names, searching arr_one, then arr_two,
     * then arr_three and taking the first match. Names found in none are skipped, and repeated
     * names add the title again.
     */
    public void setNatureListByZipString(String str){
        String[] strs = str.split(",");
        natureList.clear();
        for (String temp:strs){
            // might records that a match was found, so the later arrays are not searched.
            boolean might = false;
            for (Title title:Title.arr_one){
                if (title.name.equals(temp)){
                    might = true;
                    natureList.add(title);
                    break;
                }
            }
            if (!might){
                for (Title title:Title.arr_two){
                    if (title.name.equals(temp)){
                        might = true;
                        natureList.add(title);
                        break;
                    }
                }
            }
            if (!might){
                for (Title title:Title.arr_three){
                    if (title.name.equals(temp)){
                        might = true;
                        natureList.add(title);
                        break;
                    }
                }
            }
        }
    }
    /**
     * Joins display names with commas and no trailing comma, so titles named A and B give "A,B"
     * and an empty list gives an empty string. setNatureListByZipString reads this back.
     */
    public String getNatureListZipString(){
        String str = "";
        for (int i=0;i<natureList.size();i++){
            if (i!=natureList.size()-1){
                str += natureList.get(i).name+",";
            }else{
                str += natureList.get(i).name;
            }
        }
        return str;
    }

    /**
     * Works like the nature reader, but searches only Title.shapeList.
     */
    public void setShapeListByZipString(String str){
        String[] strs = str.split(",");
        shapeList.clear();
        for (String temp:strs){
            for (Title title:Title.shapeList){
                if (title.name.equals(temp)){
                    shapeList.add(title);
                    break;
                }
            }
        }
    }
    /**
     * Uses the same joining rule as getNatureListZipString.
     */
    public String getShapeListZipString(){
        String str = "";
        for (int i=0;i<shapeList.size();i++){
            if (i!=shapeList.size()-1){
                str += shapeList.get(i).name+",";
            }else{
                str += shapeList.get(i).name;
            }
        }
        return str;
    }

    /**
     * Counted as the "C" part of getTypeStr; addGetTitle adds to it without duplicates.
     */
    public List<Title> getList = new ArrayList<>();
    /**
     * Rebuilds getList from display names matched against Title.getList; unknown names are
     * skipped.
     */
    public void setGetListByZipString(String str){
        String[] strs = str.split(",");
        getList.clear();
        for (String temp:strs){
            for (Title title:Title.getList){
                if (title.name.equals(temp)){
                    getList.add(title);
                    break;
                }
            }
        }
    }
    public String getGetListZipString(){
        String str = "";
        for (int i=0;i<getList.size();i++){
            if (i!=getList.size()-1){
                str += getList.get(i).name+",";
            }else{
                str += getList.get(i).name;
            }
        }
        return str;
    }

    /**
     * Joins shapeList names with "/", so A and B give "A/B"; when the list is empty, a fixed label
     * is returned instead.
     */
    public String getShapeStr(){
        String str = "";
        if (shapeList.size()==0){
            str = "未开启";
        }
        for (int i=0;i<shapeList.size();i++){
            str += shapeList.get(i).name;
            if (i!=shapeList.size()-1){
                str += "/";
            }
        }
        return str;
    }

    /**
     * True when a non-null k_shape here equals either k_shape of the other title. A null slot here
     * never matches, so two titles with no shapes give false. It uses the same test as
     * getShapeList, so it is true exactly when that list is non-empty.
     */
    public boolean hasSameShape(PetTitle petTitle){
        boolean ret = false;
        if (k_shape1!=null && (k_shape1 ==petTitle.k_shape1||k_shape1 ==petTitle.k_shape2)){
            ret = true;
        }
        if (k_shape2 !=null && (k_shape2 ==petTitle.k_shape1||k_shape2 ==petTitle.k_shape2)){
            ret = true;
        }
        return ret;
    }

    /**
     * Returns the k_shape values of this title that the other title also has, in slot order; if
     * both slots hold the same matching title, it appears twice.
     */
    public List<Title> getShapeList(PetTitle petTitle){
        List<Title> list = new ArrayList<>();
        if (k_shape1!=null && (k_shape1 ==petTitle.k_shape1||k_shape1 ==petTitle.k_shape2)){
            list.add(k_shape1);
        }
        if (k_shape2 !=null && (k_shape2 ==petTitle.k_shape1||k_shape2 ==petTitle.k_shape2)){
            list.add(k_shape2);
        }
        return list;
    }

    /**
     * X is 1 or 2 gif titles, W appears when weak_title is set, and S counts k_shape1 and k_shape2
     * but only when k_shape1 is set. N and C are the natureList and getList sizes, shown when
     * non-zero. With showName, the gif names joined by "/" come first, which needs gif non-null.
     * Example: gif, gif_extends, weak and k_shape1 set, three natures and an empty getList give
     * "(2X1W1S3N)".
     */
    public String getTypeStr(boolean showName){
        String str = "";
        if (showName){
            str+=gif.name;
        }
        int num_gif = 1;
        if (gif_extends !=null){
            num_gif = 2;
            if(showName){
                str+="/"+gif_extends.name;
            }
        }
        str += "("+num_gif+"X";
        if (weak_title != null){
            str += "1W";
        }
        if (k_shape1 !=null){
            int num_k_shape = 1;
            if (k_shape2!=null){
                num_k_shape = 2;
            }
            str += num_k_shape+"S";
        }
        if (natureList.size()>0){
            str += natureList.size()+"N";
        }
        if (getList.size()>0){
            str += getList.size()+"C";
        }
        str+=")";
        return str;
    }

    /**
     * Adds every effect onto the pet's current values, so calling it twice on the same Pet stacks
     * the numeric effects. Shape effects come from shapeList, not from k_shape1 or k_shape2, and
     * initOnce is not called here.
     */
    public void apply(Pet pet){
        initGif(gif,pet);
        initGif(gif_extends,pet);
        initWeak(weak_title,pet);
        for (Title title:natureList){
            initNature(title,pet);
        }
        for (Title title:shapeList){
            initShape(title,pet);
        }
    }

    /**
     * Each case adds fixed amounts to the pet; titles with no case change nothing. The s_10 to
     * s_13 cases also set an element flag to true, which stays true on a repeat call.
     */
    private void initShape(Title title,Pet pet){
        if (title==null){
            return;
        }
        switch (title){
            case s_1:
                pet.highAttr.bao += 8;
                pet.special.must_bao++;
                break;
            case s_2:
                pet.special.enhance += 15;
                break;
            case s_3:
                pet.special.def_effect += 15;
                break;
            case s_4:
                pet.strBase.strLife += 15;
                pet.special.hui_effect += 10;
                break;
            case s_5:
                pet.special.suck += 10;
                pet.special.hui_effectInt += 100;
                pet.special.hui_effect += 15;
                break;
            case s_6:
                pet.maxEnergy += 2;
                pet.special.skill_enhance += 15;
                break;
            case s_7:
                pet.special.first_enhance += 35;
                pet.special.normal_enhance += 15;
                break;
            case s_8:
                pet.flagData.add_skill_pos += 7;
                pet.highAttr.half_def += 15;
                break;
            case s_9:
                pet.special.must_bao += 2;
                pet.highAttr.baoshang += 15;
                pet.highAttr.def_bao += 8;
                break;
            case s_10:
                pet.elementFlagData.is_huo = true;
                pet.elementFlagData.huo_enhance += 25;
                break;
            case s_11:
                pet.elementFlagData.is_fen = true;
                pet.elementFlagData.fen_enhance += 25;
                break;
            case s_12:
                pet.elementFlagData.is_shui = true;
                pet.elementFlagData.shui_enhance += 25;
                break;
            case s_13:
                pet.elementFlagData.is_dian = true;
                pet.elementFlagData.dian_enhance += 25;
                break;
        }
    }

    /**
     * Each weak title cuts one element resistance by 50. The t_1 to t_4 natures add 50 to the same
     * resistances, so w_1 with t_1 nets zero on huo_resist.
     */
    private void initWeak(Title title,Pet pet){
        if (title==null){
            return;
        }
        switch (title){
            case w_1:
                pet.elementFlagData.huo_resist -= 50;
                break;
            case w_2:
                pet.elementFlagData.shui_resist -= 50;
                break;
            case w_3:
                pet.elementFlagData.fen_resist -= 50;
                break;
            case w_4:
                pet.elementFlagData.dian_resist -= 50;
                break;
        }
    }

    /**
     * Most cases add a fixed amount. The level-scaled ones read pet.lv at call time, so lv must be
     * set before apply.
     */
    private void initNature(Title title,Pet pet){
        if (title==null){
            return;
        }
        switch (title){
            case r_24:
                pet.flagData.add_wild_enhance += 12;
                break;
            case r_25:
                pet.flagData.add_sprite_enhance += 12;
                break;
            case r_26:
                pet.flagData.add_dragon_enhance += 12;
                break;
            case r_27:
                pet.flagData.def_wild_enhance += 12;
                break;
            case r_28:
                pet.flagData.def_sprite_enhance += 12;
                break;
            case r_29:
                pet.flagData.def_dragon_enhance += 12;
                break;
            case r_37:
                // At lv 10 this adds 10*4+20 = 60; r_38, r_39 and r_40 use the same formula for
                // the other elements.
                pet.elementFlagData.element.huo += pet.lv * 4 + 20;
                break;
            case r_39:
                pet.elementFlagData.element.shui += pet.lv * 4 + 20;
                break;
            case r_40:
                pet.elementFlagData.element.dian += pet.lv * 4 + 20;
                break;
            case r_38:
                pet.elementFlagData.element.fen += pet.lv * 4 + 20;
                break;
            case r_44:
                // Adds lv+10, so lv 10 adds 20; r_43, r_45 and r_46 follow the same rule.
                pet.four.intel += pet.lv + 10;
                break;
            case r_45:
                pet.four.phys += pet.lv + 10;
                break;
            case r_46:
                pet.four.agile += pet.lv + 10;
                break;
            case r_43:
                pet.four.power += pet.lv + 10;
                break;
            case r_41:
                pet.elementFlagData.du_enhance += 25;
                break;
            case r_42:
                pet.elementFlagData.liu_enhance += 25;
                break;
            case r_32:
                pet.flagData.add_exp_pos += 30;
                break;
            case r_36:
                pet.flagData.add_coin_pos += 30;
                break;
            case r_31:
                pet.flagData.add_skill_pos += 8;
                break;
            case r_50:
                pet.maxEnergy ++;
                break;
            case r_30:
                pet.flagData.add_energy ++;
                break;
            case r_48:
                // At lv 10 this adds 10*2+50 = 70.
                pet.special.hui_effectInt += pet.lv*2+50;
                break;
            case r_49:
                pet.flagData.immunity_num++;
                break;
            case r_53:
                pet.special.must_bao++;
                break;
            case r_47:
                pet.flagData.mustHit = true;
                break;
            case t_3:
                pet.elementFlagData.fen_resist += 50;
                break;
            case t_2:
                pet.elementFlagData.shui_resist += 50;
                break;
            case t_4:
                pet.elementFlagData.dian_resist += 50;
                break;
            case t_1:
                pet.elementFlagData.huo_resist += 50;
                break;
            case t_6:
                pet.elementFlagData.liu_resist += 50;
                break;
            case t_5:
                pet.elementFlagData.du_resist += 50;
                break;
        }
    }

    /**
     * Used for both gif and gif_extends. Several cases trade one stat down for another, such as
     * n_17 adding strDef while lowering hit.
     */
    private void initGif(Title title,Pet pet){
        if (title == null){
            return;
        }
        switch (title){
            case n_3:
                pet.strBase.strLife += 5;
                pet.strBase.strDef += 5;
                pet.strBase.strAtk += 5;
                break;
            case n_7:
                pet.strBase.strLife += 10;
                break;
            case n_6:
                pet.strBase.strDef += 15;
                break;
            case n_17:
                pet.strBase.strDef += 10;
                pet.highAttr.hit -= 10;
                break;
            case n_13:
                pet.strBase.strAtk += 8;
                break;
            case n_16:
                pet.strBase.strDef -= 3;
                pet.special.enhance += 10;
                break;
            case n_10:
                pet.strBase.strLife += 4;
                pet.highAttr.half_def += 4;
                break;
            case n_15:
                pet.strBase.strDef += 6;
                pet.special.def_effect += 4;
                break;
            case n_4:
                pet.highAttr.miss -= 4;
                pet.special.enhance += 10;
                break;
            case n_8:
                pet.highAttr.hit += 10;
                pet.highAttr.bao += 4;
                break;
            case n_12:
                pet.highAttr.half_def += 8;
                break;
            case n_22:
                pet.special.wu_def_effect += 15;
                break;
            case n_23:
                pet.special.fa_def_effect += 15;
                break;
            case n_11:
                pet.highAttr.wuDef_thr_per += 10;
                pet.highAttr.faDef_thr_per += 10;
                break;
            case n_1:
                pet.special.skill_enhance += 10;
                break;
            case n_20:
                pet.special.normal_enhance += 8;
                break;
            case n_26:
                pet.special.def_enhance += 10;
                break;
            case n_9:
                pet.special.def_effect += 8;
                break;
            case n_14:
                pet.highAttr.wuDef_thr_per += 8;
                pet.highAttr.faDef_thr_per += 8;
                pet.highAttr.bao += 4;
                break;
            case n_27:
                pet.highAttr.bao += 4;
                pet.flagData.hurtPos -= 20;
                break;
            case n_25:
                pet.highAttr.miss += 4;
                pet.flagData.hurtPos += 30;
                break;
            case n_21:
                pet.highAttr.baoshang += 10;
                break;
            case n_18:
                pet.highAttr.speed += 50;
                break;
            case n_5:
                pet.highAttr.miss += 8;
                break;
            case n_24:
                pet.special.hui_effect += 10;
                break;
            case n_29:
                pet.highAttr.def_baoshang += 20;
                break;
            case n_28:
                pet.highAttr.def_bao += 8;
                break;
            case n_30:
                pet.highAttr.def_half_def += 8;
                break;
            case n_2:
                pet.highAttr.bao += 8;
                pet.highAttr.hit -= 4;
                break;
        }
    }

    /**
     * Applies one-time effects that apply never triggers. r_1 to r_5 run addFour 1, 2, 3, 5 and 6
     * times, and the other cases raise petPotential values. It changes rawFour and petPotential
     * directly, so each call adds again.
     */
    public void initOnce(Title title,Pet pet){
        if (title==null){
            return;
        }
        switch (title){
            case r_1:
                addFour(pet);
                break;
            case r_2:
                addFour(pet);
                addFour(pet);
                break;
            case r_3:
                addFour(pet);
                addFour(pet);
                addFour(pet);
                break;
            case r_4:
                addFour(pet);
                addFour(pet);
                addFour(pet);
                addFour(pet);
                addFour(pet);
                break;
            case r_5:
                addFour(pet);
                addFour(pet);
                addFour(pet);
                addFour(pet);
                addFour(pet);
                addFour(pet);
                break;
            case r_52:
                // A pet without petPotential gets nothing from these titles.
                if (pet.petPotential !=null) {
                    pet.petPotential.bao_pos += 4;
                }
                break;
            case r_51:
                if (pet.petPotential !=null) {
                    pet.petPotential.get_pos += 4;
                }
                break;
            case r_101:
                if (pet.petPotential !=null) {
                    pet.petPotential.potential_val += 500;
                }
                break;
            case r_102:
                if (pet.petPotential !=null) {
                    pet.petPotential.potential_val += 1000;
                }
                break;
            case r_103:
                if (pet.petPotential !=null) {
                    pet.petPotential.potential_val += 1500;
                }
                break;
            case r_104:
                if (pet.petPotential !=null) {
                    pet.petPotential.potential_val += 2000;
                }
                break;
            case r_105:
                if (pet.petPotential !=null) {
                    pet.petPotential.potential_val += 3000;
                }
                break;
        }
    }

    /**
     * Math.random()*4, truncated, gives 0 to 3 with equal chance. That picks one of power, intel,
     * agile or phys to raise by Utils.getRandomInt(1,20).
     */
    private void addFour(Pet pet){
        int t = (int)(Math.random()*4);
        switch (t){
            case 0:
                pet.rawFour.power += Utils.getRandomInt(1,20);
                break;
            case 1:
                pet.rawFour.intel += Utils.getRandomInt(1,20);
                break;
            case 2:
                pet.rawFour.agile += Utils.getRandomInt(1,20);
                break;
            case 3:
                pet.rawFour.phys += Utils.getRandomInt(1,20);
                break;
        }
    }

    /**
     * Rolls titles: gif always, shapes and natures by chance. natureList is not cleared first, so
     * on a PetTitle that already holds natures the new ones are appended.
     */
    public void init(PetJson petData) {
        gif = Title.getNature();//宠物本性
        //宠物形状最多两个 每次概率17.5%
        if (Utils.possible(0.175)) {
            k_shape1 = Title.getShape();
        }
        // The second roll fills k_shape1 when the first missed, so k_shape2 is set only when both
        // 0.175 rolls hit, about 0.175*0.175 ≈ 3.1%. Nothing stops k_shape2 from equaling
        // k_shape1.
        if (Utils.possible(0.175)) {
            if (k_shape1 == null) {
                k_shape1 = Title.getShape();
            } else {
                k_shape2 = Title.getShape();
            }
        }

        if (Utils.possible(0.13)) {
            natureList.add(Title.getOne());
        }
        if (Utils.possible(0.13)) {
            natureList.add(Title.getTwo());
        }
        // Each of these three rolls draws from getThree, and the while loop redraws until the
        // title is not already in natureList, so these additions never repeat an existing entry.
        for (int ci = 0; ci < 3; ci++) {
            if (Utils.possible(0.13)) {
                Title temp = Title.getThree();
                while (natureList.contains(temp)) {
                    temp = Title.getThree();
                }
                natureList.add(temp);
            }
        }
    }
}
