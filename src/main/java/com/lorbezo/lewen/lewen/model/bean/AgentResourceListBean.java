/*
 * Response listing agent resources: a message and a list of entries. Each entry pairs a business
 * id, a resource id, a numeric business type and a business name. Only the nested entry class is
 * Serializable, so single entries can be serialized on their own while the response wrapper
 * cannot.
 */
package com.lorbezo.lewen.lewen.model.bean;

import java.io.Serializable;
import java.util.List;

public class AgentResourceListBean {

    /**
     * msg : 获取成功
     * agentresourceList : [{"BUSINESS_ID":"8aff817c545bb485015465bd768d017f","RESOURCE_ID":"180","BUSINESS_TYPE":15,"BUSINESSNAME":"【课程】--26"},{"BUSINESS_ID":"8aff817c545bb485015465bd768d017f","RESOURCE_ID":"180","BUSINESS_TYPE":15,"BUSINESSNAME":"【课程】--26"},{"BUSINESS_ID":"8aff817c545bb485015465bd768d017f","RESOURCE_ID":"180","BUSINESS_TYPE":15,"BUSINESSNAME":"【课程】--26"}]
     */

    private String msg;
    /**
     * BUSINESS_ID : 8aff817c545bb485015465bd768d017f
     * RESOURCE_ID : 180
     * BUSINESS_TYPE : 15
     * BUSINESSNAME : 【课程】--26
     */

    private List<AgentresourceListBean> agentresourceList;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns the stored list reference, or null if none was set.
     */
    public List<AgentresourceListBean> getAgentresourceList() {
        return agentresourceList;
    }

    public void setAgentresourceList(List<AgentresourceListBean> agentresourceList) {
        this.agentresourceList = agentresourceList;
    }

    /**
     * The sample repeats entries with identical values, and nothing here removes duplicates.
     */
    public static class AgentresourceListBean implements Serializable{
        private String BUSINESS_ID;
        private String RESOURCE_ID;
        /**
         * Held as an int because the sample gives it unquoted (15). BusinessTypeBean keeps the
         * same code as a String, so matching the two needs a conversion.
         */
        private int BUSINESS_TYPE;
        private String BUSINESSNAME;


        public String getBUSINESS_ID() {
            return BUSINESS_ID;
        }

        public void setBUSINESS_ID(String BUSINESS_ID) {
            this.BUSINESS_ID = BUSINESS_ID;
        }

        public String getRESOURCE_ID() {
            return RESOURCE_ID;
        }

        public void setRESOURCE_ID(String RESOURCE_ID) {
            this.RESOURCE_ID = RESOURCE_ID;
        }

        public int getBUSINESS_TYPE() {
            return BUSINESS_TYPE;
        }

        public void setBUSINESS_TYPE(int BUSINESS_TYPE) {
            this.BUSINESS_TYPE = BUSINESS_TYPE;
        }

        public String getBUSINESSNAME() {
            return BUSINESSNAME;
        }

        public void setBUSINESSNAME(String BUSINESSNAME) {
            this.BUSINESSNAME = BUSINESSNAME;
        }
    }
}
