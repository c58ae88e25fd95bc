package com.garvavio.mobile.score.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.garvavio.mobile.score.interfaces.IEditImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * One picture of a post: its slot tag (the upload field name, or "new_image" for the add slot),
 * the bitmap shown and the JPEG file uploaded. Also holds the album and camera pick flow of the
 * edit screen and the small/big naming of image urls.
 */
public class ImageInfo {
    /** Request codes of the album and camera pickers. */
    public static final int REQUEST_ALBUM = 20160101;
    public static final int REQUEST_CAMERA = 20160102;
    /** Longest side a picked picture is scaled down to. */
    static final int MAX_SIDE = 1024;
    /** A small image's file name ends in this before the extension, e.g. "a_s.jpg" for "a.jpg". */
    static final String SMALL_MARK = "_s.";

    Context context;
    public String tag;
    public String url;
    public Bitmap bitmap;
    public File file;

    public ImageInfo(Context context, String tag, String url) {
        this.context = context;
        this.tag = tag;
        this.url = url;
    }

    /**
     * Choices of the picture source dialog; position 0 is the album, 1 the camera.
     */
    public static List<DropDownListItem> GetImageSource() {
        List<DropDownListItem> list = new ArrayList<DropDownListItem>();
        list.add(new DropDownListItem("0", "从相册选择"));
        list.add(new DropDownListItem("1", "拍照"));
        return list;
    }

    /**
     * Slot tag for a picture slot key such as "1_0"; it is also the upload field name.
     */
    public static String GetImageTag(String key) {
        return "image_" + key;
    }

    public static boolean IsSmallImage(String url) {
        return url != null && url.contains(SMALL_MARK);
    }

    public static String GetBigImageUrl(String url) {
        int i = url.lastIndexOf(SMALL_MARK);
        return i < 0 ? url : url.substring(0, i) + url.substring(i + 2);
    }

    public static void OnClick_Select_Album_2(Activity activity, ImageInfo image) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_ALBUM);
    }

    /**
     * The camera returns its preview bitmap in the result's "data" extra.
     */
    public static void OnClick_Select_Camera(Activity activity, ImageInfo image) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * Takes the picked picture into image, writes its file and refreshes the edit screen. A
     * result without a picture leaves the image without a bitmap, which RefreshImage drops.
     */
    public static void DoActivityResult_2(Activity activity, ImageInfo image, IEditImage callBack, Intent data,
            int requestCode) {
        if (data != null) {
            if (requestCode == REQUEST_ALBUM && data.getData() != null) {
                image.bitmap = decode(activity, data.getData());
            } else if (requestCode == REQUEST_CAMERA) {
                Bundle extras = data.getExtras();
                if (extras != null && extras.get("data") instanceof Bitmap) {
                    image.bitmap = (Bitmap) extras.get("data");
                }
            }
        }
        image.SaveBitmapToFile();
        callBack.RefreshImage();
    }

    /**
     * Decodes a picked picture, scaled by a power of two so its longest side is at most MAX_SIDE.
     * Returns null when it can't be read.
     */
    private static Bitmap decode(Context context, Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            InputStream in = context.getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, options);
            in.close();
            int sample = 1;
            while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
                sample *= 2;
            }
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            in = context.getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Writes the bitmap as a JPEG named after the tag into the app's cache folder and keeps it
     * in file. Nothing happens without a bitmap; file stays null if writing fails.
     */
    public void SaveBitmapToFile() {
        if (bitmap == null) {
            return;
        }
        try {
            File f = new File(context.getCacheDir(), tag + ".jpg");
            FileOutputStream out = new FileOutputStream(f);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            file = f;
        } catch (Exception e) {
            file = null;
        }
    }
}
