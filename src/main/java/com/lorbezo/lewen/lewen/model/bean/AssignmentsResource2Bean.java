package com.lorbezo.lewen.lewen.model.bean;

/**
 *  描述: 上传作业返回2m2数据
 */
public class AssignmentsResource2Bean {

    /**
     * msg : 获取成功
     * url : http://files.example:6001/doFileRead?module=lewen-common-working&path=20160512091122_4k2riq42c1flf4oo.jpg
     * resource : {"BUCEKT":"lewen-common-working","PATH":"20160512091122_4k2riq42c1flf4oo.jpg","TAG":"ceshi"}
     */

    public String msg;
    /**
     * In the sample, the path query parameter of url equals resource.PATH.
     */
    public String url;
    public Resource resource;

    public static class Resource {
        /**
         * BUCEKT : lewen-common-working
         * PATH : 20160512091122_4k2riq42c1flf4oo.jpg
         * TAG : ceshi
         */

        public String BUCEKT;
        public String PATH;
        public String TAG;
    }
}
