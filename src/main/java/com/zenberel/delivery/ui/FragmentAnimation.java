/*
 * Holds the custom transition animations used when fragments are swapped, as four animation
 * resource ids per constant in the order enter, exit, popEnter, popExit, read back through the
 * getters.
 */
package com.zenberel.delivery.ui;

import in.wefast.R;

public enum FragmentAnimation {

    // enter, exit, popEnter, popExit
    SLIDE(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right),
    FADE(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out),
    /**
     * A resource id of 0 means no animation for that transition.
     */
    NONE(0, 0, 0, 0);

    private final int enter;
    private final int exit;
    private final int popEnter;
    private final int popExit;

    FragmentAnimation(int enter, int exit, int popEnter, int popExit) {
        this.enter = enter;
        this.exit = exit;
        this.popEnter = popEnter;
        this.popExit = popExit;
    }

    public final int getEnter() {
        return enter;
    }

    public final int getExit() {
        return exit;
    }

    public final int getPopEnter() {
        return popEnter;
    }

    public final int getPopExit() {
        return popExit;
    }
}
