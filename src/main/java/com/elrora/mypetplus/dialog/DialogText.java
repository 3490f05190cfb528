/*
 * Plain holder of the title, confirm and hint strings a dialog shows.
 */
package com.elrora.mypetplus.dialog;

public class DialogText {
    public String titleStr="";
    public String sureStr="";
    public String hintStr="";
}
