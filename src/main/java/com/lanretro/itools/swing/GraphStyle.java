/*
 * Defines integer style codes for graphs and a getter and setter for the current style;
 * DEFAULT_STYLE and LINE_STYLE share the value 0.
 */
package com.lanretro.itools.swing;

public interface GraphStyle {

    static final int DEFAULT_STYLE = 0;
    static final int LINE_STYLE    = 0;
    static final int BAR_STYLE     = 1;
    static final int SCATTER_STYLE = 2;
    static final int PIE_STYLE     = 3;
    static final int AREA_STYLE    = 4;

    public int getStyle();
    public void setStyle(int style);

}
