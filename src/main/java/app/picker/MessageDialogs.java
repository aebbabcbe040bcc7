/*
 * Shows simple one-button message dialogs. Each helper turns string resource ids into text through
 * the application instance, then showAlert builds a cancelable dialog and hands it to the
 * Messenger instance to post.
 */
package app.picker;

import com.delivery.korea.R;
import com.zenberel.delivery.DApplication;
import com.zenberel.delivery.ui.alerts.Messenger;

import ru.mibetec.base.ui.alerts.AlertDialogBuilder;

@Deprecated
public class MessageDialogs {

    public static void showMessageResource(int message) {
        // A null title is passed for the untitled variants.
        showAlert(null, DApplication.getInstance().getString(message));
    }

    public static void showTitledMessageResources(int title, int message) {
        showAlert(
                DApplication.getInstance().getString(title),
                DApplication.getInstance().getString(message));
    }

    public static void showResourceTitledMessage(int title, String message) {
        showAlert(DApplication.getInstance().getString(title), message);
    }

    public static void showMessage(String message) {
        showAlert(null, message);
    }

    public static void showTitledMessageWithResource(String title, int message){
        showAlert(title, DApplication.getInstance().getString(message));
    }

    public static void showAlert(String title, String message) {
        AlertDialogBuilder builder = new AlertDialogBuilder();
        builder.setTitle(title);
        builder.setMessage(message);
        // The OK button gets no listener.
        builder.setPrimaryButtonRes(R.string.ok, null);
        builder.setCancelable(true);
        Messenger.getInstance().postMessage(builder.build());
    }
}
