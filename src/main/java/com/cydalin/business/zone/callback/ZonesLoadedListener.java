/*
 * Callback that receives the loaded list of zone nodes, which the annotation marks as never null.
 */
package com.cydalin.business.zone.callback;

import android.support.annotation.NonNull;

import com.cydalin.core.device.GroupNode;

import java.util.List;

/**
 * <pre>
 * 描述：设定分区列表加载回调
 * </pre>
 */
public interface ZonesLoadedListener {
    void onZonesLoaded(@NonNull List<GroupNode> groupNodes);
}
