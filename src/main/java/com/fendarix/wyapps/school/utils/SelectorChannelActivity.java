/*
 * Reuses SelectorActivity's fetch and only sets a default dictionary kind before it runs.
 */
package com.fendarix.wyapps.school.utils;

import java.util.List;

/**
 * 报名渠道选择：选项是服务器上字典类别recruitStudentChannel（或intent中name给出的类别）的渠道名称。
 * 选中后同SelectorActivity返回"select"。
 */
public class SelectorChannelActivity extends SelectorActivity {

	public static final String CHANNEL_KIND = "recruitStudentChannel";

	@Override
	protected List<String> fetchChoices() throws Exception {
		// A null or empty kind falls back to CHANNEL_KIND before the inherited fetch reads it.
		if (kind == null || kind.length() == 0) {
			kind = CHANNEL_KIND;
		}
		return super.fetchChoices();
	}
}
