/*
 * Stores one node of a workflow definition: its flow, numeric type, sequence number, name, role,
 * action, residence time, allowed time, business URL and branch flag. It is a plain bean of
 * getters and setters. The type code is also exposed as a NodeType through a lookup made on each
 * call.
 */
package unnamed;

import com.dravofen.framework.domain.entity.SimpleEntity;
import com.dravofen.model.YesNoType;
import com.dravofen.workflow.domain.NodeType;

/**
 * 节点
 */
public class WorkflowNode extends SimpleEntity {
    private String flow;
    private Integer type;
    private Integer number;
    private String name;  
    private String role;
    private String action; 
    private Integer residenceTime;
    private Float timeAllowed;
    private String busUrl;
    private YesNoType branchNode;

    public String getAction() {
        return action;
    }

    public YesNoType getBranchNode() {
        return branchNode;
    }

    public String getBusUrl() {
        return busUrl;
    }

    public String getFlow() {
        return flow;
    }

    /**
     * Overrides the entity's name accessor to read this class's own field, keeping getName and
     * setName here paired.
     */
    @Override
    public String getName() {
        return name;
    }

    public NodeType getNodeType() {
        // Converts the stored integer code on every call without caching a NodeType, so a change
        // made through setType shows at once.
        return NodeType.getNodeType(this.type);
    }

    public Integer getNumber() {
        return number;
    }

    public Integer getResidenceTime() {
        return residenceTime;
    }

    public String getRole() {
        return role;
    }

    public Float getTimeAllowed() {
        return timeAllowed;
    }

    public Integer getType() {
        return type;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setBranchNode(YesNoType branchNode) {
        this.branchNode = branchNode;
    }

    public void setBusUrl(String busUrl) {
        this.busUrl = busUrl;
    }

    public void setFlow(String flow) {
        this.flow = flow;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(Integer number) {
        this.number = number;
    }

    public void setResidenceTime(Integer residenceTime) {
        this.residenceTime = residenceTime;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setTimeAllowed(Float timeAllowed) {
        this.timeAllowed = timeAllowed;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
