package unnamed;

import java.util.List;

public interface TaskEntity  extends BaseEntity {
	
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
	
	public StudyTask getTask();
	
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
	
	public void setTask(StudyTask task);
	
	@Override
	public void setVersion(Integer version);
	
}
