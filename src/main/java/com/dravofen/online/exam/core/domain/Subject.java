/*
 * Describes a question-bank subject as an entity tree node tied to a library, with a numeric
 * question type, scope, creator details and its problems. setParent changes the parent through the
 * inherited moveTo, while setNewParent writes the field directly; getTypeName turns the type code
 * into a Chinese label.
 */
package com.dravofen.online.exam.core.domain;

import com.dravofen.framework.domain.tree.EntityTreeNode;

import java.util.ArrayList;
import java.util.List;

public class Subject extends  EntityTreeNode<Subject>{

	private String name;
	private Subject parent=null;
	private Library library;
	private Integer subjectType;
	private String scope;
	private String desc;
	private String creator;
	private String createTime;
	private int problemCount;
	private List<Problem> problemList;
	
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	
	public Subject getParent() {
		return parent;
	}
	public void setParent(Subject parent) {
		// Goes through moveTo instead of assigning the field, so the result depends on that
		// inherited method, unlike setNewParent.
		moveTo(parent);
	}
	
	/**
	 * A Subject or null replaces the parent; an argument of any other type leaves the current
	 * parent unchanged.
	 */
	public void setNewParent(Object parent){
		if(parent instanceof Subject){
			this.parent=(Subject)parent;
		}else if(parent==null){
			this.parent=null;
		}
	}
	
	public Library getLibrary() {
		return library;
	}
	public void setLibrary(Library library) {
		this.library = library;
	}
	public Integer getSubjectType() {
		return subjectType;
	}
	public String getTypeName(){
		 String jedgeName="";
		 
		 // Returns early on null because the switch would throw a NullPointerException when
		 // unboxing; codes outside 1 to 6 also fall through to the empty string.
		 if(subjectType==null)return "";
		switch (getSubjectType()) {
		case 1:
			jedgeName="判断题";
			break;
		case 2:
			jedgeName="单选题";
			break;
		case 3:
			jedgeName="多选题";
			break;
		case 4:
			jedgeName="填空题";
			break;
		case 5:
			jedgeName="简答题";
			break;	
		case 6:
			jedgeName="心理题";
			break;	
		default:
			break;
		}
		return jedgeName;
	}
	public void setSubjectType(Integer subjectType) {
		this.subjectType = subjectType;
	}
	public String getScope() {
		return scope;
	}
	public void setScope(String scope) {
		this.scope = scope;
	}
	public String getDesc() {
		return desc;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public String getCreator() {
		return creator;
	}
	public void setCreator(String creator) {
		this.creator = creator;
	}
	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public List<Problem> getProblemList() {
		// Creates the list on first read so callers can add problems without a null check;
		// problemCount is a separate field and is not derived from this list.
		if(problemList==null)problemList=new ArrayList<Problem>();
		return problemList;
	}
	public void setProblemList(List<Problem> problemList) {
		this.problemList = problemList;
	}
	public int getProblemCount() {
		return problemCount;
	}
	public void setProblemCount(int problemCount) {
		this.problemCount = problemCount;
	}
	
	
	
	
}
