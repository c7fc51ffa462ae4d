/*
 * Plain holder for one stored contact, with an id, a company id, an int type code, name, phone,
 * photo and a raw JSON string. Setters store each value independently, and type is an untyped int
 * that nothing here checks.
 */
package com.fendarix.wyapps.school.domain;

/**
 * 本地保存的一条通讯录记录（学员为类型1，客户为类型2），用来按来电号码查出是谁。
 */
public class AddressListItem {

	private String sId;
	private String companyId;
	private int type;
	private String name;
	private String phone;
	private String photo;
	private String jsonData;

	public void setsId(String sId) {
		this.sId = sId;
	}

	public void setCompanyId(String companyId) {
		this.companyId = companyId;
	}

	/**
	 * Returns the raw code as stored, with no check that it is 1 or 2.
	 */
	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	/**
	 * jsonData is kept as an unparsed string; its structure is not checked here.
	 */
	public void setJsonData(String jsonData) {
		this.jsonData = jsonData;
	}
}
