/*
 * Reads a fixed set of JSON files from the app's assets and passes each parsed object to the
 * game's static data loader with a per-file code. load walks the FileType constants in declaration
 * order, reads each file whole into one string, parses it and dispatches by type. A failure on one
 * file is printed and the loop moves on, so the remaining files still load. The Context is used
 * only to reach the assets.
 */
package com.elrora.mypet2dark.data;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.json.JSONObject;

public class DataLoader {
    public static DataLoader instance = new DataLoader();

    /**
     * Each constant carries the asset file name it is read from, and the enum order sets the load
     * order.
     */
    enum FileType {
        wild("wild.json"),
        spirit("spirit.json"),
        dragon("dragon.json"),
        petSkill("petskill.json"),
        equ("equ.json"),
        world("world.json"),
        boss("boss.json");

        FileType(String _name) {
            name = _name;
        }

        String name;
    }

    public void load(Context context) {
        for (FileType type : FileType.values()) {
            try {
                InputStreamReader isr = new InputStreamReader(context.getAssets().open(type.name), "UTF-8");
                BufferedReader br = new BufferedReader(isr);
                String line;
                StringBuilder builder = new StringBuilder();
                // Lines are joined with no separator; JSON treats newlines as whitespace, so
                // parsing is unaffected.
                while ((line = br.readLine()) != null) {
                    builder.append(line);
                }
                br.close();
                isr.close();
                JSONObject obj = new JSONObject(builder.toString());
                switch (type) {
                    case wild:
                        com.elrora.mypet2dark.game.data.StaticData.load(obj, 1);
                        break;
                    case dragon:
                        com.elrora.mypet2dark.game.data.StaticData.load(obj, 3);
                        break;
                    case spirit:
                        com.elrora.mypet2dark.game.data.StaticData.load(obj, 2);
                        break;
                    case petSkill:
                        com.elrora.mypet2dark.game.data.StaticData.load(obj, 4);
                        break;
                    case equ:
                        com.elrora.mypet2dark.game.data.StaticData.load(obj, 5);
                        break;
                    case world:
                        com.elrora.mypet2dark.game.data.StaticData.load(obj, 15);
                        break;
                    case boss:
                        com.elrora.mypet2dark.game.data.StaticData.load(obj, 16);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


}
