/*
 * Class assignment list response: a message and one TaskListBean per assignment, holding the id,
 * name, type, due time, teacher and three status flags.
 */
package com.lorbezo.lewen.lewen.model.bean;

import java.util.List;

public class ClassAssignmentsBean {
    /**
     * msg : 查询成功
     * taskList : [{"ASSIGNTASK_ID":"8a800563561805bf01561822f38f0008","TASKNAME":"test作业","TASKTYPE":"作业提交","REQUIREDTIME":"2016-05-10 12:14:53","TEACHERNAME":"教师甲","ISOVER":0,"ISHANDED":1,"ISCORRECT":"0"},{"ASSIGNTASK_ID":"8a80056355f5d36c0155f5dc718c000a","TASKNAME":"tupu","TASKTYPE":"作业提交","REQUIREDTIME":"2016-05-14 13:53:30","TEACHERNAME":"教师甲","ISOVER":0,"ISHANDED":0,"ISCORRECT":"0"},{"ASSIGNTASK_ID":"8a80056355f38e7d0155f4f60fcf000a","TASKNAME":"ss","TASKTYPE":"课堂作品","REQUIREDTIME":"2016-05-13 21:45:10","TEACHERNAME":"教师甲","ISOVER":0,"ISHANDED":0,"ISCORRECT":"0"}]
     */

    public String msg;
    /**
     * Public and null until filled; no default empty list is created.
     */
    public List<TaskListBean> taskList;

    public static class TaskListBean {
        /**
         * ASSIGNTASK_ID : 8a800563561805bf01561822f38f0008
         * TASKNAME : test作业
         * TASKTYPE : 作业提交
         * REQUIREDTIME : 2016-05-10 12:14:53
         * TEACHERNAME : 教师甲
         * ISOVER : 0
         * ISHANDED : 1
         * ISCORRECT : 0   1 代表讲评完了 2 代表未提交和提交了但是老师没有批改
         */

        public String ASSIGNTASK_ID;
        public String TASKNAME;
        public String TASKTYPE;
        /**
         * The due time stays raw text, and any parsing or comparison is left to callers.
         */
        public String REQUIREDTIME;
        public String TEACHERNAME;
        public int ISOVER;
        public int ISHANDED;
        /**
         * A String, unlike the int ISOVER and ISHANDED beside it, matching the quoted "0" in the
         * sample. Test it with equals, not ==.
         */
        public String ISCORRECT;
    }
}
