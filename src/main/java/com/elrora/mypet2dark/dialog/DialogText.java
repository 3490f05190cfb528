/*
 * Holds the title, confirm-button and hint strings that a dialog shows.
 */
package com.elrora.mypet2dark.dialog;

public class DialogText {
    public String titleStr = "";
    public String sureStr = "";
    public String hintStr = "";
}
