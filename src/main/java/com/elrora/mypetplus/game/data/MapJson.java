/*
 * Holds a map's name and its pet pools read from JSON. Pets are split by timeType into a pool used
 * before 14:00 and one used afterwards, and each pet's first name is kept in a matching list.
 * getPetId picks a random id from the pool for the current local hour.
 */
package com.elrora.mypetplus.game.data;

import com.elrora.mypetplus.game.utils.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MapJson {
    public MapJson(JSONObject _map) {
        try {
            this.name = _map.getString("name");

            JSONArray petArray = _map.getJSONArray("petList");
            //装满petList
            for (int index = 0; index < petArray.length(); index++) {
                JSONObject json_val = petArray.getJSONObject(index);
                int petId = json_val.getInt("petId");
                int timeType = json_val.getInt("timeType");
                // Only timeType 1 fills the first pool; any other value goes to the second.
                if(timeType == 1){
                    petTimeType1.add(petId);
                    // The name lists stay in step with the id lists. An exception here stops
                    // filling at this entry but keeps the entries already added.
                    petName1.add(StaticData.getPetJson(petId).names[0]);
                }else{
                    petTimeType2.add(petId);
                    petName2.add(StaticData.getPetJson(petId).names[0]);
                }
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public List<Integer> petTimeType1 = new ArrayList<>();
    public List<Integer> petTimeType2 = new ArrayList<>();

    public List<String> petName1 = new ArrayList<>();
    public List<String> petName2 = new ArrayList<>();

    public String name;

    public int getPetId(){
        final Date _date = new Date();
        // Local hours 0-13 use the first pool and 14-23 the second.
        if (_date.getHours() < 14) {//白天
            return petTimeType1.get(Utils.getRandomInt(0, petTimeType1.size() - 1));
        } else {
            return petTimeType2.get(Utils.getRandomInt(0, petTimeType2.size() - 1));
        }
    }
}
