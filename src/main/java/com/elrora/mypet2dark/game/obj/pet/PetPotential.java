/*
 * Tracks a pet's potential points: how many are earned and spent, the cap, and two stat
 * allocations, the applied one (attr) and a target (fruitAttr). doPotential spends free points to
 * move attr toward fruitAttr, and the zip string methods save and restore this state.
 */
package com.elrora.mypet2dark.game.obj.pet;

import com.elrora.mypet2dark.game.utils.Utils;
import com.elrora.mypet2dark.game.value.Attr;
import com.elrora.mypet2dark.game.value.IZip;
import com.elrora.mypet2dark.game.value.ValType;

import java.util.ArrayList;
import java.util.List;

public class PetPotential implements IZip {
    public int potential_val =0;
    public int potential_use =0;        //已用潜力点
    public int max_potential =0;        //潜能值上限
    public int raw_potential=0;         //固有潜能值
    public Attr attr =new Attr();       //潜力点加点信息
    public Attr fruitAttr = new Attr(); //果实原始加点信息
    public PetPotential(){
        // Taking the smaller of two draws between 2000 and 4500 skews the cap toward the low end.
        this.max_potential = Math.min(Utils.getRandomInt(2000, 4500),Utils.getRandomInt(2000, 4500));
        this.raw_potential=max_potential;
    }

    @Override
    public void setByZipString(String string) {
        // The format is "val,use,raw-attr-fruit". max_potential is not stored, so it keeps its
        // constructor value, and neither Attr zip string may contain '-'.
        String[] values=string.split("-");
        String[] values2=values[0].split(",");
        this.potential_val =Integer.parseInt(values2[0]);
        this.potential_use =Integer.parseInt(values2[1]);
        this.raw_potential=Integer.parseInt(values2[2]);
        this.attr.setByZipString(values[1]);
        this.fruitAttr.setByZipString(values[2]);
    }

    @Override
    public String getZipString() {
        String s="";
        s+=potential_val +",";
        s+= potential_use +",";
        s+=raw_potential+"-";
        s+=attr.getZipString()+"-";
        s+=fruitAttr.getZipString();
        return s;
    }

    public void doPotential(){
        // 27 is the costliest step, so any stat that qualifies below can be afforded.
        if (potential_val - potential_use >= 27) {
            List<ValType> valTypeList=new ArrayList<>();
            // A stat qualifies only while the target exceeds the applied value by a full step. For
            // example, fruit life 40 against applied life 10 qualifies, and one pick raises life
            // to 30 for 20 points.
            if (fruitAttr.life - attr.life >= 20) {
                valTypeList.add(ValType.life);
            }
            if (fruitAttr.wu - attr.wu >= 4) {
                valTypeList.add(ValType.wu);
            }
            if (fruitAttr.fa - attr.fa >= 4) {
                valTypeList.add(ValType.fa);
            }
            if (fruitAttr.wuDef - attr.wuDef >= 2) {
                valTypeList.add(ValType.wuDef);
            }
            if (fruitAttr.faDef - attr.faDef >= 2) {
                valTypeList.add(ValType.faDef);
            }
            if (valTypeList.size()<=0){
                return;
            }
            int r=(int)(Math.random()*valTypeList.size());
            switch (valTypeList.get(r)){
                case life:attr.life+=20;potential_use+=20;break;
                case wu:attr.wu+=4;potential_use+=20;break;
                case fa:attr.fa+=4;potential_use+=20;break;
                case wuDef:attr.wuDef+=2;potential_use+=27;break;
                case faDef:attr.faDef+=2;potential_use+=27;break;
            }
        }
    }
}
