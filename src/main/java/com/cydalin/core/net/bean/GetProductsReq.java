package com.cydalin.core.net.bean;

/**
 * Request for the product descriptions of the given product ids.
 */
public class GetProductsReq {
    public int[] product_ids;

    public void setProduct_ids(int[] product_ids) {
        this.product_ids = product_ids;
    }
}
