/*
 * Background worker that refreshes the product table from the cloud. Each intent runs on the
 * IntentService worker thread, logs its action and asks ProductStore to load cloud products. It
 * passes no user id and no callback, so results are only stored and saved, not reported back.
 */
package com.cydalin.business.product;

import android.app.IntentService;
import android.content.Intent;

import com.cydalin.business.product.store.ProductStore;
import com.cydalin.common.util.Logger;

public class UpdateProductService extends IntentService {

    public UpdateProductService() {
        super(UpdateProductService.class.getSimpleName());
    }


    private void fetchProducts(){
        ProductStore.getInstance().loadCloudProducts(null,null);
    }

    @Override
    public void onDestroy() {
        Logger.info("UpdateProductService", "onDestroy");
        super.onDestroy();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Logger.info("UpdateProductService", "onHandleIntent:"+intent.getAction());
        fetchProducts();
    }
}
