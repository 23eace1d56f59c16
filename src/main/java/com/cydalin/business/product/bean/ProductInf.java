package com.cydalin.business.product.bean;

import java.util.Arrays;

/**
 * One product model: its id, name, category and the attributes its devices report.
 */
public class ProductInf {
    public int id;
    public String name;
    public int category_id;
    public String category;
    public String[] attrs;

    @Override
    public String toString() {
        return "ProductInf{id=" + id + ", name='" + name + "', category_id=" + category_id + ", category='" + category
                + "', attrs=" + Arrays.toString(attrs) + "}";
    }
}
