/*
 * Holds a typed reference to the ContactView inside the edit_order_view_holder layout, whose root
 * is a FrameLayout. inflate builds the layout and hands it to bind, which looks the child up by id
 * and then either wraps it together with the root or throws an error that names the id it could
 * not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.delivery.korea.R;
import com.zenberel.delivery.ui.orders.detail.ContactView;

public final class EditOrderViewHolderBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ContactView contactView;

    private EditOrderViewHolderBinding(@NonNull FrameLayout rootView,
            @NonNull ContactView contactView) {
        this.rootView = rootView;
        this.contactView = contactView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EditOrderViewHolderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here, so the returned view is always the layout's own root
        // rather than the parent. Attaching is done by hand below, and a true attachToParent with
        // a null parent fails at addView.
        View root = inflater.inflate(R.layout.edit_order_view_holder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EditOrderViewHolderBinding bind(@NonNull View rootView) {
        int id;
        // A missing view breaks out of the block to the error below.
        missingId:
        {
            id = R.id.editButton;
            // The field is called contactView, but the id searched is editButton. A null result
            // means no view under the root carries that id.
            ContactView contactView = ViewBindings.findChildViewById(rootView, id);
            if (contactView == null) {
                break missingId;
            }

            // The cast assumes the layout root is a FrameLayout; any other root type throws
            // ClassCastException here.
            return new EditOrderViewHolderBinding((FrameLayout) rootView, contactView);
        }
        // id still holds the id that failed, so getResourceName can turn it into the readable
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
