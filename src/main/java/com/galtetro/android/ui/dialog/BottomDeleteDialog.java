package com.galtetro.android.ui.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.galtetro.android.R;

/**
 * Bottom sheet asking to confirm a deletion. The delete button only reports onConfirm: the caller
 * dismisses the sheet once the deletion has succeeded. The cancel button dismisses it.
 */
public class BottomDeleteDialog extends BottomSheetDialog {

    public BottomDeleteDialog(Context context, final onConfirmListener listener) {
        super(context, R.style.BottomSheetDialogStyle);
        View view = getLayoutInflater().inflate(R.layout.dialog_bottom_delete, null, false);
        view.findViewById(R.id.tv_delete_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
        view.findViewById(R.id.tv_delete_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        getWindow().setBackgroundDrawableResource(R.color.transparent);
    }

    public interface onConfirmListener {
        void onConfirm();
    }
}
