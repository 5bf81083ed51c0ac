// Stand-in for GalleryFinal (cn.finalteam.galleryfinal): opens a picker of the device's images
// (MediaStore) and hands the picked files' paths to the caller's callback.
package cn.finalteam.galleryfinal;

import android.content.Context;
import android.content.Intent;

import java.util.List;

import cn.finalteam.galleryfinal.model.PhotoInfo;

public class GalleryFinal {
    private static int requestCode;
    private static FunctionConfig functionConfig;
    private static OnHanlderResultCallback callback;

    /** Opens the picker; at most config's muti-select size images can be picked. */
    public static void openGalleryMuti(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        GalleryFinal.requestCode = requestCode;
        GalleryFinal.functionConfig = config;
        GalleryFinal.callback = callback;
        Context context = currentApplication();
        Intent intent = new Intent(context, PhotoSelectActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** The request code of the latest opening. */
    public static int getRequestCode() {
        return requestCode;
    }

    static FunctionConfig getFunctionConfig() {
        return functionConfig;
    }

    static void deliverSuccess(List<PhotoInfo> photos) {
        if (callback != null) {
            callback.onHanlderSuccess(requestCode, photos);
        }
    }

    static void deliverFailure(String errorMsg) {
        if (callback != null) {
            callback.onHanlderFailure(requestCode, errorMsg);
        }
    }

    /** The app does not hand GalleryFinal a context, so the process's Application is used. */
    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No application to open the gallery from", e);
        }
    }

    public interface OnHanlderResultCallback {

        void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }
}
