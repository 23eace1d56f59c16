/*
 * Shows self-check results as list rows, with the newest row first. Callers feed results through
 * addResult. A per-check key appends a row and stores its value. An "onlines" payload only fills
 * the online and offline device lists. A "timeout" or "finish" key adds one device-status row when
 * any device was collected, and marks the run finished. getView maps each position back into
 * items, sets the connector lines from the position and the finished flag, and passes the stored
 * value to bindItem, which chooses the title, status text, colour and detail for each key.
 */
package com.cydalin.ui.device.adapter;

import com.cydalin.spotmauasfsdrsijh.R;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydalin.business.center.monitor.DeviceCenter;
import com.cydalin.common.util.Logger;
import com.cydalin.core.device.Device;
import com.cydalin.ui.ActivityNavigator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CheckResultAdapter extends BaseAdapter {

	private LayoutInflater inflater;

	/**
	 * Row keys in arrival order. getItem reads them back to front, so the key added last is row 0.
	 * A key added twice gets two rows.
	 */
	protected List<String> items = new ArrayList<String>();
	/**
	 * Holds the latest value for each key. A second value for the same key overwrites the first
	 * while items keeps both rows, so both rows show the newer value.
	 */
	protected ConcurrentHashMap<String, Object> results = new ConcurrentHashMap<String, Object>();
	/**
	 * Set by a "timeout" or "finish" result. It lets the flash row show a pass, hides row 0's top
	 * line and hides the last row's bottom line.
	 */
	private boolean finished = false;

	/**
	 * Device IDs from "onlines" payloads that DeviceCenter knows. Repeated payloads append again,
	 * without removing duplicates.
	 */
	ArrayList<String> onlineDevices = new ArrayList<String>();
	ArrayList<String> offlineDevices = new ArrayList<String>();

	Context context;

	public CheckResultAdapter(Context ctx) {
		context = ctx;
		inflater = LayoutInflater.from(ctx);
	}

	/**
	 * For the five numeric checks, value must be a non-null Integer: 1 means pass and any other
	 * value means fail. A null value throws when it is unboxed.
	 */
	private void bindItem(CheckViewHolder holder, String key, Object value) {
		Logger.log("CBoxDialogFragment", key);
		// Rows are recycled, so the click handler and clickability left by an "onlines" row must
		// be cleared before any other key is bound.
		holder.detailView.setOnClickListener(null);
		holder.detailView.setClickable(false);
		if (key.equals("dns")) {
			holder.titleView.setText("DNS解析检查");

			int res = (Integer) value;
			if (res == 1) {
				holder.statusView.setText("通过");
				holder.detailView.setText("中控DNS解析正常");
				holder.statusView.setTextColor(context.getResources()
						.getColorStateList(R.color.detail_item_blue));

			} else {
				holder.statusView.setText("失败");
				holder.detailView.setText("中控DNS解析失败");
				holder.statusView.setTextColor(context.getResources()
						.getColorStateList(R.color.detail_item_red));
			}

		} else if (key.equals("innet")) {
			holder.titleView.setText("Internet访问检查");

			int res = (Integer) value;
			if (res == 1) {
				holder.statusView.setText("通过");
				holder.detailView.setText("中控访问Internet正常");
				holder.statusView.setTextColor(context.getResources()
						.getColorStateList(R.color.detail_item_blue));

			} else {
				holder.statusView.setText("失败");
				holder.detailView.setText("中控访问Internet失败");
				holder.statusView.setTextColor(context.getResources()
						.getColorStateList(R.color.detail_item_red));
			}

		} else if (key.equals("server_conn")) {
			holder.titleView.setText("星河服务器连接检查");

			int res = (Integer) value;
			if (res == 1) {
				holder.statusView.setText("通过");
				holder.detailView.setText("中控连接星河服务器正常");
				holder.statusView.setTextColor(context.getResources()
						.getColorStateList(R.color.detail_item_blue));

			} else {
				holder.statusView.setText("失败");
				holder.detailView.setText("中控连接星河服务器失败");
				holder.statusView.setTextColor(context.getResources()
						.getColorStateList(R.color.detail_item_red));
			}

		} else if (key.equals("memory")) {
			holder.titleView.setText("内存情况检查");

			int res = (Integer) value;
			if (res == 1) {
				holder.statusView.setText("通过");
				holder.detailView.setText("中控内存检查正常");
				holder.statusView.setTextColor(context.getResources()
						.getColorStateList(R.color.detail_item_blue));

			} else {
				holder.statusView.setText("失败");
				holder.detailView.setText("中控内存不足");
				holder.statusView.setTextColor(context.getResources()
						.getColorStateList(R.color.detail_item_red));
			}

		} else if (key.equals("progress")) {
			holder.titleView.setText("进程运行情况检查");

			int res = (Integer) value;
			if (res == 1) {
				holder.statusView.setText("通过");
				holder.detailView.setText("中控关键进程检查正常");
				holder.statusView.setTextColor(context.getResources()
						.getColorStateList(R.color.detail_item_blue));

			} else {
				holder.statusView.setText("失败");
				holder.detailView.setText("中控关键进程退出");
				holder.statusView.setTextColor(context.getResources()
						.getColorStateList(R.color.detail_item_red));
			}
		} else if (key.equals("onlines")) {

			holder.titleView.setText("设备在线情况检查");
			holder.detailView.setClickable(true);

			// The "onlines" row ignores value and reads the offline list directly. No offline
			// devices means pass.
			List<String> offline = offlineDevices;
			if (offline == null || offline.isEmpty()) {

				holder.statusView.setText("通过");
				holder.detailView.setText(Html
						.fromHtml("在线情况正常,<u>查看列表</u>"));
				holder.statusView.setTextColor(context.getResources()
						.getColorStateList(R.color.detail_item_blue));

			} else {
				holder.statusView.setText("失败");
				holder.detailView.setText(Html.fromHtml("检测到"
						+ offline.size() + "个设备离线,<u>查看列表</u>"));
				holder.statusView.setTextColor(context.getResources()
						.getColorStateList(R.color.detail_item_red));
			}

			// Passes the adapter's own list fields rather than copies made here, so the opened
			// screen gets the lists as they stand at click time.
			holder.detailView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					ActivityNavigator.startCheckDeviceInfoList(context,
							onlineDevices, offlineDevices);
				}
			});

		} else if (key.equals("flash")) {
			holder.titleView.setText("flash情况检查");

			// A value of p above 90 fails at once. Otherwise the status stays blank until finished
			// is set, and then shows a pass. The detail shows 100 - p: p = 95 gives a fail and 5%,
			// and p = 40 before finishing gives a blank status and 60%.
			int p = (Integer) value;
			if (p > 90) {
				holder.statusView.setText("失败");
				holder.statusView.setTextColor(context.getResources()
						.getColorStateList(R.color.detail_item_red));
			} else if (finished) {
				holder.statusView.setText("通过");
				holder.statusView.setTextColor(context.getResources()
						.getColorStateList(R.color.detail_item_blue));
			} else {
				holder.statusView.setText("");
			}

			holder.detailView.setText("占用系统可写空间"
					+ (100 - p) + "%");
		}
	}

	/**
	 * Synchronized, so calls run one at a time on this adapter. The "onlines" branch calls no
	 * notifyDataSetChanged, so collected devices show only once "timeout" or "finish" adds their
	 * row.
	 */
	public synchronized void addResult(String key, Object object) {

		if (key.equals("onlines")) {

			// The cast is unchecked: object must be a map holding "off" and "on" lists, and a null
			// object throws on get. IDs that DeviceCenter does not know are dropped.
			Map<String, List<String>> data = (Map<String, List<String>>) object;
			List<String> offline = data.get("off");

			if (offline != null && !offline.isEmpty()) {
				for (int i = 0; i < offline.size(); i++) {
					String deviceId = offline.get(i);
					Device device = DeviceCenter.getInstance().getDevice(
							deviceId);
					if (device != null) {
						offlineDevices.add(deviceId);
					}
				}
			}

			List<String> online = data.get("on");
			if (online != null && !online.isEmpty()) {
				for (int i = 0; i < online.size(); i++) {
					String deviceId = online.get(i);
					Device device = DeviceCenter.getInstance().getDevice(
							deviceId);
					if (device != null) {
						onlineDevices.add(deviceId);
					}
				}
			}
		} else {
			if (key.equals("timeout") || key.equals("finish")) {

				// The device-status row is added only when some known device was collected. The
				// payload stored under "onlines" is ignored by bindItem. A second finish call adds
				// a second such row.
				if (!onlineDevices.isEmpty() || !offlineDevices.isEmpty()) {
					items.add("onlines");
					if (object != null) {
						results.put("onlines", object);
					}
				}
				finished = true;
			} else {
				items.add(key);
				if (object != null) {
					results.put(key, object);
				}
			}

			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		Object result = null;

		if (items != null) {
			// Reverses the order. With items [dns, innet, memory], position 0 gives index 2
			// (memory) and position 2 gives dns. A position past the end gives a negative index
			// and null.
			int index = items.size() - 1 - position;
			if (index >= 0) {
				result = items.get(index);
			}
		}

		return result;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		CheckViewHolder holder = null;

		if (view == null) {
			view = inflater.inflate(R.layout.check_result_item, parent, false);
			holder = new CheckViewHolder(this);
			holder.icon = (ImageView) view.findViewById(R.id.icon);
			holder.topLine = (ImageView) view.findViewById(R.id.top_line);
			holder.bottomLine = (ImageView) view.findViewById(R.id.bottom_line);
			holder.titleView = (TextView) view.findViewById(R.id.text_title);
			holder.statusView = (TextView) view.findViewById(R.id.text_status);
			holder.detailView = (TextView) view.findViewById(R.id.text_detail);
			view.setTag(holder);
		} else {
			holder = (CheckViewHolder) view.getTag();
		}

		String key = (String) getItem(position);
		if (key != null) {

			// With a single finished row both branches run. Position 0 hides the top line, then
			// the last-row branch shows it again and hides the bottom line.
			if (position == 0) {
				if (finished) {
					holder.topLine.setVisibility(View.GONE);
				} else {
					holder.topLine.setVisibility(View.VISIBLE);
				}
				holder.bottomLine.setVisibility(View.VISIBLE);
			} else {
				holder.topLine.setVisibility(View.VISIBLE);
				holder.bottomLine.setVisibility(View.VISIBLE);
			}

			// Compares against getCount(), so only the bottom row hides its bottom line.
			if (position == getCount() - 1 && finished) {

				holder.topLine.setVisibility(View.VISIBLE);
				holder.bottomLine.setVisibility(View.GONE);
			}

			// A key whose value was null has no entry in results, so data is null for it.
			Object data = results.get(key);
			bindItem(holder, key, data);
		}
		return view;
	}
}
