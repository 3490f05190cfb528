/*
 * Groups an Element with integer enhance and resist values per kind and four boolean is_ flags,
 * all starting at zero or false. The Element is created once with the object and kept; only its
 * contents get reset.
 */
package com.elrora.mypet2dark.game.value;

public class ElementFlagData {
    public Element element = new Element();
    public int liu_enhance = 0;
    public int du_enhance = 0;
    public int huo_enhance = 0;
    public int fen_enhance = 0;
    public int shui_enhance = 0;
    public int dian_enhance = 0;
    public int du_resist = 0;
    public int liu_resist = 0;
    public int huo_resist = 0;
    public int fen_resist = 0;
    public int shui_resist = 0;
    public int dian_resist = 0;
    public boolean is_huo = false;
    public boolean is_fen = false;
    public boolean is_shui = false;
    public boolean is_dian = false;

    /**
     * Also clears the nested Element, so afterwards every field matches a freshly built instance.
     */
    public void clear() {
        element.clear();
        liu_enhance = 0;
        du_enhance = 0;
        huo_enhance = 0;
        fen_enhance = 0;
        shui_enhance = 0;
        dian_enhance = 0;
        du_resist = 0;
        liu_resist = 0;
        huo_resist = 0;
        fen_resist = 0;
        shui_resist = 0;
        dian_resist = 0;
        is_huo = false;
        is_fen = false;
        is_shui = false;
        is_dian = false;
    }

}
