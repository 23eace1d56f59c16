/*
 * Constant resource IDs for fade and push animations. Each field is an int key into the app's
 * compiled animation resources.
 */
package com.cydalin.spotmauasfsdrsijh.core;

public final class R$anim {
    public final static int anim_fade_in = 2130968576;
    public final static int anim_fade_in_out = 2130968577;
    public final static int anim_fade_out = 2130968578;
    /**
     * 从右进入,从左出去
     */
    public final static int anim_push_left_in = 2130968583;
    /**
     * Pairs with anim_push_left_in for the same right-in, left-out transition.
     */
    public final static int anim_push_left_out = 2130968584;
    /**
     * 从上进入,从下出去
     */
    public final static int anim_push_down_in = 2130968581;
    public final static int anim_push_down_out = 2130968582;


}
