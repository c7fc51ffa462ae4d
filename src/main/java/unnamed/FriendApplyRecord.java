/*
 * Plain data holder for one application between a user and a friend. It keeps ids and names for
 * both sides, a category and remark, an ApplyResult with a reason, and apply and handle times,
 * each read and written through a getter and setter with no checks.
 */
package unnamed;

import com.dravofen.framework.domain.identity.Identity;
import com.dravofen.tm.base.ApplyResult;

public class FriendApplyRecord extends Identity {

	private String category;

	private String remark;

	private ApplyResult result;

	private String reason;

	private String handleTime;

	private String applyTime;

	private String userId;

	private String userName;

	private String friendId;

	private String friendName;

	/**
	 * Times are plain Strings, so no format and no order between applyTime and handleTime is
	 * enforced; callers parse and compare them.
	 */
	public String getApplyTime() {
		return applyTime;
	}

	public String getCategory() {
		return category;
	}

	public String getFriendId() {
		return friendId;
	}

	public String getFriendName() {
		return friendName;
	}

	public String getHandleTime() {
		return handleTime;
	}

	public String getReason() {
		return reason;
	}

	public String getRemark() {
		return remark;
	}

	/**
	 * Null until setResult is called. Reason and handleTime are separate fields, so nothing ties
	 * them to a result being set.
	 */
	public ApplyResult getResult() {
		return result;
	}

	public String getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setApplyTime(String applyTime) {
		this.applyTime = applyTime;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setFriendId(String friendId) {
		this.friendId = friendId;
	}

	public void setFriendName(String friendName) {
		this.friendName = friendName;
	}

	public void setHandleTime(String handleTime) {
		this.handleTime = handleTime;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setResult(ApplyResult result) {
		this.result = result;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
