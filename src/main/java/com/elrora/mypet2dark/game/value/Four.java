/*
 * Holds four integer attributes, round-tripped through IZip as power, intel, phys, agile, and
 * supports copy, flat add and percentage growth.
 */
package com.elrora.mypet2dark.game.value;

public class Four implements IZip {
    public int power = 0;
    public int intel = 0;
    public int phys = 0;
    public int agile = 0;

    @Override
    public void setByZipString(String string) {
        String[] values = string.split(",");
        power = Integer.parseInt(values[0]);
        intel = Integer.parseInt(values[1]);
        phys = Integer.parseInt(values[2]);
        agile = Integer.parseInt(values[3]);
    }

    @Override
    public String getZipString() {
        return power + "," + intel + "," + phys + "," + agile;
    }

    public void copy(Four data) {
        power = data.power;
        intel = data.intel;
        phys = data.phys;
        agile = data.agile;
    }

    public void mul(Four f) {
        // Each field grows by the percent in f, rounded up: power 200 with f.power 15 gains 30,
        // and power 10 with f.power 5 gains ceil(0.5) = 1. The product is an int before dividing.
        power += Math.ceil(f.power * power / 100.0);
        intel += Math.ceil(f.intel * intel / 100.0);
        phys += Math.ceil(f.phys * phys / 100.0);
        agile += Math.ceil(f.agile * agile / 100.0);
    }

    public void add(Four f) {
        power += f.power;
        intel += f.intel;
        phys += f.phys;
        agile += f.agile;
    }

    public void clear() {
        power = 0;
        intel = 0;
        phys = 0;
        agile = 0;
    }
}
