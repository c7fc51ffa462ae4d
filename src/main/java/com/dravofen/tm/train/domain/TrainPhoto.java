/*
 * Describes one training photo: the student and training plan it belongs to, both held by String
 * id rather than object reference, plus the stage, item type, storage address, time taken, photo
 * type, photo id and the source the record came from. It is a plain holder with no logic.
 */
package com.dravofen.tm.train.domain;

import com.dravofen.framework.domain.identity.Identity;
import com.dravofen.tm.base.TrainProgress;

public class TrainPhoto extends Identity{

	//学员编号
	private String studentId;
	
	// 阶段
	private TrainProgress progress;
	
	// 类型 
	private TrainItemType itemType;
	
	// 教学计划
	private String trainId;

	// 地址
	private String photoUrl;
	
	
	// 拍照时间
	private String photoTime;
	
	// 照片类型
	private String photoType;
	
	// 照片编号
	private String photoId;
	
	// 数据来源
	private TrainDataSource dataSource;

	/**
	 * Holds the student only as an id String, so loading the student is left to the caller.
	 */
	public String getStudentId() {
		return studentId;
	}

	public void setStudentId(String studentId) {
		this.studentId = studentId;
	}

	public TrainProgress getProgress() {
		return progress;
	}

	public void setProgress(TrainProgress progress) {
		this.progress = progress;
	}

	public TrainItemType getItemType() {
		return itemType;
	}

	public void setItemType(TrainItemType itemType) {
		this.itemType = itemType;
	}

	public String getTrainId() {
		return trainId;
	}

	public void setTrainId(String trainId) {
		this.trainId = trainId;
	}

	public String getPhotoUrl() {
		return photoUrl;
	}

	public void setPhotoUrl(String photoUrl) {
		this.photoUrl = photoUrl;
	}

	/**
	 * Photo time is a String with no parsing or format check.
	 */
	public String getPhotoTime() {
		return photoTime;
	}

	public void setPhotoTime(String photoTime) {
		this.photoTime = photoTime;
	}

	public String getPhotoType() {
		return photoType;
	}

	public void setPhotoType(String photoType) {
		this.photoType = photoType;
	}

	public String getPhotoId() {
		return photoId;
	}

	public void setPhotoId(String photoId) {
		this.photoId = photoId;
	}

	public TrainDataSource getDataSource() {
		return dataSource;
	}

	public void setDataSource(TrainDataSource dataSource) {
		this.dataSource = dataSource;
	}
	

}
