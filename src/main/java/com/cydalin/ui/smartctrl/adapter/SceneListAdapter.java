/*
 * Renders ControlScene rows in a RecyclerView; onCreateViewHolder and onBindViewHolder delegate to
 * createSceneViewHolder and bindSceneViewHolder. Binding fills name, description and zone, and
 * picks the action button's look and enabled state from isAbnormity, isMutex and enable. The
 * action button either opens SceneDialogs for mutex scenes or runs the scene through SceneManager
 * and toasts the outcome. Taps are forwarded to three optional listeners, which are read at click
 * time, so they can be set after binding.
 */
package com.cydalin.ui.smartctrl.adapter;

import com.cydalin.spotmauasfsdrsijh.R;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cydalin.business.collection.CollectionAgent;
import com.cydalin.business.scene.bean.ControlScene;
import com.cydalin.business.scene.listener.SceneManager;
import com.cydalin.business.zone.holder.ZoneManager;
import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.ResUtils;
import com.cydalin.common.util.StringUtils;
import com.cydalin.core.device.GroupNode;
import com.cydalin.ui.smartctrl.dialog.SceneDialogs;
import com.cydalin.ui.smartctrl.view.SceneIconView;

import java.util.List;

public class SceneListAdapter extends RecyclerView.Adapter<SceneViewHolder> {
    /**
     * AdapterView-style callbacks; this adapter always passes them a null parent because no
     * AdapterView exists here.
     */
    AdapterView.OnItemClickListener itemClickListener;
    AdapterView.OnItemLongClickListener itemLongClickListener;
    SceneClickListener sceneClickListener;
    public List<ControlScene> scenes;
    public Context context;

    public SceneListAdapter(Context context, List<ControlScene> scenes) {
        this.context = context;
        this.scenes = scenes;
    }

    /**
     * Inflates with attachToRoot false because RecyclerView attaches the item itself. Each child
     * view is looked up once here, so binding needs no findViewById.
     */
    public SceneViewHolder createSceneViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_scene, parent, false);
        SceneViewHolder holder = new SceneViewHolder(view);
        holder.sceneIconView = (SceneIconView) view.findViewById(R.id.iv_scene_icon);
        holder.mutexIcon = (ImageView) view.findViewById(R.id.iv_scene_mutex_icon);
        holder.descText = (TextView) view.findViewById(R.id.tv_scene_desc);
        holder.nameText = (TextView) view.findViewById(R.id.tv_scene_name);
        holder.actionText = (TextView) view.findViewById(R.id.tv_scene_action);
        holder.dividerIcon = (ImageView) view.findViewById(R.id.iv_scene_divider);
        holder.zoneText = (TextView) view.findViewById(R.id.tv_scene_zone);
        holder.container = (LinearLayout) view.findViewById(R.id.ll_item_container);
        return holder;
    }

    /**
     * 设置item点击事件
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * 设置长按事件
     */
    public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
        this.itemLongClickListener = listener;
    }

    /**
     * 设置场景点击事件
     */
    public void setOnSceneClickListener(SceneClickListener listener) {
        this.sceneClickListener = listener;
    }

    public void bindSceneViewHolder(SceneViewHolder holder, final int position) {
        // Holders are recycled, so the values set below replace whatever the previous scene left
        // in the same views.
        final ControlScene scene = scenes.get(position);
        holder.nameText.setText(scene.name);
        // An empty description hides the line; otherwise it is shown through the formatted
        // description string.
        if (StringUtils.isEmpty(scene.desc)) {
            holder.descText.setVisibility(View.GONE);
        } else {
            holder.descText.setVisibility(View.VISIBLE);
            holder.descText.setText(ResUtils.getFormattedString(R.string.scene_manage_formatted_desc, scene.desc));
        }

        // A root or fixed group, or a zone_id with no matching group, shows the default-zone
        // label; any other group shows its groupName.
        GroupNode gn = GroupNode.getById(scene.zone_id);
        if (ZoneManager.getInstance().isRootOrFixed(gn)) {
            holder.zoneText.setText("默认区域");
        } else {
            holder.zoneText.setText(gn == null ? "默认区域" : gn.groupName);
        }

        // Scene-level tap on the inner container, separate from the whole-item click set on
        // itemView below.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sceneClickListener != null) {
                    sceneClickListener.onSceneClick(scene);
                }
            }
        });
        // Hidden first and shown again only in the mutex branch, so a recycled row does not keep
        // the icon.
        holder.mutexIcon.setVisibility(View.INVISIBLE);
        // Abnormal scenes get a disabled grey action button and grey name, description and zone; a
        // disabled view delivers no clicks, so runScene cannot be reached from it.
        if (scene.isAbnormity) {//场景异常
            holder.actionText.setEnabled(false);
            holder.actionText.setBackgroundResource(R.drawable.bg_round_grey_1);
            holder.actionText.setText("执行");
            holder.actionText.setTextColor(ResUtils.getColor2(R.color.uikit_grey_dot2));
            holder.nameText.setTextColor(ResUtils.getColor2(R.color.uikit_grey_dot2));//场景名称颜色
            holder.descText.setTextColor(ResUtils.getColor2(R.color.uikit_grey_dot2));
            holder.zoneText.setTextColor(ResUtils.getColor2(R.color.uikit_grey_dot2));
        } else {//场景正常
            // Mutex scenes show an icon-style button with no text; tapping it, or the mutex icon,
            // opens the scene action dialog.
            if (scene.isMutex) {//互斥场景
                holder.actionText.setBackgroundResource(R.drawable.sl_tv_scene_mutex);
                holder.mutexIcon.setVisibility(View.VISIBLE);
                holder.actionText.setText("");
                holder.actionText.setEnabled(true);
            } else {//正常场景
                // Only enable == 1 makes a normal scene runnable; any other value shows the
                // not-activated label and disables the button.
                if (scene.enable == 1) {
                    holder.actionText.setBackgroundResource(R.drawable.bg_round_grey_1);
                    holder.actionText.setText("执行");
                    holder.actionText.setEnabled(true);
                    holder.actionText.setTextColor(ResUtils.getColor2(R.color.uikit_text_deep));
                } else {
                    holder.actionText.setBackgroundResource(R.drawable.bg_round_grey_1);
                    holder.actionText.setText("未激活");
                    holder.actionText.setEnabled(false);
                    holder.actionText.setTextColor(ResUtils.getColor2(R.color.uikit_grey_dot2));
                }
            }
            // Restores the regular text colours that the abnormal branch greys out.
            holder.nameText.setTextColor(ResUtils.getColor2(R.color.uikit_text_normal));
            holder.descText.setTextColor(ResUtils.getColor2(R.color.uikit_text_deep_gray));
            holder.zoneText.setTextColor(ResUtils.getColor2(R.color.uikit_text_deep_gray));
        }

        holder.sceneIconView.setSceneIcon(scene);

        holder.mutexIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SceneDialogs.showSceneActions(context, scene);
            }
        });

        holder.actionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                runScene(scene);
            }
        });

        // The last row hides its divider.
        if (position == getItemCount() - 1) {
            holder.dividerIcon.setVisibility(View.INVISIBLE);
        } else {
            holder.dividerIcon.setVisibility(View.VISIBLE);
        }

        // Reports the bound position as both position and id, matching getItemId.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(null, v, position, position);
                }
            }
        });

        // Returns true even without a listener, so the long press is always consumed and no normal
        // click follows it.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (itemLongClickListener != null) {
                    itemLongClickListener.onItemLongClick(null, v, position, position);
                }
                return true;
            }
        });
    }

    /**
     * Mutex scenes go to the action dialog instead of running directly. Other scenes first queue
     * an analytics event with the scene id, then call invokeScene. The callback ignores the
     * Boolean result and picks a toast from the code alone: 200 gives the success message, 1308
     * and 604 each show their own message by raw resource id, and any other code gives the failure
     * message.
     */
    private void runScene(ControlScene scene) {
        //判断是否是互斥场景
        if (scene.isMutex) {
            SceneDialogs.showSceneActions(context, scene);
        } else {
            CollectionAgent.queueKeyValue("app_click", "exec_scene", scene.sceneId + "");
            SceneManager.getInstance().invokeScene(scene.sceneId, new ResultCallback() {
                public void handleResult(int code, Boolean isSuccess) {
                    if (200 == code) {//启动场景成功
                        Toast.makeText(context, R.string.scene_invoke_suc, Toast.LENGTH_SHORT).show();
                    } else if (code == 1308) {
                        Toast.makeText(context, 2131099929, Toast.LENGTH_SHORT).show();
                    } else if (code == 604) {
                        Toast.makeText(context, 2131099928, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, R.string.scene_invoke_failed, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onResultCallback(int code, Object result) {
                    handleResult(code, (Boolean) result);
                }
            });
        }
    }

    /**
     * Keeps the caller's list itself and redraws every row.
     */
    public void setScenes(List<ControlScene> scenes) {
        this.scenes = scenes;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields zero rows, so binding never indexes it.
        if (scenes == null || scenes.isEmpty()) {
            return 0;
        }
        return scenes.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(SceneViewHolder viewHolder, int position) {
        bindSceneViewHolder(viewHolder, position);
    }

    @Override
    public SceneViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createSceneViewHolder(viewGroup, viewType);
    }
}
