/*
 * Parses one world's name, boss id and weighted monster table, and picks a monster by weight. The
 * table is given as an array of id and weight pairs.
 */
package com.elrora.mypet2dark.game.data;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 游戏世界数据类
 */

public class WorldJson {
    /**
     * Shared by all instances; each constructed world appends its boss id.
     */
    public static List<Integer> BossIds = new ArrayList<>();

    public int level = 0;
    public String name;
    public int bossId = 0;
    public List<Integer> monsterIdList;
    public List<Integer> monsterPosList;
    public int sum_pos = 0;

    public WorldJson(JSONObject _world, int _level) {
        try {
            level = _level;
            name = _world.getString("name");
            bossId = _world.getInt("bossId");
            BossIds.add(bossId);
            JSONArray jsonArray = _world.getJSONArray("monsterIdList");
            sum_pos = 0;
            monsterIdList = new ArrayList<>(jsonArray.length());
            monsterPosList = new ArrayList<>(jsonArray.length());
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONArray _layerJson = jsonArray.getJSONArray(i);
                monsterIdList.add(_layerJson.getInt(0));
                int pos = _layerJson.getInt(1);
                monsterPosList.add(pos);
                sum_pos += pos;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Weighted pick by running total of the pos values. If the table is empty or all weights are
     * zero, nothing matches and the boss id is returned.
     */
    public int getMonsterId() {
        double ran = Math.random() * sum_pos;
        int i = 0;
        for (int t = 0; t < monsterIdList.size(); t++) {
            i += monsterPosList.get(t);
            if (ran < i) {
                return monsterIdList.get(t);
            }
        }
        return bossId;
    }
}
