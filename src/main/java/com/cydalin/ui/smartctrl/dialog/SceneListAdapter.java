/*
 * Supplies the rows of the scene dialog's list from the ids passed to setSceneIds. Each row is
 * numbered from 1 and labelled with the scene name from SceneManager, except for the special ids
 * at the first two positions. Inflated rows are reused through a ViewHolder stored in each view's
 * tag.
 */
package com.cydalin.ui.smartctrl.dialog;

import com.cydalin.spotmauasfsdrsijh.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cydalin.business.scene.listener.SceneManager;
import com.cydalin.common.util.ResUtils;

import java.util.List;

class SceneListAdapter extends BaseAdapter {
    private Context context;
    private List<Integer> sceneIds;

    public SceneListAdapter(Context context) {
        this.context = context;
    }


    public void setSceneIds(List<Integer> sceneIds){
        // Keeps the caller's list and asks the list view to redraw with the new rows.
        this.sceneIds = sceneIds;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null or empty list gives zero rows, so getView is never asked for a row.
        return sceneIds != null && !sceneIds.isEmpty() ? sceneIds.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return sceneIds != null && !sceneIds.isEmpty() ? sceneIds.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Uses the row position as the id, so ids follow order and not the scene.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View v = null;
        ViewHolder holder = null;
        // A new row is inflated and its holder tagged once; recycled rows get their holder back
        // from the tag.
        if (convertView == null) {
            v = LayoutInflater.from(context).inflate(R.layout.scene_item_layout, parent, false);
            holder = new ViewHolder();
            holder.label = (TextView) v.findViewById(R.id.scene_item_label);
            v.setTag(holder);
        } else {
            v = convertView;
            holder = (ViewHolder) v.getTag();
        }
        int sceneId = sceneIds.get(position);
        // Ids -1 and -2 are placeholders with fixed labels instead of real scenes
        if (position == 0) {
            if (-1 == sceneId) {
                holder.label.setText((position + 1) + "、" + ResUtils.getString2(R.string.all_scene));
            } else if (-2 == sceneId) {
                holder.label.setText((position + 1) + "、" + ResUtils.getString2(R.string.no_scene));
            } else {
                holder.label.setText((position + 1) + "、" + SceneManager.getInstance()
                        .getSceneName(sceneId));
            }
        } else if (position == 1) {
            if (-2 == sceneId) {
                holder.label.setText((position + 1) + "、" + ResUtils.getString2(R.string.no_scene));
            } else {
                holder.label.setText((position + 1) + "、" + SceneManager.getInstance()
                        .getSceneName(sceneId));
            }
        } else {
            // From the third row on, every label comes from a name lookup, with no special ids.
            holder.label.setText((position + 1) + "、" + SceneManager.getInstance()
                            .getSceneName(sceneId));
        }
        return v;
    }
}
