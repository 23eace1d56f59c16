/*
 * Keeps an in-memory tree of zones (GroupNode nodes under GroupNode.root) in step with a cloud
 * service and tells registered listeners when it changes. Create, rename, move, delete and device
 * or scene assignment methods send a request through CloudApi and change the local tree only
 * inside the success callback, then post notifications. The loading paths (fetchZones,
 * refreshAllZones) build the tree from ZoneInfo records through parseZones, which also fills
 * fixedZones, the list that the zone and association queries filter on. Device and scene callbacks
 * adjust zone associations, and the device ones are ignored until onDevicesLoaded sets
 * devicesReady. Every listener callback is posted to the main looper, so listeners run on the main
 * thread in the order the notify methods were called.
 */
package com.cydalin.business.zone.holder;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.cydalin.business.center.event.DeviceUpdateListener;
import com.cydalin.business.center.event.OnDeviceAdded;
import com.cydalin.business.center.monitor.DeviceCenter;
import com.cydalin.business.family.FamilyServiceLocator;
import com.cydalin.business.family.util.FamilyUtils;
import com.cydalin.business.scene.bean.ControlScene;
import com.cydalin.business.scene.listener.SceneListener;
import com.cydalin.business.scene.listener.SceneManager;
import com.cydalin.business.user.session.UserPrefs;
import com.cydalin.business.zone.bean.AggregatorSetZoneReq;
import com.cydalin.business.zone.bean.BatchSetZoneReq;
import com.cydalin.business.zone.bean.ZoneInfo;
import com.cydalin.business.zone.callback.ZoneChangeListener;
import com.cydalin.business.zone.callback.ZoneMarker;
import com.cydalin.business.zone.callback.ZonesLoadedListener;
import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.Logger;
import com.cydalin.common.util.ReferenceUtils;
import com.cydalin.common.util.StringUtils;
import com.cydalin.core.device.Device;
import com.cydalin.core.device.GroupNode;
import com.cydalin.core.net.CloudApi;
import com.cydalin.core.net.http.ResponseListener;
import com.cydalin.core.net.bean.HomeZoneListRes;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ZoneManager implements OnDeviceAdded, DeviceUpdateListener, SceneListener, ZoneMarker {

    /**
     * Every notify method posts through this handler, so listeners run on the main thread even
     * when a notify method is called from another thread, as updateDeviceZones does.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Returns the instance held in ZoneHolder.manager. The constructor is package-private, so code
     * outside this package reaches the manager through this method.
     */
    public static ZoneManager getInstance() {
        return ZoneHolder.manager;
    }

    /**
     * Same as getZoneList(false): fixed top-level zones and their subtrees are left out.
     */
    public List<GroupNode> getZones() {
        return getZoneList(false);
    }

    /**
     * Filled only by parseZones, from records whose isFixedZone() is true, and emptied by
     * clearZones. The getter returns this list itself, not a copy, so callers that change it
     * change what isFixedZone sees.
     */
    private ArrayList<GroupNode> fixedZones = new ArrayList<>();
    public List<GroupNode> getFixedZones() {
        return fixedZones;
    }

    ZoneManager() {
    }

    /**
     * Receives onZoneAdded, onZoneChanged and onZoneListChanged. The references are weak, so
     * registration does not keep a listener alive. Cleared entries stay in the list and are
     * skipped when notifying.
     */
    List<WeakReference<ZoneChangeListener>> zoneChangeListeners = new ArrayList<>();
    /**
     * Receives onZonesLoaded with the list of zones touched by each notifyZonesChanged call. The
     * references are weak, as in zoneChangeListeners.
     */
    List<WeakReference<ZonesLoadedListener>> zonesLoadedListeners = new ArrayList<>();

    /**
     * Null is ignored, and a listener already found by indexOfReference is not added again, so
     * each listener gets each notification only once.
     */
    public void addZonesLoadedListener(ZonesLoadedListener listener){
        if(listener != null && ReferenceUtils.indexOfReference(zonesLoadedListeners, listener) < 0){
            zonesLoadedListeners.add(new WeakReference<>(listener));
        }
    }

    /**
     * Removes only the entry that indexOfReference finds. A listener that was never added, or
     * null, changes nothing.
     */
    public void removeZonesLoadedListener(ZonesLoadedListener listener){
        if(listener != null){
            int idx = ReferenceUtils.indexOfReference(zonesLoadedListeners, listener);
            if(idx >= 0){
                zonesLoadedListeners.remove(idx);
            }
        }
    }

    /**
     * Same duplicate and null rules as addZonesLoadedListener, applied to zoneChangeListeners.
     */
    public void addZoneChangeListener(ZoneChangeListener listener){
        if(listener != null && ReferenceUtils.indexOfReference(zoneChangeListeners, listener) < 0){
            zoneChangeListeners.add(new WeakReference<ZoneChangeListener>(listener));
        }
    }

    public void removeZoneChangeListener(ZoneChangeListener listener){
        if(listener != null){
            int idx = ReferenceUtils.indexOfReference(zoneChangeListeners, listener);
            if(idx >= 0){
                zoneChangeListeners.remove(idx);
            }
        }
    }

    // 创建新的区域
    public void createZone(final String zoneName, final ResultCallback<GroupNode> callback) {
        // If a put throws, the exception is printed and the request is still sent with the fields
        // added so far.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_token", UserPrefs.getToken());
            jsonObject.put("home_id", FamilyUtils.getHomeId());
            jsonObject.put("zone_name", zoneName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CloudApi.request("create_zone", 411, jsonObject, new ZoneInfo(), new ResponseListener<ZoneInfo>() {
            @Override
            public void onSuccess(ZoneInfo zone) {
                Logger.info("ZoneManager", "zones.onSuccess-");
                // A reply without a positive zone_id counts as failure and reports -1. The local
                // tree is left unchanged.
                if(zone == null || zone.zone_id <= 0){
                    if (callback != null) {
                        callback.onResultCallback(-1, null);
                    }
                    return;
                }

                // The node is named with the requested name, not a name from the reply. It is
                // attached under the node for the parent_id the server returned.
                GroupNode node = GroupNode.getById(zone.zone_id);
                node.groupName = zoneName;
                GroupNode parent = GroupNode.getById(zone.parent_id);
                parent.addChild(node);

                // Both notifications go through the same main-thread handler, so onZoneAdded
                // always arrives before onZoneListChanged.
                notifyZoneAdded(node);
                notifyZoneListChanged();

                if (callback != null) {
                    callback.onResultCallback(200, node);
                }
            }

            @Override
            public void onError(int errCode, Exception exp) {
                Logger.info("ZoneManager", "zones.onError:" + errCode);
                if (callback != null) {
                    callback.onResultCallback(errCode, null);
                }
            }
        });
    }

    public void moveZone(final GroupNode child, final GroupNode parent,
                         final ResultCallback<Boolean> callback) {
        // Both nodes are required. A null one reports 1001 and sends no request.
        if(child == null || parent == null){
            if (callback != null) {
                callback.onResultCallback(1001, false);
            }
            return;
        }

        int parentId = parent.groupId;
        // The move is sent as an update_zone_name request that keeps the child's current name and
        // adds the new parent id. The local tree changes only after the server accepts it.
        updateZoneName(child.groupId, child.groupName, parentId, new ResultCallback<Boolean>() {
            @Override
            public void onResultCallback(int code, Boolean result) {
                if(result){
                    // The former parent is read before removeChild, so the notification covers the
                    // child, the zone it left and the zone it joined.
                    GroupNode originParent = child.getParent();
                    originParent.removeChild(child);
                    parent.addChild(child);
                    notifyZonesChanged(Arrays.asList(child, originParent, parent));
                    if (callback != null) {
                        callback.onResultCallback(200, true);
                    }
                }else{
                    if (callback != null) {
                        callback.onResultCallback(code, false);
                    }
                }
            }
        });
    }

    // 重命名区域
    // update_zone_name
    public void renameZone(GroupNode node, final String zoneName,
                           final ResultCallback<Boolean> callback) {
        // An empty or null name is rejected with 1001 before any request.
        if(node == null || TextUtils.isEmpty(zoneName)){
            if (callback != null) {
                callback.onResultCallback(1001, false);
            }
            return;
        }
        // A parentId of -1 keeps parent_id out of the request, so the call only renames.
        updateZoneName(node.groupId, zoneName, -1, new ResultCallback<Boolean>() {
            @Override
            public void onResultCallback(int code, Boolean result) {
                if(result){
                    // After the server accepts the new name, every Device among the zone's
                    // associations also has its group name updated through DeviceCenter. Other
                    // association types are skipped.
                    node.groupName = zoneName;
                    notifyZonesChanged(Arrays.asList(node));
                    List<Object> childrenList = node.getAssociations();
                    for(Object obj : childrenList){
                        if(obj instanceof Device){
                            DeviceCenter.getInstance().setDeviceGroupName((Device) obj, zoneName);
                        }
                    }
                    if (callback != null) {
                        callback.onResultCallback(200, true);
                    }
                }else{
                    if (callback != null) {
                        callback.onResultCallback(code, false);
                    }
                }
            }
        });
    }

    /**
     * Shared by renameZone and moveZone. Success reports (200, true) and failure reports (errCode,
     * false), so callers can branch on the Boolean alone.
     */
    private void updateZoneName(int zoneId, String zoneName, int parentId,
                                final ResultCallback<Boolean> callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_token", UserPrefs.getToken());
            jsonObject.put("home_id", FamilyUtils.getHomeId());
            jsonObject.put("zone_id", zoneId);
            jsonObject.put("zone_name", zoneName);
            // parent_id is sent only when both ids are positive. For example, renameZone's -1
            // leaves it out, and moveZone to a parent with groupId 12 sends 12.
            if(zoneId > 0 && parentId > 0){
                jsonObject.put("parent_id", parentId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CloudApi.request("update_zone_name", 412, jsonObject,
                null, new ResponseListener<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        Logger.info("ZoneManager", "zones.onSuccess");
                        if (callback != null) {
                            callback.onResultCallback(200, true);
                        }
                    }

                    @Override
                    public void onError(int errCode, Exception exp) {
                        Logger.info("ZoneManager", "zones.onError:" + errCode);
                        if (callback != null) {
                            callback.onResultCallback(errCode, false);
                        }
                    }
                });
    }

    // 删除区域
    public void deleteZone(final GroupNode zone, final ResultCallback<Boolean> callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_token", UserPrefs.getToken());
            jsonObject.put("home_id", FamilyUtils.getHomeId());
            jsonObject.put("zone_id", zone.groupId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // No input check is made here. The request is built from zone.groupId directly.
        CloudApi.request("delete_zone", 413, jsonObject, null, new ResponseListener<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                Logger.info("ZoneManager", "remove zone.onSuccess:" + zone.groupId);
                // The node is detached locally only after the server reports success. Then
                // onZoneChanged and onZoneListChanged are posted in that order.
                GroupNode parent = zone.getParent();
                parent.removeChild(zone);

                // notifyZoneRemoved delivers onZoneChanged to listeners, with the already detached
                // node.
                notifyZoneRemoved(zone);
                notifyZoneListChanged();

                if (callback != null) {
                    callback.onResultCallback(200, true);
                }
            }

            @Override
            public void onError(int errCode, Exception exp) {
                Logger.info("ZoneManager", "remove zone.onError:" + errCode);
                if (callback != null) {
                    callback.onResultCallback(errCode, false);
                }
            }
        });
    }

    // 更新区域，将设备移动到指定区域
    public void updateZoneDevices(final GroupNode zone, final List<Device> devices, final ResultCallback<Boolean> callback) {
        Logger.info("ZoneManager", "update zone with deviceList:"+devices);
        // A null zone, or a null or empty device list, reports 1001 and sends no request.
        if(zone == null || devices == null || devices.isEmpty()){
            if (callback != null) {
                callback.onResultCallback(1001, false);
            }
            return;
        }
        CloudApi.request("batch_set_location", 407, new BatchSetZoneReq(zone.groupId, devices),
                null, new ResponseListener<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        Logger.info("ZoneManager", "updateZoneDevice.onSuccess:" + aBoolean);
                        // The target zone goes first in the notified list. Then come the zones the
                        // devices left, each one once, in the order the devices are listed.
                        List<GroupNode> nodes = new ArrayList<>();
                        nodes.add(zone);
                        for(Device device : devices){
                            // Each device's current group is read before it goes to
                            // moveDeviceToGroup, so the zones the devices leave are reported
                            // with the target zone. Each zone appears only once.
                            if(device.group != null && !nodes.contains(device.group)){
                                nodes.add(device.group);
                            }
                            DeviceCenter.getInstance().moveDeviceToGroup(device, zone);
                        }
                        notifyZonesChanged(nodes);

                        if (callback != null) {
                            callback.onResultCallback(200, aBoolean);
                        }
                    }

                    @Override
                    public void onError(int errCode, Exception exp) {
                        Logger.info("ZoneManager", "updateZoneDevice.onError:" + errCode);
                        if (callback != null) {
                            // A failure reports a null Boolean, not false.
                            callback.onResultCallback(errCode, null);
                        }
                    }
                });
    }

    /**
     * Wraps a single device in a one-element list and goes through updateZoneDevices, so the same
     * checks and notifications apply.
     */
    public void setDeviceZone(GroupNode zone, Device device, ResultCallback<Boolean> callback){
        List<Device> devices = new ArrayList<>(1);
        devices.add(device);
        updateZoneDevices(zone, devices, callback);
    }

    /**
     * 设置区域的场景
     */
    public void setZoneScenes(GroupNode zone, List<ControlScene> scenes,
                              ResultCallback<Boolean> callback){
        // Passes null devices and null zones, so setZoneAggregate skips those two parts and only
        // updates scenes.
        setZoneAggregate(zone, null, scenes, null, callback);
    }

    public void setZoneAggregate(final GroupNode zone, final List<Device> devices,
                                 final List<ControlScene> scenes, final List<GroupNode> zones,
                                 final ResultCallback<Boolean> callback ){
        // The home id and token are set on the request object after construction, not passed to
        // its constructor.
        AggregatorSetZoneReq req = new AggregatorSetZoneReq(zone, scenes, devices, zones);
        req.home_id = FamilyUtils.getHomeId();
        req.user_token = UserPrefs.getToken();

        CloudApi.request("aggregator_set_zone", 414,
                req, null,
                new ResponseListener<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        Logger.info("ZoneManager", "aggregator:onSuccess " );
                        List<GroupNode> nodes = new ArrayList<>();

                        // The notified list collects the target zone, each device's former group,
                        // and, for each moved zone, its old parent and the zone itself. contains()
                        // checks keep each node to one entry.
                        nodes.add(zone);
                        if(devices != null){
                            for(Device device : devices){
                                if(device.group != null && !nodes.contains(device.group)){
                                    nodes.add(device.group);
                                }
                                DeviceCenter.getInstance().moveDeviceToGroup(device, zone);
                            }
                        }
                        // Scene ownership is updated through SceneManager on every success, even
                        // when scenes is null, as it is when no scenes were passed.
                        SceneManager.getInstance().updateZone(scenes, zone);
                        // 更新区域
                        if(zones != null){
                            for(GroupNode node : zones){
                                // Each sub-zone is detached from its current parent and reattached
                                // under the target zone, so a zone is never left under two
                                // parents.
                                GroupNode parent = node.getParent();
                                parent.removeChild(node);
                                zone.addChild(node);
                                if(!nodes.contains(parent)){
                                    nodes.add(parent);
                                }
                                if(!nodes.contains(node)){
                                    nodes.add(node);
                                }
                            }
                        }

                        notifyZonesChanged(nodes);
                        if (callback != null) {
                            callback.onResultCallback(200, true);
                        }
                    }

                    @Override
                    public void onError(int errCode, Exception exp) {
                        Logger.info("ZoneManager", "aggregator.onError:" + errCode);
                        if (callback != null) {
                            // As in updateZoneDevices, a failure reports a null Boolean.
                            callback.onResultCallback(errCode, null);
                        }
                    }
                });
    }

    // 获取区域列表
    public List<GroupNode> getZoneList(boolean includeFixedZone) {
        // Walks the root's direct children. Each kept child adds itself and all its descendants,
        // while a fixed child drops its whole subtree unless includeFixedZone is true. The root
        // itself is never in the result.
        List<GroupNode> zones = new ArrayList<>();
        List<GroupNode> children = GroupNode.root.getChildren();
        for(GroupNode node : children){
            if(includeFixedZone || !isFixedZone(node)){
                zones.add(node);
                zones.addAll(GroupNode.collectDescendants(node));
            }
        }

        // Sorted by ascending groupId, not by tree position. For example, root children A (id 5,
        // fixed) and B (id 3) with child C (id 7) give [B, C] for false and [B, A, C] for true.
        Collections.sort(zones, new Comparator<GroupNode>() {
            @Override
            public int compare(GroupNode left, GroupNode right) {
                if (left != null && right != null) {
                    return left.groupId - right.groupId;
                }
                // A null on either side compares as equal and stays where the sort leaves it.
                return 0;
            }
        });
        return zones;
    }

    /**
     * Every node below the root, fixed zones included. The root itself is not in the list, judging
     * by how refreshAllZones adds it separately.
     */
    public List<GroupNode> getAllZones(){
        return GroupNode.collectDescendants(GroupNode.root);
    }

    /**
     * Treats the root and any node in fixedZones alike. Callers can use this to tell built-in
     * zones from user zones.
     */
    public boolean isRootOrFixed(GroupNode zone){
        return zone == GroupNode.root || isFixedZone(zone);
    }

    /** The root zone stands for all zones. */
    public boolean isRootZone(GroupNode zone){
        return zone == GroupNode.root;
    }

    @Override
    public void onDeviceAdded(Device device) {
        // Ignored until onDevicesLoaded has run, so devices that arrive before the first full load
        // are not associated twice.
        if(devicesReady){
            Logger.info("ZoneManager", "dev add --"+device);
            // A device with no group is placed under the root, so it still shows among the root's
            // associations.
            if(device.group == null){
                device.group = GroupNode.root;
            }
            device.group.addAssociation(device);
            notifyZonesChanged(Arrays.asList(device.group));
        }
    }

    @Override
    public void onDeviceRemoved(Device device) {
        if(devicesReady){
            Logger.info("ZoneManager", "dev remove --"+device);
            // A device with no group has no association to remove, so it triggers no notification.
            if(device.group != null){
                device.group.removeAssociation(device);
                notifyZonesChanged(Arrays.asList(device.group));
            }
        }
    }

    @Override
    public void onSceneChanged(ControlScene oldScene, ControlScene newScene) {
        Logger.debug("ZoneManager", "scene changed =--oldScene:"+ oldScene + " newScene:"+ newScene);
        // Only a change of zone_id matters here. A scene edited inside the same zone leaves
        // associations unchanged and sends nothing.
        if(oldScene != null && newScene != null && oldScene.zone_id != newScene.zone_id){
            List<GroupNode> nodes = new ArrayList<>();
            GroupNode oldZone = GroupNode.getById(oldScene.zone_id);
            oldZone.removeAssociation(oldScene);
            nodes.add(oldZone);
            GroupNode newZone = GroupNode.getById(newScene.zone_id);
            newZone.addAssociation(newScene);
            nodes.add(newZone);
            notifyZonesChanged(nodes);
        }
    }

    @Override
    public void onScenesAdded(List<ControlScene> scenes) {
        Logger.debug("ZoneManager", "scene added =--"+scenes);
        // zonesFromScenes does more than look up zones: it adds each scene to its zone's
        // associations before the list is notified.
        notifyZonesChanged(zonesFromScenes(scenes));
    }

    @Override
    public void onScenesRemoved(List<ControlScene> scenes) {
        Logger.debug("ZoneManager", "scene removed =--"+scenes);
        List<GroupNode> nodes = new ArrayList<>();
        // Each scene is removed from the zone named by its zone_id. Several scenes from one zone
        // give that zone a single entry.
        for(ControlScene scene : scenes){
            GroupNode zone = GroupNode.getById(scene.zone_id);
            zone.removeAssociation(scene);
            if(!nodes.contains(zone)){
                nodes.add(zone);
            }
        }
        notifyZonesChanged(nodes);
    }

    /**
     * Posts a single Runnable that loops over the listeners when it runs, so a listener added
     * before the post runs also receives it.
     */
    private void notifyZoneAdded(final GroupNode group) {
        Logger.debug("ZoneManager", "---add zone-"+group);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for(WeakReference<ZoneChangeListener> reference : zoneChangeListeners){
                    if(reference != null){
                        ZoneChangeListener listener = reference.get();
                        if(listener != null){
                            listener.onZoneAdded(group);
                        }
                    }
                }
            }
        });
    }


    /**
     * Delivers onZoneChanged, the same callback listeners get for other zone updates, with the
     * node already detached by deleteZone.
     */
    private void notifyZoneRemoved(final GroupNode group) {
        Logger.debug("ZoneManager", "---remove zone-"+group);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for(WeakReference<ZoneChangeListener> reference : zoneChangeListeners){
                    if(reference != null){
                        ZoneChangeListener listener = reference.get();
                        if(listener != null){
                            listener.onZoneChanged(group);
                        }
                    }
                }
            }
        });
    }

    /**
     * Delivers the given list as is to each ZonesLoadedListener, even when it is empty. The list
     * is read when the Runnable runs, not when it is posted.
     */
    final void notifyZonesChanged(final List<GroupNode> nodes) {
        Logger.debug("ZoneManager", "---changed zone-"+nodes);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for(WeakReference<ZonesLoadedListener> reference : zonesLoadedListeners){
                    if(reference != null){
                        ZonesLoadedListener listener = reference.get();
                        if(listener != null){
                            listener.onZonesLoaded(nodes);
                        }
                    }
                }
            }
        });
    }

    /**
     * Carries no data. Listeners are expected to query the tree again, for example with getZones.
     */
    final void notifyZoneListChanged() {
        Logger.debug("ZoneManager", "---list zone-"+GroupNode.root);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for(WeakReference<ZoneChangeListener> reference : zoneChangeListeners){
                    if(reference != null){
                        ZoneChangeListener listener = reference.get();
                        if(listener != null){
                            listener.onZoneListChanged();
                        }
                    }
                }
            }
        });
    }

    public void refreshAllZones() {
        Logger.info("ZoneManager", "receive zone child" + FamilyUtils.getHomeId());
        // Loads with retries through loadZoneList. On failure the current tree is kept and no
        // notification is sent.
        loadZoneList("reqRefreshAllZone", 0, new ResultCallback<List<ZoneInfo>>() {
            @Override
            public void onResultCallback(int resultCode, List<ZoneInfo> zones) {
                if(200 != resultCode){
                    Logger.error("ZoneManager", "refresh zone list failed="+ resultCode);
                }else{
                    // The tree is cleared before parsing, so zones the server no longer returns
                    // disappear. fetchZones skips this step and only merges.
                    GroupNode.detachAll();
                    parseZones(zones);

                    // The root is added in front of all its descendants, so listeners get every
                    // node, and then the list-changed signal.
                    List<GroupNode> nodes = new ArrayList<>();
                    nodes.add(GroupNode.root);
                    nodes.addAll(GroupNode.collectDescendants(GroupNode.root));
                    notifyZonesChanged(nodes);
                    notifyZoneListChanged();
                }
            }
        });
    }

    /**
     * Gathers items that belong to no user zone: the root's own associations plus those of each
     * fixed top-level zone. Associations of nested fixed zones are not included.
     */
    public List<Object> getZoneAssociations(){
        List<Object> associations = new ArrayList<>();

        List<GroupNode> zones = GroupNode.root.getChildren();
        associations.addAll(GroupNode.root.getAssociations());
        for(GroupNode zone : zones){
            if(isFixedZone(zone)){
                associations.addAll(zone.getAssociations());
            }
        }
        return associations;
    }


    /**
     * Reloads the family's device list and regroups devices from it, starting the attempt count at
     * zero.
     */
    public void onDeviceZoneChild() {
        int homeId = FamilyUtils.getHomeId();
        Logger.info("ZoneManager", "receive device zone child" + homeId);
        loadBindDevices(homeId, 0);
    }

    // 失败时最多请求三次
    private void loadBindDevices(final int homeId, final int time) {
        // The count allows three attempts, 0 to 2. After a third failure the call with time 3
        // returns without a request, and updateDeviceZones does not run and no callback is made.
        if (time < 3) {
            FamilyServiceLocator.getService().loadFamilyDevices(homeId,
                    new ResultCallback<List<Device>>() {
                        @Override
                        public void onResultCallback(int statusCode, List<Device> deviceList) {
                            Logger.info("ZoneManager", "get bind devs status:" + statusCode + "data:" + deviceList + "-:" + time);
                            if (200 != statusCode) {
                                loadBindDevices(homeId, time + 1);
                            } else {
                                updateDeviceZones(deviceList);
                            }
                        }
                    });
        }
    }

    /**
     * Runs the comparison on a new thread. The notification still reaches listeners on the main
     * thread, because notifyZonesChanged posts through mainHandler.
     */
    final void updateDeviceZones(final List<Device> deviceList) {
        new Thread() {
            @Override
            public void run() {
                ArrayList<GroupNode> updatedZoneList = new ArrayList<>();
                for (Device newDevice : deviceList) {
                    // Only devices DeviceCenter already knows are considered. Unknown ids in the
                    // new list are skipped.
                    Device oldDevice = DeviceCenter.getInstance().getDevice(newDevice.id);
                    // A group counts as changed when exactly one side is null or when equals
                    // fails. For example, old null and new zone 4 moves the device into zone 4,
                    // and both null is left alone.
                    if (oldDevice != null && (oldDevice.group == null
                            ? newDevice.group != null : !oldDevice.group.equals(newDevice.group))) {
                        if(newDevice.group != null && !updatedZoneList.contains(newDevice.group)){
                            updatedZoneList.add(newDevice.group);
                        }
                        if(oldDevice.group != null && !updatedZoneList.contains(oldDevice.group)){
                            updatedZoneList.add(oldDevice.group);
                        }
                        // The device DeviceCenter already holds is moved, not the freshly loaded
                        // object, so references elsewhere stay valid.
                        DeviceCenter.getInstance().moveDeviceToGroup(oldDevice, newDevice.group);
                    }
                }
                // Sent even when nothing moved, in which case listeners get an empty list.
                notifyZonesChanged(updatedZoneList);
            }
        }.start();
    }


    public void onSceneZoneChild() {
        Logger.info("ZoneManager", "receive scene zone child" + FamilyUtils.getHomeId());
        // Scene zone changes are handled by a full scene sync with no callback. Zone associations
        // are then updated through the SceneListener callbacks.
        SceneManager.getInstance().syncScenes("notifySceneZoneMessage", null);
    }

    /**
     * Gates onDeviceAdded and onDeviceRemoved until the first full device load.
     */
    boolean devicesReady = false;

    public void onDevicesLoaded(List<Device> devices) {
        // A null list changes nothing and leaves devicesReady false. An empty list still sets it
        // and sends an empty notification.
        if(devices != null){
            List<GroupNode> nodes = new ArrayList<>();
            for(Device device : devices){
                if(device != null){
                    // Devices without a group are skipped here, unlike in onDeviceAdded, which
                    // puts them under the root.
                    if(device.group == null){
                        continue;
                    }else{
                        // The device is moved to the node found by its group's id. device.group is
                        // then read again, so the association goes to whichever group the device
                        // holds after the move.
                        DeviceCenter.getInstance().moveDeviceToGroup(device, GroupNode.getById(device.group.groupId));
                    }

                    device.group.addAssociation(device);
                    if(!nodes.contains(device.group)){
                        nodes.add(device.group);
                    }
                }
            }
            // Set only after every device is associated, so device events during the loop are
            // still ignored.
            devicesReady = true;
            notifyZonesChanged(nodes);
        }
    }

    public boolean isFixedZone(GroupNode node) {
        // A membership test on fixedZones. Any node parseZones never marked fixed, the root
        // included, returns false.
        return fixedZones.contains(node);
    }

    /**
     * A null list gives an empty list. Otherwise each scene is added to its zone's associations
     * and each zone appears once, in first-seen order.
     */
    public List<GroupNode> zonesFromScenes(List<ControlScene> scenes) {
        if(scenes == null){
            return new ArrayList<>();
        }

        List<GroupNode> zones = new ArrayList<>();
        for(ControlScene scene : scenes){
            GroupNode room = GroupNode.getById(scene.zone_id);
            room.addAssociation(scene);
            if(!zones.contains(room)){
                zones.add(room);
            }
        }
        return zones;
    }

    /**
     * Resets only the fixed-zone list and the device gate. The GroupNode tree and the listener
     * lists are left as they are.
     */
    public void clearZones() {
        fixedZones.clear();
        devicesReady = false;
    }

    /**
     * Used by loadZoneList. A first attempt plus retries at time 1, 2 and 3 allow up to four
     * requests.
     */
    private static final int MAX_LOAD_TIMES = 3;

    public void fetchZones(String tag, final ResultCallback<List<GroupNode>> callback) {
        loadZoneList(tag, 0, new ResultCallback<List<ZoneInfo>>() {

            @Override
            public void onResultCallback(int resultCode, List<ZoneInfo> zones) {
                // This runs even when the load failed. With null zones, parseZones returns an
                // empty list and the tree stays as it was. onZoneListChanged is still posted.
                List<GroupNode> list = parseZones(zones);
                notifyZoneListChanged();

                if (callback != null) {
                    // The load's result code is passed through as is, so a failed load gives its
                    // error code with an empty list.
                    callback.onResultCallback(resultCode, list);
                }
            }
        });
    }

    private void loadZoneList(String tag, final int time,
                              final ResultCallback<List<ZoneInfo>> callback) {
        // An empty tag falls back to the class name. The resolved tag is kept in finalTag so every
        // retry uses the same tag.
        if(StringUtils.isEmpty(tag)){
            tag = "ZoneManager";
        }
        final String finalTag = tag;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_token", UserPrefs.getToken());
            jsonObject.put("home_id", FamilyUtils.getHomeId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 获取区域结构信息
        CloudApi.query(tag, 410, jsonObject, new HomeZoneListRes(), new ResponseListener<HomeZoneListRes>() {
            @Override
            public void onSuccess(HomeZoneListRes homeZoneListRes) {
                Logger.info("ZoneManager", "zones all.onSuccess:" + homeZoneListRes.getResult());
                List<ZoneInfo> zones;
                // A null reply or a null result becomes an empty list, so a successful load never
                // hands null to the callback.
                if(homeZoneListRes == null || homeZoneListRes.getResult() == null){
                    zones = new ArrayList<>(0);
                }else{
                    zones = homeZoneListRes.getResult();
                }

                if (callback != null) {
                    callback.onResultCallback(200, zones);
                }
            }

            @Override
            public void onError(int errCode, Exception exp) {
                Logger.info("ZoneManager", "zones all.onError:" + errCode + "---" + time);
                // Retries while time is below MAX_LOAD_TIMES. For example, a failure at time 2
                // retries at 3, and a failure at time 3 reports its errCode with null zones.
                if (time < MAX_LOAD_TIMES) {
                    loadZoneList(finalTag, time + 1, callback);
                } else if (callback != null) {
                    callback.onResultCallback(errCode, null);
                }
            }
        });
    }

    /**
     * Returns an empty list for null input without touching the tree. Otherwise it returns every
     * node under the root after the merge.
     */
    final List<GroupNode> parseZones(List<ZoneInfo> nodes) {
        if(nodes == null){
            return new ArrayList<>(0);
        }
        for(ZoneInfo node : nodes){
            // Null records are skipped, so one bad entry does not stop the rest of the list.
            if(node == null){
                continue;
            }

            // Names are overwritten from the record each time. A node may be met as a parent_id
            // before its own record, and its name is set when that record arrives.
            GroupNode child = GroupNode.getById(node.zone_id);
            child.groupName = node.zone_name;
            // A node is added to fixedZones only once, however many loads mark it. Nodes are never
            // removed from the list here, only by clearZones.
            if(node.isFixedZone() && !fixedZones.contains(child)){
                fixedZones.add(child);
            }
            GroupNode parent = GroupNode.getById(node.parent_id);
            // Each record links its node under its parent's node, so the tree shape comes only
            // from parent_id values and does not depend on record order.
            parent.addChild(child);
        }

        return GroupNode.collectDescendants(GroupNode.root);
    }
}
