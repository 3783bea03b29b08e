package com.ixritra.bestphotoeditor.boyphotoeditor.Others;

/** The swatches of the colour strip, as Color.parseColor reads them. */
public class ColorPalette {
    public static String[] colors = {"#F44336", "#FF9800", "#FFEB3B", "#4CAF50", "#2196F3",
            "#9C27B0", "#795548", "#9E9E9E", "#000000"};
}
