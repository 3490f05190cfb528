/*
 * Tracks extra attribute points a pet gains up to a randomly rolled cap, along with two rolled
 * rates. The five counters are stored as a comma-separated string.
 */
package com.elrora.mypetplus.game.obj.pet;

import com.elrora.mypetplus.game.utils.Utils;
import com.elrora.mypetplus.game.value.Attr;
import com.elrora.mypetplus.game.value.IZip;

public class PetPotential implements IZip {
    public int potential_val = 0;//附加属性总和
    public int get_potential = 0;//已获取总属性值
    public int can_potential = 0;//最大可获取属性值
    public int bao_pos = 0;//属性暴击率
    public int get_pos = 0;//属性提升率
    public Attr attr = new Attr();//实际属性值

    public PetPotential() {
        //获取上限值
        can_potential = Math.min(Utils.getRandomInt(5000, 8000), Utils.getRandomInt(5000, 8000));
        bao_pos = Math.min(Utils.getRandomInt(6, 10), Utils.getRandomInt(6, 10));
        get_pos = Math.min(Utils.getRandomInt(6, 10), Utils.getRandomInt(6, 10));
    }

    /**
     * Adds value unless that would pass can_potential, in which case only the remaining room is
     * added. With can_potential 6000, get_potential 5800 and value 500, bj is 300, so 200 is added
     * and get_potential stops at 6000. potential_val rises by the same amount.
     */
    public void addPotential(int value) {
        int bj = get_potential + value - can_potential;
        if (bj >= 0) {
            potential_val = potential_val + can_potential - get_potential;
            get_potential = get_potential + can_potential - get_potential;
        } else {
            potential_val = potential_val + value;
            get_potential = get_potential + value;
        }
    }

    @Override
    public void setByZipString(String string) {
        String[] values = string.split(",");
        potential_val = Integer.parseInt(values[0]);
        get_potential = Integer.parseInt(values[1]);
        can_potential = Integer.parseInt(values[2]);
        bao_pos = Integer.parseInt(values[3]);
        get_pos = Integer.parseInt(values[4]);
    }

    @Override
    public String getZipString() {
        String str = potential_val + "," +
                get_potential + "," +
                can_potential + "," +
                bao_pos + "," +
                get_pos;
        return str;
    }

}
