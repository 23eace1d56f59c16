/*
 * Holds the single ProductStore, built when this class first initializes.
 */
package com.cydalin.business.product.store;

class StoreHolder {
    final static ProductStore INSTANCE = new ProductStore();
}
