// Stand-in for the sliding root navigation library: a menu revealed behind the shrunken content.
package com.yarolegovich.slidingrootnav;

public interface SlidingRootNav {

    void closeMenu();

    void closeMenu(boolean animated);
}
