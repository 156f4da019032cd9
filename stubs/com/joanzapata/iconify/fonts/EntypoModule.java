// Stand-in for Iconify's Entypo module (com.joanzapata.iconify.fonts.EntypoModule), which is not
// served: no icons, over the fontawesome module's font file.
package com.joanzapata.iconify.fonts;

import com.joanzapata.iconify.Icon;
import com.joanzapata.iconify.IconFontDescriptor;

public class EntypoModule implements IconFontDescriptor {
    @Override
    public String ttfFileName() {
        return "iconify/android-iconify-fontawesome.ttf";
    }

    @Override
    public Icon[] characters() {
        return new Icon[0];
    }
}
