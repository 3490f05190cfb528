/*
 * Reads a fixed set of JSON asset files and hands each parsed object to the game-side static data
 * loader, together with an integer category code. load walks the FileType constants in declaration
 * order and opens each file through the Context's AssetManager. It reads each file fully as UTF-8,
 * parses it, and dispatches on the constant through a switch. Each file is handled inside its own
 * try block, so a missing or malformed file is only logged and the remaining files still load.
 */
package com.elrora.mypetplus.data;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONObject;

public class DataLoader {
    /**
     * Created eagerly when the class is first used, so every caller shares this one object without
     * a lazy null check.
     */
    public static DataLoader instance=new DataLoader();

    public void load(Context context){
        FileType[] fileTypes=FileType.values();

        for(FileType fileType:fileTypes) {
            try {
                // The asset path is the file name held by the constant; for example, petSkill
                // opens "petskill.json".
                InputStream inputStream = context.getAssets().open(fileType.name);
                InputStreamReader inputStreamReader=new InputStreamReader(inputStream,"UTF-8");
                BufferedReader bufferedReader=new BufferedReader(inputStreamReader);
                StringBuilder builder=new StringBuilder();

                String row="";
                // Lines are appended without separators. JSON ignores whitespace between tokens,
                // so dropping the newlines leaves the parsed object unchanged.
                while ((row=bufferedReader.readLine()) != null) {
                    builder.append(row);
                }

                bufferedReader.close();
                inputStreamReader.close();

                JSONObject jsonObject=new JSONObject(builder.toString());

                // The fully qualified game.data.StaticData is needed because this package has its
                // own StaticData class, which has no load method. Each constant passes its own
                // code; for example, spirit passes 2 and world passes 15, and no constant passes
                // 14.
                switch (fileType){
                    case wild:
                        com.elrora.mypetplus.game.data.StaticData.load(jsonObject,1);
                        break;
                    case dragon:
                        com.elrora.mypetplus.game.data.StaticData.load(jsonObject,3);
                        break;
                    case spirit:
                        com.elrora.mypetplus.game.data.StaticData.load(jsonObject,2);
                        break;
                    case petSkill:
                        com.elrora.mypetplus.game.data.StaticData.load(jsonObject,4);
                        break;
                    case knife:
                        com.elrora.mypetplus.game.data.StaticData.load(jsonObject,5);
                        break;
                    case sword:
                        com.elrora.mypetplus.game.data.StaticData.load(jsonObject,6);
                        break;
                    case staff:
                        com.elrora.mypetplus.game.data.StaticData.load(jsonObject,7);
                        break;
                    case magical:
                        com.elrora.mypetplus.game.data.StaticData.load(jsonObject,8);
                        break;
                    case armor:
                        com.elrora.mypetplus.game.data.StaticData.load(jsonObject,9);
                        break;
                    case robe:
                        com.elrora.mypetplus.game.data.StaticData.load(jsonObject,10);
                        break;
                    case helmet:
                        com.elrora.mypetplus.game.data.StaticData.load(jsonObject,11);
                        break;
                    case shoes:
                        com.elrora.mypetplus.game.data.StaticData.load(jsonObject,12);
                        break;
                    case ring:
                        com.elrora.mypetplus.game.data.StaticData.load(jsonObject,13);
                        break;
                    case world:
                        com.elrora.mypetplus.game.data.StaticData.load(jsonObject,15);
                        break;
                    case boss:
                        com.elrora.mypetplus.game.data.StaticData.load(jsonObject,16);
                        break;
                    case code:
                        com.elrora.mypetplus.game.data.StaticData.load(jsonObject,17);
                        break;
                }
            } catch (Exception e) {
                // A failure for one file, whether in opening, reading or parsing, is only printed,
                // and the loop moves on to the next constant.
                e.printStackTrace();
            }
        }
    }

    /**
     * Declaration order sets the load order, because values() returns the constants in that order:
     * wild, spirit, dragon, then the rest.
     */
    enum FileType{
        wild("wild.json"),
        spirit("spirit.json"),
        dragon("dragon.json"),
        petSkill("petskill.json"),
        knife("knife.json"),
        sword("sword.json"),
        staff("staff.json"),
        magical("magical.json"),
        armor("armor.json"),
        robe("robe.json"),
        helmet("helmet.json"),
        shoes("shoes.json"),
        ring("ring.json"),
        world("world.json"),
        boss("boss.json"),
        code("code.json");

        String name;
        FileType(String _name){
            name=_name;
        }
    }
}
