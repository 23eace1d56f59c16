/*
 * The table is filled from three places: the bundled asset productconfig.txt, the JSON saved under
 * "cfg" in the AppConfig store named by TAG, and cloud replies. loadLocalConfig prefers the saved
 * JSON and falls back to the asset. requestProductInfo then asks the cloud only for the ids
 * already held, merges the reply and writes the whole table back through saveConfig. Because the
 * cloud request is built from the current keys, the local config needs loading first, or the
 * request carries no ids. All readers query the same SparseArray under the same lock.
 */
package com.cydalin.business.product.store;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.util.SparseArray;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.cydalin.business.product.UpdateProductService;
import com.cydalin.business.product.bean.ProductInf;
import com.cydalin.business.product.source.ProductIdSource;
import com.cydalin.common.util.AppConfig;
import com.cydalin.common.util.JsonUtils;
import com.cydalin.common.util.Logger;
import com.cydalin.common.util.SparseArrayAdapter;
import com.cydalin.core.device.DeviceCategory;
import com.cydalin.core.net.CloudApi;
import com.cydalin.core.net.http.ResponseListener;
import com.cydalin.core.net.bean.GetProductsReq;
import com.cydalin.core.net.bean.GetProductsRes;
import com.cydalin.main.AppContext;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

/**
 * Process-wide product table keyed by product id. Every access to products goes through lock.
 * Use getInstance rather than the package-private constructor.
 */
public class ProductStore implements ProductIdSource{
    /**
     * Serves both as the log tag and as the name of the AppConfig store that holds the saved
     * table.
     */
    private static final String TAG = "ProductCfg";
    /**
     * Keyed by ProductInf.id, so a later put with the same id replaces the earlier entry.
     */
    SparseArray<ProductInf> products = new SparseArray<>();
    private final Object lock = new Object();

    /**
     * Package-private so that StoreHolder, in the same package, can build the single instance.
     */
    ProductStore() {
    }


    /**
     * The instance is created when StoreHolder is first initialized, which by Java class-init
     * rules happens on the first call here.
     */
    public static ProductStore getInstance() {
        return StoreHolder.INSTANCE;
    }

    /**
     * A null or empty list yields null rather than an empty array. For example, [3, 7] becomes {3,
     * 7}. A null element would throw NullPointerException on unboxing.
     */
    private int[] toIntArray(List<Integer> ids) {
        int[] array = null;
        if (ids != null && !ids.isEmpty()) {
            final int size = ids.size();
            array = new int[size];
            for (int i = 0; i < size; i++) {
                array[i] = ids.get(i);
            }
        }
        return array;
    }

    /**
     * Replaces the whole table with the asset's product list. On IOException the stack trace is
     * printed and the table is left as it was.
     */
    private void loadDefaultConfig() {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(
                    AppContext.getInstance().getApplication().getAssets().open("productconfig.txt")));
            StringBuffer sbGroups = new StringBuffer();
            String oneLine = null;
            while ((oneLine = reader.readLine()) != null) {
                // Lines are joined without separators, which only drops whitespace between JSON
                // tokens.
                sbGroups.append(oneLine);
            }
            List<ProductInf> infs = JsonUtils.fromJson2(sbGroups.toString(),
                    new TypeToken<List<ProductInf>>(){}.getType());
            // setProducts clears the table first, so asset entries are not merged with what was
            // there.
            setProducts(infs);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Clears every key in the TAG store before writing, so "cfg" is the only entry after save.
     * Serialization happens under the lock to get a consistent snapshot, while the slower save
     * runs outside it.
     */
    final void saveConfig() {
        AppConfig cfgConfig = AppConfig.getInstance(TAG);
        cfgConfig.clear();
        synchronized (lock) {
            cfgConfig.putJson("cfg", JsonUtils.toJsonObject(products));
        }
        Logger.info(TAG, "save product cfg--" );
        cfgConfig.save();
    }

    /**
     * Returns null when the product id is not in the table.
     */
    public String getProductName(int productCode) {
        ProductInf inf = getProduct(productCode);
        return inf == null ? null : inf.name;
    }

    /**
     * The started service calls loadCloudProducts, so this refreshes the table in the background.
     */
    public void startUpdateService(Context context) {
        Intent intent = new Intent(context, UpdateProductService.class);
        context.startService(intent);
    }
    /**
     * Entries from other overwrite those with the same key, while keys absent from other are kept.
     * A null argument changes nothing.
     */
    public void mergeProducts(SparseArray<ProductInf> other) {
        synchronized (lock) {
            if(other != null){
                for(int i=0; i< other.size(); i++){
                    products.put(other.keyAt(i), other.valueAt(i));
                }
            }

        }
    }


    /**
     * Requests cloud info for every id currently in the table. The result is merged into the table
     * as described in requestProductInfo.
     */
    public void loadCloudProducts(String userId, final ResponseListener<List<ProductInf>> callback) {
        List<Integer> productIds = getSupportedProductIds();
        requestProductInfo(productIds,callback);
    }

    /**
     * The previous contents are dropped, and a null list leaves the table empty. If ids are
     * duplicated, the last entry wins. A null element throws while reading its id.
     */
    public void setProducts(List<ProductInf> products) {
        synchronized (lock) {
            this.products.clear();
            if (products != null) {
                for (ProductInf inf : products) {
                    this.products.put(inf.id, inf);
                }
            }
        }
    }

    /**
     * A reply with a non-null result is merged, persisted, and then reported to callback. A null
     * reply or result is reported as error code 1007 with no exception. Transport errors pass
     * their code and exception through unchanged, and the callback may be null.
     */
    public void requestProductInfo(List<Integer> productIds, final ResponseListener<List<ProductInf>> callback) {
        GetProductsReq requestBean = new GetProductsReq();
        requestBean.setProduct_ids(toIntArray(productIds));
        CloudApi.sendWithCallback("reqProductInfoByProductIds",201,requestBean,new GetProductsRes(),new ResponseListener<GetProductsRes>() {
            @Override
            public void onSuccess(GetProductsRes responseBean) {
                Logger.info(TAG, "cloud infos--" +responseBean);
                if(responseBean != null && responseBean.getResult() != null)
                {
                    List<ProductInf> products = responseBean.getResult();
                    addProducts(products);
                    Logger.info(TAG, "cur product cfg--" );
                    // Persisting after the merge means the next loadLocalConfig sees the cloud
                    // entries as well.
                    saveConfig();
                    if(callback != null ) callback.onSuccess(products);
                }
                else {
                    if (callback != null) callback.onError(1007, null);
                }
            }

            @Override
            public void onError(int errorcode, Exception e) {
                Logger.info(TAG, "get infos-er-" + errorcode);
                if(callback != null) callback.onError(errorcode,e);
            }
        });
    }

    /**
     * Returns null for an unknown id, and otherwise converts the stored category_id through
     * DeviceCategory.valueOf.
     */
    public DeviceCategory getCategory(int productCode) {
        synchronized (lock) {
            final ProductInf inf = products.get(productCode);
            return inf == null ? null : DeviceCategory.valueOf(inf.category_id);
        }
    }

    /**
     * Saved JSON is parsed with SparseArrayAdapter and merged, keeping existing entries. With
     * nothing saved, the asset default replaces the table. A parse failure is logged and leaves
     * the table untouched.
     */
    public void loadLocalConfig() {
        AppConfig cfgConfig = AppConfig.getInstance(TAG);
        JSONObject jsonObject = cfgConfig.getJsonObject("cfg");
        if (jsonObject==null) {
            Logger.info(TAG, "no product cfg!");
            loadDefaultConfig();
            Logger.info(TAG, "asset default product cfg--");
        } else {
            try{
                Type mapType = new TypeToken<SparseArray<ProductInf>>(){}.getType();
                SparseArray<ProductInf> map = new GsonBuilder()
                        .registerTypeAdapter(mapType,new SparseArrayAdapter<ProductInf>(ProductInf.class))
                        .create().fromJson(jsonObject.toString(),mapType);
                mergeProducts(map);
                Logger.info(TAG, "local product cfg--" );
            }catch(Exception e){
                Logger.error(TAG,"read product cfg err-"+Log.getStackTraceString(e));
            }
        }
    }

    /**
     * Works like setProducts without the clear, and a null or empty list returns before taking the
     * lock.
     */
    public void addProducts(List<ProductInf> products) {
        if (products == null || products.isEmpty()) {
            return;
        }
        synchronized (lock) {
            for (ProductInf inf : products) {
                this.products.put(inf.id, inf);
            }
        }
    }



    public ProductInf getProduct(int productCode) {
        synchronized (lock) {
            return products.get(productCode);
        }
    }


    /**
     * SparseArray keeps its keys sorted, so ids come back in ascending order. Each call builds a
     * new list, and an empty table gives an empty list.
     */
    @Override
    public List<Integer> getSupportedProductIds() {
        synchronized (lock) {
            List<Integer> result = new ArrayList<>();
            for (int i = 0; i < products.size(); i++) {
                result.add(products.keyAt(i));
            }
            Logger.info(TAG,"getSupportedProductIds:"+result);
            return result;
        }
    }

    /**
     * Returns null, not an empty list, when the table is empty. Otherwise each category is listed
     * once, in the order it first appears when scanning ids in ascending order.
     */
    public List<DeviceCategory> getCategories() {
        synchronized (lock) {
            List<DeviceCategory> result = null;
            if (products == null || products.size() == 0) {

            } else {
                result = new ArrayList<>();
                for (int i = 0; i < products.size(); i++) {
                    final ProductInf inf = products.valueAt(i);
                    if (inf != null) {
                        DeviceCategory category = DeviceCategory.valueOf(inf.category_id);
                        if (!result.contains(category)) {
                            result.add(category);
                        }
                    }
                }
            }
            return result;
        }
    }

    /**
     * Arrays.asList gives a fixed-size list backed by inf.attrs. The result is null for an unknown
     * id or a product without attrs.
     */
    public List<String> getAttributes(int productCode) {
        synchronized (lock) {
            List<String> result = null;
            ProductInf inf = products.get(productCode);
            if (inf != null && inf.attrs != null) {
                result = Arrays.asList(inf.attrs);

            }
            return result;
        }
    }

    /**
     * Picks the category text of the lowest-id product with that category_id, or null when none
     * matches.
     */
    public String getCategoryName(int categoryId) {
        synchronized (lock) {
            String result = null;
            for (int i = 0; i < products.size(); i++) {
                ProductInf inf = products.valueAt(i);
                if (inf != null && inf.category_id == categoryId) {
                    result = inf.category;
                    break;
                }
            }
            return result;
        }
    }
}
