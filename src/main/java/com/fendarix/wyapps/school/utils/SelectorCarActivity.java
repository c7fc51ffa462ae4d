/*
 * Supplies SelectorActivity with the car-type choices and which one to mark, by overriding
 * givenChoices and isChosen.
 */
package com.fendarix.wyapps.school.utils;

import com.dravofen.common.CarType;

import java.util.ArrayList;
import java.util.List;

import unnamed.ConfigCache;

/**
 * 车型选择：选项是驾校参数trainCarTypes里以逗号分开的培训车型，未设置时是全部车型；前面加一个空白项。
 * intent中的carType是当前的车型，在列表里标出。选中后同SelectorActivity返回"select"。
 */
public class SelectorCarActivity extends SelectorActivity {

	@Override
	protected List<String> givenChoices() {
		String configured = ConfigCache.getStringConfig("trainCarTypes", "");
		if (configured.trim().length() == 0) {
			return CarType.toListString();
		}
		List<String> carTypes = new ArrayList<String>();
		carTypes.add("");
		// Splits on the ASCII comma or the full-width comma '，', trimming parts and dropping empty
		// ones, so "C1，C2, " gives "", "C1", "C2".
		for (String carType : configured.split("[,，]")) {
			if (carType.trim().length() > 0) {
				carTypes.add(carType.trim());
			}
		}
		return carTypes;
	}

	@Override
	protected boolean isChosen(String choice) {
		// The blank entry is never marked, even when the carType extra is empty.
		return choice.length() > 0 && choice.equals(getIntent().getStringExtra("carType"));
	}
}
