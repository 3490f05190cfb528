/*
 * Keeps the owned equipment in nine in-memory lists, one for each band of 1000 ids, and sends
 * every lookup, filter and insert through getDataListById to pick the list. addEqu either raises
 * the level of an entry with the same id and writes it through EquListDB, or stores a new level-1
 * entry in the database and the list, then re-sorts that list and renumbers it. All the lists are
 * public state on the single static instance.
 */
package com.elrora.mypetplus.game.equ;

import com.elrora.mypetplus.game.data.EquJson;
import com.elrora.mypetplus.sql.EquListDB;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EquList {
    public static EquList instance = new EquList();
    public List<Equ> knife_equList = new ArrayList<>();
    public List<Equ> sword_equList = new ArrayList<>();
    public List<Equ> staff_equList = new ArrayList<>();
    public List<Equ> magical_equList = new ArrayList<>();
    public List<Equ> armor_equList = new ArrayList<>();
    public List<Equ> robe_equList = new ArrayList<>();
    public List<Equ> helmet_equList = new ArrayList<>();
    public List<Equ> shoes_equList = new ArrayList<>();
    public List<Equ> ring_equList = new ArrayList<>();

    /**
     * sel1 must equal the name of some EquType, because its _id picks the list. A sel2 of "0"
     * keeps every item of that type, and "3" keeps only the 3-star ones.
     */
    public List<Equ> getEquList(String sel1,String sel2){
        List<Equ> equList=new ArrayList<>();
        Equ.EquType type=null;
        for (Equ.EquType _type:Equ.EquType.values()){
            if (_type.name.equals(sel1)){
                type=_type;
                break;
            }
        }
        List<Equ> dataList=getDataListById(type._id);
        for (Equ _equ:dataList){
            if(Integer.parseInt(sel2)==0||Integer.parseInt(sel2)==_equ.star)
                equList.add(_equ);
        }
        return equList;
    }

    public void addEqu(EquJson equ){
        List<Equ> dataList=getDataListById(equ.id);
        for (Equ _equ:dataList){
            if (_equ.id==equ.id){//已有此装备
                // Getting an item already owned raises its level instead of adding a second copy,
                // so each id appears at most once in its list.
                _equ.lv++;
                _equ.update();
                EquListDB.getInstance().updateData(_equ);
                return;
            }
        }

        //此次为新装备;
        Equ newEqu=new Equ(equ.id,1);
        EquListDB.getInstance().addData(newEqu);
        // The new item is added before the re-sort so that it also gets a sort index.
        dataList.add(newEqu);
        updateSort(dataList);
    }

    public void updateSort(){
        Collections.sort(knife_equList);
        Collections.sort(sword_equList);
        Collections.sort(staff_equList);
        Collections.sort(magical_equList);
        Collections.sort(armor_equList);
        Collections.sort(robe_equList);
        Collections.sort(helmet_equList);
        Collections.sort(shoes_equList);
        Collections.sort(ring_equList);
    }

    /**
     * Sorts by Equ's natural ordering and then writes each item's position into its sort field, so
     * sort is 0..size-1 in list order.
     */
    public void updateSort(List<Equ> equList){
        if (equList!=null)Collections.sort(equList);
        for (int i=0;i<equList.size();i++){
            equList.get(i).sort=i;
        }
    }

    /**
     * The bands are half-open, so id 2500 goes to staff_equList and id 1000 to sword_equList. Any
     * id of 8000 or more falls through to ring_equList.
     */
    public List<Equ> getDataListById(int id){
        List<Equ> dataList;
        if (id < 1000) {
            dataList = knife_equList;
        } else if (id < 2000) {
            dataList = sword_equList;
        } else if (id < 3000) {
            dataList = staff_equList;
        } else if (id < 4000) {
            dataList = magical_equList;
        } else if (id < 5000) {
            dataList = armor_equList;
        } else if (id < 6000) {
            dataList = robe_equList;
        } else if (id < 7000) {
            dataList = helmet_equList;
        } else if (id < 8000) {
            dataList = shoes_equList;
        } else{
            dataList = ring_equList;
        }
        return dataList;
    }

    public Equ getEqu(int id){
        List<Equ> dataList=getDataListById(id);
        for (Equ _equ:dataList){
            if (_equ.id==id){
                return _equ;
            }
        }
        // Returns null when no owned item has this id.
        return null;
    }
}
