/*
 * Copies lists so that edits to the copy leave the source untouched. Beans go through a JSON round
 * trip on one shared Gson, and string arrays are cloned one by one.
 */
package com.cydalin.common.util;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 深拷贝：场景编辑时复制触发条件，不改动原场景。
 */
public class DeepCopyUtils {

    private static final Gson gson = new Gson();

    /**
     * Copies each bean through JSON, as its own class; a null list gives null.
     */
    @SuppressWarnings("unchecked")
    public static <T> ArrayList<T> deepCopyBeans(List<T> beans) {
        if (beans == null) {
            return null;
        }
        ArrayList<T> copy = new ArrayList<T>(beans.size());
        for (T bean : beans) {
            // Using bean.getClass() keeps each element's runtime type, so an element of a subclass
            // comes back as that subclass; null elements stay null.
            copy.add(bean == null ? null : (T) gson.fromJson(gson.toJson(bean), bean.getClass()));
        }
        return copy;
    }

    public static List<String[]> copyStringArrays(List<String[]> arrays) {
        if (arrays == null) {
            return null;
        }
        List<String[]> copy = new ArrayList<String[]>(arrays.size());
        for (String[] array : arrays) {
            copy.add(array == null ? null : array.clone());
        }
        return copy;
    }
}
