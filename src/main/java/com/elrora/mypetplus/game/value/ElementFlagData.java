/*
 * Collects one combatant's elemental state. It has its own element values, enhancement and
 * resistance for each of the four elements and for bleed and poison, and four flags marking which
 * elements are active. Callers change the public fields directly. clear returns everything,
 * including the nested Element, to zero and false so the object can be reused.
 */
package com.elrora.mypetplus.game.value;

/**
 * 用于计算元素相关
 */
public class ElementFlagData {
    /**
     * 自身元素属性
     */
    public Element element = new Element();
    
    /**
     * 流血增强
     */
    public int liu_enhance = 0;
    
    /**
     * 中毒增强
     */
    public int du_enhance = 0;

    /**
     * 火元素增强
     */
    public int huo_enhance = 0;

    /**
     * 风元素增强
     */
    public int fen_enhance = 0;

    /**
     * 水元素增强
     */
    public int shui_enhance = 0;

    /**
     * 电元素增强
     */
    public int dian_enhance = 0;
    
    /**
     * 中毒抵抗
     */
    public int du_resist = 0;

    /**
     * 流血抵抗
     */
    public int liu_resist = 0;

    /**
     * 火抵抗
     */
    public int huo_resist = 0;

    /**
     * 风抵抗
     */
    public int fen_resist = 0;

    /**
     * 水抵抗
     */
    public int shui_resist = 0;

    /**
     * 电抵抗
     */
    public int dian_resist = 0;

    /**
     * 火元素标记
     *
     * {@link com.elrora.mypetplus.game.value.Element#huo}
     */
    public boolean is_huo = false;

    /**
     * 风元素标记
     *
     * {@link com.elrora.mypetplus.game.value.Element#fen}
     */
    public boolean is_fen = false;

    /**
     * 水元素标记
     *
     * {@link com.elrora.mypetplus.game.value.Element#shui}
     */
    public boolean is_shui = false;

    /**
     * 电元素标记
     *
     * {@link com.elrora.mypetplus.game.value.Element#dian}
     */
    public boolean is_dian = false;
    
    public void clear() {
        // Clears the nested Element in place instead of replacing it, so the same Element instance
        // is kept.
        element.clear();
        du_resist = liu_resist = liu_enhance = du_enhance = 0;
        huo_enhance = fen_enhance = shui_enhance = dian_enhance = 0;
        huo_resist = fen_resist = shui_resist = dian_resist = 0;
        is_huo = is_fen = is_shui = is_dian = false;
    }
}
