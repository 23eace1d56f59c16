/*
 * Mutable pair of float coordinates, both starting at zero.
 */
package com.cydalin.ui.device.view;

class CoordPoint
{
	public float x;
	public float y;

	public CoordPoint() {}
}
