package com.cydalin.business.scene.display;

import com.cydalin.business.scene.bean.CndBean;

import java.util.Comparator;

/**
 * Orders CndBean objects by their key string. Other types or a null key throw.
 */
public class CndKeyComparator implements Comparator {

    @Override
    public int compare(Object lhs, Object rhs) {

        return compareKeys((CndBean) lhs, (CndBean) rhs);
    }

    public int compareKeys(CndBean c1, CndBean c2) {
        return c1.key.compareTo(c2.key);
    }
}
