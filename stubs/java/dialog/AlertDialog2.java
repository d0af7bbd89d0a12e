// Stand-in for material-dialogs' MaterialDialog and its Builder (com.afollestad.material-dialogs 0.9.x), not
// usable here: the served build needs the old support library. Built on androidx.appcompat's AlertDialog:
// title, message, positive/negative buttons, a list of items from an array resource, an indeterminate spinner.
package dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;

public class AlertDialog2 extends AlertDialog {

    public interface OnDialogClickListener {
        void onClick(AlertDialog2 dialog, DialogAction action);
    }

    public interface OnDialogSelectionListener {
        void onSelection(AlertDialog2 dialog, View itemView, int which, CharSequence text);
    }

    public AlertDialog2(final DialogBuilder builder) {
        super(builder.context);
        if (builder.title != null) {
            setTitle(builder.title);
        }
        if (builder.content != null) {
            setMessage(builder.content);
        }
        if (builder.positiveText != null) {
            setButton(BUTTON_POSITIVE, builder.positiveText, new ButtonListener(builder.onPositiveCallback, DialogAction.POSITIVE));
        }
        if (builder.negativeText != null) {
            setButton(BUTTON_NEGATIVE, builder.negativeText, new ButtonListener(builder.onNegativeCallback, DialogAction.NEGATIVE));
        }
        LinearLayout body = new LinearLayout(builder.context);
        body.setOrientation(LinearLayout.VERTICAL);
        if (builder.items != null) {
            ListView list = new ListView(builder.context);
            list.setAdapter(new ArrayAdapter<>(builder.context, android.R.layout.simple_list_item_1, builder.items));
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    dismiss();
                    if (builder.itemsCallback != null) {
                        builder.itemsCallback.onSelection(AlertDialog2.this, view, position, builder.items[position]);
                    }
                }
            });
            body.addView(list);
        }
        if (builder.progress) {
            body.addView(new ProgressBar(builder.context));
        }
        if (body.getChildCount() > 0) {
            setView(body);
        }
        setCancelable(builder.cancelable);
        setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
    }

    private final class ButtonListener implements DialogInterface.OnClickListener {
        private final OnDialogClickListener callback;
        private final DialogAction action;

        ButtonListener(OnDialogClickListener callback, DialogAction action) {
            this.callback = callback;
            this.action = action;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (callback != null) {
                callback.onClick(AlertDialog2.this, action);
            }
        }
    }

    public static class DialogBuilder {
        public final Context context;
        public CharSequence title;
        public CharSequence content;
        public CharSequence positiveText;
        public CharSequence negativeText;
        public CharSequence[] items;
        public OnDialogClickListener onPositiveCallback;
        public OnDialogClickListener onNegativeCallback;
        public OnDialogSelectionListener itemsCallback;
        public boolean progress;
        public boolean cancelable = true;
        public boolean canceledOnTouchOutside = true;

        public DialogBuilder(Context context) {
            this.context = context;
        }

        public DialogBuilder title(int titleRes) {
            this.title = context.getText(titleRes);
            return this;
        }

        public DialogBuilder content(int contentRes) {
            this.content = context.getText(contentRes);
            return this;
        }

        public DialogBuilder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public DialogBuilder positiveText(int textRes) {
            this.positiveText = context.getText(textRes);
            return this;
        }

        public DialogBuilder negativeText(int textRes) {
            this.negativeText = context.getText(textRes);
            return this;
        }

        /** itemsRes is an array resource; picking an item dismisses the dialog and calls itemsCallback. */
        public DialogBuilder items(int itemsRes) {
            this.items = context.getResources().getTextArray(itemsRes);
            return this;
        }

        public DialogBuilder itemsCallback(OnDialogSelectionListener callback) {
            this.itemsCallback = callback;
            return this;
        }

        /** Shows an indeterminate spinner under the content. */
        public DialogBuilder progress() {
            this.progress = true;
            return this;
        }

        public AlertDialog2 show() {
            AlertDialog2 dialog = new AlertDialog2(this);
            dialog.show();
            return dialog;
        }
    }
}
