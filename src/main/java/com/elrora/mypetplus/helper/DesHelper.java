/*
 * Resets the shared content, buttons and callback to empty; updateData adds nothing, so after init
 * the helper holds only what callers append.
 */
package com.elrora.mypetplus.helper;

public class DesHelper extends Helper {
    private static DesHelper instance = null;

    public static DesHelper getInstance() {
        if (instance == null) {
            instance = new DesHelper();
        }
        return instance;
    }

    @Override
    public void updateData() {

    }

    @Override
    public void init() {
        content_builder.clear();
        btnDataList.clear();
        dialogNoYes = null;
    }
}
