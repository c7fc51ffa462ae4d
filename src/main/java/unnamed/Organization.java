/*
 * Mutable bean that holds one organization unit's descriptive fields on top of what Identity
 * provides. Every accessor reads or writes its field directly, with no validation, copying or
 * change tracking, so null and empty strings pass through unchanged.
 */
package unnamed;

import com.dravofen.framework.domain.identity.Identity;

/**
 * Organization unit fields added to Identity. userNumber is boxed and may be null; assigned
 * defaults to false.
 */
public class Organization extends Identity {

	private String name;
	private String type;
	private String address;
	private String leader;
	private String phone;
	private String notify;
	private boolean assigned;
	private Integer userNumber;
	/**
	 * Starts null, and this class exposes no getter or setter for it.
	 */
	private Organization parent = null;

	public String getAddress() {
		return address;
	}

	public boolean getAssigned() {
		return assigned;
	}

	public String getLeader() {
		return leader;
	}

	public String getName() {
		return name;
	}

	public String getNotify() {
		return notify;
	}

	public String getPhone() {
		return phone;
	}

	public String getType() {
		return type;
	}

	/**
	 * Returns null rather than 0 when never set, so unboxing into an int without a check throws
	 * NullPointerException.
	 */
	public Integer getUserNumber() {
		return userNumber;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setAssigned(boolean assigned) {
		this.assigned = assigned;
	}

	public void setLeader(String leader) {
		this.leader = leader;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNotify(String notify) {
		this.notify = notify;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUserNumber(Integer userNumber) {
		this.userNumber = userNumber;
	}
}
