/*
 * Builds the list shown when a trigger is added, once, in the constructor from DeviceCenter's
 * devices. The adapter binds each item to a row and hands taps to the SceneDeviceItemListener
 * along with the position and item. The header and each sensor reading are separate items, so
 * positions do not match device indexes.
 */
package com.cydalin.ui.onekey.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydalin.business.center.monitor.DeviceCenter;
import com.cydalin.common.util.ResUtils;
import com.cydalin.core.device.Device;
import com.cydalin.spotmauasfsdrsijh.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The add-trigger list: a header row for one-key control (no trigger), then each device of the
 * family that can trigger a scene. A temperature / humidity sensor gives two rows, one per
 * reading, whose labels ("温度", "湿度") tell the trigger page which reading to compare.
 */
public class SceneDeviceAdapter extends RecyclerView.Adapter<SceneDeviceAdapter.Holder> {
    private final LayoutInflater inflater;
    private final List<SceneDeviceItem> items = new ArrayList<>();
    private SceneDeviceItemListener listener;

    public SceneDeviceAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        // The header is always at position 0 and has no device.
        items.add(new SceneDeviceItem(true, null, ResUtils.getString2(R.string.onekey_ctrl_no_trigger)));
        List<Device> devices = DeviceCenter.getInstance().getAllDevices();
        if (devices != null) {
            for (Device device : devices) {
                // Skipping a null category here is needed: a switch on a null enum throws
                // NullPointerException.
                if (device == null || device.category == null) {
                    continue;
                }
                switch (device.category) {
                    case SensorTemperHumidity:
                        // Both rows share one device and differ only in label.
                        items.add(new SceneDeviceItem(false, device, "温度"));
                        items.add(new SceneDeviceItem(false, device, "湿度"));
                        break;
                    case Switcher:
                    case Outlet:
                    case DoorLock:
                    case IPC:
                    case Doorbell:
                    case SensorInfrared:
                    case SensorDoorContact:
                    case LedLight:
                    case Curtain:
                        items.add(new SceneDeviceItem(false, device, device.name));
                        break;
                    // Any category not listed, such as the central box, gets no row.
                    default:
                        break;
                }
            }
        }
    }

    public void setListener(SceneDeviceItemListener listener) {
        this.listener = listener;
    }

    /**
     * This is the adapter's own list, not a copy.
     */
    public List<SceneDeviceItem> getItems() {
        return items;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(inflater.inflate(R.layout.adapter_onekeyadddev_listitem, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        final SceneDeviceItem item = items.get(position);
        // For example, a sensor named Bedroom with the label "温度" shows "Bedroom 温度". A plain
        // device's label equals its name, so it shows the name alone, and the header shows its
        // label.
        holder.name.setText(item.isHeader || item.device == null || item.label.equals(item.device.name)
                ? item.label : item.device.name + " " + item.label);
        // The "none" icon marks only the one-key header row.
        holder.none.setVisibility(item.isHeader ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Taps before setListener is called are ignored.
                    listener.onItemClick(position, item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final ImageView none;

        Holder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.tv_onekeyadditem_devName);
            none = (ImageView) view.findViewById(R.id.iv_onekeyadditem_none);
        }
    }
}
