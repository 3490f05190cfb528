/*
 * Declares two methods: one sets state from a string, one returns a string.
 */
package com.elrora.mypetplus.game.value;

public interface IZip {
    void setByZipString(String string);

    String getZipString();
}
