/*
 * Reads one world from JSON: its name and a list of monster layers, each copied from a nested JSON
 * array into an int array, with the 1-based level supplied by the caller.
 */
package com.elrora.mypetplus.game.data;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class WorldJson {

    public int level = 0;//第几个世界
    public String name;
    /**
     * One array per layer, copied in order; layers may differ in length.
     */
    public List<int[]> monsterLayerList = new ArrayList<>();

    /**
     * Errors print a trace and leave the object partly filled, for example with the name set but
     * fewer layers.
     */
    public WorldJson(JSONObject _world, int _level) {
        try {
            level = _level;
            name = _world.getString("name");
            JSONArray jsonArray = _world.getJSONArray("monsterLayerList");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONArray _layerJson = jsonArray.getJSONArray(i);
                int[] layerInts = new int[_layerJson.length()];
                for (int j = 0; j < _layerJson.length(); j++) {
                    layerInts[j] = _layerJson.getInt(j);
                }
                monsterLayerList.add(layerInts);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The int arrays print in Java's default identity form rather than as their numbers, and level
     * is left out.
     */
    @Override
    public String toString() {
        return "WorldJson{" +
                "name='" + name + '\'' +
                ", monsterLayerList=" + monsterLayerList +
                '}';
    }
}
