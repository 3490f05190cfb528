/*
 * Holds one pet's ids, three names, base group stats and unlock day, read from JSON, and then sets
 * two flags. isUnLock is set once the user's sumSignDay reaches day. catchFlag is set when the pet
 * is also unlocked and its timeType is 0 or matches the static TIME_TYPE band. updateTimeType
 * refreshes that band from the clock and reports whether it changed; each pet's update must be run
 * again for its flag to follow. A failed read is printed and skips update.
 */
package com.elrora.mypetplus.game.data;

import com.elrora.mypetplus.data.User;
import com.elrora.mypetplus.game.value.Attr;

import java.util.Calendar;

import org.json.JSONObject;

//灵宠
public class PetJson {

    public PetJson(JSONObject jsonObject) {
        try {
            this.petId = jsonObject.getInt("id");
            this.skillId = jsonObject.getInt("skill");
            this.timeType = jsonObject.getInt("timeType");

            // The name array needs at least three entries, or the read fails.
            this.names = new String[]{
                    jsonObject.getJSONArray("name").getString(0),
                    jsonObject.getJSONArray("name").getString(1),
                    jsonObject.getJSONArray("name").getString(2),
            };

            JSONObject groupJson = jsonObject.getJSONObject("group");
            this.lifeBase = groupJson.getInt("life");
            this.wuBase = groupJson.getInt("wu");
            this.faBase = groupJson.getInt("fa");
            this.wuDefBase = groupJson.getInt("wuDef");
            this.faDefBase = groupJson.getInt("faDef");

            this.score = this.lifeBase + this.wuBase + this.faBase + this.wuDefBase + this.faDefBase;

            this.day = jsonObject.getInt("day");

            update();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public int petId;
    public int skillId = 0;
    public String[] names;

    public int day = 0;

    public int starLv = 0;

    public int lifeBase;
    public int wuBase;
    public int faBase;
    public int wuDefBase;
    public int faDefBase;

    public int soulLv = 0;

    //0完全随机
    public int timeType = 0;
    /**
     * The current hour band, shared by all pets. It starts at 0 and changes only through
     * updateTimeType.
     */
    public static int TIME_TYPE = 0;



    //是否可以出现
    public boolean catchFlag = false;
    public int luckLv = 1;
    //总属性分
    public int score = 0;
    public Attr group_attr = new Attr();

    /**
     * Bands: hours 0-7 give 0, 8-11 give 1, 12-15 give 2, 16-19 give 3 and 20-23 give 4. It
     * returns true only when the band changes, so a first call before 08:00 returns false.
     */
    public static boolean updateTimeType() {
        final Calendar _calendar = Calendar.getInstance();
        int _time_type = 0;
        switch (_calendar.get(Calendar.HOUR_OF_DAY)) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                _time_type = 0;
                break;
            case 8:
            case 9:
            case 10:
            case 11:
                _time_type = 1;
                break;
            case 12:
            case 13:
            case 14:
            case 15:
                _time_type = 2;
                break;
            case 16:
            case 17:
            case 18:
            case 19:
                _time_type = 3;
                break;
            case 20:
            case 21:
            case 22:
            case 23:
                _time_type = 4;
                break;
        }
        if (_time_type != TIME_TYPE) {
            TIME_TYPE = _time_type;
            return true;
        } else {
            return false;
        }
    }

    public void update() {
        // Both flags are reset first, so a pet loses them once the sign days or the band no longer
        // fit. Example: with TIME_TYPE at 2, an unlocked pet with timeType 0 or 2 is catchable and
        // one with timeType 3 is not.
        catchFlag = false;
        isUnLock = false;
        if(User.getInstance().sumSignDay >= this.day){
            isUnLock = true;
        }
        if(isUnLock){
            if (timeType == 0 || timeType == TIME_TYPE) {
                catchFlag = true;
            }
        }
    }

    //是否已经解锁
    public boolean isUnLock = false;

}
