/*
 * Serializable holder of one school's details: code, name, URL, city, whether the school and its
 * introduction are public, and the account name used at that school. Both constructors set
 * everything except userName, which only its setter fills, and the five-argument form also leaves
 * introduceIsOpean null. getIntroduceIsOpen reads the same field as getIntroduceIsOpean.
 */
package com.dravofen.common;

import java.io.Serializable;

/**
 *
 *         学校详细信息类
 */
    public class SchoolInfoClass implements Serializable {
		private String schoolCode;// 学校code
		private String schoolName;// 学校名称
		private String schoolIsOpean;// 学校是否公开
		private String introduceIsOpean;// 学校简介是否公开
		private String cityName;// 学校所在城市
		private String schoolUrl;
		private String userName;// 在该校登录的账号
		/**
		 * Arguments run code, name, URL, openness flag, city, which differs from the field
		 * declaration order, so callers must follow the parameter list rather than the fields.
		 */
		public SchoolInfoClass(
				String schoolCode, String schoolName, String schoolUrl,String schoolIsOpean,String cityName) {
			super();
			this.schoolCode = schoolCode;
			this.schoolName = schoolName;
			// The URL goes through setSchoolUrl while the other fields are assigned directly; the
			// setter only assigns, so the result is the same.
			this.setSchoolUrl(schoolUrl);
			this.schoolIsOpean = schoolIsOpean;
			this.cityName = cityName;
		}
		/**
		 * The introduction flag comes between the school's openness flag and the city in this
		 * overload.
		 */
		public SchoolInfoClass(String schoolCode, String schoolName,
				String schoolUrl, String schoolIsOpean, String introduceIsOpean,
				String cityName) {
			super();
			this.schoolCode = schoolCode;
			this.schoolName = schoolName;
			this.setSchoolUrl(schoolUrl);
			this.schoolIsOpean = schoolIsOpean;
			this.introduceIsOpean = introduceIsOpean;
			this.cityName = cityName;
		}
		public String getSchoolCode() {
			return schoolCode;
		}
		public void setSchoolCode(String schoolCode) {
			this.schoolCode = schoolCode;
		}
		public String getSchoolName() {
			return schoolName;
		}
		public void setSchoolName(String schoolName) {
			this.schoolName = schoolName;
		}
		public String getSchoolIsOpean() {
			return schoolIsOpean;
		}
		public void setSchoolIsOpean(String schoolIsOpean) {
			this.schoolIsOpean = schoolIsOpean;
		}
		public String getIntroduceIsOpean() {
			return introduceIsOpean;
		}
		public void setIntroduceIsOpean(String introduceIsOpean) {
			this.introduceIsOpean = introduceIsOpean;
		}
		public String getIntroduceIsOpen() {
			return introduceIsOpean;
		}
		public String getUserName() {
			return userName;
		}
		public void setUserName(String userName) {
			this.userName = userName;
		}
		public String getCityName() {
			return cityName;
		}
		public void setCityName(String cityName) {
			this.cityName = cityName;
		}
		public String getSchoolUrl() {
			return schoolUrl;
		}
		public void setSchoolUrl(String schoolUrl) {
			this.schoolUrl = schoolUrl;
		}
	}
