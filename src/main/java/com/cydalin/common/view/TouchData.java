/*
 * Holds FloatWindow's raw screen coordinates for the touch baseline and the latest move point;
 * FloatWindow writes the fields directly and reads the deltas and the drag decision.
 */
package com.cydalin.common.view;

/**
 * 类表述: FloatWindow上触碰屏幕到松开的坐标数据 <br/>
 */
class TouchData {
    public float xDown;
    public float yDown;

    public float xUp;
    public float yUp;

    final boolean isDrag() {
        boolean isDrag = false;
        //移动时按下坐标会被更新为当前坐标, 两者相同说明发生过移动
        if (xDown == xUp && yDown == yUp) {
            isDrag = true;
        } else if (Math.abs(xUp - xDown) < 10 || Math.abs(yUp - yDown) < 10) {
            // Otherwise a gap under 10 on either axis counts as no drag; for example, moving 30 in
            // x but 5 in y returns false.
            isDrag = false;
        } else {
            isDrag = true;
        }
        return isDrag;
    }

    public float getDeltaX() {
        return xUp - xDown;
    }

    public float getDeltaY() {
        return yUp - yDown;
    }

    @Override
    public String toString() {
        return "TouchData [xDownInScreen=" + xDown + ", yDownInScreen=" + yDown + ", xUpInScreen=" + xUp + ", yUpInScreen=" + yUp + "]";
    }
}
