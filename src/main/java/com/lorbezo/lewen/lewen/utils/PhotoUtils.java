/*
 * Launches the camera and the gallery, turns returned Uris into file paths, and straightens photos
 * by their EXIF orientation. getPath branches on scheme and document provider, and several
 * branches end in getDataColumn, which reads the DATA column through the content resolver.
 * amendRotatePhoto chains getBitmapDegree, a full decode and rotateBitmapByDegree, then writes a
 * JPEG copy into the cache directory. Failures are caught and become null, 0 or the original path
 * instead of exceptions.
 */
package com.lorbezo.lewen.lewen.utils;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 拍照、相册与图片旋转
 */
public class PhotoUtils {

    /**
     * 打开相机拍照，照片保存到 imageUri
     */
    public static void takePicture(Activity activity, Uri imageUri, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // The grant flags give the camera app read and write access to imageUri, which it needs in
        // order to store the picture there.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 打开相册选图
     */
    public static void openPic(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        // ACTION_PICK on the external images table limits the picker to images; the chosen Uri
        // comes back to the activity's result callback with requestCode.
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 相册返回的 Uri 转成文件路径；无法得到时返回 null
     */
    public static String getPath(Context context, Uri uri) {
        // A file Uri already holds the path, so it is answered before any provider lookup.
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            // The document id is split at colons: "primary:DCIM/a.jpg" gives split[0] "primary"
            // and split[1] "DCIM/a.jpg".
            String[] split = docId.split(":");
            switch (uri.getAuthority()) {
                case "com.android.externalstorage.documents":
                    // Only the primary volume is turned into a path; any other volume, or an id
                    // with nothing after the colon, returns null.
                    if ("primary".equalsIgnoreCase(split[0]) && split.length > 1) {
                        return Environment.getExternalStorageDirectory() + "/" + split[1];
                    }
                    return null;
                case "com.android.providers.downloads.documents":
                    try {
                        // The downloads id must be all digits; a non-numeric id throws
                        // NumberFormatException, which becomes null.
                        Uri downloads = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                        return getDataColumn(context, downloads, null, null);
                    } catch (NumberFormatException e) {
                        return null;
                    }
                case "com.android.providers.media.documents":
                    Uri contentUri;
                    // The type part picks the media table and anything other than video or audio
                    // falls back to images; the part after the colon is matched as _id, so
                    // "image:42" queries the images table for _id 42.
                    if ("video".equals(split[0])) {
                        contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    } else if ("audio".equals(split[0])) {
                        contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                    } else {
                        contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    }
                    return getDataColumn(context, contentUri, "_id=?", new String[]{split[1]});
                default:
                    return null;
            }
        }
        // Any other content Uri is queried directly; every remaining scheme returns null.
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            return getDataColumn(context, uri, null, null);
        }
        return null;
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        // Only the DATA column is requested, and only the first row is read.
        String[] projection = {MediaStore.MediaColumns.DATA};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * 照片 EXIF 中记录的旋转角度：0、90、180 或 270
     */
    public static int getBitmapDegree(String path) {
        try {
            // A missing orientation tag defaults to NORMAL, and like any mirrored or unknown value
            // it maps to 0.
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 把图片顺时针旋转 degree 度；内存不足时返回原图
     */
    public static Bitmap rotateBitmapByDegree(Bitmap bm, int degree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        try {
            Bitmap rotated = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
            // createBitmap may hand back the same object when the matrix changes nothing, as with
            // degree 0, so the source is recycled only when a new bitmap was made.
            if (rotated != bm) {
                bm.recycle();
            }
            return rotated;
        } catch (OutOfMemoryError e) {
            return bm;
        }
    }

    /**
     * 按 EXIF 角度把照片转正，另存到缓存目录，返回新文件的路径；失败时返回原路径
     */
    public static String amendRotatePhoto(String originpath, Context context) {
        int degree = getBitmapDegree(originpath);
        // Decodes at full resolution with no sampling; if decoding yields null, the original path
        // is returned untouched.
        Bitmap bitmap = BitmapFactory.decodeFile(originpath);
        if (bitmap == null) {
            return originpath;
        }
        bitmap = rotateBitmapByDegree(bitmap, degree);
        // The copy is JPEG at quality 100 under a name fixed by the source file's name, so
        // repeated calls overwrite the same cache file.
        File file = new File(context.getCacheDir(), "amend_" + new File(originpath).getName());
        OutputStream os = null;
        try {
            os = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return originpath;
        } finally {
            // The bitmap is recycled once compress has run, so only the path leaves this method.
            bitmap.recycle();
            if (os != null) {
                try {
                    os.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * 读取 uri 的图片；失败时返回 null
     */
    public static Bitmap getBitmapFromUri(Uri uri, Context context) {
        InputStream is = null;
        try {
            is = context.getContentResolver().openInputStream(uri);
            // decodeStream returns null for data it cannot decode, and that null passes straight
            // through; the stream is closed in finally.
            return BitmapFactory.decodeStream(is);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
