/*
 * Handles the upgrade-check reply. The progress dialog is hidden on every outcome, a returned
 * CheckUpgradeP is passed as JSON to UpgradeActivity, and a null reply or an error shows a toast.
 */
package com.cydalin.ui.usr.controller;

import android.content.Intent;

import com.google.gson.Gson;
import com.cydalin.core.net.http.ResponseListener;
import com.cydalin.core.net.bean.CheckUpgradeP;
import com.cydalin.ui.usr.activity.UpgradeActivity;

class UpgradeCheckCallback implements ResponseListener {
    final OtherController controller;

    UpgradeCheckCallback(OtherController controller){
        this.controller = controller;
    }
    public void onUpgradeInfo(CheckUpgradeP info) {
        controller.activity.hideProgress();
        if (info != null) {
            Gson gson = new Gson();
            // Serialized with Gson so the object travels as the string extra version_str.
            String jsonStr = gson.toJson(info, CheckUpgradeP.class);
            Intent intent = new Intent();
            intent.setClass(controller.activity, UpgradeActivity.class);
            intent.putExtra("version_str", jsonStr);
            controller.activity.startActivity(intent);
        } else {
            controller.activity.showToast(2131101118);
        }
    }

    @Override
    public void onError(int i, Exception e) {
        controller.activity.hideProgress();
        // Error code 201 gets its own message, and every other code shows the same one as a null
        // reply.
        if(201 == i) {
            controller.activity.showToast(2131101119);
        } else {
            controller.activity.showToast(2131101118);
        }
    }

    @Override
    public void onSuccess(Object o) {
        onUpgradeInfo((CheckUpgradeP) o);
    }
}
