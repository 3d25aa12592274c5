package al.jehona.apps.jpunaandroid.Utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Checks a runtime permission; when it is missing, asks the user for it and answers false.
 */
public class PermissionClass {
    private static final int STORAGE_REQUEST = 10;
    private static final int PHONE_STATE_REQUEST = 11;

    private final Activity activity;

    public PermissionClass(Activity activity) {
        this.activity = activity;
    }

    /**
     * Storage for the saved picture and the camera that may take it.
     */
    public boolean checkStoragePermission() {
        return check(STORAGE_REQUEST, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    public boolean checkPhoneStatePermission() {
        return check(PHONE_STATE_REQUEST, Manifest.permission.READ_PHONE_STATE);
    }

    private boolean check(int requestCode, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, permissions, requestCode);
                return false;
            }
        }
        return true;
    }
}
