/*
 * Contract for business objects that expose a coach as a Human that can be read and replaced.
 */
package com.dravofen.tm.hr.domain;

/**
 * 与教练相关的业务
 */
public interface CoachBusiness {

	public Human getCoach();

	public void setCoach(Human coach);
}
