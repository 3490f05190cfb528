/*
 * Four base stats that convert to and from comma-separated text with getZipString and
 * setByZipString. They also support in-place copy, add and percentage growth.
 */
package com.elrora.mypetplus.game.value;

public class Four implements IZip {
    public int power = 0;//力量
    public int intel = 0;//智力
    public int phys = 0;//体质
    public int agile = 0;//敏捷

    @Override
    public void setByZipString(String string) {
        // Needs four integers in getZipString order. Fewer parts or non-numbers throw after the
        // earlier fields have already been set.
        String [] values = string.split(",");
        this.power=Integer.parseInt(values[0]);
        this.intel=Integer.parseInt(values[1]);
        this.phys=Integer.parseInt(values[2]);
        this.agile=Integer.parseInt(values[3]);
    }

    @Override
    public String getZipString() {
        return power+","+intel+","+phys+","+agile;
    }

    public void copy(Four data) {
        this.power = data.power;
        this.intel = data.intel;
        this.phys = data.phys;
        this.agile = data.agile;
    }

    public void mul(Four f) {
        // Each field grows by its own percent from f, rounded up. For example, power 33 with
        // f.power 10 adds ceil(3.3)=4, giving 37. The compound assignment casts the double result
        // back to int.
        this.power += Math.ceil(this.power * f.power/100.0);
        this.intel += Math.ceil(this.intel * f.intel/100.0);
        this.phys += Math.ceil(this.phys * f.phys/100.0);
        this.agile += Math.ceil(this.agile * f.agile/100.0);
    }

    public void add(Four f) {
        this.power += f.power;
        this.intel += f.intel;
        this.phys += f.phys;
        this.agile += f.agile;
    }

    public void clear() {
        power = 0;
        intel = 0;
        phys = 0;
        agile = 0;
    }
}
