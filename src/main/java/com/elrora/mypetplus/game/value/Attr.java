/*
 * Holds five combat stats (life, physical and magical attack, physical and magical defence) and
 * changes them in place with copy, scale, add and reset. getZipString and setByZipString convert
 * to and from comma-separated text using the same field order.
 */
package com.elrora.mypetplus.game.value;

public class Attr implements IZip {
    public int life = 0;//生命
    public int wu = 0;//物攻
    public int fa = 0;//法攻
    public int wuDef = 0;//物防
    public int faDef = 0;//法防

    /**
     * Sum of all five fields, e.g. 100,20,10,5,5 gives 140.
     */
    public int getAllValue() {
        return life + wu + fa + wuDef + faDef;
    }

    @Override
    public void setByZipString(String string) {
        // Expects at least five integers in getZipString order. Fewer parts throw
        // ArrayIndexOutOfBoundsException and non-numeric parts throw NumberFormatException, and
        // any fields parsed before the failure have already been overwritten.
        String [] values = string.split(",");
        this.life=Integer.parseInt(values[0]);
        this.wu=Integer.parseInt(values[1]);
        this.fa=Integer.parseInt(values[2]);
        this.wuDef=Integer.parseInt(values[3]);
        this.faDef=Integer.parseInt(values[4]);
    }

    @Override
    public String getZipString() {
        return life+","+wu+","+fa+","+wuDef+","+faDef;
    }

    public void copy(Attr attr) {
        this.life = attr.life;
        this.wu = attr.wu;
        this.fa = attr.fa;
        this.wuDef = attr.wuDef;
        this.faDef = attr.faDef;
    }

    public void mul(double r) {
        // Each product is truncated toward zero, e.g. life 105 times 0.5 gives 52.
        this.life = (int)(life * r);
        this.wu = (int)(wu * r);
        this.fa = (int)(fa * r);
        this.wuDef = (int)(wuDef * r);
        this.faDef = (int)(faDef * r);
    }

    public void add(Attr attr) {
        this.life += attr.life;
        this.wu += attr.wu;
        this.fa += attr.fa;
        this.wuDef += attr.wuDef;
        this.faDef += attr.faDef;
    }

    public void setVal(int life,int wu,int fa,int wuDef,int faDef) {
        this.life = life;
        this.wu = wu;
        this.fa = fa;
        this.wuDef = wuDef;
        this.faDef = faDef;
    }

    public void clear() {
        life = 0;
        wu = 0;
        fa = 0;
        wuDef = 0;
        faDef = 0;
    }
}
