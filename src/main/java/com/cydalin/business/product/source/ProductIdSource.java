/*
 * Supplies the list of product ids the caller treats as supported.
 */
package com.cydalin.business.product.source;

import java.util.List;

public interface ProductIdSource {
    List<Integer> getSupportedProductIds();
}
