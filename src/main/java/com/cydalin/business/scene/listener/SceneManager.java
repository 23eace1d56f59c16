/*
 * Keeps the current home's scene list in memory, keeps it in step with the cloud scene endpoints
 * and the first central-control (CBox) device, and tells soft-referenced listeners about changes.
 * Reads go through syncScenes, which asks the cloud for the scene version and downloads the full
 * list only when that version is newer than the cached one. The downloaded scenes are converted,
 * checked for missing devices, compared with the old cache and given the cloud's mutual-exclusion
 * rules. addScene, editScene and deleteScene each change a cloned list, not the cache. The clone
 * is checked against the CBox, uploaded to the cloud and then pushed to the CBox, and only after
 * all of that succeeds is the cache changed. A CBox failure re-uploads the unchanged cache as a
 * rollback. Any family callback, or any call that finds the home id has changed, clears the cache
 * and forces a fresh sync.
 */
package com.cydalin.business.scene.listener;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.cydalin.business.center.monitor.DeviceCenter;
import com.cydalin.business.collection.CollectionAgent;
import com.cydalin.business.device.cbox.CBoxDevice;
import com.cydalin.business.device.cbox.commander.SceneCommander;
import com.cydalin.business.device.cbox.service.SceneService;
import com.cydalin.business.device.cbox.bean.DevSceneListFromAPIReqPayload;
import com.cydalin.business.family.FamilyServiceLocator;
import com.cydalin.business.family.api.FamilyCallback;
import com.cydalin.business.family.util.FamilyUtils;
import com.cydalin.business.scene.bean.CndBean;
import com.cydalin.business.scene.bean.ControlScene;
import com.cydalin.business.scene.bean.ControlScene.InstructionWrapper;
import com.cydalin.business.scene.bean.GetSceneVesionReq;
import com.cydalin.business.scene.bean.GetSceneVesionRes;
import com.cydalin.business.scene.bean.GetScenesReq;
import com.cydalin.business.scene.bean.GetScenesRes;
import com.cydalin.business.scene.bean.IntelligentBean;
import com.cydalin.business.scene.bean.SceneBean;
import com.cydalin.business.scene.bean.SceneLogInfo;
import com.cydalin.business.scene.bean.SceneLogReqPayload;
import com.cydalin.business.scene.bean.SceneLogResPayload;
import com.cydalin.business.scene.bean.SettingScenesReq;
import com.cydalin.business.scene.bean.SettingScenesRes;
import com.cydalin.business.scene.bean.SmartSceneConfig;
import com.cydalin.business.settings.impl.FrequencyStore;
import com.cydalin.business.user.session.UserPrefs;
import com.cydalin.business.zone.holder.ZoneManager;
import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.Logger;
import com.cydalin.common.util.StringUtils;
import com.cydalin.core.command.ResPayload;
import com.cydalin.core.device.Device;
import com.cydalin.core.device.GroupNode;
import com.cydalin.core.device.connect.ConnectUtil;
import com.cydalin.core.net.CloudApi;
import com.cydalin.core.net.http.ResponseListener;

import java.lang.ref.SoftReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SceneManager {
    /**
     * Used as the log tag, and as the request tag whenever a caller passes none.
     */
    private static final String tag = "SceneMangerAPIrequest";
    /**
     * Listeners are held through SoftReference, so this class does not keep them alive; the notify
     * loops drop entries whose referent has been cleared.
     */
    private ArrayList<SoftReference<DeviceStateListener>> statusListeners = new ArrayList();
    private ArrayList<SoftReference<SceneListener>> sceneListeners = new ArrayList();

    /**
     * The cached scene list for the current home; null means nothing has been loaded yet, and
     * getScenes swaps null for an empty list.
     */
    ArrayList<ControlScene> scenes = null;
    /**
     * mutexIds1 and mutexIds2 come from keys "1" and "2" of the cloud's mutex_data, and the scenes
     * they list are switched off by applyMutexRules.
     */
    private List<Integer> mutexIds1;
    private List<Integer> mutexIds2;
    /**
     * Groups from key "3" of mutex_data, each a list of scene ids; mutexMap is built from them and
     * maps each id to the other ids that share a group with it.
     */
    List<List<Integer>> mutexGroups;
    private ConcurrentHashMap<Integer, List<Integer>> mutexMap;
    /**
     * The scene version the cache matches, or -1 when no version is known, so the next syncScenes
     * always downloads the list.
     */
    int version = -1;
    private int homeId = -1;
    /**
     * The CBox used for scene calls; saveScenes, invokeScene and onDeviceConnected replace it, and
     * fetchSmartConfig fills it only while it is null.
     */
    private CBoxDevice cboxDevice =null;
    /**
     * Scene settings from the cloud for the CBox; canAddScene reads scene_limit from it and uses
     * 60 while it is null.
     */
    SmartSceneConfig smartConfig;
    private ControlScene editingScene = null;

    /**
     * Returns the one shared instance, so every caller sees the same cache and the same listener
     * lists.
     */
    public static SceneManager getInstance() {
        return ListenerHolder.INSTANCE;
    }

    /**
     * Starts by resetting to the current home, then registers a family callback that resets and
     * re-syncs every time the family service reports a result, whether or not it succeeded.
     */
    SceneManager() {
        refreshHome();
        FamilyServiceLocator.getService().addCallback(new FamilyCallback() {
            @Override
            public void onResult(boolean succ) {
                refreshHome();
                // refreshHome has just cleared the cache and set version to -1, so this sync
                // always reaches requestSceneList.
                syncScenes(tag, new ResultCallback<Boolean>() {
                    @Override
                    public void onResultCallback(int code, Boolean arg) {
                        Logger.debug(tag, "自动更新!状态:" + code);
                    }
                });
            }
        });
    }

    /**
     * Makes a deep copy by cloning each scene, so edits to the copy leave the cached objects
     * alone; a null list gives an empty copy.
     */
    private ArrayList<ControlScene> cloneScenes(ArrayList<ControlScene> list) {
        ArrayList<ControlScene> clones = new ArrayList();
        if (list != null) {
            Iterator<ControlScene> itr = list.iterator();
            while (itr.hasNext()) {
                ControlScene scene = itr.next();
                try {
                    // A scene whose clone fails is only logged and is missing from the copy.
                    clones.add(scene.clone());
                } catch (CloneNotSupportedException e) {
                    Logger.error(tag, "克隆错误!");
                }
            }
        }
        return clones;
    }

    /**
     * Calls every live status listener with the status code and whether mutex data is present, and
     * removes cleared references as it goes.
     */
    private void notifyStatus(int status, boolean hasMutex) {
        DeviceStateListener listener;
        // The loop runs from the end so that removing index i does not shift any entry that has
        // not been visited yet.
        for (int i = statusListeners.size() - 1; i >= 0; i--) {
            listener = statusListeners.get(i).get();
            if (listener == null) {
                statusListeners.remove(i);
            } else {
                listener.onStateChanged(status, hasMutex);
            }
        }
    }

    /**
     * Sends the scene's state before an edit and its cached object after it; same reverse loop and
     * pruning as notifyStatus.
     */
    private void notifySceneChanged(ControlScene oldScene, ControlScene scene) {
        SceneListener listener;
        for (int i = sceneListeners.size() - 1; i >= 0; i--) {
            listener = sceneListeners.get(i).get();
            if (listener == null) {
                sceneListeners.remove(i);
            } else {
                listener.onSceneChanged(oldScene, scene);
            }
        }
    }

    /**
     * Rebuilds all four mutex fields from the cloud's mutex_data object; absent keys leave their
     * field null.
     */
    @SuppressWarnings("unchecked")
    private void parseMutexData(Object mutexData) {
        try {
            // The fields are cleared first, so null input clears every rule, and an exception part
            // way through leaves the fields parsed so far and null for the rest.
            mutexIds1 = null;
            mutexMap = null;
            mutexGroups = null;
            mutexIds2 = null;
            if (mutexData == null) {
                return;
            }
            Gson gson = new Gson();
            Type type = new TypeToken<Map<String, Object>>() {
            }.getType();
            // The untyped object is written back to JSON and read again with a target type, which
            // turns whatever shape arrived into a string-keyed map and, below, into integer lists.
            Map<String, Object> mutuExclusionMap = gson.fromJson(gson.toJson(mutexData), type);
            Object rawIds1 = mutuExclusionMap.get("1");
            Object rawIds2 = mutuExclusionMap.get("2");
            Object rawGroups = mutuExclusionMap.get("3");
            type = new TypeToken<List<Integer>>() {
            }.getType();
            if (rawIds1 != null) {
                mutexIds1 = gson.fromJson(gson.toJson(rawIds1), type);
            }
            if (rawIds2 != null) {
                mutexIds2 = gson.fromJson(gson.toJson(rawIds2), type);
            }
            if (rawGroups == null) {
                return;
            }
            type = new TypeToken<List<List<Integer>>>() {
            }.getType();
            List<List<Integer>> groups = gson.fromJson(gson.toJson(rawGroups), type);
            if (groups != null) {
                mutexGroups = groups;
                // 每个场景 -> 与之互斥的其他场景
                ConcurrentHashMap<Integer, List<Integer>> mutexMap = new ConcurrentHashMap();
                // Example: groups [[1,2,3],[1,4]] give 1→[2,3,4], 2→[1,3], 3→[1,2], 4→[1]. Ids
                // repeated across groups are merged without duplicates, and a group with one id
                // adds no entry.
                for (int i = 0; i < groups.size(); i++) {
                    List<Integer> group = groups.get(i);
                    for (int j = 0; j < group.size(); j++) {
                        Integer sceneId = group.get(j);
                        List<Integer> mutexIds = mutexMap.get(sceneId);
                        if (mutexIds == null) {
                            mutexIds = new ArrayList();
                        }
                        for (int k = 0; k < group.size(); k++) {
                            if (k != j) {
                                Integer otherId = group.get(k);
                                if (!mutexIds.contains(otherId)) {
                                    mutexIds.add(otherId);
                                }
                                // The put sits inside the k loop, so an id is entered only once at
                                // least one other id in its group has been added.
                                if (!mutexIds.isEmpty()) {
                                    mutexMap.put(sceneId, mutexIds);
                                }
                            }
                        }
                    }
                }
                // The field is assigned only after the local map is complete, so readers of
                // getMutexMap never see it half built.
                this.mutexMap = mutexMap;
            }
        } catch (Exception e) {
            Logger.error(tag, "解析场景互斥失败", e);
        }
    }

    /**
     * Last step of a save, reached after the cloud has accepted the list; the CBox request carries
     * only the new version number.
     */
    final void pushScenesToCbox(ArrayList<ControlScene> scenes, final int version,
                                final Object mutexData, final ResultCallback<Boolean> callback) {
        DevSceneListFromAPIReqPayload reqDevScene=new DevSceneListFromAPIReqPayload();
        reqDevScene.version = version;
        cboxSceneService.updateScene(cboxDevice, reqDevScene, new ResultCallback<Boolean>() {
            @Override
            public void onResultCallback(int code, Boolean arg) {
                if (200 != code) {
                    Logger.error(tag, "devCBox down scene error!");
                    CollectionAgent.sendEvent("sce-err", 1303, "场景同步到中控失败!");
                    // The cloud already holds the new list but the CBox refused it, so the
                    // unchanged cache is uploaded again. The caller then gets -1/false from
                    // rollbackScenes.
                    rollbackScenes(tag, callback);
                } else {
                    Logger.info(tag, "devCBox down scene OK!");
                    // The local version and the mutex rules from the set_scene reply are taken
                    // only once the CBox has confirmed, so a failed push leaves both unchanged.
                    SceneManager.this.version = version;
                    parseMutexData(mutexData);
                    if (callback != null) {
                        callback.onResultCallback(200, true);
                    }
                }
            }
        });
    }

    /**
     * Compares a freshly downloaded list with the cache and tells listeners which scenes were
     * removed and which were added. It has to run before setScenes replaces the cache.
     */
    private void reconcileScenes(final List<ControlScene> cloudScenes) {
        // Nothing to compare when the cloud sent null, or when both the cloud list and the cache
        // are empty.
        if (cloudScenes == null || (cloudScenes.isEmpty() && (scenes == null || scenes.isEmpty()))) {
            return;
        }
        List<ControlScene> cachedScenes = getScenesCopy();
        // With an empty cache every downloaded scene is new, so the zone manager and the listeners
        // get the whole list as additions.
        if (cachedScenes == null || cachedScenes.isEmpty()) {
            //first load cached scenes
            ZoneManager.getInstance().onScenesAdded(cloudScenes);
            notifyScenesAdded(cloudScenes);
            return;
        }
        List<ControlScene> removed = new ArrayList();
        List<ControlScene> changed = new ArrayList();
        for (ControlScene cloudScene : cloudScenes) {
            boolean isFound = false;
            int i = 0;
            while (i < cachedScenes.size()) {
                // Scenes are matched by sceneId. A matched scene whose zone_id differs is reported
                // as a removal of the cached copy plus an addition of the cloud copy, so zone
                // views can move it.
                if (cloudScene.sceneId == cachedScenes.get(i).sceneId) {
                    isFound = true;
                    if (cloudScene.zone_id != cachedScenes.get(i).zone_id) {
                        //zone changed
                        changed.add(cloudScene);
                        removed.add(cachedScenes.get(i));
                    }
                    break;
                }
                i++;
            }
            if (!isFound) {
                changed.add(cloudScene);
            }
        }
        // Second pass: a cached scene whose id is absent from the cloud list counts as removed.
        for (ControlScene cachedScene : cachedScenes) {
            boolean isFound = false;
            int j = 0;
            while (j < cloudScenes.size()) {
                if (cachedScene.sceneId == cloudScenes.get(j).sceneId) {
                    isFound = true;
                    break;
                }
                j++;
            }
            if (!isFound) {
                removed.add(cachedScene);
            }
        }
        // Removals are sent before additions, so a scene that changed zone leaves its old zone
        // before it appears in the new one.
        if (removed != null && !removed.isEmpty()) {
            // remove scenes
            notifyScenesRemoved(removed);
        }
        if (changed != null && !changed.isEmpty()) {
            notifyScenesAdded(changed);
        }
    }


    /**
     * Sets the isMutex flag on every cached scene; applyMutexRules calls it with false when no
     * mutex data exists.
     */
    private void setAllMutex(boolean isMutex) {
        if (getScenes() != null) {
            Iterator<ControlScene> itr = getScenes().iterator();
            ControlScene scene;
            while (itr.hasNext()) {
                scene = itr.next();
                scene.isMutex = isMutex;
            }
        }
    }

    /**
     * Linear scan returning the index of the first scene with this id, or -1 for a null list or no
     * match.
     */
    private static int findSceneIndex(int sceneId, List<ControlScene> list) {
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).sceneId == sceneId) {
                    return i;
                }
            }
            return -1;
        }
        return -1;
    }

    /**
     * Returns the object stored in the list, not a copy, so changes to it change the list.
     */
    private ControlScene findScene(int sceneId, List<ControlScene> list) {
        int index = findSceneIndex(sceneId, list);
        return index < 0 ? null : list.get(index);
    }

    /**
     * Converts each scene to its bean form in list order, for upload to the cloud.
     */
    private ArrayList<SceneBean> toBeans(ArrayList<ControlScene> scenes) {
        ArrayList<SceneBean> beans = new ArrayList();
        for (int i = 0; i < scenes.size(); i++) {
            beans.add(scenes.get(i).toBean());
        }
        return beans;
    }

    /**
     * Converts cloud beans to scenes and sets isAbnormity on any scene that cannot run. That
     * happens when no CBox is known, when an intelligent scene has no triggers or an empty group,
     * or when a trigger or command names a device DeviceCenter does not know.
     */
    private ArrayList<ControlScene> fromBeans(List<SceneBean> beans) {
        ArrayList<ControlScene> scenes = new ArrayList();
        if (beans != null) {
            List<Device> list = DeviceCenter.getInstance().getDevicesByClass(CBoxDevice.class);
            // Without a CBox no scene can run, so each one is marked abnormal and no device checks
            // are done.
            if (list == null || list.size() == 0) {
                Logger.warn(tag, "未发现中控");
                Iterator itr = beans.iterator();
                while (itr.hasNext()) {
                    ControlScene scene = new ControlScene((SceneBean) itr.next());
                    scene.isAbnormity = true;
                    scenes.add(scene);
                }
                return scenes;
            }
            ArrayList<IntelligentBean> intelligentBeans;
            ArrayList<CndBean> cndBeans;
            ArrayList<IntelligentBean> intellList;
            IntelligentBean bean;
            ControlScene scene;
            ArrayList<InstructionWrapper> instructionWrappers;
            for (SceneBean sceneBean : beans) {
                scene = new ControlScene(sceneBean);
                // Only intelligent scenes have triggers to check; one-key and timer scenes go
                // straight to the command check.
                if (scene.getMode() == ControlScene.MODE_INTELLIGENT_CTRL) {
                    intelligentBeans = scene.getTrigger();
                    if (intelligentBeans == null || intelligentBeans.isEmpty()) {
                        Logger.warn(tag, "场景,但触发条件为空");
                        scene.isAbnormity = true;
                        scenes.add(scene);
                        // continue skips the command check below, because the scene is already
                        // marked abnormal.
                        continue;
                    } else {
                        int i = 0;
                        while (i < intelligentBeans.size() && !scene.isAbnormity) {
                            bean = intelligentBeans.get(i);
                            // A trigger whose dev_id is "group" holds nested conditions, and each
                            // condition's value is a list of triggers whose devices are checked
                            // one by one.
                            if (bean.dev_id.equals("group")) {
                                cndBeans = bean.getCndList();
                                if (cndBeans == null || cndBeans.isEmpty()) {
                                    Logger.warn(tag, "场景有二级条件,但二级触发条件为空");
                                    scene.isAbnormity = true;
                                    break;
                                }
                                for (int k = 0; k < cndBeans.size() && !scene.isAbnormity; k++) {
                                    intellList = (ArrayList) cndBeans.get(k).getVal();
                                    // A condition with a null value list ends the check of this
                                    // group's remaining conditions and leaves the scene's flag as
                                    // it is.
                                    if (intellList == null) {
                                        break;
                                    }
                                    for (int j = 0; j < intellList.size(); j++) {
                                        bean = intellList.get(j);
                                        Device device = DeviceCenter.getInstance().getDevice(bean.dev_id);
                                        if (device == null) {
                                            Logger.warn(tag, "场景中未发现此设备:" + bean.dev_id);
                                            scene.isAbnormity = true;
                                            break;
                                        }
                                    }
                                }
                            } else {
                                Device device2 = DeviceCenter.getInstance().getDevice(bean.dev_id);
                                if (device2 == null) {
                                    Log.d(tag, "场景中未发现此设备:" + bean.dev_id);
                                    scene.isAbnormity = true;
                                    break;
                                }
                            }
                            i++;
                        }
                    }
                }
                String devId;
                instructionWrappers = scene.getCmds();
                // Commands are checked from the last one back, and the first unknown device ends
                // the loop; the scene is kept in the list either way.
                for (int i = instructionWrappers.size() - 1; i >= 0; i--) {
                    devId = instructionWrappers.get(i).devId;
                    Device device = DeviceCenter.getInstance().getDevice(devId);
                    if (device == null) {
                        Logger.warn(tag, "场景中未发现此设备:" + devId);
                        scene.isAbnormity = true;
                        break;
                    }
                }
                scenes.add(scene);
            }
        }
        return scenes;
    }

    /**
     * Queries the CBox's real-time status first, so nothing is uploaded to the cloud while the
     * CBox does not answer. Any code other than 200 gives the caller 604/false.
     */
    private void queryCboxThenSave(final String reqTag, final ArrayList<ControlScene> scenes,
                                   final ResultCallback<Boolean> callback) {
        cboxDevice.queryRealTimeStatusPayload(new ResultCallback<ResPayload>() {
            @Override
            public void onResultCallback(int code, ResPayload arg) {
                if (code == 200) {
                    saveScenesToServer(reqTag, scenes, callback);
                } else {
                    CollectionAgent.sendEvent("sce-err", 1302, "中控不在线!");
                    if (callback != null) {
                        callback.onResultCallback(604, false);
                    }
                }
            }
        });
    }

    /**
     * Marks a cached scene as mutually excluded and switches it off; ids not in the cache are
     * ignored.
     */
    private void disableMutexScene(int sceneId) {
        ControlScene scene = getScene(sceneId);
        if (scene != null) {
            scene.isMutex = true;
            scene.enable = ControlScene.ENABLE_OFF;
        }
    }

    /**
     * Downloads the home's full scene list and installs it, reporting 200/true on success. Errors
     * and null payloads clear the cache and pass the code (-1 for a null payload) to the caller.
     */
    private void requestSceneList(String requestTag, final ResultCallback<Boolean> varCallback) {
        String reqTag= StringUtils.isEmpty(requestTag)? tag:requestTag;
        final ResultCallback callback = varCallback;
        GetScenesReq req = new GetScenesReq();
        req.setUser_token(UserPrefs.getToken());
        req.setHome_id(getHomeId());
        CloudApi.requestPayload(reqTag, "/home_smart/get_scene/", req, new ResponseListener() {
            @Override
            public void onSuccess(Object response) {
                ResPayload payload = (ResPayload) response;
                if (payload != null) {
                    ArrayList<ControlScene> scenes = new ArrayList();
                    GetScenesRes getScenesRes = (GetScenesRes) payload;
                    if (getScenesRes != null && getScenesRes.result != null) {
                        // fromBeans also sets the abnormal flags. The version string from the
                        // reply is parsed as an int, so a non-numeric value throws here.
                        scenes = fromBeans(getScenesRes.result.getScenes());
                        version = Integer.parseInt(getScenesRes.result.getVersion());
                    }
                    // Mutex rules are parsed before the new list is installed, so applyMutexRules
                    // below uses this reply's rules.
                    parseMutexData(getScenesRes.result != null ? getScenesRes.result.getMutex_data() : null);
                    // reconcileScenes reads the old cache through getScenesCopy, so it has to run
                    // before setScenes replaces it.
                    reconcileScenes(scenes);
                    setScenes(scenes);
                    // Runs after setScenes because disableMutexScene looks up scenes in the cache.
                    applyMutexRules();

                    if (callback != null) {
                        callback.onResultCallback(200, true);
                    }
                } else {
                    // A null payload is handled like a failure: the cache and version are dropped,
                    // so the next sync downloads again.
                    clearScenes();
                    if (callback != null) {
                        callback.onResultCallback(-1, false);
                    }
                }
            }

            @Override
            public void onError(int error, Exception errorException) {
                Logger.error(tag, "AllScenes failed:" + error);
                clearScenes();
                if (callback != null) {
                    callback.onResultCallback(error, false);
                }
            }
        });
    }

    /**
     * Uploads the given list as the home's complete scene set, then hands the reply's version and
     * mutex data to pushScenesToCbox. A missing result gives -1/false, and a request error passes
     * its code on.
     */
    final void saveScenesToServer(String requestTag, final ArrayList<ControlScene> scenes,
                                  final ResultCallback<Boolean> callback) {
        // client-side
        final ArrayList<SceneBean> sceneBeans = toBeans(scenes);

        // up to server
        String reqTag= StringUtils.isEmpty(requestTag)? tag:requestTag;
        SettingScenesReq req = new SettingScenesReq();
        req.setUser_token(UserPrefs.getToken());
        req.setHome_id(getHomeId());
        req.setScenes(sceneBeans);
        CloudApi.requestPayload(reqTag, "/home_smart/set_scene/", req, new ResponseListener() {
            @Override
            public void onSuccess(Object response) {
                ResPayload payload = (ResPayload) response;
                if (payload != null) {
                    SettingScenesRes res = (SettingScenesRes) payload;
                    if (res != null && res.result != null) {
                        // The value goes through String and Double, so both "7" and "7.0" yield 7.
                        int version = Double.valueOf(String.valueOf(res.result.get("version"))).intValue();
                        pushScenesToCbox(scenes, version, res.result.get("mutex_data"), callback);
                    } else if (callback != null) {
                        callback.onResultCallback(-1, false);
                    }
                } else if (callback != null) {
                    callback.onResultCallback(-1, false);
                }
            }

            @Override
            public void onError(int error, Exception errorException) {
                Logger.error(tag, "SettingScenes failed:" + error);
                if (callback != null) {
                    callback.onResultCallback(error, false);
                }
                CollectionAgent.sendEvent("sce-err", 1303, "场景同步到云端失败!");
            }
        });
    }

    /**
     * Replaces the cache reference without notifying anyone; requestSceneList has already sent the
     * changes through reconcileScenes.
     */
    private void setScenes(ArrayList<ControlScene> scenes) {
        this.scenes = scenes;
    }

    /**
     * Reverse loop with pruning, as in notifyStatus.
     */
    private void notifyScenesAdded(List<ControlScene> scenes) {
        SceneListener listener;
        for (int i = sceneListeners.size() - 1; i >= 0; i--) {
            listener = sceneListeners.get(i).get();
            if (listener == null) {
                sceneListeners.remove(i);
            } else {
                listener.onScenesAdded(scenes);
            }
        }
    }

    /**
     * 检查场景的触发条件和指令中的设备是否都存在
     */
    private void checkSceneAbnormity(ControlScene scene) {
        // Applies the same rules as fromBeans to one scene, except the CBox check. The flag is
        // cleared first, so a scene whose devices have returned becomes runnable again.
        scene.isAbnormity = false;
        if (scene.getMode() == ControlScene.MODE_INTELLIGENT_CTRL) {
            ArrayList<IntelligentBean> intelligentBeans = scene.getTrigger();
            if (intelligentBeans == null || intelligentBeans.isEmpty()) {
                Logger.warn(tag, "场景场景,但触发条件为空");
                scene.isAbnormity = true;
                return;
            } else {
                for (int i = 0; i < intelligentBeans.size() && !scene.isAbnormity; i++) {
                    IntelligentBean bean = intelligentBeans.get(i);
                    IntelligentBean bean2;
                    if (bean.dev_id.equals("group")) {
                        ArrayList<CndBean> cndBeans = bean.getCndList();
                        if (cndBeans == null || cndBeans.isEmpty()) {
                            Logger.warn(tag, "场景场景有二级条件,但二级触发条件为空");
                            scene.isAbnormity = true;
                            break;
                        }
                        for (int j = 0; j < cndBeans.size() && !scene.isAbnormity; j++) {
                            ArrayList<IntelligentBean> intellList = (ArrayList) cndBeans.get(j).getVal();
                            if (intellList == null) {
                                break;
                            }
                            for (int k = 0; k < intellList.size(); k++) {
                                bean2 = intellList.get(k);
                                Device device = DeviceCenter.getInstance().getDevice(bean2.dev_id);
                                if (device == null) {
                                    Logger.warn(tag, "场景中未发现此设备:" + bean2.dev_id);
                                    scene.isAbnormity = true;
                                    break;
                                }
                            }
                        }
                    } else {
                        Device device = DeviceCenter.getInstance().getDevice(bean.dev_id);
                        if (device == null) {
                            Logger.warn(tag, "场景中未发现此设备:" + bean.dev_id);
                            scene.isAbnormity = true;
                            break;
                        }
                    }
                }
            }
        }
        // The command check runs for every mode and can still set the flag after a trigger check
        // passed.
        ArrayList<InstructionWrapper> instructionWrappers = scene.getCmds();
        for (int i = instructionWrappers.size() - 1; i >= 0; i--) {
            String devId = instructionWrappers.get(i).devId;
            Device device = DeviceCenter.getInstance().getDevice(devId);
            if (device == null) {
                Log.d(tag, "场景中未发现此设备:" + devId);
                scene.isAbnormity = true;
                break;
            }
        }
    }


    /**
     * Re-uploads the cached list, which still holds the pre-edit scenes, so the cloud matches what
     * the CBox has. The caller always gets -1/false, because the edit itself failed.
     */
    final void rollbackScenes(String requestTag, final ResultCallback<Boolean> varCallback) {
        // client-side
        ArrayList<SceneBean> beans = toBeans(getScenes());

        // up to server
        String reqTag=StringUtils.isEmpty(requestTag)? tag:requestTag;
        final ResultCallback callback=varCallback;
        SettingScenesReq req = new SettingScenesReq();
        req.setUser_token(UserPrefs.getToken());
        req.setHome_id(getHomeId());
        req.setScenes(beans);
        CloudApi.requestPayload(reqTag, "/home_smart/set_scene/", req, new ResponseListener() {
            @Override
            public void onSuccess(Object response) {
                ResPayload payload = (ResPayload) response;
                Logger.error(tag, "RollbackSettingScenes OK");
                if (payload != null) {
                    SettingScenesRes res = (SettingScenesRes) payload;
                    if (res.result != null) {
                        // The rollback creates a new version on the cloud, so the local version
                        // follows it; otherwise the next sync would see a newer version and
                        // download again.
                        SceneManager.this.version = Double.valueOf(String.valueOf(res.result.get("version"))).intValue();
                    }
                }
                if (callback != null) {
                    callback.onResultCallback(-1, false);
                }
            }

            @Override
            public void onError(int error, Exception errorException) {
                Logger.error(tag, "RollbackSettingScenes failed:" + error);
                if (callback != null) {
                    callback.onResultCallback(-1, false);
                }
            }
        });
    }

    /**
     * Removals are delivered through onScenesRemoved.
     */
    private void notifyScenesRemoved(List<ControlScene> scenes) {
        // Used both for deletions and for scenes that reconcileScenes found missing or moved.
        SceneListener listener;
        for (int i = sceneListeners.size() - 1; i >= 0; i--) {
            listener = sceneListeners.get(i).get();
            if (listener == null) {
                sceneListeners.remove(i);
            } else {
                listener.onScenesRemoved(scenes);
            }
        }
    }

    /**
     * Picks the mode from the triggers and the timing. No triggers and no timing give one-key
     * mode, no triggers with timing give timer mode, and any trigger gives intelligent mode.
     */
    private void setSceneMode(ControlScene scene) {
        if (scene.getTrigger() == null || scene.getTrigger().isEmpty()) {
            if (scene.getTiming() == null) {
                scene.setMode(ControlScene.MODE_ONEKEY_CTRL);
                scene.isSureOneKeyCtrl = true;
            } else {
                scene.setMode(ControlScene.MODE_TIMRER_CTRL);
            }
        } else {
            ArrayList<IntelligentBean> beans = scene.getTrigger();
            for (int i = 0; i < beans.size(); i++) {
                IntelligentBean bean = beans.get(i);
                // The first trigger, and the first entry of each nested condition list, have asso
                // set to WITH; the other entries keep their own value.
                if (i == 0) {
                    bean.asso = IntelligentBean.WITH;
                }
                if (bean.dev_id.equals("group")) {
                    ArrayList<CndBean> cndBeans = bean.getCndList();
                    if (cndBeans == null || cndBeans.isEmpty()) {
                        break;
                    }
                    for (int j = 0; j < cndBeans.size(); j++) {
                        ArrayList<IntelligentBean> intellList = (ArrayList) cndBeans.get(j).getVal();
                        if (intellList == null) {
                            break;
                        }
                        if (intellList.size() > 0) {
                            intellList.get(0).asso = IntelligentBean.WITH;
                        }
                    }
                }
            }
            scene.setMode(ControlScene.MODE_INTELLIGENT_CTRL);
        }
    }

    /**
     * Drops the old config before fetching, so a config from an earlier CBox is not used while the
     * request runs; canAddScene uses 60 meanwhile.
     */
    private void loadSmartConfig(String requestTag, final ResultCallback<SmartSceneConfig> callback) {
        smartConfig = null;
        fetchSmartConfig(requestTag, callback);
    }

    /**
     * Requests the scene config for the CBox, picking the first known CBox when none is set. With
     * no CBox it returns 1301 and a null config without sending anything.
     */
    private void fetchSmartConfig(String requestTag, final ResultCallback<SmartSceneConfig> callback) {
        if(cboxDevice==null) {
            List<Device> list = DeviceCenter.getInstance().getDevicesByClass(CBoxDevice.class);
            if (list != null && !list.isEmpty()) {
                cboxDevice = (CBoxDevice) list.get(0);
            }
            if(cboxDevice==null){
                if (callback != null) {
                    callback.onResultCallback(1301, null);
                }
                return;
            }
        }
        // Only null falls back to the class tag here; an empty string is passed on as it is.
        String reqTag= requestTag==null? tag:requestTag;
        JsonObject body = new JsonObject();
        body.addProperty("device_id", cboxDevice.id);
        CloudApi.sendRequest(reqTag, 325, body, new SmartSceneConfig(), new ResponseListener() {
            @Override
            public void onSuccess(Object response) {
                SmartSceneConfig config = (SmartSceneConfig) response;
                Logger.warn(tag, "getConfig:" + config);
                smartConfig = config;
                if (callback != null) {
                    callback.onResultCallback(200, smartConfig);
                }
            }

            @Override
            public void onError(int error, Exception errorException) {
                Logger.error(tag, "getConfig:" + error);
                if (callback != null) {
                    callback.onResultCallback(error, null);
                }
            }
        });
    }

    /**
     * Takes the current home id, drops the cached scenes and version, and sends status 1305 to
     * status listeners.
     */
    final void refreshHome() {
        homeId = FamilyUtils.getHomeId();
        clearScenes();
        notifyStatus(1305, false);
    }

    /**
     * Every cloud request reads the home id through this method, so a home switch seen here clears
     * the cache before the request goes out.
     */
    private int getHomeId() {
        if (homeId != FamilyUtils.getHomeId()) {
            refreshHome();
        }
        return homeId;
    }

    /**
     * Never returns null: a missing list is replaced by an empty one, which then counts as loaded.
     */
    final ArrayList<ControlScene> getScenes() {
        if (scenes == null) {
            scenes = new ArrayList();
        }
        return scenes;
    }

    /**
     * Switches off every scene listed in mutexIds1, in mutexIds2 or in any mutex group. With no
     * mutex data at all, it clears isMutex on every cached scene.
     */
    final void applyMutexRules() {
        int i;
        if (mutexIds1 != null) {
            for (i = 0; i < mutexIds1.size(); i++) {
                disableMutexScene(mutexIds1.get(i).intValue());
            }
        }
        if (mutexIds2 != null) {
            for (i = 0; i < mutexIds2.size(); i++) {
                disableMutexScene(mutexIds2.get(i).intValue());
            }
        }
        if (mutexGroups != null) {
            for (i = 0; i < mutexGroups.size(); i++) {
                List<Integer> list = mutexGroups.get(i);
                for (int k = 0; k < list.size(); k++) {
                    disableMutexScene(list.get(k).intValue());
                }
            }
        }
        // hasMutexData looks at mutexMap, not mutexGroups, so groups that hold only single ids
        // count as no data here.
        if (!hasMutexData()) {
            setAllMutex(false);
        }
    }

    /**
     * True when either id list or the derived map has at least one entry.
     */
    final boolean hasMutexData() {
        return (mutexIds1 != null && !mutexIds1.isEmpty()) || (mutexIds2 != null && !mutexIds2.isEmpty())
                || (mutexMap != null && !mutexMap.isEmpty());
    }

    public ControlScene getScene(int sceneId){
        return findScene(sceneId, getScenes());
    }

    /**
     * Inserts or replaces by sceneId in the cache only; nothing is sent to the cloud or the CBox.
     * A null scene returns null.
     */
    public ControlScene saveScene(ControlScene newScene) {
        ControlScene controlScene=null;
        if(newScene!=null) {
            int index = findSceneIndex(newScene.sceneId, getScenes());
            if (index < 0) {
                getScenes().add(newScene);
            } else {
                getScenes().set(index, newScene);
            }
            controlScene=newScene;
        }
         return controlScene;
    }

    /**
     * Runs a scene on the first known CBox. Missing or abnormal scenes give 405/false and no CBox
     * gives 1308/null. Otherwise the CBox's code and result are passed back, and a failure also
     * sends an error event.
     */
    public void invokeScene(int sceneId,final ResultCallback<Boolean> callback) {
        ControlScene scene= getScene(sceneId);
        if (scene == null || scene.isAbnormity) {
            if (callback != null) {
                callback.onResultCallback(405, false);
            }
            return;
        }
        // The use counter is increased before the CBox check, so a run that fails still counts;
        // getScenesSnapshot sorts by these counts.
        if (FrequencyStore.getInstance() != null) {
                FrequencyStore.getInstance().increment("" + sceneId);
        }
        List<Device> list = DeviceCenter.getInstance().getDevicesByClass(CBoxDevice.class);
        if (list == null || list.size() == 0) {
            if (callback != null) {
                //1308,未找到中控
                callback.onResultCallback(1308, null);
            }
            return;
        }
        cboxDevice = (CBoxDevice) list.get(0);
        cboxSceneService.invokeScene(cboxDevice, sceneId, new ResultCallback<Boolean>(){
            @Override
            public void onResultCallback(int code, Boolean success) {
                if (success) {
                    if (callback != null) {
                        callback.onResultCallback(code, true);
                    }

                } else {
                    if (callback != null) {
                        callback.onResultCallback(code,success);
                    }
                    Logger.error(tag, "devCBox invoke scene error!");
                    CollectionAgent.sendEvent("sce-err", 1304, "场景执行失败!");
                }
            }
        });
    }

    /**
     * Ignores a listener that ConnectUtil.indexOf already finds in the list, so registering twice
     * gives one callback.
     */
    public void addSceneListener(SceneListener listener) {
        if (ConnectUtil.indexOf(sceneListeners, listener) < 0) {
            sceneListeners.add(new SoftReference(listener));
        }
    }

    public void addStatusListener(DeviceStateListener listener) {
        if (ConnectUtil.indexOf(statusListeners, listener) < 0) {
            statusListeners.add(new SoftReference(listener));
        }
    }

    /**
     * Adds a scene through the full save path. The cache changes only after the cloud and the CBox
     * have both accepted the new list.
     */
    public void addScene(final ControlScene scene, final ResultCallback<Boolean> callback) {
        ArrayList scenes = cloneScenes(getScenes());
        // The new scene goes into a deep copy of the cache, so a failed save leaves the cache as
        // it was.
        scenes.add(scene);
        //1306,场景达到上限
        if (!canAddScene()) {
            // canAddScene counts the cache, not the copy. With no config and 60 cached scenes, 60
            // < 60 is false, so the caller gets 1306.
            if (callback != null) {
                callback.onResultCallback(1306, false);
            }
            return;
        }

        saveScenes(tag, scenes, new ResultCallback<Boolean>() {

            @Override
            public void onResultCallback(int code, Boolean success) {
                if (200 == code) {
                    // On success the scene's connection state is reset, the scene is put in the
                    // cache with isMutex false, and the mutex rules from this save's reply are
                    // applied before listeners hear of it.
                    ConnectUtil.resetState("" + scene.sceneId);
                    scene.isMutex = false;
                    saveScene(scene);
                    applyMutexRules();
                    notifyStatus(200, hasMutexData());
                    notifyScenesAdded(Arrays.asList(new ControlScene[]{scene}));
                }
                if (callback != null) {
                    callback.onResultCallback(code, success);
                }
            }
        });
    }

    /**
     * The device is cast to CBoxDevice, so callers must pass a CBox. It becomes the scene device
     * and its config is reloaded.
     */
    public void onDeviceConnected(Device device) {
            cboxDevice = (CBoxDevice)device;
            loadSmartConfig("getSmartConfig",null);
    }

    /**
     * 检查设备状态下的场景
     */
    public void checkScenesForDevice(Device device, ResultCallback<Boolean> callback) {
        // Marks cached scenes abnormal because of the given device; with no cached scenes it
        // reports 200/true at once. This method only sets flags and never clears them.
        if (scenes == null || scenes.size() == 0) {
            if (callback != null) {
                callback.onResultCallback(200, true);
            }
            return;
        }
        ControlScene sceneInner;
        ArrayList<IntelligentBean> lstTrigger;
        // A CBox device makes every scene abnormal, because each scene runs on the CBox.
        if (device instanceof CBoxDevice) {
            for (int i = scenes.size() - 1; i > -1; i--) {
                scenes.get(i).isAbnormity = true;
            }
        } else {
            for (int j = scenes.size() - 1; j > -1; j--) {
                sceneInner = scenes.get(j);
                // Scenes already marked are skipped. Otherwise a scene is marked when a trigger,
                // nested trigger or command names device.id, or when it is intelligent with no
                // triggers.
                if (!sceneInner.isAbnormity) {
                    int i;
                    if (sceneInner.getMode() == ControlScene.MODE_INTELLIGENT_CTRL) {
                        lstTrigger = sceneInner.getTrigger();
                        if (lstTrigger == null || lstTrigger.isEmpty()) {
                            sceneInner.isAbnormity = true;
                            continue;
                        } else {
                            i = 0;
                            while (i < lstTrigger.size() && !sceneInner.isAbnormity) {
                                IntelligentBean bean = lstTrigger.get(i);
                                if (bean.dev_id.equals("group")) {
                                    ArrayList<CndBean> cndBeans = bean.getCndList();
                                    if (cndBeans == null || cndBeans.isEmpty()) {
                                        sceneInner.isAbnormity = true;
                                        break;
                                    }
                                    for (int k = 0; k < cndBeans.size() && !sceneInner.isAbnormity; k++) {
                                        ArrayList<IntelligentBean> list = (ArrayList) cndBeans.get(k).getVal();
                                        if (list == null) {
                                            break;
                                        }
                                        for (int m = 0; m < list.size(); m++) {
                                            if (list.get(m).dev_id.equals(device.id)) {
                                                sceneInner.isAbnormity = true;
                                                break;
                                            }
                                        }
                                    }
                                } else if (bean.dev_id.equals(device.id)) {
                                    sceneInner.isAbnormity = true;
                                    break;
                                }
                                i++;
                            }
                        }
                    }
                    if (sceneInner.hasInstruction(device.id)) {
                        sceneInner.isAbnormity = true;
                    }
                }
            }
        }
        notifyStatus(200, false);
        if (callback != null) {
            callback.onResultCallback(200, true);
        }
    }

    /**
     * Fetches scene run logs for the given request payload. Success passes 200 and the result
     * list, or null when the reply is null; an error passes its code and null.
     */
    public void getSceneLogs(String requestTag, SceneLogReqPayload payload, ResultCallback<List<SceneLogInfo>> callback) {
        String reqTag= requestTag==null? "requestSceneLogs":requestTag;
        CloudApi.requestPlain(reqTag, "/home_smart/get_scene_logs/", payload, new ResponseListener() {
            public void onSuccess(Object response) {
                if (callback != null) {
                    SceneLogResPayload resPayload = (SceneLogResPayload) response;
                    callback.onResultCallback(200, resPayload == null ? null : resPayload.result);
                }
            }

            public void onError(int error, Exception errorException) {
                if (callback != null) {
                    callback.onResultCallback(error, null);
                }
            }
        });
    }

    /**
     * 同步家庭所有场景
     */
    public synchronized void syncScenes(final String requestTag, final ResultCallback<Boolean> callback) {
        // Syncs in two steps: the cloud version comes first, and the full list is downloaded only
        // when it is needed.
        getSceneVersion(requestTag, new ResultCallback<Integer>() {
            @Override
            public void onResultCallback(int code, Integer version) {
                if (code == 200) {
                    // A null version with code 200 is taken as a home with no scenes; getScenes
                    // turns a null cache into an empty loaded list.
                    if (version == null) {
                        getScenes();
                        if (callback != null) {
                            callback.onResultCallback(200, true);
                        }
                        notifyStatus(code, false);
                        return;
                    }
                    // Example: local version 5 and cloud version 5 skip the download, while cloud
                    // version 6 fetches. After a reset, version -1 with a null cache always
                    // fetches.
                    if (version <= SceneManager.this.version && SceneManager.this.scenes != null) {
                        if (callback != null) {
                            callback.onResultCallback(200, true);
                        }
                        notifyStatus(code, false);
                        return;
                    }
                    requestSceneList(requestTag, new ResultCallback<Boolean>() {
                        @Override
                        public void onResultCallback(int code, Boolean success) {
                            if (callback != null) {
                                callback.onResultCallback(code,success);
                            }
                            notifyStatus(code, false);
                        }
                    });
                    return;
                }
                // A failed version query drops the cache and reports -1/false; status listeners
                // still get the original code.
                clearScenes();
                if (callback != null) {
                    callback.onResultCallback(-1, false);
                }
                notifyStatus(code, false);
            }
        });
    }

    /**
     * Entry point for every edit upload. It needs a known CBox (else 1308/false) that is remotely
     * connected (else 604/false) before queryCboxThenSave probes it and the upload starts.
     */
    public synchronized void saveScenes(String requestTag, final ArrayList<ControlScene> scenes,
                                        final ResultCallback<Boolean> callback) {
        List<Device> list = DeviceCenter.getInstance().getDevicesByClass(CBoxDevice.class);
        if (list == null || list.size() == 0) {
            if (callback != null) {
                //1308,未找到中控
                callback.onResultCallback(1308, false);
            }
            CollectionAgent.sendEvent("sce-err", 1301, "中控未找到!");
            return;
        }
        // The first CBox found becomes the scene device for this save and for the rollback that
        // may follow.
        cboxDevice = (CBoxDevice) list.get(0);
        //604,设备不在线
        if (!cboxDevice.isRemoteConnected()) {
            if (callback != null) {
                callback.onResultCallback(604, false);
            }
            CollectionAgent.sendEvent("sce-err", 1302, "中控不在线!");
            return;
        }
        queryCboxThenSave(requestTag, scenes, callback);
    }

    /**
     * Moves the given scenes to newZone, both in the cache and in the zone associations; scenes
     * not in the cache are skipped. One status notice follows when the list is not empty.
     */
    public void updateZone(List<ControlScene> scenes, GroupNode newZone) {
        if (scenes != null && !scenes.isEmpty()) {
            int i;
            for (i = 0; i < scenes.size(); i++) {
                ControlScene scene = scenes.get(i);
                if (scene != null) {
                    int index = findSceneIndex(scene.sceneId, getScenes());
                    if (index >= 0) {
                        // The old zone is looked up from the zone_id of the passed scene object,
                        // not the cached one, so callers must pass scenes that still hold their
                        // old zone_id.
                        GroupNode oldGroup = GroupNode.getById(scene.zone_id);
                        oldGroup.removeAssociation(scene);
                        getScenes().get(index).zone_id = newZone.groupId;
                        newZone.addAssociation(getScenes().get(index));
                    }
                }
            }
            notifyStatus(200, hasMutexData());
        }
    }

    /**
     * True when no list is loaded, or when the cached count is below the limit from smartConfig,
     * or below 60 without a config.
     */
    public boolean canAddScene() {
        int limit = 60;
        if (smartConfig != null) {
            limit = smartConfig.scene_limit;
        }
        return scenes == null || scenes.size() < limit;
    }

    /**
     * Exact, case-sensitive comparison against each cached name; false when nothing is loaded.
     */
    public boolean hasSceneName(String name) {
        if (scenes != null) {
            for (int i = 0; i < scenes.size(); i++) {
                if (scenes.get(i).name.equals(name)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 通过sid获取场景名称
     * @param sceneId
     * @return
     */
    public String getSceneName(int sceneId) {
        ControlScene controlScene = getScene(sceneId);
        return controlScene != null ? controlScene.name : null;
    }

    /**
     * Removes the entry that ConnectUtil.indexOf finds for this listener; an unknown listener
     * changes nothing.
     */
    public void removeSceneListener(SceneListener listener) {
        if (sceneListeners != null) {
            int index = ConnectUtil.indexOf(sceneListeners, listener);
            if (index >= 0) {
                sceneListeners.remove(index);
            }
        }
    }

    public void removeStatusListener(DeviceStateListener listener) {
        if (statusListeners != null) {
            int index = ConnectUtil.indexOf(statusListeners, listener);
            if (index >= 0) {
                statusListeners.remove(index);
            }
        }
    }

    /**
     * Deletes a scene through the full save path, working on a deep copy without it. A scene not
     * in the cache reports 200/true without any request.
     */
    public void deleteScene(final ControlScene scene, final ResultCallback<Boolean> callback) {
        ArrayList<ControlScene> scenes = cloneScenes(getScenes());
        int index = findSceneIndex(scene.sceneId, scenes);
        if (index < 0) {
            if (callback != null) {
                callback.onResultCallback(200, true);
            }
            return;
        }
        scenes.remove(index);
        saveScenes(tag, scenes, new ResultCallback<Boolean>() {
            @Override
            public void onResultCallback(int code, Boolean success) {
                Logger.warn(tag, "req del scene#" + scene);
                if (code == 200) {
                    // Only after a successful save are the use counter, the cached scene and the
                    // scene's mutex flags removed, and then listeners are told.
                    if (FrequencyStore.getInstance() != null) {
                        FrequencyStore.getInstance().removeEntry("" + scene.sceneId);
                    }
                    getScenes().remove(scene);
                    applyMutexRules();
                    notifyScenesRemoved(Arrays.asList(new ControlScene[]{scene}));
                    notifyStatus(200, hasMutexData());
                }
                if (callback != null) {
                    callback.onResultCallback(code, success);
                }
            }
        });
    }

    /**
     * 获取家庭场景版本
     */
    public void getSceneVersion(String requestTag, final ResultCallback<Integer> varCallback) {
        // Sends the current home id (which may reset the cache first) and reports 200 with the
        // integer under "version" in the reply's result.
        final ResultCallback callback=varCallback;
        String reqTag=StringUtils.isEmpty(requestTag)? tag:requestTag;
        GetSceneVesionReq req = new GetSceneVesionReq();
        req.setHome_id(getHomeId());
        req.setUser_token(UserPrefs.getToken());
        CloudApi.requestPayload(reqTag, "/home_smart/get_scene_version/", req, new ResponseListener() {
            @Override
            public void onSuccess(Object response) {
                ResPayload payload = (ResPayload) response;
                if (callback != null) {
                    callback.onResultCallback(200, ((GetSceneVesionRes) payload).result.get("version"));
                }
            }

            @Override
            public void onError(int error, Exception errorException) {
                Logger.error(tag, "getVesion failed:" + error);
                if (callback != null) {
                    callback.onResultCallback(error, null);
                }
            }
        });
    }

    /**
     * Replaces a cached scene with the same id and returns true; unlike saveScene it never adds,
     * and neither method sends anything out.
     */
    public boolean replaceScene(ControlScene newScene) {
        if (newScene != null) {
            int index = findSceneIndex(newScene.sceneId, getScenes());
            if (index >= 0) {
                getScenes().set(index, newScene);
                return true;
            }
        }
        return false;
    }

    /**
     * These getters return the live lists, or null when the last mutex data had no such entry.
     */
    public List<Integer> getMutexIds1() {
        return mutexIds1;
    }

    public List<Integer> getMutexIds2() {
        return mutexIds2;
    }

    /**
     * A plain holder for the scene being edited; this class only stores, returns and clears it.
     */
    public void setEditingScene(ControlScene scene) {
        editingScene = scene;
    }

    /**
     * Saves an edited scene. A null scene gives 1001/null, and a scene whose id is not cached goes
     * through addScene. Otherwise the copy with the edit is saved, and on success the cached
     * object is updated in place.
     */
    public void editScene(ControlScene newScene,  ResultCallback<Boolean> varCallback) {
        if(newScene==null){
            if(varCallback!=null)
                varCallback.onResultCallback(1001,null);
            return;
        }
        //根据触发条件和定时确定场景模式
        setSceneMode(newScene);
        final ControlScene scene=newScene;
        final ArrayList<ControlScene> scenes = cloneScenes(getScenes());
        int i = findSceneIndex(scene.sceneId, scenes);
        final ResultCallback callback=varCallback;
        // The mode is already set by setSceneMode at this point, so addScene receives a scene with
        // its final mode.
        if (i < 0) {
            addScene(newScene, callback);
        } else {
            scenes.set(i, newScene);
            try {
                // The pre-edit state is cloned before saving, because the cached object is
                // overwritten by readFrom on success and listeners need both states.
                final ControlScene oldScene =getScene(scene.sceneId).clone();
                saveScenes(tag, scenes, new ResultCallback<Boolean>() {
                    @Override
                    public void onResultCallback(int code, Boolean success) {
                        if (code == 200) {
                            checkSceneAbnormity(scene);
                            // readFrom copies into the cached object rather than replacing it, so
                            // other holders of that object see the edit; the abnormal flag is
                            // worked out first on the incoming scene.
                            getScene(scene.sceneId).readFrom(scene);
                            applyMutexRules();
                            notifyStatus(code,hasMutexData());
                            notifySceneChanged(oldScene, getScene(scene.sceneId));
                        }
                        if (callback != null) {
                            callback.onResultCallback(code, success);
                        }
                    }
                });
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
                if(callback!=null)
                    callback.onResultCallback(1001,null);
            }
        }
    }

    /**
     * Returns the live map built by parseMutexData, or null when there are no groups.
     */
    public ConcurrentHashMap<Integer, List<Integer>> getMutexMap() {
        return mutexMap;
    }

    /**
     * @return 不为null
     */
    public List<ControlScene> getScenesCopy() {
        // ArrayList.clone is shallow: the list is new but the scene objects are the cached ones,
        // and getScenes makes sure there is a list to copy.
        return (List<ControlScene>) getScenes().clone();
    }

    /**
     * Listeners are told of removals while the list still exists. Setting version to -1 makes the
     * next syncScenes download again.
     */
    public void clearScenes() {
        if(scenes!=null&&!scenes.isEmpty()){
            notifyScenesRemoved(scenes);
        }
        scenes = null;
        version = -1;
    }

    public ControlScene getEditingScene() {
        return editingScene;
    }

    public void clearEditingScene() {
        editingScene = null;
    }

    /**
     * Deep copy of the cache, sorted by the use counter when FrequencyStore is available, so
     * callers may change it freely; null when no list is loaded.
     */
    public ArrayList<ControlScene> getScenesSnapshot() {
        ArrayList<ControlScene> clones = null;
        if (scenes != null) {
            clones = cloneScenes(scenes);
            if (FrequencyStore.getInstance() != null) {
                FrequencyStore.getInstance().sort(clones);
            }
        }
        return clones;
    }

    public List<List<Integer>> getMutexGroups() {
        return mutexGroups;
    }

    /**
     * When no config is loaded this starts a fetch and returns null at once; a later call returns
     * the fetched config.
     */
    public SmartSceneConfig getSmartConfig() {
        if (smartConfig == null) {
            fetchSmartConfig(null,null);
        }
        return smartConfig;
    }

    /**
     * The scene command channel to the CBox, used to push versions and to run scenes.
     */
    private SceneService cboxSceneService =new SceneCommander();
}
