/*
 * Starts HandSignatureActivity for a result, passing a title built from the given title or the
 * order id and carrying returnableData through as an extra.
 */
package com.zenberel.delivery.ui.orders;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.delivery.korea.R;
import com.zenberel.delivery.ui.BaseActivity;

public abstract class HandSignatureLauncher extends BaseActivity {
  public static void startSignatureActivity(Activity activity, String title, String orderId, Intent returnableData) {
    final Intent intent = new Intent(activity, HandSignatureActivity.class);
    intent.putExtra("title",
        TextUtils.isEmpty(title) ? activity.getString(R.string.signature_of) + " " + orderId : activity.getString(R.string.signature_of) + " " + title);
    intent.putExtra("INTENT_PARAM_RETURNABLE_DATA", returnableData);

    activity.startActivityForResult(intent, 123);
  }
}
