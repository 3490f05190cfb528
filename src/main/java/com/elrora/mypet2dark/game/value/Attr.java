/*
 * Holds five integer stats and round-trips them through IZip as five comma-separated numbers in
 * the order life, wu, fa, wuDef, faDef. copy, add and clear change every field in place, so one
 * instance can be reset and then built up from several sources.
 */
package com.elrora.mypet2dark.game.value;

public class Attr implements IZip {
    public int life = 0;
    public int wu = 0;
    public int fa = 0;
    public int wuDef = 0;
    public int faDef = 0;

    public int getAllValue() {
        return life + wu + fa + wuDef + faDef;
    }

    @Override
    public void setByZipString(String string) {
        // Needs at least five parts; fewer throws ArrayIndexOutOfBoundsException.
        String[] values = string.split(",");
        life = Integer.parseInt(values[0]);
        wu = Integer.parseInt(values[1]);
        fa = Integer.parseInt(values[2]);
        wuDef = Integer.parseInt(values[3]);
        faDef = Integer.parseInt(values[4]);
    }

    @Override
    public String getZipString() {
        return life + "," + wu + "," + fa + "," + wuDef + "," + faDef;
    }

    public void copy(Attr attr) {
        life = attr.life;
        wu = attr.wu;
        fa = attr.fa;
        wuDef = attr.wuDef;
        faDef = attr.faDef;
    }

    public void add(Attr attr) {
        life += attr.life;
        wu += attr.wu;
        fa += attr.fa;
        wuDef += attr.wuDef;
        faDef += attr.faDef;
    }

    public void clear() {
        life = 0;
        wu = 0;
        fa = 0;
        wuDef = 0;
        faDef = 0;
    }

}
