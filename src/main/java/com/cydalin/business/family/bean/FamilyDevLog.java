/*
 * Device log entry whose free-form data field is parsed on demand with Gson, either into
 * IPCDetectLogInfo or into FamilyScene. data may arrive as a JSON string or as an already decoded
 * object. In the second case it is serialised again with JsonUtils.toJson2 and then parsed.
 * getIPCLogType, getIconUrl and isIpcItemClickAble each parse data afresh on every call.
 * getMessage builds the display text from these results, either putting a scene name into msg or
 * adding a photo or video hint.
 */
package com.cydalin.business.family.bean;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cydalin.business.device.ipc.bean.IPCDetectLogInfo;
import com.cydalin.business.scene.bean.ControlScene;
import com.cydalin.business.scene.listener.SceneManager;
import com.cydalin.business.user.session.UserPrefs;
import com.cydalin.common.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class FamilyDevLog {

	public static final String EVENT_MOTION_DETECT = "/event/motion_detect";
	public static final String EVENT_RINGING_BELL = "/event/ringing_bell";
	public static final String EVENT_VIDEO_CAPTURE = "/event/capt_video_ntf";

	public static final int LEVEL_1 = 1;
	public static final int LEVEL_2 = 2;
	public static final int LEVEL_3 = 3;

	public String id;
	public String device_id;
	public String name;
	public String action;
	public String msg;
	public int level;
	public int user_id;
	public String username;
	public int product_id;
	public String ctime;
	public String go;
	public Object params;
	/**
	 * Either a JSON string or a decoded object; every parsing method below accepts both forms.
	 */
	public Object data;
	
	

	public FamilyDevLog() {
	}

	public FamilyDevLog(final String name, final String msg, final String ctime) {
		this.name = name;
		this.msg = msg;
		this.ctime = ctime;
	}

	/**
	 * All three getters return the same capture URL list from getIconUrl, and none of them looks
	 * at the event type.
	 */
	public List<String> getIPCIconUrl() {
		return getIconUrl();
	}

	public List<String> getBellRingIconUrl() {
		return getIconUrl();
	}

	public List<String> getBellDetectIconUrl() {
		return getIconUrl();
	}

	/**
	 * Returns the type of the parsed IPCDetectLogInfo. It returns -1 when data is null, when it
	 * parses to null, or when parsing throws; the exception is swallowed.
	 */
	public int getIPCLogType() {
		int result = -1;
		if (this.data != null) {
			final Gson gson = new Gson();
			try {
				IPCDetectLogInfo ipc = null;
				if (this.data instanceof String) {
					ipc = gson.fromJson((String) this.data,
							new TypeToken<IPCDetectLogInfo>() {
							}.getType());
				} else
					ipc = gson.fromJson(JsonUtils.toJson2(this.data),
							new TypeToken<IPCDetectLogInfo>() {
							}.getType());
				result = null == ipc ? -1 : ipc.type;
			} catch (final Exception e) {
			}
		}
		return result;
	}

	/**
	 * Builds one URL for each non-null capture entry and appends the current user token to it as a
	 * query parameter. For example, a url of x?id=5 becomes x?id=5&user_token= followed by the
	 * token. Returns null when data is null, when parsing fails, or when the parsed log has no
	 * captures, so callers must check for null.
	 */
	public List<String> getIconUrl() {
		if (this.data != null) {
			final Gson gson = new Gson();
			IPCDetectLogInfo ipc = null;
			try {
				if (this.data instanceof String) {
					ipc = gson.fromJson((String) this.data,
							new TypeToken<IPCDetectLogInfo>() {
							}.getType());
				} else
					ipc = gson.fromJson(JsonUtils.toJson2(this.data),
							new TypeToken<IPCDetectLogInfo>() {
							}.getType());
			} catch (final Exception e) {
				return null;
			}
			List<IPCCapInfo> capinfos = null;
			List<String> result = null;

			if (ipc != null && (capinfos = ipc.capinfos) != null
					&& !capinfos.isEmpty()) {
				result = new ArrayList<String>();
				for (int i = 0; i < capinfos.size(); i++) {
					final IPCCapInfo info = capinfos.get(i);
					if (info != null)
						result.add(info.url + "&user_token="
								+ UserPrefs.getToken());
				}
			}
			return result;
		}
		return null;
	}

	/**
	 * Returns msg unchanged when it is null or empty. For product 1000, a :scene_id placeholder is
	 * replaced by the scene name from SceneManager, or by an empty string when data, the scene or
	 * its name is missing. Otherwise a photo hint is added for IPC type 1 and a video hint for
	 * type 2.
	 */
	public String getMessage() {
		if (!TextUtils.isEmpty(this.msg)) {
			if (this.product_id == 1000 && msg.contains(":scene_id")) {
				String sceneName = "";
				if (this.data != null) {
					final Gson gson = new Gson();
					FamilyScene scene = null;
					if (this.data instanceof String) {
						scene = gson.fromJson((String) this.data,
								FamilyScene.class);
					} else
						scene = gson.fromJson(JsonUtils.toJson2(this.data),
								FamilyScene.class);
					if (null != scene) {
						final int sceneId = scene.scene_id;
						final ControlScene mScene = SceneManager.getInstance()
								.getScene(sceneId);
						if (mScene != null)
							sceneName = mScene.name == null ? "" : mScene.name;
					}
				}
				// String.replace substitutes every occurrence. For example, "Ran :scene_id" with a
				// scene named Night becomes "Ran Night".
				return this.msg.replace(":scene_id", sceneName);
			} else {
				// getIPCLogType can run twice here, and each run parses data again.
				if (1 == getIPCLogType())
					return this.msg + "，点击查看照片";
				else if (2 == getIPCLogType())
					return this.msg + "，点击查看视频";
			}
		}
		return this.msg;
	}

	/**
	 * True only when data parses to an IPC log of type 1 or 2, the same types that get a hint in
	 * getMessage. False for null data or when parsing throws.
	 */
	public boolean isIpcItemClickAble() {
		try {
			if (this.data != null) {
				final Gson gson = new Gson();
				IPCDetectLogInfo ipc = null;
				if (this.data instanceof String) {
					ipc = gson.fromJson((String) this.data,
							new TypeToken<IPCDetectLogInfo>() {
							}.getType());
				} else
					ipc = gson.fromJson(JsonUtils.toJson2(this.data),
							new TypeToken<IPCDetectLogInfo>() {
							}.getType());
				return ipc != null
						&& (1 == ipc.type || 2 == ipc.type);
			}
		} catch (final Exception e) {
		}
		return false;
	}

	@Override
	public String toString() {
		final StringBuilder builder = new StringBuilder();
		builder.append("FamilyDevLog [id=");
		builder.append(this.id);
		builder.append(", device_id=");
		builder.append(this.device_id);
		builder.append(", name=");
		builder.append(this.name);
		builder.append(", action=");
		builder.append(this.action);
		builder.append(", msg=");
		builder.append(this.msg);
		builder.append(", level=");
		builder.append(this.level);
		builder.append(", user_id=");
		builder.append(this.user_id);
		builder.append(", username=");
		builder.append(this.username);
		builder.append(", product_id=");
		builder.append(this.product_id);
		builder.append(", ctime=");
		builder.append(this.ctime);
		builder.append(", go=");
		builder.append(this.go);
		builder.append(", params=");
		builder.append(this.params);
		builder.append(", data=");
		builder.append(this.data);
		builder.append("]");
		return builder.toString();
	}
}
