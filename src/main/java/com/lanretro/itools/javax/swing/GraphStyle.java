/*
 * Integer codes for graph kinds, with LINE_STYLE sharing the default value 0, plus a getter and
 * setter for an implementation's current style.
 */
package com.lanretro.itools.javax.swing;

public interface GraphStyle
{
    public static final int DEFAULT_STYLE = 0;
    public static final int LINE_STYLE = DEFAULT_STYLE;
    public static final int BAR_STYLE = 1;
    public static final int SCATTER_STYLE = 2;
    public static final int PIE_STYLE = 3;
    public static final int AREA_STYLE = 4;

int getStyle();

/**
 * @param style int
 */
void setStyle(int style);
}
