package com.cydalin.business.scene.display;

import com.cydalin.business.scene.bean.CndBean;

import java.util.Comparator;

/**
 * Orders CndBean objects by their key string. Null entries and null keys go last; other types
 * throw.
 */
public class CndKeyComparator implements Comparator {

    @Override
    public int compare(Object lhs, Object rhs) {

        return compareKeys((CndBean) lhs, (CndBean) rhs);
    }

    public int compareKeys(CndBean c1, CndBean c2) {
        String k1 = c1 == null ? null : c1.key;
        String k2 = c2 == null ? null : c2.key;
        if (k1 == null || k2 == null) return k1 == k2 ? 0 : (k1 == null ? 1 : -1);
        return k1.compareTo(k2);
    }
}
