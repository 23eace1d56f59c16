/*
 * Supplies the shaded sub-ranges to draw on the timeline item at a given adapter position.
 */
package com.cydalin.common.view.ipctimelineview;

import java.util.List;

public interface SecondaryTimesProvider {

    List<SecondaryTimeEntry> getSecondaryTimes(int position, TimeEntry timeEntry);
}
