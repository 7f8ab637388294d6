/*
 * Keeps homework history in LitePal tables, grouped by a shared string key: text, image paths, a
 * video path, teacher catalog key records and their credentials. Add methods skip empty values and
 * use saveOrUpdate, so a key holds one text row and one video row, while image rows are unique per
 * key and path. Key records are tied to a file path and credentials to a filename under the same
 * key. Queries rebuild TeacherCatalogKeyBean objects by first finding the stored image or video
 * path, then joining credentials by filename.
 */
package com.lorbezo.lewen.lewen.db.homework;

import android.text.TextUtils;

import com.lorbezo.lewen.lewen.model.bean.TeacherCatalogKeyBean;
import com.lorbezo.lewen.lewen.utils.TLog;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 作业的历史纪录
 */

public class HomeWorkDao {

    /**
     * This is true when the text, the first image path or the video path is non-empty; teacher key
     * rows alone do not count. Each call runs three queries.
     */
    public static boolean isData(String key) {
        return !(
                (TextUtils.isEmpty(queryImagePath(key))) &&
                        (TextUtils.isEmpty(queryMatter(key))) &&
                        (TextUtils.isEmpty(queryVideoPath(key)))
        );
    }
    /**
     * Removes every row for the key from all five tables, credentials included.
     */
    public static void deleteKey(String key) {
        DataSupport.deleteAll(MatterHistory.class, "key = ?", key);
        DataSupport.deleteAll(ImageHistory.class, "key = ?", key);
        DataSupport.deleteAll(VideoHistory.class, "key = ?", key);
        DataSupport.deleteAll(TeacherCatalogKeyHistory.class, "key = ?", key);
        DataSupport.deleteAll(TeacherCatalogKeyCredentialHistory.class, "key = ?", key);
    }

    /**
     * Nothing happens when path is empty. The key record is matched on key and path, so one key
     * can hold a record per file, while credentials are matched on key and filename and are
     * written only when present. Any exception, such as a null bean, is logged and swallowed; a
     * failure while saving credentials leaves the already saved key record in place.
     */
    public static void addTeacherCatalogKey(String key, String path, TeacherCatalogKeyBean bean){
        if(!TextUtils.isEmpty(path)){
            try {
                TeacherCatalogKeyHistory teacher = new TeacherCatalogKeyHistory();
                teacher.setKey(key);
                teacher.setBucketname(bean.bucketname);
                teacher.setEndpoint(bean.endpoint);
                teacher.setFilename(bean.filename);
                teacher.setMsg(bean.msg);
                teacher.setPath(path);
                teacher.saveOrUpdate("key = ? and path = ?", key, path);

                if(bean.credentials != null){
                    TeacherCatalogKeyCredentialHistory history = new TeacherCatalogKeyCredentialHistory();
                    history.setFilename(bean.filename);
                    history.setAccessKeyId(bean.credentials.accessKeyId);
                    history.setAccessKeySecret(bean.credentials.accessKeySecret);
                    history.setExpiration(bean.credentials.expiration);
                    history.setSecurityToken(bean.credentials.securityToken);
                    history.setKey(key);
                    history.saveOrUpdate("key = ? and filename = ?", key, bean.filename);
                }
            } catch (Exception e) {
                e.printStackTrace();
                TLog.logv(e.getMessage());
            }
        }

    }

    /**
     * Empty text is ignored; otherwise the key's text row is updated or created.
     */
    public static void addMatter(String key, String matter) {
        if (!TextUtils.isEmpty(matter)) {
            MatterHistory history = new MatterHistory();
            history.setKey(key);
            history.setName(matter);
            history.saveOrUpdate("key = ?", key);
        }
    }
    /**
     * Empty paths are ignored; otherwise the key's single video row is updated or created.
     */
    public static void addVideo(String key, String path) {
        if (!TextUtils.isEmpty(path)) {
            VideoHistory history = new VideoHistory();
            history.setKey(key);
            history.setName(path);
            history.saveOrUpdate("key = ?", key);
        }
    }

    /**
     * The logo column, which joins key, underscore and path, is the row identity, so a key can
     * hold many images but each path only once. For example, key "a" and path "b.jpg" give logo
     * "a_b.jpg".
     */
    public static void addImage(String key, String path) {
        if (!TextUtils.isEmpty(path)) {
            ImageHistory history = new ImageHistory();
            history.setKey(key);
            history.setName(path);
            history.setLogo(key + "_" + path);
            history.saveOrUpdate("logo = ?", key + "_" + path);
        }
    }

    /**
     * A null or empty list does nothing, and empty entries are skipped one by one inside addImage.
     */
    public static void addImages(String key, ArrayList<String> images) {
        if (images != null && images.size() > 0) {
            for (String path : images) {
                addImage(key, path);
            }
        }
    }

    /**
     * Paths and beans are paired by index up to the shorter list, and extras are dropped; for
     * example, 3 paths and 2 beans store pairs 0 and 1. A null or empty bean list does nothing,
     * but path must not be null when beans are given.
     */
    public static void addTeacherCatalogKeys(String key, ArrayList<String> path, ArrayList<TeacherCatalogKeyBean> bean){
        if (bean != null && bean.size() > 0) {
            if(path.size()==bean.size()) {
                for (int i = 0; i < bean.size(); i++) {
                    addTeacherCatalogKey(key, path.get(i), bean.get(i));
                }
            }else if(path.size() > bean.size()){
                for (int i = 0; i < bean.size(); i++) {
                    addTeacherCatalogKey(key, path.get(i), bean.get(i));
                }
            }else{
                for (int i = 0; i < path.size(); i++) {
                    addTeacherCatalogKey(key, path.get(i), bean.get(i));
                }
            }
        }
    }

    /**
     * Returns the first stored text for the key, or an empty string when there is none.
     */
    public static String queryMatter(String key) {
        List<MatterHistory> list = DataSupport.where("key = ?", key).find(MatterHistory.class);
        String path = "";
        if (list != null && list.size() > 0) {
            path = list.get(0).getName();
        }
        return path;
    }

    /**
     * Returns every stored image path for the key, as an empty list rather than null when there
     * are none.
     */
    public static ArrayList<String> queryImagesPath(String key) {
        List<ImageHistory> list = DataSupport.where("key = ?", key).find(ImageHistory.class);
        ArrayList<String> path = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for(ImageHistory temp:list){
                path.add(temp.getName());
            }
        }
        return path;
    }

    /**
     * Only the first image path is returned; isData and the teacher key lookups rely on it.
     */
    public static String queryImagePath(String key) {
        List<ImageHistory> list = DataSupport.where("key = ?", key).find(ImageHistory.class);
        String path = "";
        if (list != null && list.size() > 0) {
            path = list.get(0).getName();
        }
        return path;
    }

    /**
     * Returns the first video path for the key, or an empty string.
     */
    public static String queryVideoPath(String key) {
        List<VideoHistory> list = DataSupport.where("key = ?", key).find(VideoHistory.class);
        String path = "";
        if (list != null && list.size() > 0) {
            path = list.get(0).getName();
        }
        return path;
    }
    /**
     * Only the first image path, or the video path, is resolved, so key records saved under other
     * image paths of the same key are not returned. When no path is stored, the query compares
     * path with an empty string.
     */
    public static ArrayList<TeacherCatalogKeyBean> queryTeacherCatalogKeys(String key, TeacherType type) {
        ArrayList<TeacherCatalogKeyBean> bean = new ArrayList<>();
        String path = "";
        switch (type){
            case IMAGE:
                path = queryImagePath(key);
                break;
            case VIDEO:
                path = queryVideoPath(key);
                break;
            default:break;
        }
        List<TeacherCatalogKeyHistory> list = DataSupport.where("key = ? and path = ?", key, path).find(TeacherCatalogKeyHistory.class);
        if (list != null && list.size() > 0) {
            for(int i=0;i<list.size();i++) {
                // Beans are appended in step with the rows, so bean index i always matches row i.
                bean.add(new TeacherCatalogKeyBean());
                bean.get(i).bucketname = list.get(i).getBucketname();
                bean.get(i).endpoint = list.get(i).getEndpoint();
                bean.get(i).filename = list.get(i).getFilename();
                bean.get(i).msg = list.get(i).getMsg();

                // Only the first credential row for the filename is used.
                List<TeacherCatalogKeyCredentialHistory> credentialHistoryList = DataSupport.where("filename = ? and key = ?", list.get(i).getFilename(), key).find(TeacherCatalogKeyCredentialHistory.class);
                if (credentialHistoryList != null && credentialHistoryList.size() > 0) {
                    bean.get(i).credentials = new TeacherCatalogKeyBean.CredentialsBean();
                    bean.get(i).credentials.accessKeyId = credentialHistoryList.get(0).getAccessKeyId();
                    bean.get(i).credentials.accessKeySecret = credentialHistoryList.get(0).getAccessKeySecret();
                    bean.get(i).credentials.expiration = credentialHistoryList.get(0).getExpiration();
                    bean.get(i).credentials.securityToken = credentialHistoryList.get(0).getSecurityToken();
                }
            }
        }
        return bean;
    }
    /**
     * Builds one bean from the first matching key record, or returns null when nothing matches. If
     * no path is stored for the type, any record under the key qualifies.
     */
    public static TeacherCatalogKeyBean queryTeacherCatalogKey(String key, TeacherType type) {
        TeacherCatalogKeyBean bean = null;
        String  path = "";
        switch (type){
            case IMAGE:
                path = queryImagePath(key);
                break;
            case VIDEO:
                path = queryVideoPath(key);
                break;
            default:break;
        }
        List<TeacherCatalogKeyHistory> list ;
        if(TextUtils.isEmpty(path)){
             list = DataSupport.where("key = ? ", key).find(TeacherCatalogKeyHistory.class);
        }else{
             list = DataSupport.where("key = ? and path = ?", key, path).find(TeacherCatalogKeyHistory.class);
        }
        if (list != null && list.size() > 0) {
            bean = new TeacherCatalogKeyBean();
            bean.bucketname = list.get(0).getBucketname();
            bean.endpoint = list.get(0).getEndpoint();
            bean.filename = list.get(0).getFilename();
            bean.msg = list.get(0).getMsg();

            // Credentials are attached only when a row with the same filename and key exists;
            // otherwise the bean's credentials stay unset.
            List<TeacherCatalogKeyCredentialHistory> credentialHistoryList = DataSupport.where("filename = ? and key = ?", list.get(0).getFilename(), key).find(TeacherCatalogKeyCredentialHistory.class);
            if (credentialHistoryList != null && credentialHistoryList.size() > 0) {
                bean.credentials = new TeacherCatalogKeyBean.CredentialsBean();
                bean.credentials.accessKeyId = credentialHistoryList.get(0).getAccessKeyId();
                bean.credentials.accessKeyId = credentialHistoryList.get(0).getAccessKeyId();
                bean.credentials.accessKeySecret = credentialHistoryList.get(0).getAccessKeySecret();
                bean.credentials.expiration = credentialHistoryList.get(0).getExpiration();
                bean.credentials.securityToken = credentialHistoryList.get(0).getSecurityToken();
            }
        }
        return bean;
    }

    /**
     * Selects which stored path, the first image or the video, the teacher key queries resolve.
     */
    public enum TeacherType{
        IMAGE,
        VIDEO
    }
}
