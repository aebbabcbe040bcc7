/*
 * Binds ten named children of the fragment_check_in_delayed layout, which has a FrameLayout root,
 * into final public fields so callers reach them without repeated lookups. Callers go through
 * inflate, which builds the tree unattached, adds it to the parent if asked and passes it to bind.
 * bind can also be called directly on a view that is already inflated. bind checks the ids one
 * after another and creates the object only once all ten are present, so a constructed binding
 * never holds a null field. The first absent id ends the search and is reported by name in a
 * NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.delivery.korea.R;
import com.zenberel.delivery.ui.ActivityBar;

import ru.mibetec.base.ui.views.ProgressView;

public final class FragmentCheckInDelayedBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Found under the id bar, not activityBar, so edits to the layout must keep that id.
     */
    @NonNull
    public final ActivityBar activityBar;

    @NonNull
    public final TextView description;

    @NonNull
    public final Button editPhoneButton;

    @NonNull
    public final Space editPhoneSpace;

    @NonNull
    public final ProgressView progress;

    @NonNull
    public final FrameLayout qrCodeLayout;

    @NonNull
    public final ImageView qrCodeView;

    @NonNull
    public final Button shareLinkViaAppButton;

    @NonNull
    public final Button shareLinkViaSmsButton;

    @NonNull
    public final TextView shareLinkViaSmsTimeoutView;

    /**
     * Private, so instances come only from bind, after every view has been found.
     */
    private FragmentCheckInDelayedBinding(@NonNull FrameLayout rootView,
            @NonNull ActivityBar activityBar, @NonNull TextView description,
            @NonNull Button editPhoneButton, @NonNull Space editPhoneSpace,
            @NonNull ProgressView progress, @NonNull FrameLayout qrCodeLayout,
            @NonNull ImageView qrCodeView, @NonNull Button shareLinkViaAppButton,
            @NonNull Button shareLinkViaSmsButton, @NonNull TextView shareLinkViaSmsTimeoutView) {
        this.rootView = rootView;
        this.activityBar = activityBar;
        this.description = description;
        this.editPhoneButton = editPhoneButton;
        this.editPhoneSpace = editPhoneSpace;
        this.progress = progress;
        this.qrCodeLayout = qrCodeLayout;
        this.qrCodeView = qrCodeView;
        this.shareLinkViaAppButton = shareLinkViaAppButton;
        this.shareLinkViaSmsButton = shareLinkViaSmsButton;
        this.shareLinkViaSmsTimeoutView = shareLinkViaSmsTimeoutView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCheckInDelayedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false so that inflate returns the layout root itself. Had it
        // been true, the parent would come back, and bind would search and cast the wrong view.
        View root = inflater.inflate(R.layout.fragment_check_in_delayed, parent, false);
        if (attachToParent) {
            // Runs only when asked. With attachToParent true, the parent must not be null, or
            // addView throws a NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCheckInDelayedBinding bind(@NonNull View rootView) {
        // Declared outside the labelled block so that, after a break, it still names the view that
        // could not be found.
        int id;
        // A missing view breaks out of the block to the error below.
        missingId:
        {
            // Lookups run in a fixed order. If both description and qrCodeView were missing, the
            // search would break at description, so only that id is reported.
            id = R.id.bar;
            ActivityBar activityBar = ViewBindings.findChildViewById(rootView, id);
            if (activityBar == null) {
                break missingId;
            }

            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.editPhoneButton;
            Button editPhoneButton = ViewBindings.findChildViewById(rootView, id);
            if (editPhoneButton == null) {
                break missingId;
            }

            id = R.id.editPhoneSpace;
            Space editPhoneSpace = ViewBindings.findChildViewById(rootView, id);
            if (editPhoneSpace == null) {
                break missingId;
            }

            id = R.id.progress;
            // The lookup's generic result is cast to the type of the local variable. A view that
            // has this id but is not a ProgressView therefore fails with ClassCastException, not
            // with the missing-view error.
            ProgressView progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.qrCodeLayout;
            FrameLayout qrCodeLayout = ViewBindings.findChildViewById(rootView, id);
            if (qrCodeLayout == null) {
                break missingId;
            }

            id = R.id.qrCodeView;
            ImageView qrCodeView = ViewBindings.findChildViewById(rootView, id);
            if (qrCodeView == null) {
                break missingId;
            }

            id = R.id.shareLinkViaAppButton;
            Button shareLinkViaAppButton = ViewBindings.findChildViewById(rootView, id);
            if (shareLinkViaAppButton == null) {
                break missingId;
            }

            id = R.id.shareLinkViaSmsButton;
            Button shareLinkViaSmsButton = ViewBindings.findChildViewById(rootView, id);
            if (shareLinkViaSmsButton == null) {
                break missingId;
            }

            id = R.id.shareLinkViaSmsTimeoutView;
            TextView shareLinkViaSmsTimeoutView = ViewBindings.findChildViewById(rootView, id);
            if (shareLinkViaSmsTimeoutView == null) {
                break missingId;
            }

            // Reached only when all ten lookups returned non-null. The root cast throws
            // ClassCastException if the layout's top element is not a FrameLayout.
            return new FragmentCheckInDelayedBinding((FrameLayout) rootView, activityBar, description,
                    editPhoneButton, editPhoneSpace, progress, qrCodeLayout, qrCodeView,
                    shareLinkViaAppButton, shareLinkViaSmsButton, shareLinkViaSmsTimeoutView);
        }
        // getResourceName gives the package, type and entry name of the id, which the message
        // shows. It throws Resources.NotFoundException instead if the id is unknown to these
        // resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
