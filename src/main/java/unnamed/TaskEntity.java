/*
 * Declares the contract for an identity entity that also carries a workflow Task. Apart from
 * getTask and setTask, every method restates an IdentityEntity member with @Override, so those
 * lines add no new obligations for implementers.
 */
package unnamed;

import com.dravofen.framework.domain.identity.IdentityEntity;
import com.dravofen.workflow.domain.Task;
import java.util.List;

public interface TaskEntity  extends IdentityEntity {
	
	/**
	 * Returns Object, so callers must cast the copy back to TaskEntity or to the implementing
	 * class.
	 */
	@Override
	public Object deepClone();
	
	@Override
	public Integer getBeginRowNumber();
	
	@Override
	public String getCompanyId();
	
	@Override
	public Integer getEndRowNumber();
	
	@Override
	public String getId();
	
	@Override
	public String getOperateTime();
	
	@Override
	public String getOperator();
	
	public Task getTask();
	
	@Override
	public Integer getVersion();
	
	@Override
	public boolean isEntityCopy();
	
	@Override
	public List<String> mustUpdatePropertys();
	
	@Override
	public List<String> readExcludePropertys();
	
	@Override
	public void setBeginRowNumber(Integer beginRowNumber);
	
	@Override
	public void setChangePropNames(String[] changePropNames);
	
	@Override
	public void setCompanyId(String companyId);
	
	@Override
	public void setEndRowNumber(Integer endRowNumber);
	
	@Override
	public void setId(String id);
	
	@Override
	public void setOperateTime(String operateTime);
	
	@Override
	public void setOperator(String operator);
	
	@Override
	public void setOrderBy(String orderBy);
	
	public void setTask(Task task);
	
	@Override
	public void setVersion(Integer version);
	
}
