/*
 * Singleton helper whose init only clears the shared content, buttons and yes/no handler;
 * updateData adds nothing.
 */
package com.elrora.mypet2dark.helper;

public class DesHelper extends Helper {
    private static DesHelper instance;

    public static DesHelper getInstance() {
        if (null == instance) {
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
