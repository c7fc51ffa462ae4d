/*
 * Groups friends under a named category for a list in which position 0 is the category name
 * itself.
 */
package unnamed;

import com.dravofen.message.domain.CategoryFriend;
import com.dravofen.message.domain.MyFriend;
import java.util.ArrayList;
import java.util.List;

public class ParentNode extends CategoryFriend {
	public String name;
	/**
	 * This runs after the superclass constructor and takes the list that getmCategoryItem returns.
	 */
	public List<MyFriend> children = getmCategoryItem();

	public ParentNode(String itemParent) {
		super(itemParent);
		this.name = itemParent;
	}
	public void addChild(MyFriend child) {
		this.children.add(child);
	}
	/**
	 * Positions are shifted by one for the name row: with two children, position 2 returns
	 * children.get(1).
	 */
	public Object getChild(int itemPosition) {
		if (itemPosition == 0) {
			return this.name;
		}
		return this.children.get(itemPosition - 1);
	}
	/**
	 * The count includes the name row, so an empty group reports 1.
	 */
	public int getChildCount() {
		return this.children.size() + 1;
	}
	public List<MyFriend> getChildren() {
		return children;
	}
	public String getName() {
		return name;
	}
}
