/*
 * Keeps a per-user, per-home list of [id, count] string pairs, saved as Gson JSON under prefKey in
 * the AppConfig named by userKey, and uses it to order devices and scenes. getInstance rebuilds
 * the shared instance whenever the current user id or home id changes. When no user is signed in
 * it returns the existing instance, which may be null. increment, addEntry and removeEntry change
 * entries and save at once, while sortByCount reorders entries in memory only. sort orders a
 * caller's ArrayList of Device or ControlScene objects by these counts.
 */
package com.cydalin.business.settings.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cydalin.business.family.util.FamilyUtils;
import com.cydalin.business.scene.bean.ControlScene;
import com.cydalin.business.user.UserManager;
import com.cydalin.business.user.bean.User;
import com.cydalin.common.util.AppConfig;
import com.cydalin.common.util.DeepCopyUtils;
import com.cydalin.core.device.Device;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * <dl>
 * <dt>FrequencyStore</dt>
 * <dd>Description:按频率排序存储</dd>
 * </dl>
 */

public class FrequencyStore {
    /**
     * 对象
     */
    private static FrequencyStore instance;

    /**
     * 用户标识
     */
    protected String userKey;

    /**
     * 键值
     */
    protected String prefKey;

    /**
     * Entries
     */
    protected ArrayList<String[]> entries;


    /**
     * 存储
     */
    public AppConfig store;

    /**
     * Instantiates a new Frequency store.
     *
     * @param userKey the user key
     */
    private FrequencyStore(String userKey) {
        this(userKey, "MixFrequencySort");
    }

    /**
     * Instantiates a new Frequency store.
     *
     * @param userKey the user key
     * @param prefKey the pref key
     */
    private FrequencyStore(final String userKey, final String prefKey) {
        this.userKey = userKey;
        this.prefKey = prefKey;
        // Loading in the constructor fills entries before any use; getInstance always passes a
        // non-empty "ui_" key, so load does not return early on that path.
        this.load();
    }

    /**
     * 获取对象
     *
     * @return the instance
     */
    public static synchronized FrequencyStore getInstance() {

        User user = UserManager.getInstance().getCurrentUser();
        if (user == null) {
            // With no signed-in user, the previous instance is returned, or null if none was built
            // yet, so callers must handle null.
            return instance;
        }
        if (instance == null) {
            // The key joins user id and home id: user 12 in home 3 gives "ui_12_3", so each user
            // and home has its own list.
            instance = new FrequencyStore("ui_" + user.user_id + "_" + FamilyUtils.getHomeId());
        } else {
            // A changed user or home replaces the instance, which reloads from the new key; an
            // unsaved order from sortByCount on the old instance is lost.
            if (!instance.userKey.equals("ui_" + user.user_id + "_" + FamilyUtils.getHomeId())) {
                instance = new FrequencyStore("ui_" + user.user_id + "_" + FamilyUtils.getHomeId());
            }
        }
        return instance;
    }


    /**
     * 排序
     *
     * @param list the list
     */
    public void sort(final List<?> list) {
        this.sortBy(list, entries);
    }

    /**
     * 按配置排序
     *
     * @param list    the list
     * @param sortCfg the sort cfg
     */
    public void sortBy(final List<?> list, final List<String[]> sortCfg) {
        if (list == null)
            return;
        // The list must be an ArrayList; any other List type throws ClassCastException here, even
        // when sortCfg is empty.
        ArrayList arrayList = (ArrayList) list;
        if (sortCfg == null || sortCfg.isEmpty())
            return;
        Collections.sort(arrayList, new Comparator<Object>() {
            @Override
            public int compare(final Object s1, final Object s2) {
                String id2 = "";
                // Only a Device id or a ControlScene sceneId is matched; any other object gets an
                // empty id and ends up with rank 0.
                String id1 = s1 instanceof Device ? ((Device) s1).id : s1 instanceof ControlScene ? "" + ((ControlScene) s1).sceneId : "";
                if (s2 instanceof Device) {
                    id2 = ((Device) s2).id;
                } else if (s2 instanceof ControlScene) {
                    id2 = "" + ((ControlScene) s2).sceneId;
                }
                int rank1 = 0, rank2 = 0;

                int baseSort1 = 0, baseSort2 = 0;
                // Scans the config for both ids. If an id appears twice, a later entry overrides
                // an earlier one, unless both ranks are already non-zero, which ends the scan
                // early.
                for (int i = 0; i < sortCfg.size(); i++) {
                    String[] cfg = sortCfg.get(i);
                    if (cfg[0].equals(id1)) {
                        baseSort1 = i + 1;
                        rank1 = 0;
                        try {
                            // A count that does not parse counts as 0.
                            rank1 = Integer.parseInt(cfg[1]);
                        } catch (Exception ex) {
                            rank1 = 0;
                        }
                    }
                    if (cfg[0].equals(id2)) {
                        baseSort2 = i + 1;
                        rank2 = 0;
                        try {
                            rank2 = Integer.parseInt(cfg[1]);
                        } catch (Exception ex) {
                            rank2 = 0;
                        }
                    }
                    if (rank1 != 0 && rank2 != 0) {
                        break;
                    }
                }
                // Position in sortCfg (1-based, 0 if absent) is used only when neither item has a
                // non-zero count; a count of 3 against 0 still compares the counts.
                if (rank1 == 0 && rank2 == 0) {
                    rank1 = baseSort1;
                    rank2 = baseSort2;
                }

                // Higher values come first. Counts 5 (s1) and 2 (s2) give 2 - 5 = -3, so s1 sorts
                // first. With no counts, an item at position 3 precedes one at position 1, and
                // absent items sort last.
                return rank2 - rank1;
            }
        });
    }

    /**
     * 移除记录
     *
     * @param name the name
     */
    public void removeEntry(String name) {
        if (name == null || name.isEmpty()) {
            return;
        }

        // Walks backward so each removal does not shift an unvisited element; every entry with
        // this name is removed, and the list is saved even when nothing matched.
        for (int i = this.entries.size() - 1; i > -1; i--) {
            if (this.entries.get(i)[0].equals(name))
                this.entries.remove(i);
        }
        this.save();
    }

    /**
     * 添加记录
     *
     * @param name the name
     * @param count the count
     */
    public void addEntry(String name, int count) {

        if (name == null || name.isEmpty())
            return;

        // Appends without looking for an existing entry with this name, so the same name can
        // appear more than once.
        String[] item = new String[]{name, "" + count};
        this.entries.add(item);
        this.save();
    }

    /**
     * 加载
     */
    public void load() {
        if (this.userKey == null || this.userKey.isEmpty()) {
            return;
        }

        this.store = AppConfig.getInstance(this.userKey);
        String szValue = this.store.getString(this.prefKey);
        Gson gson = new Gson();
        Type type = new TypeToken<ArrayList<String[]>>() {
        }.getType();

        // Gson returns null for a missing or empty string, so a first load starts with an empty
        // list.
        ArrayList<String[]> list = gson.fromJson(szValue, type);
        if (list == null || list.isEmpty()) {
            this.entries = new ArrayList<>();
            return;
        }
        this.entries = list;
    }

    /**
     * 递增
     *
     * @param name the name
     */
    public void increment(String name) {
        if (name == null || name.isEmpty())
            return;
        boolean found = false;
        //find item ,and increase count
        for (int i = this.entries.size() - 1; i > -1; i--) {
            String[] item = this.entries.get(i);
            if (item[0].equals(name)) {
                int count = 0;
                try {
                    count = Integer.parseInt(item[1]);
                    // Every entry with this name is bumped by one, and a count that does not parse
                    // is reset to "0" instead.
                    item[1] = String.valueOf(count + 1);
                } catch (Exception e) {
                    item[1] = "0";
                }
                found = true;
            }
        }

        if (!found) {
            // A name seen for the first time starts at "2".
            String[] item = new String[]{name, "2"};
            this.entries.add(item);
        }
        this.save();
    }


    /**
     * 保存
     */
    public void save() {
        if (this.userKey == null || this.userKey.isEmpty())
            return;
        // store is set only by load with a non-empty userKey; until then nothing is written.
        if (this.store == null)
            return;
        Gson gson = new Gson();
        this.store.putString(prefKey, gson.toJson(this.entries));
        this.store.save();
    }


    /**
     * Gets entries.
     *
     * @return the entries
     */
    public List<String[]> getEntries() {
        return DeepCopyUtils.copyStringArrays(entries);
    }

    /**
     * 按次数排序
     */
    public void sortByCount() {
        // Reorders entries in memory only; nothing is saved until a later save call.
        if (entries != null && entries.size() > 0) {
            Collections.sort(entries, new Comparator<String[]>() {
                @Override
                public int compare(String[] s1, String[] s2) {
                    // A count that does not parse becomes -1, so it sorts after every valid count,
                    // including 0.
                    int count1 = -1, count2 = -1;
                    try {
                        count1 = Integer.parseInt(s1[1]);
                    } catch (Exception e) {
                    }

                    try {
                        count2 = Integer.parseInt(s2[1]);
                    } catch (Exception e) {
                    }
                    // Descending order: counts 7 and 3 give 3 - 7 = -4, so the entry with 7 comes
                    // first.
                    return count2 - count1;
                }
            });
        }
    }
}
