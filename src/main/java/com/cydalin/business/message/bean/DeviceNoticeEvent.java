/*
 * A device notice event is device data plus a notice body, read from and written to JSON through
 * JsonUtils; isNotice reports whether the body's is_notice value is exactly the string "1".
 */
package com.cydalin.business.message.bean;

import com.google.gson.reflect.TypeToken;
import com.cydalin.common.util.JsonUtils;

import java.lang.reflect.Type;

public class DeviceNoticeEvent extends DeviceData {
	/**
	 * Built eagerly, so getBody and isNotice never meet a null body on an event created with new.
	 */
	private NoticeRequestBody body = new NoticeRequestBody();

	public static DeviceNoticeEvent fromJson(String json) {
		Type t = new TypeToken<DeviceNoticeEvent>() {
		}.getType();
		return JsonUtils.fromJson2(json, t);
	}

	public static String toJson(DeviceNoticeEvent event) {
		return JsonUtils.toJson2(event);
	}

	public NoticeRequestBody getBody() {
		return body;
	}

	public boolean isNotice() {
		// Calling equals on the "1" literal means a null is_notice gives false instead of
		// throwing; any other text, such as "0" or "true", also gives false.
		return "1".equals(body.getIs_notice());
	}

	/**
	 * Non-static inner class, so each body belongs to an enclosing event; its product_id is a
	 * String, unlike DeviceData's int product_id.
	 */
	public class NoticeRequestBody extends Body {
		private String is_notice;
		private String operator_code;
		private String product_id;

		public String getIs_notice() {
			return is_notice;
		}

		public String getOperator_code() {
			return operator_code;
		}

		public String getProduct_id() {
			return product_id;
		}

		public void setIs_notice(String is_notice) {
			this.is_notice = is_notice;
		}

		public void setOperator_code(String operator_code) {
			this.operator_code = operator_code;
		}

		public void setProduct_id(String product_id) {
			this.product_id = product_id;
		}
	}
}
