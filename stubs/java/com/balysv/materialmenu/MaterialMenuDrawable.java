// Stand-in for material-menu's MaterialMenuDrawable: only its icon and animation states are used;
// MaterialMenuView draws the icon itself.
package com.balysv.materialmenu;

public final class MaterialMenuDrawable {

    public enum IconState { BURGER, ARROW }

    /** Offset 0 is the burger, 1 the arrow, 2 the burger again. */
    public enum AnimationState { BURGER_ARROW }

    private MaterialMenuDrawable() {
    }
}
