/*
 * Rotates through adverts of type "advert". setup enables requests, records channel and size, and
 * loads the cached list from settings; start sends at most one request to the recommend endpoint,
 * whose reply replaces both the cached and in-memory lists; next hands out filtered adverts in
 * round-robin order.
 */
package com.cydalin.business.ad.rotation;

import com.cydalin.business.ad.bean.Advert;
import com.cydalin.business.ad.bean.GetRecommendAdReq;
import com.cydalin.business.ad.bean.GetRecommendAdRes;
import com.cydalin.business.settings.SettingsManager;
import com.cydalin.common.util.Logger;
import com.cydalin.core.command.ResPayload;
import com.cydalin.core.net.CloudApi;
import com.cydalin.core.net.http.ResponseListener;

import java.util.ArrayList;
import java.util.List;

public class AdRotator {

    public static final String TAG = AdRotator.class.getSimpleName();
    /**
     * Static, so every rotator shares one position in the cycle.
     */
    private static int currentIndex = 0;
    List<Advert> adverts;
    private String channel;
    private int width;
    private int height;
    /**
     * Stays false until setup, so start before setup sends nothing.
     */
    private boolean requestEnabled = false;
    /**
     * Blocks overlapping requests; cleared on every reply or error.
     */
    boolean requesting = false;

    /**
     * Returns null for a null or empty list, otherwise a new list that may be empty when no entry
     * has type advert.
     */
    private List<Advert> filterAdverts() {
        if (adverts != null && adverts.size() > 0) {
            List<Advert> banner = new ArrayList<>();
            for (Advert advert : adverts) {
                if ("advert".equals(advert.getType())) {
                    banner.add(advert);
                }
            }

            return banner;
        }
        return null;
    }

    private void requestRecommendAd() {
        if (!requesting && requestEnabled) {
            requesting = true;
            GetRecommendAdReq reqObj = new GetRecommendAdReq();
            reqObj.setChannel(channel);
            reqObj.setNums(1);
            reqObj.setWidth(width);
            reqObj.setHeight(height);
            Logger.info(TAG, "#advert# requestCommendAd:" + reqObj);
            CloudApi.request(TAG, "/advertisement/get_recommend_ad/", reqObj, new ResponseListener() {
                public void handleResponse(ResPayload resObj) {
                    // A reply of another type leaves the lists unchanged but still clears
                    // requesting.
                    if (resObj!=null && resObj instanceof GetRecommendAdRes) {
                        GetRecommendAdRes response = (GetRecommendAdRes) resObj;
                        Logger.debug(TAG, "#advert# requestCommendAd success:" + resObj);
                        SettingsManager.getSettings().setAdverts(response.result);
                        adverts = response.result;
                    }
                    requesting = false;
                }

                @Override
                public void onSuccess(Object resObject) {
                    handleResponse((ResPayload) resObject);
                }

                @Override
                public void onError(int errorCode, Exception e) {
                    Logger.error(TAG, "#advert# requestCommendAd error:" + errorCode);
                    requesting = false;
                }
            });
        }

    }

    public AdRotator setup(String channelId, int width, int height) {
        requestEnabled = true;
        this.channel = channelId;
        this.width = width;
        this.height = height;

        this.adverts = SettingsManager.getSettings().getAdverts();
        return this;
    }

    /**
     * Wraps the stored index with modulo so a shrunken list stays in range: with 3 adverts and
     * currentIndex 4, index is 1, the second advert is returned and currentIndex becomes 2. With
     * nothing to show it returns null and leaves the index alone.
     */
    public Advert next() {
        Logger.info(TAG, "current advert index=" + currentIndex);
        Advert advert = null;
        List<Advert> adverts = filterAdverts();
        if (adverts != null && adverts.size() > 0) {
            int index = currentIndex % adverts.size();
            advert = adverts.get(index);
            currentIndex = index + 1;
        }
        return advert;
    }

    public void start() {
        requestRecommendAd();
    }
}
