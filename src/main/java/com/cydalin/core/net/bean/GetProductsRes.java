package com.cydalin.core.net.bean;

import com.cydalin.business.product.bean.ProductInf;

import java.util.List;

/**
 * Response envelope with status and msg, and the products in result.
 */
public class GetProductsRes {
    public int status;
    public String msg;
    public List<ProductInf> result;

    public List<ProductInf> getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "GetProductsRes [status=" + status + ", msg=" + msg + ", result=" + result + "]";
    }
}
