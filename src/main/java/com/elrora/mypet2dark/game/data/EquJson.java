/*
 * Parses one equipment entry from JSON into an id, a name, a required level and a list of stat
 * bonuses. Each bonus is a ValItem holding a value and a ValType resolved from a Chinese stat
 * label. Entries with unknown labels are dropped, so valItems can be shorter than the JSON attr
 * array.
 */
package com.elrora.mypet2dark.game.data;

import android.util.Log;

import com.elrora.mypet2dark.game.value.ValItem;
import com.elrora.mypet2dark.game.value.ValType;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

public class EquJson {
    public int id;
    public String name;
    public int requireLv;

    public ValItem[] valItems;

    @Override
    public String toString() {
        return "EquJson{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", requireLv=" + requireLv +
                ", valItems=" + Arrays.toString(valItems) +
                '}';
    }

    public EquJson(JSONObject _equ) {
        try {
            id = _equ.getInt("id");
            name = _equ.getString("name");
            requireLv = _equ.getInt("requireLv");
            JSONArray attr = _equ.getJSONArray("attr");
            // Sized for every entry up front; count tracks how many slots are actually filled.
            valItems = new ValItem[attr.length()];
            int count = 0;
            for (int i = 0; i < attr.length(); i++) {
                JSONObject jsonObject = attr.getJSONObject(i);
                ValItem valItem = new ValItem();
                // The value is read before the label is checked, so a missing val throws even for
                // an entry that would have been skipped.
                valItem.val = jsonObject.getInt("val");
                // The item is stored only after its type is resolved.
                // Type names must match exactly. An unknown one is logged and skipped.
                switch (jsonObject.getString("type")) {
                    case "生命":
                        valItem.type = ValType.life;
                        break;
                    case "物攻":
                        valItem.type = ValType.wu;
                        break;
                    case "法攻":
                        valItem.type = ValType.fa;
                        break;
                    case "物防":
                        valItem.type = ValType.wuDef;
                        break;
                    case "法防":
                        valItem.type = ValType.faDef;
                        break;
                    case "速度":
                        valItem.type = ValType.speed;
                        break;
                    default:
                        Log.i("未匹配", jsonObject.getString("type"));
                        continue;
                }
                // count only advances for resolved items, so the filled slots stay contiguous from
                // index 0.
                valItems[count++] = valItem;
            }
            // Trims the unused tail: three JSON entries with one unknown label give a three-slot
            // array with two filled, cut to length 2. If an exception is thrown earlier, this trim
            // is skipped and valItems keeps empty null slots, or stays null if the throw came
            // before allocation.
            valItems = Arrays.copyOf(valItems, count);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
