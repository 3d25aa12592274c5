/*
 * Returns a device identifier string: the telephony device id when it is available and the
 * phone-state permission check passes, otherwise the secure Android ID.
 */
package al.jehona.apps.jpunaandroid.Utils;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

public class DeviceId {
    private Context context;

    public DeviceId(Context context) {
        this.context = context;
    }

    public String myDeviceId(){
        TelephonyManager telephonyManager = (TelephonyManager)
                context.getSystemService(Context.TELEPHONY_SERVICE);
        // The conditions short-circuit left to right, so the permission check and getDeviceId run
        // only when the telephony service exists; the context must be an Activity for the cast.
        if (telephonyManager != null &&
                new PermissionClass((Activity) context).checkPhoneStatePermission() &&
                telephonyManager.getDeviceId() != null)
            return telephonyManager.getDeviceId();

        // Falls back to the Android ID when the telephony device id is unavailable
        return Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }
}
