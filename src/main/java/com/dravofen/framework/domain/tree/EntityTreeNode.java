/*
 * Base class for entities arranged as a tree: each node keeps a lazily created child list, and
 * subclasses supply the parent link. The shown tree edits all go through moveTo: addChild,
 * removeChild and setChildren delegate to it. moveTo updates the old parent's list, the new
 * parent's list and the subclass's parent reference together. getChildren(true) flattens the
 * subtree depth-first, while getRoot and getAllParent walk upward through getParent.
 */
package com.dravofen.framework.domain.tree;

import com.dravofen.framework.domain.entity.RelationEntity;
import com.dravofen.framework.domain.entity.SimpleEntity;

import java.util.ArrayList;
import java.util.List;

/*
 * 树形结构实体父类
 */
public abstract class EntityTreeNode<T extends EntityTreeNode> extends SimpleEntity implements RelationEntity, Cloneable {

    protected static String[] excludeClonePropertys = {"log", "longId", "needUpdate", "entityCopy", "provider", "parent", "children"};
    /**
     * Transient, so Java serialization leaves it out; it starts at 0.
     */
    private transient int idGenType = 0;
    private List<T> children;
    private String desc;
    private String type;
    private String code;
    private Integer order;
    private Boolean disabled; //停用

    private Boolean selected = false;
    private Integer nodeLevel;
    private Integer nodeType;
    private Object attach; //临时绑定其他对象信息.

    public int getIdGenType() {
        return idGenType;
    }

    public void setIdGenType(int idGenType) {
        this.idGenType = idGenType;
    }

    /**
     * Returns false both when the list was never created and when it is empty; unlike
     * getChildrenLength it does not create the list.
     */
    public boolean getHasChildren() {
        return (children != null && children.size() > 0);
    }

    /**
     * Goes through getChildren, so a node with no list gets an empty one and returns 0 instead of
     * failing.
     */
    public int getChildrenLength() {
        return getChildren().size();
    }

    @Override
    public void setChildren(List children) {
        // Iterates over a copy because each addChild puts the child into this node's own list,
        // which may be the very list passed in. Entries already present are skipped as duplicates.
        // Existing children are kept, not replaced.
        for (T c : new ArrayList<T>((List<T>) children)) {
            this.addChild(c);
        }
    }

    @Override
    public List<T> getChildren() {
        return getChildren(false);
    }

    public void addChild(T child) {
        addChild(child, true);
    }

    public void addChild(T child, boolean trimDuplicate) {
        if (null == child) {
            return;
        }
        // With trimDuplicate false, a child already in the list still reaches moveTo. moveTo
        // returns early if the child's parent is already this node, so a second entry is added
        // only when that parent link was not set.
        if (trimDuplicate) {
            if (getChildren(false).contains(child)) {
                return;
            }
        }
        child.moveTo(this);
    }

    public void removeChild(T child) {
        // Moving to null detaches the child from whatever parent it has, even when that parent is
        // not this node.
        child.moveTo(null);
    }

    public abstract T getParent();

    public abstract void setParent(T parent);

    /**
     * moveTo passes the new parent node itself, or null, as the argument, after both child lists
     * have been updated.
     */
    public abstract void setNewParent(Object newParentId);

    public synchronized void moveTo(T newParent) {
        if (getParent() != null) {
            // Only a non-null, unchanged parent returns early; a parentless node moved to null
            // still runs setNewParent(null).
            if (getParent() == newParent) { //如果位置是没有移动的话.
                return;
            }
        }

        if (getParent() != null) {
            try {
                // Loops rather than removing once, so every duplicate entry of this node leaves
                // the old parent's list.
                while (this.getParent().getChildren(false).contains(this)) {
                    this.getParent().getChildren(false).remove(this);
                }
                if (this.getParent().getChildren(false).isEmpty()) {
                    // The former parent, now left without children, is given node type 1.
                    this.getParent().setNodeType(1);
                }
            } catch (Exception e) {
                System.out.println("TreeNode.moveTo() Error:" + e);
            }
        }

        if (newParent != null) {
            newParent.getChildren(false).add(this);
        }
        this.setNewParent(newParent);

    }

    public T getRoot() {
        // A node that is its own parent counts as a root, which ends the recursion there.
        if (this.getParent() != null && this.getParent() != this) {
            return (T) this.getParent().getRoot();
        } else {
            return (T) this;
        }
    }

    /**
     * The list is created on first access, so the non-recursive result is the live list that
     * moveTo edits. The recursive result is a new list in depth-first pre-order: children A
     * (holding A1) and B give A, A1, B.
     */
    public List<T> getChildren(boolean isRecursive) {
        if (null == children) {
            children = new ArrayList<>();
        }

        if (!isRecursive) {
            return children;
        } else {
            List<T> cs = new ArrayList<T>();
            for (T c : children) {
                cs.add(c);
                cs.addAll(c.getChildren(isRecursive));
            }
            return cs;
        }
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public void setCode(String code) {
        this.code = code;
    }

    public Integer getOrder() {
        return order;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

    @Override
    public Boolean getDisabled() {
        return disabled;
    }

    @Override
    public void setDisabled(Boolean disabled) {
        this.disabled = disabled;
    }

    public Boolean getSelected() {
        return selected;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

    public Integer getNodeLevel() {
        return nodeLevel;
    }

    public void setNodeLevel(Integer nodeLevel) {
        this.nodeLevel = nodeLevel;
    }

    public Integer getNodeType() {
        return nodeType;
    }

    public void setNodeType(Integer nodeType) {
        this.nodeType = nodeType;
    }

    public boolean hasRight() {
        return true;
    }

    public Object getAttach() {
        return attach;
    }

    public void setAttach(Object attach) {
        this.attach = attach;
    }

    public List<T> getAllChilds() {
        return getChildren(true);
    }

    /**
     * Builds the path from the top down by inserting each parent at index 0: for C under B under
     * root A, the list becomes A, B. Only the argument is walked, not this node.
     */
    public void getAllParent(EntityTreeNode entityTreeNode, List<EntityTreeNode> result) {
        if (entityTreeNode.getParent() != null) {
            result.add(0, entityTreeNode.getParent());
            getAllParent(entityTreeNode.getParent(), result);
        }
    }
}
